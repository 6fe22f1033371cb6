/*
 * Binds the fragment_registration_input_type layout, a ConstraintLayout containing an ImageView,
 * an EditText, a Button and two TextViews, all of which bind must find. Both inflate overloads end
 * in bind. bind either returns a binding whose fields all point into that tree or throws a
 * NullPointerException naming the first missing id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentRegistrationInputTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emoji, error, input, nextBtn and title are each set once in the constructor and refer to views
   * under rootView.
   */
  @NonNull
  public final ImageView emoji;

  @NonNull
  public final TextView error;

  @NonNull
  public final EditText input;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView title;

  private FragmentRegistrationInputTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emoji, @NonNull TextView error, @NonNull EditText input,
      @NonNull Button nextBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.emoji = emoji;
    this.error = error;
    this.input = input;
    this.nextBtn = nextBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInputTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInputTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the ConstraintLayout itself and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_registration_input_type, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationInputTypeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it below.
    int id;
    // The five ids are tried in the order emoji, error, input, nextBtn, title. If input and title
    // are both missing, the message names input.
    missingId: {
      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input;
      // The EditText type is enforced by the assignment cast. A view of another class under this
      // id throws ClassCastException rather than breaking out.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root when bind is called on a view that inflate did
      // not produce.
      return new FragmentRegistrationInputTypeBinding((ConstraintLayout) rootView, emoji, error,
          input, nextBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
