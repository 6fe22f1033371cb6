/*
 * Wraps the view_ai_assistant layout, a ConstraintLayout root plus six children of fixed types,
 * including a SwitchCompat and a CardView, found by ID and held in public final fields for callers
 * to read. Both inflate overloads go through bind, which either returns a binding with every field
 * set or throws. As a result, no field of a built binding is null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchCompat swEnable;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  private ViewAiAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull CardView cv, @NonNull ImageView ivClose, @NonNull SwitchCompat swEnable,
      @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btn = btn;
    this.cv = cv;
    this.ivClose = ivClose;
    this.swEnable = swEnable;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAssistantBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id then still holds that view's
    // ID, which the shared error path turns into a message.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.swEnable;
      // The found view is cast to SwitchCompat at this assignment, so a view with this ID of
      // another type throws ClassCastException rather than reaching the null check.
      SwitchCompat swEnable = ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ViewAiAssistantBinding((ConstraintLayout) rootView, btn, cv, ivClose, swEnable,
          tvBottom, tvTop);
    }
    // This line is reached only through a break, so the thrown message names exactly one missing
    // view, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
