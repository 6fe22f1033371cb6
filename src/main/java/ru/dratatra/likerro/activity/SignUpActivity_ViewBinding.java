/*
 * Binds SignUpActivity's views and its next button, and later releases them. The constructor looks
 * up each view by id under the source view, failing if any is missing or of the wrong type, and
 * wires the next button to target.next() through a debouncing click listener. unbind may follow
 * one construction only; it clears every bound field, detaches the click listener and then lets
 * the base binding unbind.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.likerro.widget.GenderChoicerView;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpActivity target;

  private View viewNext;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mNameValue'", AppCompatEditText.class);
    target.mBirthdayValue = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'mBirthdayValue'", AppCompatEditText.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", TextInputLayout.class);
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'mBirthdayLayout'", TextInputLayout.class);
    target.mSignUpAgreement = Utils.findRequiredViewAsType(source, R.id.signup_agreement, "field 'mSignUpAgreement'", CheckBox.class);
    target.mMyGenderTitleView = Utils.findRequiredViewAsType(source, R.id.signup_gender_title, "field 'mMyGenderTitleView'", TextView.class);
    target.mSignUpAgreementTitleView = Utils.findRequiredViewAsType(source, R.id.signup_agreement_title, "field 'mSignUpAgreementTitleView'", TextView.class);
    target.mSignUpAgreementTextView = Utils.findRequiredViewAsType(source, R.id.signup_agreement_text, "field 'mSignUpAgreementTextView'", TextView.class);
    target.mGenderChoicerView = Utils.findRequiredViewAsType(source, R.id.my_gender, "field 'mGenderChoicerView'", GenderChoicerView.class);
    target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.sign_up_back_arrow, "field 'mBackArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    // The button is kept in viewNext so unbind can remove its listener; it is not stored on the
    // activity.
    viewNext = view;
    // Debouncing drops rapid repeat taps so next() is not run twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameValue = null;
    target.mBirthdayValue = null;
    target.mNameLayout = null;
    target.mBirthdayLayout = null;
    target.mSignUpAgreement = null;
    target.mMyGenderTitleView = null;
    target.mSignUpAgreementTitleView = null;
    target.mSignUpAgreementTextView = null;
    target.mGenderChoicerView = null;
    target.mBackArrow = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    // The base binding is released last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
