/*
 * Connects BaseGameFragment's answer buttons, undo button, error block, preloader and ad controls
 * to the inflated layout, and clears them again on unbind. The constructor writes all twelve
 * fields, so the fragment can use them once this binding exists. unbind sets each field back to
 * null and throws if it is called twice. Any code in the fragment that touches the two dislike
 * lock fields has to allow for null.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.likerro.R;

/**
 * Binds the game fragment's views. The dislike lock views exist only in the modern layout, so
 * they are optional; every other view is required in both layouts.
 */
public class BaseGameFragment_ViewBinding implements Unbinder {
  private BaseGameFragment target;

  /**
   * Each required lookup throws at once if its id is missing or the view found is of another
   * class.
   */
  public BaseGameFragment_ViewBinding(BaseGameFragment target, View source) {
    this.target = target;

    target.mUndoButton = Utils.findRequiredViewAsType(source, R.id.game_undo_action_view, "field 'mUndoButton'", FloatingActionButton.class);
    target.mNoButton = Utils.findRequiredViewAsType(source, R.id.game_answer_no_button, "field 'mNoButton'", FloatingActionButton.class);
    target.mYesButton = Utils.findRequiredViewAsType(source, R.id.game_answer_yes_button, "field 'mYesButton'", FloatingActionButton.class);
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    target.mActionButtonsLayout = Utils.findRequiredViewAsType(source, R.id.game_actions_default_actions_container, "field 'mActionButtonsLayout'", RelativeLayout.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.game_preloader, "field 'mProgressView'");
    target.mAdDisableBtn = Utils.findRequiredViewAsType(source, R.id.refuse_advert, "field 'mAdDisableBtn'", TextView.class);
    target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.game_inline_ads_container, "field 'mAdsContainer'", FrameLayout.class);
    target.mAdvertismentControlLayout = Utils.findRequiredViewAsType(source, R.id.game_actions_advertisement_actions_container, "field 'mAdvertismentControlLayout'", LinearLayout.class);
    target.mAdCloseFab = Utils.findRequiredViewAsType(source, R.id.ad_closer, "field 'mAdCloseFab'", ImageView.class);
    // An optional lookup returns null instead of throwing when the id is absent, so in the older
    // layout these two fields stay null.
    target.dislikeLockLayout = Utils.findOptionalViewAsType(source, R.id.game_dislike_lock_container, "field 'dislikeLockLayout'", FrameLayout.class);
    target.dislikeCounterTextView = Utils.findOptionalViewAsType(source, R.id.game_dislike_counter, "field 'dislikeCounterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseGameFragment target = this.target;
    // The target is cleared before the fields so that a repeated unbind hits this check. Dropping
    // the view references leaves the fragment holding none of them after its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUndoButton = null;
    target.mNoButton = null;
    target.mYesButton = null;
    target.mRequestErrorBlock = null;
    target.mActionButtonsLayout = null;
    target.mProgressView = null;
    target.mAdDisableBtn = null;
    target.mAdsContainer = null;
    target.mAdvertismentControlLayout = null;
    target.mAdCloseFab = null;
    target.dislikeLockLayout = null;
    target.dislikeCounterTextView = null;
  }
}
