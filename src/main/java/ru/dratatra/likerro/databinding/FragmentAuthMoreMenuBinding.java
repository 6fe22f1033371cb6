/*
 * Binds the fragment_auth_more_menu layout: two ImageViews and a TextView under a LinearLayout
 * root. The inflate overloads funnel into bind, which checks all three children before calling the
 * private constructor. Because of that check, the fields of any returned binding are non-null.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentAuthMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLoginMailru;

  @NonNull
  public final ImageView btnLoginOk;

  /**
   * Declared as TextView, so any TextView subclass with this id satisfies the lookup; a Button,
   * which extends TextView, would also be accepted.
   */
  @NonNull
  public final TextView btnRegister;

  private FragmentAuthMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLoginMailru, @NonNull ImageView btnLoginOk,
      @NonNull TextView btnRegister) {
    this.rootView = rootView;
    this.btnLoginMailru = btnLoginMailru;
    this.btnLoginOk = btnLoginOk;
    this.btnRegister = btnRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters come from no container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the view; the conditional addView below
    // attaches it only when requested, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_auth_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If the first lookup fails, the other two are skipped and btn_login_mailru is the id
      // reported.
      id = R.id.btn_login_mailru;
      ImageView btnLoginMailru = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMailru == null) {
        break missingId;
      }

      id = R.id.btn_login_ok;
      ImageView btnLoginOk = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOk == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      return new FragmentAuthMoreMenuBinding((LinearLayout) rootView, btnLoginMailru, btnLoginOk,
          btnRegister);
    }
    // Only reached by break from the block above, so id is always the last id assigned before a
    // null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
