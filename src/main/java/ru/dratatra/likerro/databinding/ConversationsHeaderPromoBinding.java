/*
 * Binds the conversations_header_promo layout, whose root must be a LinearLayout, to fifteen typed
 * views. Among them are a NativeAdView and a MediaView from the Google Mobile Ads SDK, two
 * RelativeLayout containers, two Fresco SimpleDraweeView images, and plain TextView, Button and
 * ImageView widgets. inflate makes the tree detached, attaches it to a parent on request and
 * passes it to bind. bind treats every one of the fifteen ids as required and either returns a
 * complete binding or throws, naming the first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;

public final class ConversationsHeaderPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * NativeAdView and MediaView are Google Mobile Ads SDK classes; this binding only locates them
   * and does no ad work of its own.
   */
  @NonNull
  public final NativeAdView bannerAdmob;

  @NonNull
  public final TextView bannerAdmobBody;

  @NonNull
  public final Button bannerAdmobBtn;

  @NonNull
  public final TextView bannerAdmobHeadline;

  @NonNull
  public final ImageView bannerAdmobImage;

  @NonNull
  public final MediaView bannerAdmobMedia;

  @NonNull
  public final SimpleDraweeView bannerAodIcon;

  @NonNull
  public final RelativeLayout bannerAodPromo;

  @NonNull
  public final TextView bannerAodText;

  @NonNull
  public final TextView bannerAodTitle;

  @NonNull
  public final SimpleDraweeView bannerAvatar;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final TextView bannerPrice;

  @NonNull
  public final RelativeLayout bannerPromo;

  @NonNull
  public final TextView bannerTitle;

  /**
   * Argument order must match bind's return call exactly. Six TextView parameters and several
   * pairs of the same type sit side by side, so a swap compiles but wires up the wrong view.
   */
  private ConversationsHeaderPromoBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdView bannerAdmob, @NonNull TextView bannerAdmobBody,
      @NonNull Button bannerAdmobBtn, @NonNull TextView bannerAdmobHeadline,
      @NonNull ImageView bannerAdmobImage, @NonNull MediaView bannerAdmobMedia,
      @NonNull SimpleDraweeView bannerAodIcon, @NonNull RelativeLayout bannerAodPromo,
      @NonNull TextView bannerAodText, @NonNull TextView bannerAodTitle,
      @NonNull SimpleDraweeView bannerAvatar, @NonNull ImageView bannerLogo,
      @NonNull TextView bannerPrice, @NonNull RelativeLayout bannerPromo,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerAdmob = bannerAdmob;
    this.bannerAdmobBody = bannerAdmobBody;
    this.bannerAdmobBtn = bannerAdmobBtn;
    this.bannerAdmobHeadline = bannerAdmobHeadline;
    this.bannerAdmobImage = bannerAdmobImage;
    this.bannerAdmobMedia = bannerAdmobMedia;
    this.bannerAodIcon = bannerAodIcon;
    this.bannerAodPromo = bannerAodPromo;
    this.bannerAodText = bannerAodText;
    this.bannerAodTitle = bannerAodTitle;
    this.bannerAvatar = bannerAvatar;
    this.bannerLogo = bannerLogo;
    this.bannerPrice = bannerPrice;
    this.bannerPromo = bannerPromo;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationsHeaderPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsHeaderPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only lends layout params and any attaching happens
    // below.
    View root = inflater.inflate(R.layout.conversations_header_promo, parent, false);
    // attachToParent true with a null parent throws here, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsHeaderPromoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The fifteen lookups run in the order below and the block exits at the first miss. For
    // example, if both banner_admob_media and banner_title are absent, the error names
    // banner_admob_media.
    missingId: {
      id = R.id.banner_admob;
      // findChildViewById searches the root's descendants but not the root itself, and its result
      // is cast to the declared field type on assignment.
      NativeAdView bannerAdmob = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmob == null) {
        break missingId;
      }

      id = R.id.banner_admob_body;
      TextView bannerAdmobBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobBody == null) {
        break missingId;
      }

      id = R.id.banner_admob_btn;
      Button bannerAdmobBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobBtn == null) {
        break missingId;
      }

      id = R.id.banner_admob_headline;
      TextView bannerAdmobHeadline = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobHeadline == null) {
        break missingId;
      }

      id = R.id.banner_admob_image;
      ImageView bannerAdmobImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobImage == null) {
        break missingId;
      }

      id = R.id.banner_admob_media;
      // If a view with this id exists but is not a MediaView, the assignment throws
      // ClassCastException instead of reaching the break.
      MediaView bannerAdmobMedia = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobMedia == null) {
        break missingId;
      }

      id = R.id.banner_aod_icon;
      SimpleDraweeView bannerAodIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodIcon == null) {
        break missingId;
      }

      id = R.id.banner_aod_promo;
      RelativeLayout bannerAodPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodPromo == null) {
        break missingId;
      }

      id = R.id.banner_aod_text;
      TextView bannerAodText = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodText == null) {
        break missingId;
      }

      id = R.id.banner_aod_title;
      TextView bannerAodTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodTitle == null) {
        break missingId;
      }

      id = R.id.banner_avatar;
      SimpleDraweeView bannerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAvatar == null) {
        break missingId;
      }

      id = R.id.banner_logo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.banner_price;
      TextView bannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (bannerPrice == null) {
        break missingId;
      }

      id = R.id.banner_promo;
      RelativeLayout bannerPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerPromo == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fifteen children are found, so missing children
      // are always reported before a wrong root type.
      return new ConversationsHeaderPromoBinding((LinearLayout) rootView, bannerAdmob,
          bannerAdmobBody, bannerAdmobBtn, bannerAdmobHeadline, bannerAdmobImage, bannerAdmobMedia,
          bannerAodIcon, bannerAodPromo, bannerAodText, bannerAodTitle, bannerAvatar, bannerLogo,
          bannerPrice, bannerPromo, bannerTitle);
    }
    // getResourceName maps id back to its package:type/entry name. The error is raised as a
    // NullPointerException, which is the type callers must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
