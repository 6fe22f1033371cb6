/*
 * Binds the profile_nested_content layout, a LinearLayout root with fourteen required children:
 * value TextViews for aim, alcohol, children and smoking; LinearLayout rows for aim, alcohol,
 * children, family and smoking; location, city and about TextViews; a FrameLayout container; and a
 * divider sub-layout. bind looks them up one by one in field order and turns the divider view into
 * a DefaultSelectableDividerBinding. It builds the binding only when all fourteen are present.
 * inflate merely creates the view tree and delegates to bind, so both paths give the same result.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ProfileNestedContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aim;

  @NonNull
  public final TextView alcohol;

  @NonNull
  public final TextView children;

  /**
   * Item rows are separate fields from the value TextViews aim, alcohol, children and smoking;
   * itemFamily is the only row with no value TextView among the fields.
   */
  @NonNull
  public final LinearLayout itemAim;

  @NonNull
  public final LinearLayout itemAlcohol;

  @NonNull
  public final LinearLayout itemChildren;

  @NonNull
  public final LinearLayout itemFamily;

  @NonNull
  public final LinearLayout itemSmoking;

  /**
   * Nested binding from DefaultSelectableDividerBinding.bind, not a raw view.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileLocationInfoDivider;

  @NonNull
  public final TextView profileLocationInfoTextView;

  @NonNull
  public final TextView profileUserCityTextView;

  @NonNull
  public final TextView profileUserInfoAboutTextView;

  @NonNull
  public final FrameLayout profileUserInfoContainer;

  @NonNull
  public final TextView smoking;

  private ProfileNestedContentBinding(@NonNull LinearLayout rootView, @NonNull TextView aim,
      @NonNull TextView alcohol, @NonNull TextView children, @NonNull LinearLayout itemAim,
      @NonNull LinearLayout itemAlcohol, @NonNull LinearLayout itemChildren,
      @NonNull LinearLayout itemFamily, @NonNull LinearLayout itemSmoking,
      @NonNull DefaultSelectableDividerBinding profileLocationInfoDivider,
      @NonNull TextView profileLocationInfoTextView, @NonNull TextView profileUserCityTextView,
      @NonNull TextView profileUserInfoAboutTextView, @NonNull FrameLayout profileUserInfoContainer,
      @NonNull TextView smoking) {
    this.rootView = rootView;
    this.aim = aim;
    this.alcohol = alcohol;
    this.children = children;
    this.itemAim = itemAim;
    this.itemAlcohol = itemAlcohol;
    this.itemChildren = itemChildren;
    this.itemFamily = itemFamily;
    this.itemSmoking = itemSmoking;
    this.profileLocationInfoDivider = profileLocationInfoDivider;
    this.profileLocationInfoTextView = profileLocationInfoTextView;
    this.profileUserCityTextView = profileUserCityTextView;
    this.profileUserInfoAboutTextView = profileUserInfoAboutTextView;
    this.profileUserInfoContainer = profileUserInfoContainer;
    this.smoking = smoking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A caller that passes attachToParent true must supply a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.profile_nested_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNestedContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Fourteen lookups follow in field order, and the first absent id wins. findChildViewById
      // searches only beneath the root, so an id on the root view itself counts as missing, and a
      // root that is not a ViewGroup fails at this first lookup.
      id = R.id.aim;
      TextView aim = ViewBindings.findChildViewById(rootView, id);
      if (aim == null) {
        break missingId;
      }

      id = R.id.alcohol;
      TextView alcohol = ViewBindings.findChildViewById(rootView, id);
      if (alcohol == null) {
        break missingId;
      }

      id = R.id.children;
      TextView children = ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }

      // The row lookups come after the value lookups, so if both aim and item_aim were absent the
      // message would name aim.
      id = R.id.item_aim;
      LinearLayout itemAim = ViewBindings.findChildViewById(rootView, id);
      if (itemAim == null) {
        break missingId;
      }

      id = R.id.item_alcohol;
      LinearLayout itemAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (itemAlcohol == null) {
        break missingId;
      }

      id = R.id.item_children;
      LinearLayout itemChildren = ViewBindings.findChildViewById(rootView, id);
      if (itemChildren == null) {
        break missingId;
      }

      id = R.id.item_family;
      LinearLayout itemFamily = ViewBindings.findChildViewById(rootView, id);
      if (itemFamily == null) {
        break missingId;
      }

      id = R.id.item_smoking;
      LinearLayout itemSmoking = ViewBindings.findChildViewById(rootView, id);
      if (itemSmoking == null) {
        break missingId;
      }

      // Fetched as a plain View and passed to DefaultSelectableDividerBinding.bind. An exception
      // from that call is not caught and leaves this method directly, so the missing-view message
      // below is not used for it.
      id = R.id.profile_location_info_divider;
      View profileLocationInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationInfoDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding profileLocationInfoDividerBinding = DefaultSelectableDividerBinding.bind(profileLocationInfoDivider);

      id = R.id.profile_location_info_text_view;
      TextView profileLocationInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationInfoTextView == null) {
        break missingId;
      }

      id = R.id.profile_user_city_text_view;
      TextView profileUserCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCityTextView == null) {
        break missingId;
      }

      id = R.id.profile_user_info_about_text_view;
      TextView profileUserInfoAboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoAboutTextView == null) {
        break missingId;
      }

      id = R.id.profile_user_info_container;
      FrameLayout profileUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoContainer == null) {
        break missingId;
      }

      // smoking is checked last, so it is reported only when every earlier lookup succeeded.
      id = R.id.smoking;
      TextView smoking = ViewBindings.findChildViewById(rootView, id);
      if (smoking == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new ProfileNestedContentBinding((LinearLayout) rootView, aim, alcohol, children,
          itemAim, itemAlcohol, itemChildren, itemFamily, itemSmoking, profileLocationInfoDividerBinding,
          profileLocationInfoTextView, profileUserCityTextView, profileUserInfoAboutTextView,
          profileUserInfoContainer, smoking);
    }
    // The message names the resource in package:type/entry form, for example with the id entry
    // item_family when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
