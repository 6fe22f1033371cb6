/*
 * Binds the two text views of the gender_choice layout, whose root is a LinearLayout, to final
 * fields. inflate builds the tree and hands the root to bind. bind looks up gender_female and then
 * gender_male beneath it, and it constructs the binding only when both exist; otherwise it throws,
 * naming the first one absent.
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

/**
 * A view binding class for the layout 'gender_choice'. Instances of this class provide
 * direct access to any views within the layout that have an ID.
 */
@SuppressWarnings("UnusedDefinition")
public final class GenderChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genderFemale;

  @NonNull
  public final TextView genderMale;

  private GenderChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView genderFemale,
      @NonNull TextView genderMale) {
    this.rootView = rootView;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned root is the inflated LinearLayout; attaching
   * happens through addView and needs a non-null parent.
   */
  @NonNull
  public static GenderChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gender_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderChoiceBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // If gender_female is missing, the block is left before gender_male is looked up, so the
    // message names gender_female even when both are absent.
    missingId: {
      id = R.id.gender_female;
      TextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      TextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new GenderChoiceBinding((LinearLayout) rootView, genderFemale, genderMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
