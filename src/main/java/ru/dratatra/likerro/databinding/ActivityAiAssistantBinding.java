/*
 * Builds a typed holder for the views of the activity_ai_assistant layout, either by inflating
 * that layout or by wrapping a view tree that is already inflated. Both inflate overloads end in
 * bind, which looks up ten child views by ID in a fixed order and constructs the holder only when
 * every one is present. The instance keeps no state of its own. Its public fields point into the
 * same view tree that getRoot returns, so changes made through them show up on screen.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once.
 */
public final class ActivityAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnable;

  /**
   * close and the three ivCondition fields are typed as plain View, so callers need a cast to
   * reach any subclass methods.
   */
  @NonNull
  public final View close;

  @NonNull
  public final View ivCondition1;

  @NonNull
  public final View ivCondition2;

  @NonNull
  public final View ivCondition3;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCondition1;

  @NonNull
  public final TextView tvCondition2;

  @NonNull
  public final TextView tvCondition3;

  @NonNull
  public final TextView tvTop;

  private ActivityAiAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnable,
      @NonNull View close, @NonNull View ivCondition1, @NonNull View ivCondition2,
      @NonNull View ivCondition3, @NonNull TextView tvBottom, @NonNull TextView tvCondition1,
      @NonNull TextView tvCondition2, @NonNull TextView tvCondition3, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.close = close;
    this.ivCondition1 = ivCondition1;
    this.ivCondition2 = ivCondition2;
    this.ivCondition3 = ivCondition3;
    this.tvBottom = tvBottom;
    this.tvCondition1 = tvCondition1;
    this.tvCondition2 = tvCondition2;
    this.tvCondition3 = tvCondition3;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent instead of the inflated root. The parent is still used to build the
    // root's layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAssistantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this labeled block leaves id
    // naming the first absent view. For example, if tvBottom is absent, id holds R.id.tvBottom and
    // the four later lookups are skipped.
    missingId: {
      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivCondition1;
      View ivCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition1 == null) {
        break missingId;
      }

      id = R.id.ivCondition2;
      View ivCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition2 == null) {
        break missingId;
      }

      id = R.id.ivCondition3;
      View ivCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition3 == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCondition1;
      TextView tvCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1 == null) {
        break missingId;
      }

      id = R.id.tvCondition2;
      TextView tvCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2 == null) {
        break missingId;
      }

      id = R.id.tvCondition3;
      TextView tvCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3 == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAiAssistantBinding((ConstraintLayout) rootView, btnEnable, close,
          ivCondition1, ivCondition2, ivCondition3, tvBottom, tvCondition1, tvCondition2,
          tvCondition3, tvTop);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
