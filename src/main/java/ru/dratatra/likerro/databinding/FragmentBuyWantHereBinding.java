/*
 * Binds the fragment_buy_want_here layout, rooted in a LinearLayout, to six typed child fields: an
 * avatar image view, two buttons, their container, a description text and a progress bar. inflate
 * creates the view tree and passes its root to bind. bind finds each child by id in a fixed order
 * and builds an immutable instance only when all six exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public final class FragmentBuyWantHereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the drawee view from com.facebook.drawee, so the layout must place that view class
   * under R.id.avatar. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final Button buttonFree;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView buyWantWereDescriptionTextView;

  @NonNull
  public final ProgressBar preloader;

  /**
   * Only bind calls this, after null-checking each argument. The two Button parameters sit next to
   * each other, so swapping them would still compile but would bind the wrong buttons.
   */
  private FragmentBuyWantHereBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull Button buttonBuy, @NonNull Button buttonFree,
      @NonNull LinearLayout buttons, @NonNull TextView buyWantWereDescriptionTextView,
      @NonNull ProgressBar preloader) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonBuy = buttonBuy;
    this.buttonFree = buttonFree;
    this.buttons = buttons;
    this.buyWantWereDescriptionTextView = buyWantWereDescriptionTextView;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyWantHereBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and does not attach it. The caller is then responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyWantHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToRoot stays false so that inflate
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_buy_want_here, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyWantHereBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the view that was
    // missing. The order below decides which id is reported when several are absent.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_free;
      Button buttonFree = ViewBindings.findChildViewById(rootView, id);
      if (buttonFree == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buy_want_were_description_text_view;
      TextView buyWantWereDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (buyWantWereDescriptionTextView == null) {
        break missingId;
      }

      // The same id is bound as a FrameLayout in the VIP status binding but as a ProgressBar here.
      // Each binding searches only its own root, so the types do not conflict.
      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentBuyWantHereBinding((LinearLayout) rootView, avatar, buttonBuy, buttonFree,
          buttons, buyWantWereDescriptionTextView, preloader);
    }
    // Reached only through a break. The message names the resource, for example
    // ru.dratatra.likerro:id/button_free if that button was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
