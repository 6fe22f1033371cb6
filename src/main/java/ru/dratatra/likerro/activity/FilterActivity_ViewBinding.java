/*
 * Generated binder that fills FilterActivity's title view from the decor view or a given root, and
 * clears it on unbind. The lookup is required, so a layout without that id fails at bind time.
 * Calling unbind twice throws.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.filter_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;

    super.unbind();
  }
}
