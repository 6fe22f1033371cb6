/*
 * Binds a LinearLayout-rooted form that has a button, an EditText, and a text view. The class
 * exposes each as a non-null field. Both inflate methods build the tree and send its root to bind.
 * bind finds the three children or throws a NullPointerException that names the first one missing.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this constructor, once all three views are found, so the fields are set once
   * and are never null.
   */
  private FragmentEmailInputBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
      @NonNull EditText inputEmail, @NonNull TextView text) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.inputEmail = inputEmail;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout parameters. The new root, not the parent,
    // is what bind receives.
    View root = inflater.inflate(R.layout.fragment_email_input, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      // Assigning the result to EditText casts it. A view of another type at this ID throws
      // ClassCastException rather than returning null.
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of another type fails here after all
      // three lookups have succeeded.
      return new FragmentEmailInputBinding((LinearLayout) rootView, confirmBtn, inputEmail, text);
    }
    // For example, if confirm_btn is found but inputEmail is not, id still holds inputEmail's ID
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
