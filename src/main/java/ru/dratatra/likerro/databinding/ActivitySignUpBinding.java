/*
 * Turns the activity_sign_up layout into typed view references. inflate builds the tree from
 * R.layout.activity_sign_up and passes its root to bind, which looks up fifteen children by id and
 * throws on the first one missing. The root RelativeLayout fills two roles, as rootView and as
 * mainContent, so the binding exposes sixteen public views though only fifteen are searched for.
 * All fields are final and set once by the private constructor, which bind calls only after every
 * lookup has succeeded.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.GenderChoicerView;
import ru.dratatra.likerro.widget.MediumTextView;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ageContainer;

  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final AppCompatEditText birthdayValue;

  /**
   * Not found by id like its siblings: bind stores the root view itself here. Every other field is
   * therefore a descendant of mainContent, and hiding it hides them all.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final GenderChoicerView myGender;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatEditText nameValue;

  @NonNull
  public final MediumTextView next;

  @NonNull
  public final ImageView signUpBackArrow;

  @NonNull
  public final CheckBox signupAgreement;

  @NonNull
  public final TextView signupAgreementText;

  @NonNull
  public final TextView signupAgreementTitle;

  @NonNull
  public final TextView signupGenderTitle;

  @NonNull
  public final TextView whatsYourAge;

  @NonNull
  public final TextView whatsYourName;

  /**
   * Takes seventeen views in a fixed order that bind must match. Neighbouring parameters of the
   * same type, such as the five TextViews, would swap silently if reordered.
   */
  private ActivitySignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ageContainer, @NonNull TextInputLayout birthdayLayout,
      @NonNull AppCompatEditText birthdayValue, @NonNull RelativeLayout mainContent,
      @NonNull GenderChoicerView myGender, @NonNull LinearLayout nameContainer,
      @NonNull TextInputLayout nameLayout, @NonNull AppCompatEditText nameValue,
      @NonNull MediumTextView next, @NonNull ImageView signUpBackArrow,
      @NonNull CheckBox signupAgreement, @NonNull TextView signupAgreementText,
      @NonNull TextView signupAgreementTitle, @NonNull TextView signupGenderTitle,
      @NonNull TextView whatsYourAge, @NonNull TextView whatsYourName) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.birthdayLayout = birthdayLayout;
    this.birthdayValue = birthdayValue;
    this.mainContent = mainContent;
    this.myGender = myGender;
    this.nameContainer = nameContainer;
    this.nameLayout = nameLayout;
    this.nameValue = nameValue;
    this.next = next;
    this.signUpBackArrow = signUpBackArrow;
    this.signupAgreement = signupAgreement;
    this.signupAgreementText = signupAgreementText;
    this.signupAgreementTitle = signupAgreementTitle;
    this.signupGenderTitle = signupGenderTitle;
    this.whatsYourAge = whatsYourAge;
    this.whatsYourName = whatsYourName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot in its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params, while
    // leaving the add to the line below. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.age_container;
      // Lookups run in this order and stop at the first null. A layout missing both age_container
      // and whats_your_name reports only age_container.
      LinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_value;
      AppCompatEditText birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      // The root is taken as mainContent by cast, with no lookup and no null check, so this field
      // can never be the one reported as missing.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.my_gender;
      GenderChoicerView myGender = ViewBindings.findChildViewById(rootView, id);
      if (myGender == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_value;
      AppCompatEditText nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.next;
      MediumTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.sign_up_back_arrow;
      ImageView signUpBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (signUpBackArrow == null) {
        break missingId;
      }

      id = R.id.signup_agreement;
      CheckBox signupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (signupAgreement == null) {
        break missingId;
      }

      id = R.id.signup_agreement_text;
      TextView signupAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (signupAgreementText == null) {
        break missingId;
      }

      id = R.id.signup_agreement_title;
      TextView signupAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupAgreementTitle == null) {
        break missingId;
      }

      id = R.id.signup_gender_title;
      TextView signupGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupGenderTitle == null) {
        break missingId;
      }

      id = R.id.whats_your_age;
      TextView whatsYourAge = ViewBindings.findChildViewById(rootView, id);
      if (whatsYourAge == null) {
        break missingId;
      }

      id = R.id.whats_your_name;
      TextView whatsYourName = ViewBindings.findChildViewById(rootView, id);
      if (whatsYourName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time. Both casts see the same object, so a
      // root of another type already fails at the earlier one.
      return new ActivitySignUpBinding((RelativeLayout) rootView, ageContainer, birthdayLayout,
          birthdayValue, mainContent, myGender, nameContainer, nameLayout, nameValue, next,
          signUpBackArrow, signupAgreement, signupAgreementText, signupAgreementTitle,
          signupGenderTitle, whatsYourAge, whatsYourName);
    }
    // id holds the last id assigned, which is always the one whose lookup failed, because each
    // break directly follows its own assignment and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
