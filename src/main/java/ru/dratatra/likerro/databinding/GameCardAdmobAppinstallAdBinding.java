/*
 * Binds the app-install ad layout: a RelativeLayout root and ten required children, including a
 * RatingBar. inflate inflates the layout and always ends in bind. bind looks each child up by id,
 * casts it to its declared type, and builds the binding only when all ten were found. An absent
 * child stops the search at once and becomes a NullPointerException naming its resource id, so a
 * partly filled binding is never returned. GameCardAdmobAdBinding binds its app-install container
 * through this class, so errors here surface during that outer bind.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameCardAdmobAppinstallAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardAdmobAppinstallAdIcon;

  @NonNull
  public final Button cardAdmobAppinstallBtn;

  @NonNull
  public final RelativeLayout cardAdmobAppinstallContainer;

  @NonNull
  public final TextView cardAdmobAppinstallDesc;

  @NonNull
  public final TextView cardAdmobAppinstallDomain;

  @NonNull
  public final ImageView cardAdmobAppinstallMediaview;

  @NonNull
  public final RatingBar cardAdmobAppinstallRating;

  @NonNull
  public final TextView cardAdmobAppinstallSponsored;

  @NonNull
  public final TextView cardAdmobAppinstallTitle;

  @NonNull
  public final TextView cardAdmobAppinstallWarning;

  /**
   * Takes views that are already resolved. The constructor does no checking of its own and relies
   * on bind to have rejected nulls.
   */
  private GameCardAdmobAppinstallAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardAdmobAppinstallAdIcon, @NonNull Button cardAdmobAppinstallBtn,
      @NonNull RelativeLayout cardAdmobAppinstallContainer,
      @NonNull TextView cardAdmobAppinstallDesc, @NonNull TextView cardAdmobAppinstallDomain,
      @NonNull ImageView cardAdmobAppinstallMediaview,
      @NonNull RatingBar cardAdmobAppinstallRating,
      @NonNull TextView cardAdmobAppinstallSponsored, @NonNull TextView cardAdmobAppinstallTitle,
      @NonNull TextView cardAdmobAppinstallWarning) {
    this.rootView = rootView;
    this.cardAdmobAppinstallAdIcon = cardAdmobAppinstallAdIcon;
    this.cardAdmobAppinstallBtn = cardAdmobAppinstallBtn;
    this.cardAdmobAppinstallContainer = cardAdmobAppinstallContainer;
    this.cardAdmobAppinstallDesc = cardAdmobAppinstallDesc;
    this.cardAdmobAppinstallDomain = cardAdmobAppinstallDomain;
    this.cardAdmobAppinstallMediaview = cardAdmobAppinstallMediaview;
    this.cardAdmobAppinstallRating = cardAdmobAppinstallRating;
    this.cardAdmobAppinstallSponsored = cardAdmobAppinstallSponsored;
    this.cardAdmobAppinstallTitle = cardAdmobAppinstallTitle;
    this.cardAdmobAppinstallWarning = cardAdmobAppinstallWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdmobAppinstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent, and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdmobAppinstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_card_admob_appinstall_ad, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdmobAppinstallAdBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The icon is looked up first, so a tree that lacks every required id produces an error
      // naming the icon.
      id = R.id.card_admob_appinstall_ad_icon;
      ImageView cardAdmobAppinstallAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallAdIcon == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_btn;
      Button cardAdmobAppinstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallBtn == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_container;
      RelativeLayout cardAdmobAppinstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallContainer == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_desc;
      TextView cardAdmobAppinstallDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallDesc == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_domain;
      TextView cardAdmobAppinstallDomain = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallDomain == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_mediaview;
      ImageView cardAdmobAppinstallMediaview = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallMediaview == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_rating;
      // The rating bar is the lookup this layout has beyond the app-content one. Its absence stops
      // binding just like any other missing view.
      RatingBar cardAdmobAppinstallRating = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallRating == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_sponsored;
      TextView cardAdmobAppinstallSponsored = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallSponsored == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_title;
      TextView cardAdmobAppinstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallTitle == null) {
        break missingId;
      }

      id = R.id.card_admob_appinstall_warning;
      TextView cardAdmobAppinstallWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppinstallWarning == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all ten lookups. A root of another
      // type therefore throws a ClassCastException at this point rather than earlier.
      return new GameCardAdmobAppinstallAdBinding((RelativeLayout) rootView,
          cardAdmobAppinstallAdIcon, cardAdmobAppinstallBtn, cardAdmobAppinstallContainer,
          cardAdmobAppinstallDesc, cardAdmobAppinstallDomain, cardAdmobAppinstallMediaview,
          cardAdmobAppinstallRating, cardAdmobAppinstallSponsored, cardAdmobAppinstallTitle,
          cardAdmobAppinstallWarning);
    }
    // Names the failed id, e.g. "ru.dratatra.likerro:id/card_admob_appinstall_rating" when the
    // rating bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The labelled break skips the constructor, so this throw is the only other way out of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
