/*
 * Turns the activity_triple_effect_promo layout into typed references under a FrameLayout root: a
 * Toolbar, a drawee avatar view, three offer icons, an action Button, four TextViews and two
 * LinearLayout containers. inflate builds the tree and hands its root to bind, which checks twelve
 * ids in a fixed order and throws, naming the first one missing. Only bind reaches the private
 * constructor, so every field of a returned instance holds a found view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class ActivityTripleEffectPromoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the FrameLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as SimpleDraweeView from com.facebook.drawee, unlike the three plain ImageView icons
   * below. The layout must declare this exact type or bind fails at its lookup.
   */
  @NonNull
  public final SimpleDraweeView tripleEffectAvatarImageView;

  /**
   * The three icon fields come from three separate ids, numbered 1 to 3, and are not grouped in an
   * array; code that handles them together must name each one.
   */
  @NonNull
  public final ImageView tripleEffectOfferIcon1ImageView;

  @NonNull
  public final ImageView tripleEffectOfferIcon2ImageView;

  @NonNull
  public final ImageView tripleEffectOfferIcon3ImageView;

  @NonNull
  public final Button tripleEffectPromoActionButton;

  @NonNull
  public final TextView tripleEffectPromoDescriptionTextView;

  @NonNull
  public final LinearLayout tripleEffectPromoOfferLineContainer;

  @NonNull
  public final TextView tripleEffectPromoSubdescriptionTextView;

  @NonNull
  public final TextView tripleEffectPromoSubtitleTextView;

  @NonNull
  public final LinearLayout tripleEffectPromoTitleContainer;

  @NonNull
  public final TextView tripleEffectPromoTitleTextView;

  /**
   * Takes thirteen views in a fixed order that bind must match. Neighbouring parameters of the
   * same type, such as the three ImageViews, would swap silently if reordered, since the compiler
   * cannot tell them apart.
   */
  private ActivityTripleEffectPromoBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar toolbar, @NonNull SimpleDraweeView tripleEffectAvatarImageView,
      @NonNull ImageView tripleEffectOfferIcon1ImageView,
      @NonNull ImageView tripleEffectOfferIcon2ImageView,
      @NonNull ImageView tripleEffectOfferIcon3ImageView,
      @NonNull Button tripleEffectPromoActionButton,
      @NonNull TextView tripleEffectPromoDescriptionTextView,
      @NonNull LinearLayout tripleEffectPromoOfferLineContainer,
      @NonNull TextView tripleEffectPromoSubdescriptionTextView,
      @NonNull TextView tripleEffectPromoSubtitleTextView,
      @NonNull LinearLayout tripleEffectPromoTitleContainer,
      @NonNull TextView tripleEffectPromoTitleTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tripleEffectAvatarImageView = tripleEffectAvatarImageView;
    this.tripleEffectOfferIcon1ImageView = tripleEffectOfferIcon1ImageView;
    this.tripleEffectOfferIcon2ImageView = tripleEffectOfferIcon2ImageView;
    this.tripleEffectOfferIcon3ImageView = tripleEffectOfferIcon3ImageView;
    this.tripleEffectPromoActionButton = tripleEffectPromoActionButton;
    this.tripleEffectPromoDescriptionTextView = tripleEffectPromoDescriptionTextView;
    this.tripleEffectPromoOfferLineContainer = tripleEffectPromoOfferLineContainer;
    this.tripleEffectPromoSubdescriptionTextView = tripleEffectPromoSubdescriptionTextView;
    this.tripleEffectPromoSubtitleTextView = tripleEffectPromoSubtitleTextView;
    this.tripleEffectPromoTitleContainer = tripleEffectPromoTitleContainer;
    this.tripleEffectPromoTitleTextView = tripleEffectPromoTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripleEffectPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripleEffectPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so the inflater can take layout params from it without adding
    // the view. The add happens by hand, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_triple_effect_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripleEffectPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.triple_effect_avatar_image_view;
      // findChildViewById infers its return type from this declaration. A view with this id of any
      // other class throws ClassCastException here rather than giving null.
      SimpleDraweeView tripleEffectAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectAvatarImageView == null) {
        break missingId;
      }

      // The three icon lookups run 1, 2, 3. With icons 2 and 3 both missing, the error names
      // triple_effect_offer_icon_2_image_view.
      id = R.id.triple_effect_offer_icon_1_image_view;
      ImageView tripleEffectOfferIcon1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectOfferIcon1ImageView == null) {
        break missingId;
      }

      id = R.id.triple_effect_offer_icon_2_image_view;
      ImageView tripleEffectOfferIcon2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectOfferIcon2ImageView == null) {
        break missingId;
      }

      id = R.id.triple_effect_offer_icon_3_image_view;
      ImageView tripleEffectOfferIcon3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectOfferIcon3ImageView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_action_button;
      Button tripleEffectPromoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoActionButton == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_description_text_view;
      TextView tripleEffectPromoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_offer_line_container;
      LinearLayout tripleEffectPromoOfferLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoOfferLineContainer == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_subdescription_text_view;
      TextView tripleEffectPromoSubdescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoSubdescriptionTextView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_subtitle_text_view;
      TextView tripleEffectPromoSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_title_container;
      LinearLayout tripleEffectPromoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoTitleContainer == null) {
        break missingId;
      }

      id = R.id.triple_effect_promo_title_text_view;
      TextView tripleEffectPromoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripleEffectPromoTitleTextView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root is cast to FrameLayout
      // here, after them, so a wrong root type is reported only once every child is present.
      return new ActivityTripleEffectPromoBinding((FrameLayout) rootView, toolbar,
          tripleEffectAvatarImageView, tripleEffectOfferIcon1ImageView,
          tripleEffectOfferIcon2ImageView, tripleEffectOfferIcon3ImageView,
          tripleEffectPromoActionButton, tripleEffectPromoDescriptionTextView,
          tripleEffectPromoOfferLineContainer, tripleEffectPromoSubdescriptionTextView,
          tripleEffectPromoSubtitleTextView, tripleEffectPromoTitleContainer,
          tripleEffectPromoTitleTextView);
    }
    // id is the last one assigned, which is the failed one, since each break directly follows its
    // own assignment and lookup. getResourceName expands it to the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
