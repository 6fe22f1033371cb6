/*
 * Holds typed references to the thirteen required views of the banned-profile layout, so callers
 * reach them without looking each one up again. Both inflate overloads build the tree from
 * R.layout.fragment_profile_banned and pass its root to bind. bind resolves each id in a fixed
 * order and builds the object only when every view is present; otherwise it throws a
 * NullPointerException naming the first absent id. The root must be a RelativeLayout. The two
 * divider entries are stored as DefaultSelectableDividerBinding objects, not as plain views.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

/**
 * Every field is final and set once by the private constructor, so an instance can come only from
 * bind or inflate and never changes which views it points to.
 */
public final class FragmentProfileBannedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which hands it back as a RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView profileBannedDescriptionTextView;

  /**
   * Holds the binding built by DefaultSelectableDividerBinding.bind from the view found under
   * profile_banned_divider, not that view itself.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileBannedDivider;

  @NonNull
  public final TextView profileBannedExitButton;

  @NonNull
  public final FrameLayout profileBannedExitButtonContainer;

  /**
   * Built in the same way from the view under profile_banned_exit_divider; it is a separate object
   * from profileBannedDivider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileBannedExitDivider;

  @NonNull
  public final FrameLayout profileBannedExitRedirectContainer;

  @NonNull
  public final TextView profileBannedRedirectRulesView;

  @NonNull
  public final TextView profileBannedRedirectToSupportView;

  @NonNull
  public final FrameLayout profileBannedUserAvatarContainer;

  /**
   * bind assigns the lookup result to this type, so a view of another class under this id fails
   * there with ClassCastException instead of returning null.
   */
  @NonNull
  public final SimpleDraweeView profileBannedUserAvatarImageView;

  @NonNull
  public final TextView profileBannedUserEmailTextView;

  @NonNull
  public final TextView profileBannedUserIdTextView;

  @NonNull
  public final TextView profileBannedUserNameAndAgeTextView;

  private FragmentProfileBannedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView profileBannedDescriptionTextView,
      @NonNull DefaultSelectableDividerBinding profileBannedDivider,
      @NonNull TextView profileBannedExitButton,
      @NonNull FrameLayout profileBannedExitButtonContainer,
      @NonNull DefaultSelectableDividerBinding profileBannedExitDivider,
      @NonNull FrameLayout profileBannedExitRedirectContainer,
      @NonNull TextView profileBannedRedirectRulesView,
      @NonNull TextView profileBannedRedirectToSupportView,
      @NonNull FrameLayout profileBannedUserAvatarContainer,
      @NonNull SimpleDraweeView profileBannedUserAvatarImageView,
      @NonNull TextView profileBannedUserEmailTextView, @NonNull TextView profileBannedUserIdTextView,
      @NonNull TextView profileBannedUserNameAndAgeTextView) {
    this.rootView = rootView;
    this.profileBannedDescriptionTextView = profileBannedDescriptionTextView;
    this.profileBannedDivider = profileBannedDivider;
    this.profileBannedExitButton = profileBannedExitButton;
    this.profileBannedExitButtonContainer = profileBannedExitButtonContainer;
    this.profileBannedExitDivider = profileBannedExitDivider;
    this.profileBannedExitRedirectContainer = profileBannedExitRedirectContainer;
    this.profileBannedRedirectRulesView = profileBannedRedirectRulesView;
    this.profileBannedRedirectToSupportView = profileBannedRedirectToSupportView;
    this.profileBannedUserAvatarContainer = profileBannedUserAvatarContainer;
    this.profileBannedUserAvatarImageView = profileBannedUserAvatarImageView;
    this.profileBannedUserEmailTextView = profileBannedUserEmailTextView;
    this.profileBannedUserIdTextView = profileBannedUserIdTextView;
    this.profileBannedUserNameAndAgeTextView = profileBannedUserNameAndAgeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view that was passed to bind, already cast, so callers need no further
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBannedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflater supplies no parent layout params and
    // the root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand below. With attach true the inflater
    // would return the parent rather than the layout root, and bind needs the RelativeLayout root.
    // A non-null parent still lets the inflater give the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_profile_banned, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBannedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order. When several views are absent, the message names only
      // the first of them in this sequence.
      id = R.id.profile_banned_description_text_view;
      TextView profileBannedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.profile_banned_divider;
      View profileBannedDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedDivider == null) {
        break missingId;
      }
      // The divider is looked up as a plain View and then wrapped, because the field stores the
      // divider's binding type.
      DefaultSelectableDividerBinding binding_profileBannedDivider = DefaultSelectableDividerBinding.bind(profileBannedDivider);

      id = R.id.profile_banned_exit_button;
      TextView profileBannedExitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitButton == null) {
        break missingId;
      }

      id = R.id.profile_banned_exit_button_container;
      FrameLayout profileBannedExitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitButtonContainer == null) {
        break missingId;
      }

      id = R.id.profile_banned_exit_divider;
      View profileBannedExitDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_profileBannedExitDivider = DefaultSelectableDividerBinding.bind(profileBannedExitDivider);

      id = R.id.profile_banned_exit_redirect_container;
      FrameLayout profileBannedExitRedirectContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedExitRedirectContainer == null) {
        break missingId;
      }

      id = R.id.profile_banned_redirect_rules_view;
      TextView profileBannedRedirectRulesView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedRedirectRulesView == null) {
        break missingId;
      }

      id = R.id.profile_banned_redirect_to_support_view;
      TextView profileBannedRedirectToSupportView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedRedirectToSupportView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_avatar_container;
      FrameLayout profileBannedUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserAvatarContainer == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_avatar_image_view;
      SimpleDraweeView profileBannedUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_email_text_view;
      TextView profileBannedUserEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_id_text_view;
      TextView profileBannedUserIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserIdTextView == null) {
        break missingId;
      }

      id = R.id.profile_banned_user_name_and_age_text_view;
      TextView profileBannedUserNameAndAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileBannedUserNameAndAgeTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentProfileBannedBinding((RelativeLayout) rootView,
          profileBannedDescriptionTextView, binding_profileBannedDivider, profileBannedExitButton,
          profileBannedExitButtonContainer, binding_profileBannedExitDivider,
          profileBannedExitRedirectContainer, profileBannedRedirectRulesView,
          profileBannedRedirectToSupportView, profileBannedUserAvatarContainer,
          profileBannedUserAvatarImageView, profileBannedUserEmailTextView,
          profileBannedUserIdTextView, profileBannedUserNameAndAgeTextView);
    }
    // getResourceName gives the full name, such as
    // "ru.dratatra.likerro:id/profile_banned_exit_button", so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a layout or resource error, so
    // code that wants to catch a failed bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
