/*
 * Binds the fragment_rate_em layout: a RelativeLayout root holding nine required children, which
 * are two LinearLayout containers, a TextView, a MediumTextView, two ImageViews, two Buttons and a
 * RatingBar. inflate produces the view tree and passes its root to bind. bind finds each child by
 * id in a fixed order and throws on the first one that is absent, so a binding exists only when
 * all nine are present. The ratingBar id constant is the same one that FragmentRateBinding looks
 * up.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FragmentRateEmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields reference views inside the tree rooted at rootView. They are final, so a new
   * view tree needs a new binding from bind.
   */
  @NonNull
  public final LinearLayout rateActionContainer;

  @NonNull
  public final TextView rateActionDesc;

  @NonNull
  public final MediumTextView rateActionTitle;

  @NonNull
  public final ImageView rateAppName;

  @NonNull
  public final Button rateLaterBtn;

  @NonNull
  public final ImageView rateLogo;

  @NonNull
  public final LinearLayout rateReviewActionContainer;

  @NonNull
  public final Button rateReviewBtn;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Called only from bind once all nine lookups succeed; it just stores the references.
   */
  private FragmentRateEmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rateActionContainer, @NonNull TextView rateActionDesc,
      @NonNull MediumTextView rateActionTitle, @NonNull ImageView rateAppName,
      @NonNull Button rateLaterBtn, @NonNull ImageView rateLogo,
      @NonNull LinearLayout rateReviewActionContainer, @NonNull Button rateReviewBtn,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.rateActionContainer = rateActionContainer;
    this.rateActionDesc = rateActionDesc;
    this.rateActionTitle = rateActionTitle;
    this.rateAppName = rateAppName;
    this.rateLaterBtn = rateLaterBtn;
    this.rateLogo = rateLogo;
    this.rateReviewActionContainer = rateReviewActionContainer;
    this.rateReviewBtn = rateReviewBtn;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateEmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateEmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_rate_em, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind throws, root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateEmBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it below.
    int id;
    // Order matters only for which id gets reported. With rate_logo and ratingBar both absent, the
    // break happens at rate_logo first.
    missingId: {
      id = R.id.rate_action_container;
      LinearLayout rateActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateActionContainer == null) {
        break missingId;
      }

      id = R.id.rate_action_desc;
      TextView rateActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (rateActionDesc == null) {
        break missingId;
      }

      id = R.id.rate_action_title;
      // The generic result of findChildViewById is cast on assignment, so a view under
      // rate_action_title that is not a MediumTextView throws ClassCastException here instead of
      // breaking out.
      MediumTextView rateActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateActionTitle == null) {
        break missingId;
      }

      id = R.id.rate_app_name;
      ImageView rateAppName = ViewBindings.findChildViewById(rootView, id);
      if (rateAppName == null) {
        break missingId;
      }

      id = R.id.rate_later_btn;
      Button rateLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateLaterBtn == null) {
        break missingId;
      }

      id = R.id.rate_logo;
      ImageView rateLogo = ViewBindings.findChildViewById(rootView, id);
      if (rateLogo == null) {
        break missingId;
      }

      id = R.id.rate_review_action_container;
      LinearLayout rateReviewActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateReviewActionContainer == null) {
        break missingId;
      }

      id = R.id.rate_review_btn;
      Button rateReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateReviewBtn == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all nine children were found.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the return type of getRoot.
      return new FragmentRateEmBinding((RelativeLayout) rootView, rateActionContainer, rateActionDesc,
          rateActionTitle, rateAppName, rateLaterBtn, rateLogo, rateReviewActionContainer,
          rateReviewBtn, ratingBar);
    }
    // id still holds the constant set just before the failing lookup, so the reported name matches
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
