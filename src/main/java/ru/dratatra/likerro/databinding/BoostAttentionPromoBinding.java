/*
 * Wraps the views of the boost_attention_promo layout in typed fields, so callers reach them
 * without doing their own id lookups. Unlike the other bindings here, inflate puts the layout's
 * views straight into a parent the caller supplies and then binds that parent, so the parent
 * becomes the root. bind looks up the five required ids in a fixed order. It either returns a
 * fully populated instance or throws, naming the first id it could not find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class BoostAttentionPromoBinding implements ViewBinding {
  /**
   * Typed as plain View because, when built through inflate, this is the caller's parent group
   * rather than a view the layout itself created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boostAttentionArrowView;

  @NonNull
  public final SimpleDraweeView boostAttentionAvatarImageView;

  @NonNull
  public final ImageView boostAttentionBackgroundImageView;

  @NonNull
  public final FrameLayout boostAttentionContentHolderContainer;

  @NonNull
  public final ImageView boostAttentionHeartsImageView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private BoostAttentionPromoBinding(@NonNull View rootView,
      @NonNull ImageView boostAttentionArrowView,
      @NonNull SimpleDraweeView boostAttentionAvatarImageView,
      @NonNull ImageView boostAttentionBackgroundImageView,
      @NonNull FrameLayout boostAttentionContentHolderContainer,
      @NonNull ImageView boostAttentionHeartsImageView) {
    this.rootView = rootView;
    this.boostAttentionArrowView = boostAttentionArrowView;
    this.boostAttentionAvatarImageView = boostAttentionAvatarImageView;
    this.boostAttentionBackgroundImageView = boostAttentionBackgroundImageView;
    this.boostAttentionContentHolderContainer = boostAttentionContentHolderContainer;
    this.boostAttentionHeartsImageView = boostAttentionHeartsImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostAttentionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the two-argument inflate attaches the new views to it and bind
    // then searches it; a null here throws at once, naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater.inflate overload attaches the inflated views to
    // parent, so no addView step follows. Its return value is unused because bind works from
    // parent.
    inflater.inflate(R.layout.boost_attention_promo, parent);
    return bind(parent);
  }

  @NonNull
  public static BoostAttentionPromoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view, which
    // skips the return and falls through to the throw below.
    missingId: {
      id = R.id.boost_attention_arrow_view;
      ImageView boostAttentionArrowView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionArrowView == null) {
        break missingId;
      }

      id = R.id.boost_attention_avatar_image_view;
      SimpleDraweeView boostAttentionAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_background_image_view;
      ImageView boostAttentionBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.boost_attention_content_holder_container;
      FrameLayout boostAttentionContentHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionContentHolderContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_hearts_image_view;
      ImageView boostAttentionHeartsImageView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionHeartsImageView == null) {
        break missingId;
      }

      return new BoostAttentionPromoBinding(rootView, boostAttentionArrowView,
          boostAttentionAvatarImageView, boostAttentionBackgroundImageView,
          boostAttentionContentHolderContainer, boostAttentionHeartsImageView);
    }
    // Example: if the arrow and avatar views are found but the background view is absent, id still
    // holds R.id.boost_attention_background_image_view here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
