/*
 * Wraps the activity_gift_view layout in one object whose root is a FrameLayout rather than a
 * drawer. Its fields reach the app bar, toolbar, progress bar, two image views, text views, two
 * MediumTextView children and several containers. inflate builds the tree and passes it to bind,
 * which resolves each view by id in field order. Every view is required, so a returned binding has
 * no null field. When a lookup fails, bind stops at that point and throws an exception whose
 * message carries the absent view's resource name, so later views are not even looked up.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivityGiftViewBinding implements ViewBinding {
  /**
   * The root frame. It is not among the thirteen looked-up views, and bind takes it as given after
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout giftViewActionButtonsContainer;

  /**
   * A Fresco image view.
   */
  @NonNull
  public final SimpleDraweeView giftViewIconImageView;

  @NonNull
  public final ProgressBar giftViewProgressBar;

  @NonNull
  public final RelativeLayout giftViewRootContainer;

  @NonNull
  public final MediumTextView giftViewSendGiftButton;

  @NonNull
  public final MediumTextView giftViewSendMessageButton;

  @NonNull
  public final TextView giftViewTimeTextView;

  @NonNull
  public final LinearLayout giftViewTitlesContainer;

  /**
   * Also a Fresco image view.
   */
  @NonNull
  public final SimpleDraweeView giftViewUserAvatarImageView;

  @NonNull
  public final LinearLayout giftViewUserInfoContainer;

  @NonNull
  public final TextView giftViewUserNameTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGiftViewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout giftViewActionButtonsContainer,
      @NonNull SimpleDraweeView giftViewIconImageView, @NonNull ProgressBar giftViewProgressBar,
      @NonNull RelativeLayout giftViewRootContainer, @NonNull MediumTextView giftViewSendGiftButton,
      @NonNull MediumTextView giftViewSendMessageButton, @NonNull TextView giftViewTimeTextView,
      @NonNull LinearLayout giftViewTitlesContainer,
      @NonNull SimpleDraweeView giftViewUserAvatarImageView,
      @NonNull LinearLayout giftViewUserInfoContainer, @NonNull TextView giftViewUserNameTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.giftViewActionButtonsContainer = giftViewActionButtonsContainer;
    this.giftViewIconImageView = giftViewIconImageView;
    this.giftViewProgressBar = giftViewProgressBar;
    this.giftViewRootContainer = giftViewRootContainer;
    this.giftViewSendGiftButton = giftViewSendGiftButton;
    this.giftViewSendMessageButton = giftViewSendMessageButton;
    this.giftViewTimeTextView = giftViewTimeTextView;
    this.giftViewTitlesContainer = giftViewTitlesContainer;
    this.giftViewUserAvatarImageView = giftViewUserAvatarImageView;
    this.giftViewUserInfoContainer = giftViewUserInfoContainer;
    this.giftViewUserNameTextView = giftViewUserNameTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block knows which view
    // was missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the first missing one in that order is the
      // one reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.gift_view_action_buttons_container;
      LinearLayout giftViewActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewActionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_icon_image_view;
      SimpleDraweeView giftViewIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewIconImageView == null) {
        break missingId;
      }

      id = R.id.gift_view_progress_bar;
      ProgressBar giftViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (giftViewProgressBar == null) {
        break missingId;
      }

      // Every lookup goes through ViewBindings under rootView, so each id must exist within this
      // inflated tree.
      id = R.id.gift_view_root_container;
      RelativeLayout giftViewRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRootContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_send_gift_button;
      MediumTextView giftViewSendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftViewSendGiftButton == null) {
        break missingId;
      }

      id = R.id.gift_view_send_message_button;
      MediumTextView giftViewSendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (giftViewSendMessageButton == null) {
        break missingId;
      }

      // If the tree lacks gift_view_time_text_view, the seven lookups above succeed, this one
      // breaks, and the last five are skipped.
      id = R.id.gift_view_time_text_view;
      TextView giftViewTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewTimeTextView == null) {
        break missingId;
      }

      id = R.id.gift_view_titles_container;
      LinearLayout giftViewTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewTitlesContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_user_avatar_image_view;
      SimpleDraweeView giftViewUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.gift_view_user_info_container;
      LinearLayout giftViewUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_user_name_text_view;
      TextView giftViewUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewUserNameTextView == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return means all thirteen views were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivityGiftViewBinding((FrameLayout) rootView, appBar,
          giftViewActionButtonsContainer, giftViewIconImageView, giftViewProgressBar,
          giftViewRootContainer, giftViewSendGiftButton, giftViewSendMessageButton,
          giftViewTimeTextView, giftViewTitlesContainer, giftViewUserAvatarImageView,
          giftViewUserInfoContainer, giftViewUserNameTextView, toolbar);
    }
    // Reached only by a break. getResourceName turns the stored id into its package-qualified
    // name, for example the one for R.id.gift_view_time_text_view in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
