/*
 * Turns the activity_sign_in layout into typed view references. inflate builds the tree from
 * R.layout.activity_sign_in and passes its root to bind, which finds each required child by id and
 * throws on the first one missing. The private constructor stores the root FrameLayout and seven
 * child views in final fields, so a caller only ever holds an instance whose views were all found.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatEditText emailValue;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final MediumTextView next;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatEditText passwordValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup came back non-null; the NonNull marks on the
   * fields rest on that.
   */
  private ActivitySignInBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout emailLayout, @NonNull AppCompatEditText emailValue,
      @NonNull RelativeLayout mainContent, @NonNull MediumTextView next,
      @NonNull TextInputLayout passwordLayout, @NonNull AppCompatEditText passwordValue,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.emailValue = emailValue;
    this.mainContent = mainContent;
    this.next = next;
    this.passwordLayout = passwordLayout;
    this.passwordValue = passwordValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. The add is done by hand below, so bind runs on the same tree either way. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.email_layout;
      // findChildViewById is generic, so the declared type sets the cast. A view with this id but
      // of another type throws ClassCastException here instead of yielding null.
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_value;
      AppCompatEditText emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.next;
      MediumTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_value;
      AppCompatEditText passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySignInBinding((FrameLayout) rootView, emailLayout, emailValue, mainContent,
          next, passwordLayout, passwordValue, toolbar);
    }
    // id still holds the id that failed, since lookups run in field order. For example, with
    // email_value and toolbar both absent, it is email_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
