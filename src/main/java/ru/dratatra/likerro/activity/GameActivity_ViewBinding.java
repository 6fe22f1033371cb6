/*
 * Binds GameActivity's toolbar title, notification and helper containers, bottom navigation and
 * two optional views by id, layered over the base activity's bindings, and nulls them all in
 * unbind. A required view that is missing makes binding throw; an optional one is simply left
 * null.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class GameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameActivity target;

  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(GameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.game_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mNotificationContainer = Utils.findRequiredViewAsType(source, R.id.game_notification_container, "field 'mNotificationContainer'", FrameLayout.class);
    target.mHelperContainer = Utils.findRequiredViewAsType(source, R.id.game_helper_container, "field 'mHelperContainer'", FrameLayout.class);
    // These two use a plain findViewById, so the layout may lack them and the fields stay null;
    // code using them must check for null.
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
    target.mUndoTutorial = source.findViewById(R.id.undo_tutorial);
    target.mBottomBarNavigation = Utils.findRequiredViewAsType(source, R.id.game_bottombarmenu, "field 'mBottomBarNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // unbind works only once: it clears the target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mNotificationContainer = null;
    target.mHelperContainer = null;
    target.mIndicatorInMenu = null;
    target.mUndoTutorial = null;
    target.mBottomBarNavigation = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
