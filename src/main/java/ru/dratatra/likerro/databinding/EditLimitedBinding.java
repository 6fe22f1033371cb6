/*
 * Holds typed references to the views of the edit_limited layout: an ImageView, a TextView and an
 * EditText under a RelativeLayout root. Both inflate overloads build the layout and hand the root
 * to bind. bind is the only caller of the private constructor, so every instance holds all three
 * children.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class EditLimitedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView limit;

  @NonNull
  public final EditText text;

  private EditLimitedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView indicator,
      @NonNull TextView limit, @NonNull EditText text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.limit = limit;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so the parent only supplies layout
    // parameters. Attaching happens on the next line, which needs a non-null parent; a null parent
    // with true throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_limited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLimitedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new EditLimitedBinding((RelativeLayout) rootView, indicator, limit, text);
    }
    // Reached only through break, with id naming the first absent child. For example, if indicator
    // and limit are found but text is not, id is R.id.text and the message ends in a name of the
    // form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
