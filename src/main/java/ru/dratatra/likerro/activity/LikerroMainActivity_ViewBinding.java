/*
 * Fills LikerroMainActivity's view fields from its layout and clears them again on unbind. Most
 * fields use required lookups that throw, with the field name in the message, when the id is
 * absent. The toolbar title, the menu indicator and the undo tutorial are optional and stay null
 * when the layout lacks them, so code that uses them must check for null. Unbind nulls every field
 * this class set before handing over to the base binding, and a second call throws.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class LikerroMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LikerroMainActivity target;

  public LikerroMainActivity_ViewBinding(LikerroMainActivity target) {
    // Binds against the window's decor view, so a matching id anywhere in the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LikerroMainActivity_ViewBinding(LikerroMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: yields null instead of throwing when the layout has no title view.
    target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.game_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mNotificationContainer = Utils.findRequiredViewAsType(source, R.id.game_notification_container, "field 'mNotificationContainer'", FrameLayout.class);
    target.mHelperContainer = Utils.findRequiredViewAsType(source, R.id.game_helper_container, "field 'mHelperContainer'", FrameLayout.class);
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.inline_ads_container, "field 'mAdContainer'", FrameLayout.class);
    target.mUndoTutorial = source.findViewById(R.id.undo_tutorial);
    // Required lookups like this one throw when the id is missing, so the layout must contain
    // these views.
    target.mBottomBarNavigation = Utils.findRequiredViewAsType(source, R.id.game_bottombarmenu, "field 'mBottomBarNavigation'", BottomNavigationView.class);
    target.mAdvertSwipeCountdownLayout = Utils.findRequiredViewAsType(source, R.id.advert_countdown_layout, "field 'mAdvertSwipeCountdownLayout'", FrameLayout.class);
    target.mAdvertSwipeProgress = Utils.findRequiredViewAsType(source, R.id.advert_swipe_progress_bar, "field 'mAdvertSwipeProgress'", ProgressBar.class);
    target.mAdvertSwipeTextView = Utils.findRequiredViewAsType(source, R.id.advert_swipe_progress_textview, "field 'mAdvertSwipeTextView'", TextView.class);
    target.mAdvertSwipeStartSoonContainer = Utils.findRequiredViewAsType(source, R.id.advert_swipe_start_soon_container, "field 'mAdvertSwipeStartSoonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikerroMainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mNotificationContainer = null;
    target.mHelperContainer = null;
    target.mIndicatorInMenu = null;
    target.mAdContainer = null;
    target.mUndoTutorial = null;
    target.mBottomBarNavigation = null;
    target.mAdvertSwipeCountdownLayout = null;
    target.mAdvertSwipeProgress = null;
    target.mAdvertSwipeTextView = null;
    target.mAdvertSwipeStartSoonContainer = null;

    // Base-class fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
