/*
 * Binds FindCityActivity's list and preloader views by id on top of the base activity's bindings,
 * and clears them again in unbind. The single-argument constructor binds against the window's
 * decor view.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class FindCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindCityActivity target;

  public FindCityActivity_ViewBinding(FindCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindCityActivity_ViewBinding(FindCityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.cities_list, "field 'mListView'", ListView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.preloader, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    FindCityActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressView = null;

    super.unbind();
  }
}
