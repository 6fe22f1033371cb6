/*
 * Wraps the view_my_profile_ai_assistant_item layout, whose only looked-up child is an
 * AIAssistantView under a ConstraintLayout root. Inflate builds the tree and delegates to bind,
 * which finds that child and builds the instance, or throws a NullPointerException naming the
 * missing ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AIAssistantView;

public final class ViewMyProfileAiAssistantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIAssistantView assistantView;

  private ViewMyProfileAiAssistantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIAssistantView assistantView) {
    this.rootView = rootView;
    this.assistantView = assistantView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileAiAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileAiAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // keeping this layout's own root as the view handed to bind.
    View root = inflater.inflate(R.layout.view_my_profile_ai_assistant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileAiAssistantItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // With a single lookup, assistant_view is the only ID the error message can name.
    missingId: {
      id = R.id.assistant_view;
      AIAssistantView assistantView = ViewBindings.findChildViewById(rootView, id);
      if (assistantView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewMyProfileAiAssistantItemBinding((ConstraintLayout) rootView, assistantView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
