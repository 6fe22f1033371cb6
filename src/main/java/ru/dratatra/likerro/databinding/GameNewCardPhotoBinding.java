/*
 * Binds the views of the game_new_card_photo layout, whose root is a CardView, to final fields so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each of the seventeen required children by ID and hands them to the
 * private constructor, so a binding exists only when every child was found. Fields are set once
 * and never reassigned, so a binding keeps the same view instances for its whole life.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MarqueeTextView;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

/**
 * A view binding class for the layout 'game_new_card_photo'. Instances of this class provide
 * direct access to any views within the layout that have an ID.
 */
@SuppressWarnings("UnusedDefinition")
public final class GameNewCardPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot with its concrete
   * CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View foggingOverlay;

  @NonNull
  public final ImageView icOnline;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final ImageView noIcon;

  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final LinearLayout photoCountContainer;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final TrustedOnlineView trustedOnlineView;

  @NonNull
  public final TextView userCity;

  @NonNull
  public final MarqueeTextView userDetailsAbout;

  @NonNull
  public final View userDetailsWrapper;

  @NonNull
  public final MarqueeTextView userInfo;

  @NonNull
  public final LinearLayout usernameWrap;

  @NonNull
  public final ImageView yesIcon;

  /**
   * Only bind calls this constructor, and only after it has found every child, so no field is ever
   * null.
   */
  private GameNewCardPhotoBinding(@NonNull CardView rootView, @NonNull View foggingOverlay,
      @NonNull ImageView icOnline, @NonNull ImageView icVip, @NonNull FrameLayout leftOverlay,
      @NonNull ImageView noIcon, @NonNull SimpleDraweeView photo, @NonNull TextView photoCount,
      @NonNull LinearLayout photoCountContainer, @NonNull FrameLayout progress,
      @NonNull FrameLayout rightOverlay, @NonNull TrustedOnlineView trustedOnlineView,
      @NonNull TextView userCity, @NonNull MarqueeTextView userDetailsAbout,
      @NonNull View userDetailsWrapper, @NonNull MarqueeTextView userInfo,
      @NonNull LinearLayout usernameWrap, @NonNull ImageView yesIcon) {
    this.rootView = rootView;
    this.foggingOverlay = foggingOverlay;
    this.icOnline = icOnline;
    this.icVip = icVip;
    this.leftOverlay = leftOverlay;
    this.noIcon = noIcon;
    this.photo = photo;
    this.photoCount = photoCount;
    this.photoCountContainer = photoCountContainer;
    this.progress = progress;
    this.rightOverlay = rightOverlay;
    this.trustedOnlineView = trustedOnlineView;
    this.userCity = userCity;
    this.userDetailsAbout = userDetailsAbout;
    this.userDetailsWrapper = userDetailsWrapper;
    this.userInfo = userInfo;
    this.usernameWrap = usernameWrap;
    this.yesIcon = yesIcon;
  }

  /**
   * Narrows the interface's View return type to CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller places it.
   */
  @NonNull
  public static GameNewCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params generated by that
   * parent. attachToRoot is always false, so the returned view is the layout's own root; attaching
   * is done by addView, so attachToParent may be true only with a non-null parent.
   */
  @NonNull
  public static GameNewCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_new_card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewCardPhotoBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the child that was not found.
    missingId: {
      // findChildViewById searches beneath rootView and yields null when no view has the ID, which
      // is what each null check relies on.
      id = R.id.fogging_overlay;
      View foggingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (foggingOverlay == null) {
        break missingId;
      }

      id = R.id.ic_online;
      ImageView icOnline = ViewBindings.findChildViewById(rootView, id);
      if (icOnline == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.no_icon;
      ImageView noIcon = ViewBindings.findChildViewById(rootView, id);
      if (noIcon == null) {
        break missingId;
      }

      id = R.id.photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photo_count_container;
      LinearLayout photoCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoCountContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.trusted_online_view;
      TrustedOnlineView trustedOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (trustedOnlineView == null) {
        break missingId;
      }

      // If this lookup fails, the eleven earlier views were found, id holds R.id.user_city, and
      // the thrown message names user_city.
      id = R.id.user_city;
      TextView userCity = ViewBindings.findChildViewById(rootView, id);
      if (userCity == null) {
        break missingId;
      }

      id = R.id.user_details_about;
      MarqueeTextView userDetailsAbout = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsAbout == null) {
        break missingId;
      }

      id = R.id.user_details_wrapper;
      View userDetailsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.user_info;
      MarqueeTextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.username_wrap;
      LinearLayout usernameWrap = ViewBindings.findChildViewById(rootView, id);
      if (usernameWrap == null) {
        break missingId;
      }

      id = R.id.yes_icon;
      ImageView yesIcon = ViewBindings.findChildViewById(rootView, id);
      if (yesIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new GameNewCardPhotoBinding((CardView) rootView, foggingOverlay, icOnline, icVip,
          leftOverlay, noIcon, photo, photoCount, photoCountContainer, progress, rightOverlay,
          trustedOnlineView, userCity, userDetailsAbout, userDetailsWrapper, userInfo, usernameWrap,
          yesIcon);
    }
    // Reached only through a break above; turns the numeric ID into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, in keeping with the non-null promise
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
