/*
 * Holds typed, non-null handles to the LinearLayout root of the view_debug_event_one_item layout
 * and its three TextViews: regEvents, sendEvents and time. inflate builds the tree and passes it
 * to bind. bind resolves each TextView by ID in that order and throws a NullPointerException
 * naming the first one absent.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewDebugEventOneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regEvents;

  @NonNull
  public final TextView sendEvents;

  @NonNull
  public final TextView time;

  private ViewDebugEventOneItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regEvents, @NonNull TextView sendEvents, @NonNull TextView time) {
    this.rootView = rootView;
    this.regEvents = regEvents;
    this.sendEvents = sendEvents;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugEventOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugEventOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the parent only supplies layout params. The optional addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_debug_event_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugEventOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Lookups run regEvents, sendEvents, time; that order decides which ID is reported when more
      // than one is missing.
      id = R.id.regEvents;
      TextView regEvents = ViewBindings.findChildViewById(rootView, id);
      if (regEvents == null) {
        break missingId;
      }

      id = R.id.sendEvents;
      TextView sendEvents = ViewBindings.findChildViewById(rootView, id);
      if (sendEvents == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewDebugEventOneItemBinding((LinearLayout) rootView, regEvents, sendEvents, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
