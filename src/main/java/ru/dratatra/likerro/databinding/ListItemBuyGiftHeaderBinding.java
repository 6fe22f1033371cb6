/*
 * Gives typed access to the five child views of the list_item_buy_gift_header resource, which sit
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * arrowLeft, arrowRight, gifts, message and preloader in that order and constructs the binding
 * only when all are present. The first missing id stops the lookups and is reported by resource
 * name in a NullPointerException.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.GiftPager;

public final class ListItemBuyGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Typed as the app's GiftPager, so the view with id gifts in the layout has to be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final GiftPager gifts;

  @NonNull
  public final EditText message;

  @NonNull
  public final FrameLayout preloader;

  /**
   * arrowLeft and arrowRight share the ImageView type, so the constructor relies on argument
   * position to keep them apart.
   */
  private ListItemBuyGiftHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull GiftPager gifts,
      @NonNull EditText message, @NonNull FrameLayout preloader) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.gifts = gifts;
    this.message = message;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is handed to bind; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_buy_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyGiftHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // If arrowRight is absent, the block exits with id set to R.id.arrowRight, and gifts, message
    // and preloader are not looked up.
    missingId: {
      id = R.id.arrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.gifts;
      GiftPager gifts = ViewBindings.findChildViewById(rootView, id);
      if (gifts == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout still fails
      // here on the cast.
      return new ListItemBuyGiftHeaderBinding((LinearLayout) rootView, arrowLeft, arrowRight, gifts,
          message, preloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
