/*
 * Binds a FrameLayout-rooted dialog layout whose only required child is an EditLimited editor.
 * inflate builds the tree and calls bind. bind finds that child or throws.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.EditLimited;

public final class FragmentEditAboutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditLimited aboutEdit;

  /**
   * The constructor is private, so an instance exists only after bind has found the editor.
   */
  private FragmentEditAboutDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditLimited aboutEdit) {
    this.rootView = rootView;
    this.aboutEdit = aboutEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only shapes layout parameters. Any attaching happens
    // separately, and only when the flag is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_about_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAboutDialogBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.about_edit;
      // Assigning the result to EditLimited casts it. A view of another class at this ID throws
      // ClassCastException instead of returning null.
      EditLimited aboutEdit = ViewBindings.findChildViewById(rootView, id);
      if (aboutEdit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout directly, so a root of any other type fails here even when
      // the editor is present.
      return new FragmentEditAboutDialogBinding((FrameLayout) rootView, aboutEdit);
    }
    // The only possible break is a missing about_edit, so that is the name this message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
