/*
 * Binds GameEmptyFragment's title view to the inflated layout and nulls it on unbind, which throws
 * if it is called a second time.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GameEmptyFragment_ViewBinding implements Unbinder {
  private GameEmptyFragment target;

  public GameEmptyFragment_ViewBinding(GameEmptyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GameEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
