/*
 * Binds the views of the activity_complain_profile layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also take a view that
 * was inflated elsewhere. bind searches for each required child by ID and stops at the first one
 * it cannot find; otherwise it passes all of them to the private constructor. A returned instance
 * therefore has every field non-null. The layout root must be a HackyDrawerLayout, because it
 * serves as both rootView and drawerLayout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

public final class ActivityComplainProfileBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView buttonTypeMotto;

  @NonNull
  public final TextView buttonTypeName;

  @NonNull
  public final TextView buttonTypePhoto;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by searching for an ID.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityComplainProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView buttonTypeMotto,
      @NonNull TextView buttonTypeName, @NonNull TextView buttonTypePhoto,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonTypeMotto = buttonTypeMotto;
    this.buttonTypeName = buttonTypeName;
    this.buttonTypePhoto = buttonTypePhoto;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no parent layout parameters for the root and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by hand below; a non-null parent still lets the
    // inflater build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.activity_complain_profile, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainProfileBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so a view that has this ID but is of another type fails with
      // ClassCastException at this assignment instead of yielding null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_type_motto;
      TextView buttonTypeMotto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypeMotto == null) {
        break missingId;
      }

      id = R.id.button_type_name;
      TextView buttonTypeName = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypeName == null) {
        break missingId;
      }

      id = R.id.button_type_photo;
      TextView buttonTypePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypePhoto == null) {
        break missingId;
      }

      // No ID is assigned because nothing is searched. A root of another type throws
      // ClassCastException here, before the toolbar is checked.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityComplainProfileBinding((HackyDrawerLayout) rootView, appBar,
          buttonTypeMotto, buttonTypeName, buttonTypePhoto, drawerLayout, toolbar);
    }
    // id still holds the constant of the lookup that broke out. For example, if button_type_name
    // is absent, id is R.id.button_type_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
