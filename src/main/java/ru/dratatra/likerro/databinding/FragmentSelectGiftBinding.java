/*
 * Inflates or wraps the fragment_select_gift layout and exposes its FrameLayout root, a
 * RecyclerView and a ProgressBar as typed fields. Both inflate overloads lead into bind. bind
 * finds each child by id and either builds the immutable holder or throws, naming the first id it
 * could not find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSelectGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView giftGroups;

  @NonNull
  public final ProgressBar preloader;

  private FragmentSelectGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView giftGroups, @NonNull ProgressBar preloader) {
    this.rootView = rootView;
    this.giftGroups = giftGroups;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attachment then happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.gift_groups;
      RecyclerView giftGroups = ViewBindings.findChildViewById(rootView, id);
      if (giftGroups == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's root FrameLayout; any other view type throws
      // ClassCastException here.
      return new FragmentSelectGiftBinding((FrameLayout) rootView, giftGroups, preloader);
    }
    // Reached only by a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
