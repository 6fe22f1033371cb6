/*
 * Holds typed, final references to the nine child views of the app-content ad layout, whose root
 * is a RelativeLayout. inflate builds the layout and hands the root to bind. bind is the only path
 * to the constructor; it looks each child up by id in a fixed order and stops at the first that is
 * absent. Because the fields are final, one binding describes one view tree, so a re-inflated tree
 * needs a fresh bind. GameCardAdmobAdBinding calls this bind on its app-content container, so a
 * failure here surfaces while that outer card is being bound.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameCardAdmobAppcontentAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardAdmobAppcontentAdIcon;

  @NonNull
  public final Button cardAdmobAppcontentBtn;

  @NonNull
  public final RelativeLayout cardAdmobAppcontentContainer;

  @NonNull
  public final TextView cardAdmobAppcontentDesc;

  @NonNull
  public final TextView cardAdmobAppcontentDomain;

  @NonNull
  public final ImageView cardAdmobAppcontentMediaview;

  @NonNull
  public final TextView cardAdmobAppcontentSponsored;

  @NonNull
  public final TextView cardAdmobAppcontentTitle;

  @NonNull
  public final TextView cardAdmobAppcontentWarning;

  /**
   * Only bind calls this, after confirming that each argument was found, so the non-null
   * annotations hold for every instance.
   */
  private GameCardAdmobAppcontentAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardAdmobAppcontentAdIcon, @NonNull Button cardAdmobAppcontentBtn,
      @NonNull RelativeLayout cardAdmobAppcontentContainer,
      @NonNull TextView cardAdmobAppcontentDesc, @NonNull TextView cardAdmobAppcontentDomain,
      @NonNull ImageView cardAdmobAppcontentMediaview,
      @NonNull TextView cardAdmobAppcontentSponsored, @NonNull TextView cardAdmobAppcontentTitle,
      @NonNull TextView cardAdmobAppcontentWarning) {
    this.rootView = rootView;
    this.cardAdmobAppcontentAdIcon = cardAdmobAppcontentAdIcon;
    this.cardAdmobAppcontentBtn = cardAdmobAppcontentBtn;
    this.cardAdmobAppcontentContainer = cardAdmobAppcontentContainer;
    this.cardAdmobAppcontentDesc = cardAdmobAppcontentDesc;
    this.cardAdmobAppcontentDomain = cardAdmobAppcontentDomain;
    this.cardAdmobAppcontentMediaview = cardAdmobAppcontentMediaview;
    this.cardAdmobAppcontentSponsored = cardAdmobAppcontentSponsored;
    this.cardAdmobAppcontentTitle = cardAdmobAppcontentTitle;
    this.cardAdmobAppcontentWarning = cardAdmobAppcontentWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdmobAppcontentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params from any parent and is
    // returned detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdmobAppcontentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching happens through addView below, so bind
    // receives the same root view either way.
    View root = inflater.inflate(R.layout.game_card_admob_appcontent_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdmobAppcontentAdBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported id when several views are missing.
      // The icon is checked first.
      id = R.id.card_admob_appcontent_ad_icon;
      ImageView cardAdmobAppcontentAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentAdIcon == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_btn;
      Button cardAdmobAppcontentBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentBtn == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_container;
      RelativeLayout cardAdmobAppcontentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentContainer == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_desc;
      TextView cardAdmobAppcontentDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentDesc == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_domain;
      TextView cardAdmobAppcontentDomain = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentDomain == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_mediaview;
      ImageView cardAdmobAppcontentMediaview = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentMediaview == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_sponsored;
      TextView cardAdmobAppcontentSponsored = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentSponsored == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_title;
      TextView cardAdmobAppcontentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentTitle == null) {
        break missingId;
      }

      id = R.id.card_admob_appcontent_warning;
      // The warning text is the last lookup, so its id is reported only when every earlier view
      // was found.
      TextView cardAdmobAppcontentWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmobAppcontentWarning == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine lookups succeed. A root of another
      // type passes the checks and then throws a ClassCastException here.
      return new GameCardAdmobAppcontentAdBinding((RelativeLayout) rootView,
          cardAdmobAppcontentAdIcon, cardAdmobAppcontentBtn, cardAdmobAppcontentContainer,
          cardAdmobAppcontentDesc, cardAdmobAppcontentDomain, cardAdmobAppcontentMediaview,
          cardAdmobAppcontentSponsored, cardAdmobAppcontentTitle, cardAdmobAppcontentWarning);
    }
    // Gives the full resource name of the failed id, e.g.
    // "ru.dratatra.likerro:id/card_admob_appcontent_ad_icon" when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no throws clause and an absent view
    // only fails at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
