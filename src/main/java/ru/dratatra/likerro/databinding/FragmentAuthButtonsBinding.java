/*
 * Binds the fragment_auth_buttons layout: a nested LinearLayout, four ImageViews and a Button, all
 * reached from a LinearLayout root. Each inflate overload inflates the layout, optionally adds it
 * to a parent, and hands the root to bind. bind runs six lookups in a fixed order, stops at the
 * first child it cannot find and reports that child's resource name. Otherwise it passes all six
 * views to the private constructor.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentAuthButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id below the root, distinct from the root LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout authButtonsWrapper;

  @NonNull
  public final ImageView btnLoginFb;

  @NonNull
  public final ImageView btnLoginFs;

  @NonNull
  public final ImageView btnLoginMailru;

  @NonNull
  public final ImageView btnLoginOk;

  /**
   * Typed as Button here. A view of a different class carrying btn_register in this layout would
   * fail bind with ClassCastException.
   */
  @NonNull
  public final Button btnRegister;

  private FragmentAuthButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authButtonsWrapper, @NonNull ImageView btnLoginFb,
      @NonNull ImageView btnLoginFs, @NonNull ImageView btnLoginMailru,
      @NonNull ImageView btnLoginOk, @NonNull Button btnRegister) {
    this.rootView = rootView;
    this.authButtonsWrapper = authButtonsWrapper;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginFs = btnLoginFs;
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
  public static FragmentAuthButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is left to the check
    // below, which dereferences parent.
    View root = inflater.inflate(R.layout.fragment_auth_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Six lookups run in this order. For example, if the wrapper and the first two ImageViews
      // are found but btn_login_mailru is not, id is R.id.btn_login_mailru and the two lookups
      // after it never run.
      id = R.id.auth_buttons_wrapper;
      LinearLayout authButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (authButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      ImageView btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_fs;
      ImageView btnLoginFs = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFs == null) {
        break missingId;
      }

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
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentAuthButtonsBinding((LinearLayout) rootView, authButtonsWrapper, btnLoginFb,
          btnLoginFs, btnLoginMailru, btnLoginOk, btnRegister);
    }
    // Converts the failing id to a resource name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
