/*
 * Binds the photo-rules dialog, a RelativeLayout root holding a button and a LinearLayout
 * container, to two typed fields. Either inflate method builds the tree from the layout resource
 * and hands its root to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class DialogRequestPhotoRulesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final LinearLayout rulesContainer;

  private DialogRequestPhotoRulesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button positiveBtn, @NonNull LinearLayout rulesContainer) {
    this.rootView = rootView;
    this.positiveBtn = positiveBtn;
    this.rulesContainer = rulesContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPhotoRulesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPhotoRulesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so bind always
    // receives the layout root rather than the parent that inflating with attachment would return.
    View root = inflater.inflate(R.layout.dialog_request_photo_rules_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPhotoRulesViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // positiveBtn is checked before rules_container, so when both are absent the error names
    // positiveBtn. id keeps the last id tried for the message below.
    missingId: {
      id = R.id.positiveBtn;
      Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the given tree is not a RelativeLayout.
      return new DialogRequestPhotoRulesViewBinding((RelativeLayout) rootView, positiveBtn,
          rulesContainer);
    }
    // The message carries the full resource name, for example one ending in ":id/rules_container"
    // when only the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
