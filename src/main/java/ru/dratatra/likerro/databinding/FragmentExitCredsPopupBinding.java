/*
 * Binds a LinearLayout-rooted popup that holds two text views, one for an email and one for a
 * password. The class exposes them as non-null fields. The inflate overloads create the tree and
 * pass the root to bind. bind finds both children in order and either builds the binding or throws
 * with the name of the missing ID.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentExitCredsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitCredsEmail;

  @NonNull
  public final TextView exitCredsPassword;

  /**
   * The constructor is private, so a binding exists only once bind has found both text views.
   */
  private FragmentExitCredsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exitCredsEmail, @NonNull TextView exitCredsPassword) {
    this.rootView = rootView;
    this.exitCredsEmail = exitCredsEmail;
    this.exitCredsPassword = exitCredsPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitCredsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitCredsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only shapes layout parameters. The root is attached
    // afterwards, and only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exit_creds_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitCredsPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.exit_creds_email;
      // The email view is checked first. If both views are missing, the error names
      // exit_creds_email.
      TextView exitCredsEmail = ViewBindings.findChildViewById(rootView, id);
      if (exitCredsEmail == null) {
        break missingId;
      }

      id = R.id.exit_creds_password;
      TextView exitCredsPassword = ViewBindings.findChildViewById(rootView, id);
      if (exitCredsPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayout with no lookup, so the layout's top view must be that
      // type or a ClassCastException follows.
      return new FragmentExitCredsPopupBinding((LinearLayout) rootView, exitCredsEmail,
          exitCredsPassword);
    }
    // If the email view is found but the password view is not, id holds exit_creds_password, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
