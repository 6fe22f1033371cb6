/*
 * Binds the bottom_sheet_blocked_clicks layout, whose root must be a LinearLayout, to three typed
 * child views. inflate creates the tree detached, adds it to a parent only when asked, and hands
 * it to bind. bind looks up each id below the root in order. It either builds the binding or
 * throws with the name of the first missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class BottomSheetBlockedClicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView blockedClicksActionView;

  @NonNull
  public final ImageView blockedClicksClockImageView;

  @NonNull
  public final TextView blockedClicksTimerTextView;

  private BottomSheetBlockedClicksBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView blockedClicksActionView,
      @NonNull ImageView blockedClicksClockImageView,
      @NonNull TextView blockedClicksTimerTextView) {
    this.rootView = rootView;
    this.blockedClicksActionView = blockedClicksActionView;
    this.blockedClicksClockImageView = blockedClicksClockImageView;
    this.blockedClicksTimerTextView = blockedClicksTimerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBlockedClicksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBlockedClicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and attaching is done by
    // hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_blocked_clicks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBlockedClicksBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.blocked_clicks_action_view;
      // findChildViewById searches the root's descendants, not the root itself. A view that has
      // this id but a different class fails the assignment with ClassCastException instead of
      // breaking out.
      MediumTextView blockedClicksActionView = ViewBindings.findChildViewById(rootView, id);
      if (blockedClicksActionView == null) {
        break missingId;
      }

      id = R.id.blocked_clicks_clock_image_view;
      ImageView blockedClicksClockImageView = ViewBindings.findChildViewById(rootView, id);
      if (blockedClicksClockImageView == null) {
        break missingId;
      }

      id = R.id.blocked_clicks_timer_text_view;
      TextView blockedClicksTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (blockedClicksTimerTextView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a missing child is reported
      // before a root of the wrong type, which would throw ClassCastException here.
      return new BottomSheetBlockedClicksBinding((LinearLayout) rootView, blockedClicksActionView,
          blockedClicksClockImageView, blockedClicksTimerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
