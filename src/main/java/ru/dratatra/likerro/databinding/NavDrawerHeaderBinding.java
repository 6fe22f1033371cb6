/*
 * Binds the nav_drawer_header layout, a RelativeLayout root holding a user avatar, a change-photo
 * icon, a progress bar, a background image, a city label, a user container and a username label.
 * The avatar and the background use Fresco's SimpleDraweeView, and the username uses the app's
 * MediumTextView. inflate creates the tree and calls bind, which looks up the seven children in
 * the listed order. It throws a NullPointerException with the name of the first one missing, and
 * otherwise builds the binding, so every field is non-null once an instance exists.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navDrawerHeaderAvatarChangePhoto;

  /**
   * A Fresco SimpleDraweeView; the layout must declare that class under this id, or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView navDrawerHeaderAvatarImageView;

  @NonNull
  public final ProgressBar navDrawerHeaderAvatarProgressView;

  @NonNull
  public final SimpleDraweeView navDrawerHeaderBackground;

  @NonNull
  public final TextView navDrawerHeaderProfileUserCity;

  @NonNull
  public final LinearLayout navDrawerHeaderUser;

  /**
   * Typed as the app's MediumTextView, so a plain TextView under this id would fail the assignment
   * in bind rather than report a missing view.
   */
  @NonNull
  public final MediumTextView navDrawerHeaderUsernameTextView;

  /**
   * Reached only from bind after all seven lookups returned views.
   */
  private NavDrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navDrawerHeaderAvatarChangePhoto,
      @NonNull SimpleDraweeView navDrawerHeaderAvatarImageView,
      @NonNull ProgressBar navDrawerHeaderAvatarProgressView,
      @NonNull SimpleDraweeView navDrawerHeaderBackground,
      @NonNull TextView navDrawerHeaderProfileUserCity, @NonNull LinearLayout navDrawerHeaderUser,
      @NonNull MediumTextView navDrawerHeaderUsernameTextView) {
    this.rootView = rootView;
    this.navDrawerHeaderAvatarChangePhoto = navDrawerHeaderAvatarChangePhoto;
    this.navDrawerHeaderAvatarImageView = navDrawerHeaderAvatarImageView;
    this.navDrawerHeaderAvatarProgressView = navDrawerHeaderAvatarProgressView;
    this.navDrawerHeaderBackground = navDrawerHeaderBackground;
    this.navDrawerHeaderProfileUserCity = navDrawerHeaderProfileUserCity;
    this.navDrawerHeaderUser = navDrawerHeaderUser;
    this.navDrawerHeaderUsernameTextView = navDrawerHeaderUsernameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below only if requested.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order with id set before each; if, for example,
      // nav_drawer_header_background is absent, the break leaves id on that value even though the
      // three earlier views were found.
      id = R.id.nav_drawer_header_avatar_change_photo;
      ImageView navDrawerHeaderAvatarChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderAvatarChangePhoto == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_avatar_image_view;
      // The avatar and the background are both SimpleDraweeView, told apart only by id, so each is
      // looked up separately under its own id.
      SimpleDraweeView navDrawerHeaderAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderAvatarImageView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_avatar_progress_view;
      ProgressBar navDrawerHeaderAvatarProgressView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderAvatarProgressView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_background;
      SimpleDraweeView navDrawerHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderBackground == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_profile_user_city;
      TextView navDrawerHeaderProfileUserCity = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderProfileUserCity == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_user;
      LinearLayout navDrawerHeaderUser = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderUser == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_username_text_view;
      MediumTextView navDrawerHeaderUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderUsernameTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found; a root of another
      // class throws ClassCastException here.
      return new NavDrawerHeaderBinding((RelativeLayout) rootView, navDrawerHeaderAvatarChangePhoto,
          navDrawerHeaderAvatarImageView, navDrawerHeaderAvatarProgressView,
          navDrawerHeaderBackground, navDrawerHeaderProfileUserCity, navDrawerHeaderUser,
          navDrawerHeaderUsernameTextView);
    }
    // Reached only through a break; the id becomes its resource name so the message shows the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
