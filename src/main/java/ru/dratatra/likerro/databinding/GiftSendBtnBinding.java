/*
 * Binds the gift_send_btn layout, which is a single Button that is itself the root. bind looks
 * nothing up: it casts the given view and uses that one object both as the root and as
 * giftSendBtn.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.likerro.R;

/**
 * A view binding class for the layout 'gift_send_btn'. Instances of this class provide
 * direct access to any views within the layout that have an ID.
 */
@SuppressWarnings("UnusedDefinition")
public final class GiftSendBtnBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same instance as rootView, so getRoot and this field return the one Button.
   */
  @NonNull
  public final Button giftSendBtn;

  private GiftSendBtnBinding(@NonNull Button rootView, @NonNull Button giftSendBtn) {
    this.rootView = rootView;
    this.giftSendBtn = giftSendBtn;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSendBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSendBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_send_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSendBtnBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter. Without this check a
    // null would pass both casts and end up stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button giftSendBtn = (Button) rootView;

    return new GiftSendBtnBinding((Button) rootView, giftSendBtn);
  }
}
