/*
 * Gathers typed references to the ten required views of the hidden-profile layout, rooted in a
 * RelativeLayout, for direct use by callers. inflate builds the tree from
 * R.layout.fragment_profile_hidden and passes the root to bind. bind checks each id in turn and
 * creates the object only when every view exists; otherwise it throws NullPointerException with
 * the missing name. As in the banned-profile binding, the two divider views are wrapped in
 * DefaultSelectableDividerBinding. Here, though, the exit redirect container is a LinearLayout,
 * and there is no description, support or user id view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

/**
 * Immutable after construction. Every field is final and is set once by the private constructor
 * that bind calls.
 */
public final class FragmentProfileHiddenBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, which matches the cast done in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of DefaultSelectableDividerBinding.bind on the view found under
   * profile_hidden_divider, not the raw view.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileHiddenDivider;

  @NonNull
  public final TextView profileHiddenExitButton;

  @NonNull
  public final FrameLayout profileHiddenExitButtonContainer;

  /**
   * A second, independent divider binding, built from the view under profile_hidden_exit_divider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileHiddenExitDivider;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout profileHiddenExitRedirectContainer;

  @NonNull
  public final TextView profileHiddenRedirectRulesView;

  @NonNull
  public final FrameLayout profileHiddenUserAvatarContainer;

  @NonNull
  public final SimpleDraweeView profileHiddenUserAvatarImageView;

  @NonNull
  public final TextView profileHiddenUserEmailTextView;

  @NonNull
  public final TextView profileHiddenUserNameAndAgeTextView;

  private FragmentProfileHiddenBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultSelectableDividerBinding profileHiddenDivider,
      @NonNull TextView profileHiddenExitButton,
      @NonNull FrameLayout profileHiddenExitButtonContainer,
      @NonNull DefaultSelectableDividerBinding profileHiddenExitDivider,
      @NonNull LinearLayout profileHiddenExitRedirectContainer,
      @NonNull TextView profileHiddenRedirectRulesView,
      @NonNull FrameLayout profileHiddenUserAvatarContainer,
      @NonNull SimpleDraweeView profileHiddenUserAvatarImageView,
      @NonNull TextView profileHiddenUserEmailTextView,
      @NonNull TextView profileHiddenUserNameAndAgeTextView) {
    this.rootView = rootView;
    this.profileHiddenDivider = profileHiddenDivider;
    this.profileHiddenExitButton = profileHiddenExitButton;
    this.profileHiddenExitButtonContainer = profileHiddenExitButtonContainer;
    this.profileHiddenExitDivider = profileHiddenExitDivider;
    this.profileHiddenExitRedirectContainer = profileHiddenExitRedirectContainer;
    this.profileHiddenRedirectRulesView = profileHiddenRedirectRulesView;
    this.profileHiddenUserAvatarContainer = profileHiddenUserAvatarContainer;
    this.profileHiddenUserAvatarImageView = profileHiddenUserAvatarImageView;
    this.profileHiddenUserEmailTextView = profileHiddenUserEmailTextView;
    this.profileHiddenUserNameAndAgeTextView = profileHiddenUserNameAndAgeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind, so no further cast is needed.
    return rootView;
  }

  @NonNull
  public static FragmentProfileHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the RelativeLayout root, not the
    // parent. Passing parent still lets the inflater pick layout params for it.
    View root = inflater.inflate(R.layout.fragment_profile_hidden, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the optional addView, so if one fails, the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHiddenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // The first id checked; when several ids are missing, the error names whichever comes
      // earliest in this order.
      id = R.id.profile_hidden_divider;
      View profileHiddenDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenDivider == null) {
        break missingId;
      }
      // The divider is wrapped right after it is found, so the object passed to the constructor is
      // the divider binding, not the plain view.
      DefaultSelectableDividerBinding binding_profileHiddenDivider = DefaultSelectableDividerBinding.bind(profileHiddenDivider);

      id = R.id.profile_hidden_exit_button;
      TextView profileHiddenExitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitButton == null) {
        break missingId;
      }

      id = R.id.profile_hidden_exit_button_container;
      FrameLayout profileHiddenExitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitButtonContainer == null) {
        break missingId;
      }

      id = R.id.profile_hidden_exit_divider;
      View profileHiddenExitDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_profileHiddenExitDivider = DefaultSelectableDividerBinding.bind(profileHiddenExitDivider);

      id = R.id.profile_hidden_exit_redirect_container;
      LinearLayout profileHiddenExitRedirectContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenExitRedirectContainer == null) {
        break missingId;
      }

      id = R.id.profile_hidden_redirect_rules_view;
      TextView profileHiddenRedirectRulesView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenRedirectRulesView == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_avatar_container;
      FrameLayout profileHiddenUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserAvatarContainer == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_avatar_image_view;
      SimpleDraweeView profileHiddenUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_email_text_view;
      TextView profileHiddenUserEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_hidden_user_name_and_age_text_view;
      TextView profileHiddenUserNameAndAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileHiddenUserNameAndAgeTextView == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The cast throws ClassCastException if the inflated
      // root is not a RelativeLayout.
      return new FragmentProfileHiddenBinding((RelativeLayout) rootView,
          binding_profileHiddenDivider, profileHiddenExitButton, profileHiddenExitButtonContainer,
          binding_profileHiddenExitDivider, profileHiddenExitRedirectContainer,
          profileHiddenRedirectRulesView, profileHiddenUserAvatarContainer,
          profileHiddenUserAvatarImageView, profileHiddenUserEmailTextView,
          profileHiddenUserNameAndAgeTextView);
    }
    // Turns the numeric id into a readable name, such as
    // "ru.dratatra.likerro:id/profile_hidden_exit_button", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that handles bind failures has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
