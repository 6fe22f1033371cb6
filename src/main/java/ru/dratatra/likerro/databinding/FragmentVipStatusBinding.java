/*
 * Holds typed references to the views of the fragment_vip_status layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves the six required ids and calls the private constructor only if all of them
 * are found; otherwise it throws, naming the first missing id. The instance keeps nothing but
 * these final references, so each binding belongs to the one tree it was bound from.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class FragmentVipStatusBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to RelativeLayout, and getRoot returns this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MediumTextView vipEnd;

  @NonNull
  public final FrameLayout vipStatusHelpContainer;

  @NonNull
  public final MediumTextView vipStatusToolbarTitleTextView;

  @NonNull
  public final TextView vipSubscriptionCancelHelp;

  private FragmentVipStatusBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull MediumTextView vipEnd,
      @NonNull FrameLayout vipStatusHelpContainer,
      @NonNull MediumTextView vipStatusToolbarTitleTextView,
      @NonNull TextView vipSubscriptionCancelHelp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.vipEnd = vipEnd;
    this.vipStatusHelpContainer = vipStatusHelpContainer;
    this.vipStatusToolbarTitleTextView = vipStatusToolbarTitleTextView;
    this.vipSubscriptionCancelHelp = vipSubscriptionCancelHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches afterwards, so bind receives the layout's own root
    // rather than the parent. A given parent still supplies layout params. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vip_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipStatusBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    // Ids are checked in this order, so only the first absent one is reported; with both toolbar
    // and vip_end missing, the message names toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_end;
      MediumTextView vipEnd = ViewBindings.findChildViewById(rootView, id);
      if (vipEnd == null) {
        break missingId;
      }

      id = R.id.vip_status_help_container;
      FrameLayout vipStatusHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusHelpContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_toolbar_title_text_view;
      MediumTextView vipStatusToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.vip_subscription_cancel_help;
      TextView vipSubscriptionCancelHelp = ViewBindings.findChildViewById(rootView, id);
      if (vipSubscriptionCancelHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout,
      // even when every child was found.
      return new FragmentVipStatusBinding((RelativeLayout) rootView, appBar, toolbar, vipEnd,
          vipStatusHelpContainer, vipStatusToolbarTitleTextView, vipSubscriptionCancelHelp);
    }
    // Converts the numeric id that failed back to its resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
