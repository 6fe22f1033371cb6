/*
 * Keeps typed references to the twelve required views of the main profile layout, whose root is a
 * FrameLayout, so callers can reuse them. inflate builds the tree from R.layout.fragment_profile
 * and hands the root to bind. bind resolves each id in a fixed order and returns a binding only
 * when all of them are present. The first missing id stops the search and is reported through a
 * NullPointerException that carries its resource name. Unlike the banned and hidden layouts, none
 * of these views is wrapped in a nested binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;

/**
 * All fields are final and assigned only by the private constructor. An instance therefore always
 * reflects a single, complete lookup over one root.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as FrameLayout to match the cast made in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout photosContainer;

  @NonNull
  public final FloatingActionButton profileDislikeActionButton;

  @NonNull
  public final ImageView profileEmptyAvatar;

  @NonNull
  public final LinearLayout profileFirstActionButtonsContainer;

  @NonNull
  public final FloatingActionButton profileGiftActionButton;

  /**
   * Stored separately from profilePhotoPageIndicator and profilePagerIndicatorTextView. Nothing
   * here connects the pager to either indicator, so any pairing is left to the code that uses this
   * binding.
   */
  @NonNull
  public final ViewPager profileImages;

  @NonNull
  public final FloatingActionButton profileLikeActionButton;

  @NonNull
  public final TextView profilePagerIndicatorTextView;

  /**
   * bind assigns the lookup straight to UnderlinePageIndicator, so a view of another class under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final UnderlinePageIndicator profilePhotoPageIndicator;

  @NonNull
  public final LinearLayout profileSecondActionButtonsContainer;

  @NonNull
  public final FloatingActionButton profileSendMessageActionButton;

  @NonNull
  public final TextView profileUserId;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout photosContainer,
      @NonNull FloatingActionButton profileDislikeActionButton,
      @NonNull ImageView profileEmptyAvatar,
      @NonNull LinearLayout profileFirstActionButtonsContainer,
      @NonNull FloatingActionButton profileGiftActionButton, @NonNull ViewPager profileImages,
      @NonNull FloatingActionButton profileLikeActionButton,
      @NonNull TextView profilePagerIndicatorTextView,
      @NonNull UnderlinePageIndicator profilePhotoPageIndicator,
      @NonNull LinearLayout profileSecondActionButtonsContainer,
      @NonNull FloatingActionButton profileSendMessageActionButton,
      @NonNull TextView profileUserId) {
    this.rootView = rootView;
    this.photosContainer = photosContainer;
    this.profileDislikeActionButton = profileDislikeActionButton;
    this.profileEmptyAvatar = profileEmptyAvatar;
    this.profileFirstActionButtonsContainer = profileFirstActionButtonsContainer;
    this.profileGiftActionButton = profileGiftActionButton;
    this.profileImages = profileImages;
    this.profileLikeActionButton = profileLikeActionButton;
    this.profilePagerIndicatorTextView = profilePagerIndicatorTextView;
    this.profilePhotoPageIndicator = profilePhotoPageIndicator;
    this.profileSecondActionButtonsContainer = profileSecondActionButtonsContainer;
    this.profileSendMessageActionButton = profileSendMessageActionButton;
    this.profileUserId = profileUserId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Always the same object that bind received, so its identity matches the view the inflater
    // produced.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached, so it gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is the FrameLayout root,
    // not the parent. Adding it by hand below keeps the attach option while bind still receives
    // the right root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before the lookups, so a failing bind leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both profile_images
      // and profile_user_id are absent, only profile_images appears in the message.
      id = R.id.photos_container;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.profile_dislike_action_button;
      FloatingActionButton profileDislikeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDislikeActionButton == null) {
        break missingId;
      }

      id = R.id.profile_empty_avatar;
      ImageView profileEmptyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptyAvatar == null) {
        break missingId;
      }

      id = R.id.profile_first_action_buttons_container;
      LinearLayout profileFirstActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstActionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.profile_gift_action_button;
      FloatingActionButton profileGiftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftActionButton == null) {
        break missingId;
      }

      id = R.id.profile_images;
      ViewPager profileImages = ViewBindings.findChildViewById(rootView, id);
      if (profileImages == null) {
        break missingId;
      }

      id = R.id.profile_like_action_button;
      FloatingActionButton profileLikeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLikeActionButton == null) {
        break missingId;
      }

      id = R.id.profile_pager_indicator_text_view;
      TextView profilePagerIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_page_indicator;
      UnderlinePageIndicator profilePhotoPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoPageIndicator == null) {
        break missingId;
      }

      id = R.id.profile_second_action_buttons_container;
      LinearLayout profileSecondActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSecondActionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.profile_send_message_action_button;
      FloatingActionButton profileSendMessageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSendMessageActionButton == null) {
        break missingId;
      }

      id = R.id.profile_user_id;
      TextView profileUserId = ViewBindings.findChildViewById(rootView, id);
      if (profileUserId == null) {
        break missingId;
      }

      // Runs only when every view was found; the cast fails with ClassCastException if the layout
      // root is not a FrameLayout.
      return new FragmentProfileBinding((FrameLayout) rootView, photosContainer,
          profileDislikeActionButton, profileEmptyAvatar, profileFirstActionButtonsContainer,
          profileGiftActionButton, profileImages, profileLikeActionButton,
          profilePagerIndicatorTextView, profilePhotoPageIndicator,
          profileSecondActionButtonsContainer, profileSendMessageActionButton, profileUserId);
    }
    // The full resource name, such as "ru.dratatra.likerro:id/profile_user_id", makes the
    // message point to the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers must catch that type to handle a layout that
    // lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
