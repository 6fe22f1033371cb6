/*
 * Binds the undo_tutorial layout, a RelativeLayout root, to the root itself exposed as
 * undoTutorial and to one TextView child. Both inflate overloads inflate the layout and pass the
 * root to bind, which can also wrap an existing root; only the title is looked up, so only its
 * absence can throw.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class UndoTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout undoTutorial;

  @NonNull
  public final TextView undoTutorialTitle;

  private UndoTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout undoTutorial, @NonNull TextView undoTutorialTitle) {
    this.rootView = rootView;
    this.undoTutorial = undoTutorial;
    this.undoTutorialTitle = undoTutorialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below if requested.
    View root = inflater.inflate(R.layout.undo_tutorial, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndoTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done because the undo_tutorial id belongs to the root; the cast throws a
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout undoTutorial = (RelativeLayout) rootView;

      // id is first assigned here, before the only break, so it is always set when the exception
      // code below runs.
      id = R.id.undo_tutorial_title;
      TextView undoTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (undoTutorialTitle == null) {
        break missingId;
      }

      return new UndoTutorialBinding((RelativeLayout) rootView, undoTutorial, undoTutorialTitle);
    }
    // The failed id can only be undo_tutorial_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
