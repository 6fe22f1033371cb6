/*
 * Gives typed access to the views of the mutual_activity layout under a RelativeLayout root: a
 * back image, a toolbar container, a gender text, two avatar images, a gift text, a write-message
 * button and the layouts grouping them. inflate builds the tree from the layout and hands it to
 * bind, and bind can also be called on a view tree the caller inflated. bind looks up all ten
 * children in a fixed order and builds the binding only when every one is found; otherwise it
 * throws, naming the first missing id. The fields are final, so a binding always points at the
 * views it was created with.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class MutualActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the app's own MediumTextView, so the layout must hold that class under
   * button_gift, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumTextView buttonGift;

  @NonNull
  public final Button buttonWriteMsg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView mutalBack;

  @NonNull
  public final RelativeLayout mutalToolbarContainer;

  @NonNull
  public final TextView mutualActivityGenderText;

  @NonNull
  public final ImageView mutualAvatarMy;

  @NonNull
  public final ImageView mutualAvatarOther;

  @NonNull
  public final RelativeLayout photos;

  @NonNull
  public final LinearLayout titles;

  private MutualActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView buttonGift, @NonNull Button buttonWriteMsg,
      @NonNull LinearLayout buttons, @NonNull ImageView mutalBack,
      @NonNull RelativeLayout mutalToolbarContainer, @NonNull TextView mutualActivityGenderText,
      @NonNull ImageView mutualAvatarMy, @NonNull ImageView mutualAvatarOther,
      @NonNull RelativeLayout photos, @NonNull LinearLayout titles) {
    this.rootView = rootView;
    this.buttonGift = buttonGift;
    this.buttonWriteMsg = buttonWriteMsg;
    this.buttons = buttons;
    this.mutalBack = mutalBack;
    this.mutalToolbarContainer = mutalToolbarContainer;
    this.mutualActivityGenderText = mutualActivityGenderText;
    this.mutualAvatarMy = mutualAvatarMy;
    this.mutualAvatarOther = mutualAvatarOther;
    this.photos = photos;
    this.titles = titles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the view; parent only supplies layout params.
    // Attaching is done by addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mutual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The lookup order is button_gift, button_write_msg, buttons, mutal_back,
    // mutal_toolbar_container, mutual_activity_gender_text, the two avatars, photos, then titles.
    // For example, if both button_gift and titles are absent, the error names button_gift.
    missingId: {
      id = R.id.button_gift;
      MediumTextView buttonGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGift == null) {
        break missingId;
      }

      id = R.id.button_write_msg;
      Button buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMsg == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.mutal_back;
      ImageView mutalBack = ViewBindings.findChildViewById(rootView, id);
      if (mutalBack == null) {
        break missingId;
      }

      id = R.id.mutal_toolbar_container;
      RelativeLayout mutalToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mutalToolbarContainer == null) {
        break missingId;
      }

      id = R.id.mutual_activity_gender_text;
      TextView mutualActivityGenderText = ViewBindings.findChildViewById(rootView, id);
      if (mutualActivityGenderText == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_my;
      ImageView mutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_other;
      ImageView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.photos;
      RelativeLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // The root itself is cast, not searched for; a root that is not a RelativeLayout throws
      // ClassCastException, but only after all ten lookups succeed.
      return new MutualActivityBinding((RelativeLayout) rootView, buttonGift, buttonWriteMsg,
          buttons, mutalBack, mutalToolbarContainer, mutualActivityGenderText, mutualAvatarMy,
          mutualAvatarOther, photos, titles);
    }
    // Converts the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
