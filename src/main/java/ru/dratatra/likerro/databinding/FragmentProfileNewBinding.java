/*
 * Holds typed references to the views of the fragment_profile_new layout, so callers reach them
 * without repeated id lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind looks up each of the twelve required children by id and stops at
 * the first one that is absent, throwing an exception that names it. When all twelve are found it
 * builds the binding. getRoot returns the CoordinatorLayout that bind received, and every public
 * field points into that same tree.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.likerro.R;

public final class FragmentProfileNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * return type from View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below refers to a view that bind found under rootView. The fields are final
   * and are never null once construction succeeds, because bind refuses to build the binding while
   * any of them is missing.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView nv;

  @NonNull
  public final FrameLayout photosContainer;

  @NonNull
  public final FrameLayout profileBlueMask;

  @NonNull
  public final ImageView profileEmptyAvatar;

  @NonNull
  public final FloatingActionButton profileGiftActionButton;

  @NonNull
  public final ViewPager profileImages;

  @NonNull
  public final FloatingActionButton profileLikeActionButton;

  @NonNull
  public final TextView profilePagerIndicatorTextView;

  @NonNull
  public final FloatingActionButton profileSendMessageActionButton;

  @NonNull
  public final Toolbar profileToolbar;

  @NonNull
  public final TextView profileUserId;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so the NonNull contract on
   * each argument holds. It only stores the references it is given.
   */
  private FragmentProfileNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView nv,
      @NonNull FrameLayout photosContainer, @NonNull FrameLayout profileBlueMask,
      @NonNull ImageView profileEmptyAvatar, @NonNull FloatingActionButton profileGiftActionButton,
      @NonNull ViewPager profileImages, @NonNull FloatingActionButton profileLikeActionButton,
      @NonNull TextView profilePagerIndicatorTextView,
      @NonNull FloatingActionButton profileSendMessageActionButton, @NonNull Toolbar profileToolbar,
      @NonNull TextView profileUserId) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.nv = nv;
    this.photosContainer = photosContainer;
    this.profileBlueMask = profileBlueMask;
    this.profileEmptyAvatar = profileEmptyAvatar;
    this.profileGiftActionButton = profileGiftActionButton;
    this.profileImages = profileImages;
    this.profileLikeActionButton = profileLikeActionButton;
    this.profilePagerIndicatorTextView = profilePagerIndicatorTextView;
    this.profileSendMessageActionButton = profileSendMessageActionButton;
    this.profileToolbar = profileToolbar;
    this.profileUserId = profileUserId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params for the root. Use the
   * three-argument overload when the result will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build layout params for the root, but with attachToRoot
    // fixed at false, so the returned view is the layout's own root rather than parent. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the root is already inside parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it below.
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one, so after a break it
    // still holds the id that failed. For example, if profile_images and profile_toolbar are both
    // absent, the break happens at profile_images and that is the name reported.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id, which triggers the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.photos_container;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.profile_blue_mask;
      FrameLayout profileBlueMask = ViewBindings.findChildViewById(rootView, id);
      if (profileBlueMask == null) {
        break missingId;
      }

      id = R.id.profile_empty_avatar;
      ImageView profileEmptyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptyAvatar == null) {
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

      id = R.id.profile_send_message_action_button;
      FloatingActionButton profileSendMessageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSendMessageActionButton == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      Toolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.profile_user_id;
      TextView profileUserId = ViewBindings.findChildViewById(rootView, id);
      if (profileUserId == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout. If bind is called directly with a root
      // of another type, it fails here with ClassCastException, after all the lookups have passed.
      return new FragmentProfileNewBinding((CoordinatorLayout) rootView, appBarLayout, nv,
          photosContainer, profileBlueMask, profileEmptyAvatar, profileGiftActionButton,
          profileImages, profileLikeActionButton, profilePagerIndicatorTextView,
          profileSendMessageActionButton, profileToolbar, profileUserId);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example the prefix plus
    // the name of the nv id when nv is the view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
