/*
 * Binds the VIP promo offer layout, whose root is a FrameLayout, to typed fields: an action button
 * with its progress bar, the offer line and title containers, a subdescription text and a toolbar.
 * inflate builds the tree from R.layout.activity_offer_vip_promo and passes it to bind. bind
 * returns a binding only when every required view is found. Otherwise it throws a
 * NullPointerException that names the first missing id. Unlike the drawer screens, this one has no
 * drawer field, and its root is returned directly by getRoot.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityOfferVipPromoBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the HackyDrawerLayout roots of the drawer screens, so
   * getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button offerVipPromoActionButton;

  @NonNull
  public final ProgressBar offerVipPromoActionProgressView;

  @NonNull
  public final LinearLayout offerVipPromoOfferLineContainer;

  @NonNull
  public final TextView offerVipPromoSubdescriptionTextView;

  @NonNull
  public final LinearLayout offerVipPromoTitleContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances are made only by bind once all six child lookups
   * succeed.
   */
  private ActivityOfferVipPromoBinding(@NonNull FrameLayout rootView,
      @NonNull Button offerVipPromoActionButton,
      @NonNull ProgressBar offerVipPromoActionProgressView,
      @NonNull LinearLayout offerVipPromoOfferLineContainer,
      @NonNull TextView offerVipPromoSubdescriptionTextView,
      @NonNull LinearLayout offerVipPromoTitleContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.offerVipPromoActionButton = offerVipPromoActionButton;
    this.offerVipPromoActionProgressView = offerVipPromoActionProgressView;
    this.offerVipPromoOfferLineContainer = offerVipPromoOfferLineContainer;
    this.offerVipPromoSubdescriptionTextView = offerVipPromoSubdescriptionTextView;
    this.offerVipPromoTitleContainer = offerVipPromoTitleContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent container, so the root gets no layout parameters from one.
   */
  @NonNull
  public static ActivityOfferVipPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, because attachToRoot is false, and parent serves only for layout
   * parameters. The root is added to parent afterwards only when attachToParent is true. A null
   * parent in that case throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityOfferVipPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offer_vip_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks six ids in alphabetical order of their fields, from the action button to the toolbar.
   * rootView must be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityOfferVipPromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id that failed. For example, if the
    // action button and progress view are found but offer_vip_promo_offer_line_container is not,
    // the message names that container and the remaining three are never looked up.
    missingId: {
      id = R.id.offer_vip_promo_action_button;
      Button offerVipPromoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (offerVipPromoActionButton == null) {
        break missingId;
      }

      id = R.id.offer_vip_promo_action_progress_view;
      ProgressBar offerVipPromoActionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (offerVipPromoActionProgressView == null) {
        break missingId;
      }

      id = R.id.offer_vip_promo_offer_line_container;
      LinearLayout offerVipPromoOfferLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerVipPromoOfferLineContainer == null) {
        break missingId;
      }

      id = R.id.offer_vip_promo_subdescription_text_view;
      TextView offerVipPromoSubdescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerVipPromoSubdescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offer_vip_promo_title_container;
      LinearLayout offerVipPromoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerVipPromoTitleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOfferVipPromoBinding((FrameLayout) rootView, offerVipPromoActionButton,
          offerVipPromoActionProgressView, offerVipPromoOfferLineContainer,
          offerVipPromoSubdescriptionTextView, offerVipPromoTitleContainer, toolbar);
    }
    // Reached only by a break. getResourceName expands the saved id into its full
    // package:type/entry name, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
