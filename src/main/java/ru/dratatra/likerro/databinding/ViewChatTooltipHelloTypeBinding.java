/*
 * Wraps one inflated view_chat_tooltip_hello_type layout and gives typed, non-null handles to its
 * RelativeLayout root and five child views. Callers get an instance only through inflate or bind.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up every
 * child by resource ID and throws an exception naming the first ID it cannot find, so a binding
 * never holds a null view.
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

public final class ViewChatTooltipHelloTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button helloPopupBtn;

  @NonNull
  public final ImageView helloPopupClose;

  @NonNull
  public final TextView helloPopupDesc;

  @NonNull
  public final TextView helloPopupTitle;

  @NonNull
  public final RelativeLayout tooltipPopupContainer;

  private ViewChatTooltipHelloTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button helloPopupBtn, @NonNull ImageView helloPopupClose,
      @NonNull TextView helloPopupDesc, @NonNull TextView helloPopupTitle,
      @NonNull RelativeLayout tooltipPopupContainer) {
    this.rootView = rootView;
    this.helloPopupBtn = helloPopupBtn;
    this.helloPopupClose = helloPopupClose;
    this.helloPopupDesc = helloPopupDesc;
    this.helloPopupTitle = helloPopupTitle;
    this.tooltipPopupContainer = tooltipPopupContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTooltipHelloTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTooltipHelloTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attach is always
    // false here. The addView below does the attaching instead, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_chat_tooltip_hello_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTooltipHelloTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.hello_popup_btn;
      Button helloPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupBtn == null) {
        break missingId;
      }

      id = R.id.hello_popup_close;
      ImageView helloPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupClose == null) {
        break missingId;
      }

      id = R.id.hello_popup_desc;
      TextView helloPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupDesc == null) {
        break missingId;
      }

      id = R.id.hello_popup_title;
      TextView helloPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupTitle == null) {
        break missingId;
      }

      id = R.id.tooltip_popup_container;
      RelativeLayout tooltipPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPopupContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout; any other type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ViewChatTooltipHelloTypeBinding((RelativeLayout) rootView, helloPopupBtn,
          helloPopupClose, helloPopupDesc, helloPopupTitle, tooltipPopupContainer);
    }
    // Example: if the button and close views are found but hello_popup_desc is not, id still holds
    // R.id.hello_popup_desc, so the message names that entry and not the later title or container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
