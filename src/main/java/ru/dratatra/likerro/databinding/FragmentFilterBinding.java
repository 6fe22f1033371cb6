/*
 * Holds direct references to the views of the fragment_filter layout, so callers read them as
 * fields instead of searching by id. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind. bind looks
 * up eleven child views in a fixed order, and the private constructor stores them with the root,
 * so every public field is set once and never changes. If any required view is absent, no binding
 * is built and an exception names the first missing id.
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

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.RangeBarExtended;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView filterAgeLeftValueTextView;

  /**
   * Typed as the app's RangeBarExtended, so the layout must declare that class under this id or
   * the assignment in bind fails with a ClassCastException; the location radius bar below uses the
   * plain library RangeBar instead.
   */
  @NonNull
  public final RangeBarExtended filterAgeRangeBar;

  @NonNull
  public final TextView filterAgeRightValueTextView;

  @NonNull
  public final TextView filterCityTextView;

  @NonNull
  public final TextView filterCountryTextView;

  @NonNull
  public final TextView filterDescriptionLocationRadiusTextView;

  @NonNull
  public final LinearLayout filterLocationContainer;

  @NonNull
  public final RangeBar filterLocationRadiusRangeBar;

  @NonNull
  public final LinearLayout filterNotificationContainer;

  @NonNull
  public final TextView filterNotificationDescriptionTextView;

  @NonNull
  public final FrameLayout filterProgressView;

  /**
   * Only bind calls this constructor, after checking that every argument was found, so no field
   * can end up null.
   */
  private FragmentFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filterAgeLeftValueTextView, @NonNull RangeBarExtended filterAgeRangeBar,
      @NonNull TextView filterAgeRightValueTextView, @NonNull TextView filterCityTextView,
      @NonNull TextView filterCountryTextView,
      @NonNull TextView filterDescriptionLocationRadiusTextView,
      @NonNull LinearLayout filterLocationContainer,
      @NonNull RangeBar filterLocationRadiusRangeBar,
      @NonNull LinearLayout filterNotificationContainer,
      @NonNull TextView filterNotificationDescriptionTextView,
      @NonNull FrameLayout filterProgressView) {
    this.rootView = rootView;
    this.filterAgeLeftValueTextView = filterAgeLeftValueTextView;
    this.filterAgeRangeBar = filterAgeRangeBar;
    this.filterAgeRightValueTextView = filterAgeRightValueTextView;
    this.filterCityTextView = filterCityTextView;
    this.filterCountryTextView = filterCountryTextView;
    this.filterDescriptionLocationRadiusTextView = filterDescriptionLocationRadiusTextView;
    this.filterLocationContainer = filterLocationContainer;
    this.filterLocationRadiusRangeBar = filterLocationRadiusRangeBar;
    this.filterNotificationContainer = filterNotificationContainer;
    this.filterNotificationDescriptionTextView = filterNotificationDescriptionTextView;
    this.filterProgressView = filterProgressView;
  }

  /**
   * Returns the same FrameLayout that bind received, already narrowed from View by the cast in
   * bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: layout params from the root element are not resolved
   * against any container, and nothing is attached.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout params.
    // Attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind, so an inflated layout that lacks a view throws here rather
    // than returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Labelled block: a full pass returns from inside it, and any break jumps past the return to
    // the error path. For example, if filter_city_text_view is absent, the three earlier lookups
    // succeed, id is left at filter_city_text_view, and the seven lookups after it are never
    // tried.
    missingId: {
      id = R.id.filter_age_left_value_text_view;
      TextView filterAgeLeftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeLeftValueTextView == null) {
        break missingId;
      }

      id = R.id.filter_age_range_bar;
      RangeBarExtended filterAgeRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeRangeBar == null) {
        break missingId;
      }

      id = R.id.filter_age_right_value_text_view;
      TextView filterAgeRightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeRightValueTextView == null) {
        break missingId;
      }

      id = R.id.filter_city_text_view;
      TextView filterCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterCityTextView == null) {
        break missingId;
      }

      id = R.id.filter_country_text_view;
      TextView filterCountryTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterCountryTextView == null) {
        break missingId;
      }

      id = R.id.filter_description_location_radius_text_view;
      TextView filterDescriptionLocationRadiusTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterDescriptionLocationRadiusTextView == null) {
        break missingId;
      }

      id = R.id.filter_location_container;
      LinearLayout filterLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationContainer == null) {
        break missingId;
      }

      id = R.id.filter_location_radius_range_bar;
      RangeBar filterLocationRadiusRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationRadiusRangeBar == null) {
        break missingId;
      }

      id = R.id.filter_notification_container;
      LinearLayout filterNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationContainer == null) {
        break missingId;
      }

      id = R.id.filter_notification_description_text_view;
      TextView filterNotificationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.filter_progress_view;
      FrameLayout filterProgressView = ViewBindings.findChildViewById(rootView, id);
      if (filterProgressView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root makes bind
      // throw ClassCastException even when all children are present.
      return new FragmentFilterBinding((FrameLayout) rootView, filterAgeLeftValueTextView,
          filterAgeRangeBar, filterAgeRightValueTextView, filterCityTextView, filterCountryTextView,
          filterDescriptionLocationRadiusTextView, filterLocationContainer,
          filterLocationRadiusRangeBar, filterNotificationContainer,
          filterNotificationDescriptionTextView, filterProgressView);
    }
    // Reached only through a break, so id is always the first lookup that returned null;
    // getResourceName turns that integer into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
