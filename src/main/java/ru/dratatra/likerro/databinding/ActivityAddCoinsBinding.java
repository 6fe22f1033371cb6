/*
 * Holds typed references to every view of the activity_add_coins layout, including two included
 * sub-layouts that are wrapped in their own binding classes. inflate builds the view tree and
 * passes its root to bind. bind looks up each id in turn, binds the included layouts through
 * AddCoinsProductsBinding and AddCoinsProductsOfferXBinding, and hands all of them to the private
 * constructor. Every view here is required, the app bar and the toolbar included. The first
 * missing one makes bind throw NullPointerException naming its resource. The root must be a
 * HackyDrawerLayout, which is also exposed as drawerLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;
import ru.dratatra.likerro.widget.MediumTextView;
import ru.dratatra.likerro.widget.OfferCoinsXView;

public final class ActivityAddCoinsBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final OfferCoinsXView addCoinsOfferCoinsXView;

  @NonNull
  public final ProgressBar addCoinsProductProgressView;

  @NonNull
  public final Button addCoinsProductRetryActionButton;

  /**
   * This is a binding over the included add_coins_products_default view, not the view itself; its
   * own bind decides which of its children are required.
   */
  @NonNull
  public final AddCoinsProductsBinding addCoinsProductsDefault;

  /**
   * This is a binding over the included add_coins_products_offer_x view, created the same way as
   * addCoinsProductsDefault.
   */
  @NonNull
  public final AddCoinsProductsOfferXBinding addCoinsProductsOfferX;

  /**
   * Unlike some other layouts, this app bar is required here: if it is missing, bind throws
   * instead of storing null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final TextView coinsGetAdditionalInfo;

  @NonNull
  public final ProgressBar coinsGetProgress;

  @NonNull
  public final TextView coinsGetProgressText;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final TextView earnSubtitle;

  @NonNull
  public final TextView earnTitle;

  @NonNull
  public final RelativeLayout gameCoinsProgressWrapper;

  @NonNull
  public final Button getCoinsActionButton;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final MediumTextView next;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private ActivityAddCoinsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull OfferCoinsXView addCoinsOfferCoinsXView,
      @NonNull ProgressBar addCoinsProductProgressView,
      @NonNull Button addCoinsProductRetryActionButton,
      @NonNull AddCoinsProductsBinding addCoinsProductsDefault,
      @NonNull AddCoinsProductsOfferXBinding addCoinsProductsOfferX, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull TextView coinsGetAdditionalInfo,
      @NonNull ProgressBar coinsGetProgress, @NonNull TextView coinsGetProgressText,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull TextView earnSubtitle,
      @NonNull TextView earnTitle, @NonNull RelativeLayout gameCoinsProgressWrapper,
      @NonNull Button getCoinsActionButton, @NonNull FrameLayout inlineAdsContainer,
      @NonNull RelativeLayout mainContent, @NonNull MediumTextView next, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCoinsOfferCoinsXView = addCoinsOfferCoinsXView;
    this.addCoinsProductProgressView = addCoinsProductProgressView;
    this.addCoinsProductRetryActionButton = addCoinsProductRetryActionButton;
    this.addCoinsProductsDefault = addCoinsProductsDefault;
    this.addCoinsProductsOfferX = addCoinsProductsOfferX;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.coinsGetAdditionalInfo = coinsGetAdditionalInfo;
    this.coinsGetProgress = coinsGetProgress;
    this.coinsGetProgressText = coinsGetProgressText;
    this.drawerLayout = drawerLayout;
    this.earnSubtitle = earnSubtitle;
    this.earnTitle = earnTitle;
    this.gameCoinsProgressWrapper = gameCoinsProgressWrapper;
    this.getCoinsActionButton = getCoinsActionButton;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.next = next;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind receives the layout
    // root and not the parent; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_add_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCoinsBinding bind(@NonNull View rootView) {
    // This tracks the id being looked up, so the exception message names the first view that was
    // not found.
    int id;
    // Any break out of this labelled block skips the return and drops to the exception below.
    missingId: {
      id = R.id.add_coins_offer_coins_x_view;
      OfferCoinsXView addCoinsOfferCoinsXView = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferCoinsXView == null) {
        break missingId;
      }

      id = R.id.add_coins_product_progress_view;
      ProgressBar addCoinsProductProgressView = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductProgressView == null) {
        break missingId;
      }

      id = R.id.add_coins_product_retry_action_button;
      Button addCoinsProductRetryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductRetryActionButton == null) {
        break missingId;
      }

      id = R.id.add_coins_products_default;
      // The included layout is found as a plain View and only then wrapped, so a missing include
      // is reported under this id rather than inside the nested bind.
      View addCoinsProductsDefault = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductsDefault == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required children, the nested bind throws
      // first, with that child's id.
      AddCoinsProductsBinding binding_addCoinsProductsDefault = AddCoinsProductsBinding.bind(addCoinsProductsDefault);

      id = R.id.add_coins_products_offer_x;
      View addCoinsProductsOfferX = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductsOfferX == null) {
        break missingId;
      }
      // As with the default products include, a missing child inside this layout fails in the
      // nested bind with the child's id.
      AddCoinsProductsOfferXBinding binding_addCoinsProductsOfferX = AddCoinsProductsOfferXBinding.bind(addCoinsProductsOfferX);

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.coins_get_additional_info;
      TextView coinsGetAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.coins_get_progress;
      ProgressBar coinsGetProgress = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetProgress == null) {
        break missingId;
      }

      id = R.id.coins_get_progress_text;
      TextView coinsGetProgressText = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetProgressText == null) {
        break missingId;
      }

      // The drawer is the root itself, not a looked-up child, so a root of any other type throws
      // ClassCastException here, after the earlier lookups have already succeeded.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.earn_subtitle;
      TextView earnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (earnSubtitle == null) {
        break missingId;
      }

      id = R.id.earn_title;
      TextView earnTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnTitle == null) {
        break missingId;
      }

      id = R.id.game_coins_progress_wrapper;
      RelativeLayout gameCoinsProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsProgressWrapper == null) {
        break missingId;
      }

      id = R.id.get_coins_action_button;
      Button getCoinsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (getCoinsActionButton == null) {
        break missingId;
      }

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.next;
      MediumTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The toolbar is looked up last, so when several views are missing, the message names
      // whichever failed first in this order, not the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and drawerLayout are the same
      // instance.
      return new ActivityAddCoinsBinding((HackyDrawerLayout) rootView, addCoinsOfferCoinsXView,
          addCoinsProductProgressView, addCoinsProductRetryActionButton,
          binding_addCoinsProductsDefault, binding_addCoinsProductsOfferX, appBar,
          coinsBoxInToolbarHolder, coinsGetAdditionalInfo, coinsGetProgress, coinsGetProgressText,
          drawerLayout, earnSubtitle, earnTitle, gameCoinsProgressWrapper, getCoinsActionButton,
          inlineAdsContainer, mainContent, next, toolbar);
    }
    // getResourceName returns the package:type/entry form, giving a message such as "Missing
    // required view with ID: " followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
