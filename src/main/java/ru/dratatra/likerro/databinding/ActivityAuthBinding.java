/*
 * Wraps the activity_auth layout in a holder with typed fields for its text views, two gender
 * buttons and two barriers. The holder is created either by inflating the layout or by binding an
 * existing tree. Both inflate paths end in bind, which resolves the six child views in order and
 * fails on the first absent one. The fields and getRoot share the one view tree, so the holder
 * adds no state of its own.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final Button buttonFemaleGender;

  @NonNull
  public final Button buttonMaleGender;

  /**
   * The two Barrier fields are ConstraintLayout layout helpers; they are bound like any other view
   * and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final Barrier genderBarrier;

  @NonNull
  public final TextView loginBtn;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementText,
      @NonNull Button buttonFemaleGender, @NonNull Button buttonMaleGender,
      @NonNull Barrier footerBarrier, @NonNull Barrier genderBarrier, @NonNull TextView loginBtn) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.buttonFemaleGender = buttonFemaleGender;
    this.buttonMaleGender = buttonMaleGender;
    this.footerBarrier = footerBarrier;
    this.genderBarrier = genderBarrier;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; adding it to
    // parent afterwards attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that after a break it still names the view that was
    // absent. For instance, a layout without login_btn passes the first five checks and then
    // breaks with id equal to R.id.login_btn.
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.button_female_gender;
      Button buttonFemaleGender = ViewBindings.findChildViewById(rootView, id);
      if (buttonFemaleGender == null) {
        break missingId;
      }

      id = R.id.button_male_gender;
      Button buttonMaleGender = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaleGender == null) {
        break missingId;
      }

      id = R.id.footer_barrier;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = R.id.gender_barrier;
      Barrier genderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (genderBarrier == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's outermost element must be one.
      return new ActivityAuthBinding((ConstraintLayout) rootView, agreementText, buttonFemaleGender,
          buttonMaleGender, footerBarrier, genderBarrier, loginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
