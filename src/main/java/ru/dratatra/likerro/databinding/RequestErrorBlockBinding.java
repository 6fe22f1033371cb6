/*
 * Binds the request_error_block layout, a RelativeLayout root, to a retry Button and to the root
 * itself exposed as requestError. Both inflate overloads inflate the layout and pass the root to
 * bind, which callers may also use on an existing root; only the button is looked up, so it is the
 * one view whose absence can throw.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class RequestErrorBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout requestError;

  private RequestErrorBlockBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonRetry,
      @NonNull RelativeLayout requestError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.requestError = requestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestErrorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestErrorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root fitting layout params; it is attached in the next step if
    // requested.
    View root = inflater.inflate(R.layout.request_error_block, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestErrorBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // The request_error id names the root view, so no lookup is made, and requestError and
      // getRoot return the same object.
      RelativeLayout requestError = (RelativeLayout) rootView;

      return new RequestErrorBlockBinding((RelativeLayout) rootView, buttonRetry, requestError);
    }
    // The failed id can only be button_retry, the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
