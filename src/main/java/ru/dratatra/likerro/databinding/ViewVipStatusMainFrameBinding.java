/*
 * Binds the view_vip_status_main_frame layout, whose RelativeLayout root holds a Toolbar, a
 * MediumTextView title and a FrameLayout, each exposed as a final field. Callers get an instance
 * from one of the inflate overloads, which build the tree and pass it to bind, or by calling bind
 * on an existing root. The constructor is private, so bind is the only path that creates an
 * instance.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ViewVipStatusMainFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout vipStatusMainFrame;

  /**
   * Typed as MediumTextView, so the view with this id in the layout must be that class or a
   * subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediumTextView vipStatusToolbarTitleTextView;

  private ViewVipStatusMainFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout vipStatusMainFrame,
      @NonNull MediumTextView vipStatusToolbarTitleTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vipStatusMainFrame = vipStatusMainFrame;
    this.vipStatusToolbarTitleTextView = vipStatusToolbarTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusMainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusMainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_status_main_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusMainFrameBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Checks run toolbar, then frame, then title; the first one absent ends the block, and its id
    // feeds the exception message.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_status_main_frame;
      FrameLayout vipStatusMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusMainFrame == null) {
        break missingId;
      }

      id = R.id.vip_status_toolbar_title_text_view;
      MediumTextView vipStatusToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusToolbarTitleTextView == null) {
        break missingId;
      }

      return new ViewVipStatusMainFrameBinding((RelativeLayout) rootView, toolbar,
          vipStatusMainFrame, vipStatusToolbarTitleTextView);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
