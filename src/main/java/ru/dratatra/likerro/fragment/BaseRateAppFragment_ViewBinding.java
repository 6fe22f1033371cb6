/*
 * Connects BaseRateAppFragment's view fields to the views under a root view and clears them again.
 * Every lookup is optional, so a field is left null when the current layout lacks that id, which
 * is why the fragment null-checks these views before use.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class BaseRateAppFragment_ViewBinding implements Unbinder {
  private BaseRateAppFragment target;

  /**
   * Binding happens in the constructor; the target is kept so that unbind can clear the same
   * fields.
   */
  public BaseRateAppFragment_ViewBinding(BaseRateAppFragment target, View source) {
    this.target = target;

    target.mRaatingBar = Utils.findOptionalViewAsType(source, R.id.ratingBar, "field 'mRaatingBar'", RatingBar.class);
    target.mPositiveReviewContainer = Utils.findOptionalViewAsType(source, R.id.rate_review_action_container, "field 'mPositiveReviewContainer'", LinearLayout.class);
    target.mReviewBtn = Utils.findOptionalViewAsType(source, R.id.rate_review_btn, "field 'mReviewBtn'", Button.class);
    target.mLaterBtn = Utils.findOptionalViewAsType(source, R.id.rate_later_btn, "field 'mLaterBtn'", Button.class);
    target.mRatingTitle = Utils.findOptionalViewAsType(source, R.id.rate_action_title, "field 'mRatingTitle'", TextView.class);
    target.mRatingDesc = Utils.findOptionalViewAsType(source, R.id.rate_action_desc, "field 'mRatingDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRateAppFragment target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRaatingBar = null;
    target.mPositiveReviewContainer = null;
    target.mReviewBtn = null;
    target.mLaterBtn = null;
    target.mRatingTitle = null;
    target.mRatingDesc = null;
  }
}
