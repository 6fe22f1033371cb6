/*
 * Binds the fragment_send_gift layout, whose root is a SoftKeyboardResponsiveScrollView, to seven
 * typed child fields: two arrow images, a progress bar, a GiftPager, a message EditText and two
 * FrameLayouts. Callers either inflate, which creates the view tree and then calls bind, or call
 * bind directly on a tree they already have. bind checks the children in a fixed order and throws
 * on the first missing one, so a successful result has every field non-null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.GiftPager;
import ru.dratatra.likerro.widget.SoftKeyboardResponsiveScrollView;

public final class FragmentSendGiftBinding implements ViewBinding {
  @NonNull
  private final SoftKeyboardResponsiveScrollView rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ProgressBar giftSendProgress;

  @NonNull
  public final GiftPager gifts;

  @NonNull
  public final EditText message;

  @NonNull
  public final FrameLayout sendFragmentGiftBtn;

  @NonNull
  public final FrameLayout sendFragmentGiftPager;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentSendGiftBinding(@NonNull SoftKeyboardResponsiveScrollView rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ProgressBar giftSendProgress, @NonNull GiftPager gifts, @NonNull EditText message,
      @NonNull FrameLayout sendFragmentGiftBtn, @NonNull FrameLayout sendFragmentGiftPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.giftSendProgress = giftSendProgress;
    this.gifts = gifts;
    this.message = message;
    this.sendFragmentGiftBtn = sendFragmentGiftBtn;
    this.sendFragmentGiftPager = sendFragmentGiftPager;
  }

  @Override
  @NonNull
  public SoftKeyboardResponsiveScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params derived from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_gift, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names: if both arrows are
      // absent, the message reports arrowLeft because it is checked first.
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

      id = R.id.gift_send_progress;
      ProgressBar giftSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (giftSendProgress == null) {
        break missingId;
      }

      id = R.id.gifts;
      // The lookup's generic result is assigned to GiftPager, so a view with this id of another
      // class fails with ClassCastException rather than returning null.
      GiftPager gifts = ViewBindings.findChildViewById(rootView, id);
      if (gifts == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.send_fragment_gift_btn;
      FrameLayout sendFragmentGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFragmentGiftBtn == null) {
        break missingId;
      }

      id = R.id.send_fragment_gift_pager;
      FrameLayout sendFragmentGiftPager = ViewBindings.findChildViewById(rootView, id);
      if (sendFragmentGiftPager == null) {
        break missingId;
      }

      // The root is cast rather than checked, so bind must receive the layout's own root view.
      return new FragmentSendGiftBinding((SoftKeyboardResponsiveScrollView) rootView, arrowLeft,
          arrowRight, giftSendProgress, gifts, message, sendFragmentGiftBtn, sendFragmentGiftPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
