/*
 * Binds the profile_present_card layout, a RelativeLayout root, to four typed fields: a gift
 * SimpleDraweeView, a title TextView, a Button and an inner RelativeLayout container. Both inflate
 * overloads inflate the layout and pass its root to bind, which callers may also use directly on
 * an existing root. bind looks the four ids up in a fixed order and stops at the first one absent,
 * so every field of a returned object is non-null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ProfilePresentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView presentCardGiftImageView;

  @NonNull
  public final TextView presentCardGiftTitleView;

  @NonNull
  public final Button presentCardSentGiftButton;

  @NonNull
  public final RelativeLayout presentContainer;

  private ProfilePresentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView presentCardGiftImageView,
      @NonNull TextView presentCardGiftTitleView, @NonNull Button presentCardSentGiftButton,
      @NonNull RelativeLayout presentContainer) {
    this.rootView = rootView;
    this.presentCardGiftImageView = presentCardGiftImageView;
    this.presentCardGiftTitleView = presentCardGiftTitleView;
    this.presentCardSentGiftButton = presentCardSentGiftButton;
    this.presentContainer = presentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePresentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePresentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root matching layout params; adding it to the parent is
    // a separate step below.
    View root = inflater.inflate(R.layout.profile_present_card, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePresentCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so breaking out leaves id naming the failed
      // view. For example, if present_card_sent_gift_button is absent, the image and title are
      // found, the button lookup returns null, and present_container is never searched.
      id = R.id.present_card_gift_image_view;
      SimpleDraweeView presentCardGiftImageView = ViewBindings.findChildViewById(rootView, id);
      if (presentCardGiftImageView == null) {
        break missingId;
      }

      id = R.id.present_card_gift_title_view;
      TextView presentCardGiftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (presentCardGiftTitleView == null) {
        break missingId;
      }

      id = R.id.present_card_sent_gift_button;
      Button presentCardSentGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (presentCardSentGiftButton == null) {
        break missingId;
      }

      id = R.id.present_container;
      RelativeLayout presentContainer = ViewBindings.findChildViewById(rootView, id);
      if (presentContainer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout.
      return new ProfilePresentCardBinding((RelativeLayout) rootView, presentCardGiftImageView,
          presentCardGiftTitleView, presentCardSentGiftButton, presentContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
