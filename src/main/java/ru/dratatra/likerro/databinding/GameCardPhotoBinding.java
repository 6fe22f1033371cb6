/*
 * Binds the game_card_photo layout, a CardView root with fourteen children: the photo, user text
 * lines, icons, overlays and a progress frame. inflate creates the tree, and bind resolves every
 * child by id in field order, passing all of them with the root to the private constructor. The
 * fields are final and non-null, so each view can be used without null checks. If the layout is
 * missing any of these ids, or a view has a different class, bind throws rather than returning.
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

public final class GameCardPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so only View methods such as visibility and alpha are available without a
   * cast.
   */
  @NonNull
  public final View foggingOverlay;

  @NonNull
  public final ImageView icOnline;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final ImageView noIcon;

  /**
   * Fresco image view for the card photo, loaded through Fresco's setImageURI or a controller.
   */
  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final TextView userCity;

  /**
   * MarqueeTextView is an app widget class; this lookup fails with ClassCastException if the view
   * under this id is of another class.
   */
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

  private GameCardPhotoBinding(@NonNull CardView rootView, @NonNull View foggingOverlay,
      @NonNull ImageView icOnline, @NonNull FrameLayout leftOverlay, @NonNull ImageView noIcon,
      @NonNull SimpleDraweeView photo, @NonNull TextView photoCount, @NonNull FrameLayout progress,
      @NonNull FrameLayout rightOverlay, @NonNull TextView userCity,
      @NonNull MarqueeTextView userDetailsAbout, @NonNull View userDetailsWrapper,
      @NonNull MarqueeTextView userInfo, @NonNull LinearLayout usernameWrap,
      @NonNull ImageView yesIcon) {
    this.rootView = rootView;
    this.foggingOverlay = foggingOverlay;
    this.icOnline = icOnline;
    this.leftOverlay = leftOverlay;
    this.noIcon = noIcon;
    this.photo = photo;
    this.photoCount = photoCount;
    this.progress = progress;
    this.rightOverlay = rightOverlay;
    this.userCity = userCity;
    this.userDetailsAbout = userDetailsAbout;
    this.userDetailsWrapper = userDetailsWrapper;
    this.userInfo = userInfo;
    this.usernameWrap = usernameWrap;
    this.yesIcon = yesIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching afterwards keeps the
    // returned root as the card itself, which bind casts to CardView.
    View root = inflater.inflate(R.layout.game_card_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fourteen lookups share this block, and a miss at any step jumps straight to the throw,
    // skipping the rest. Example: without R.id.user_city, the first eight lookups succeed and id
    // is left as R.id.user_city. The error names that id, and the five later ids go unchecked.
    missingId: {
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
      // Found as a generic View, so any view class under this id is accepted.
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

      // Reached only when all fourteen children were found; the root cast then requires a
      // CardView.
      return new GameCardPhotoBinding((CardView) rootView, foggingOverlay, icOnline, leftOverlay,
          noIcon, photo, photoCount, progress, rightOverlay, userCity, userDetailsAbout,
          userDetailsWrapper, userInfo, usernameWrap, yesIcon);
    }
    // Turns the stored int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
