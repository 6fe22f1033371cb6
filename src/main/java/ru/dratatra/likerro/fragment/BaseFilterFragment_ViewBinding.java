/*
 * Connects BaseFilterFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each view by id under the source view and writes it straight into
 * the fragment's fields, so the fragment can use them only after this object is built. unbind sets
 * each of those fields back to null and may run only once.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.likerro.R;

/**
 * Binds the filter's age, location and notification views into the fragment. Every view is
 * required, so a layout missing one of these ids fails when the binding is built.
 */
public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  /**
   * Each typed lookup throws at once if its id is missing or the view found is of another class;
   * the quoted field names appear only in those failure messages.
   */
  public BaseFilterFragment_ViewBinding(BaseFilterFragment target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.filter_progress_view, "field 'mProgressView'");
    target.mAgeRangeBar = Utils.findRequiredViewAsType(source, R.id.filter_age_range_bar, "field 'mAgeRangeBar'", RangeBar.class);
    target.mAgeLeftValueTextView = Utils.findRequiredViewAsType(source, R.id.filter_age_left_value_text_view, "field 'mAgeLeftValueTextView'", TextView.class);
    target.mAgeRightValueTextView = Utils.findRequiredViewAsType(source, R.id.filter_age_right_value_text_view, "field 'mAgeRightValueTextView'", TextView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.filter_city_text_view, "field 'mCityTextView'", TextView.class);
    target.mCountryTextView = Utils.findRequiredViewAsType(source, R.id.filter_country_text_view, "field 'mCountryTextView'", TextView.class);
    target.mLocationContainer = Utils.findRequiredView(source, R.id.filter_location_container, "field 'mLocationContainer'");
    target.mNotificationContainer = Utils.findRequiredView(source, R.id.filter_notification_container, "field 'mNotificationContainer'");
    target.mNotificationDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.filter_notification_description_text_view, "field 'mNotificationDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFilterFragment target = this.target;
    // Clearing the target first makes a second unbind fail here instead of nulling the fields
    // again. The local copy keeps the fragment reachable for the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mAgeRangeBar = null;
    target.mAgeLeftValueTextView = null;
    target.mAgeRightValueTextView = null;
    target.mCityTextView = null;
    target.mCountryTextView = null;
    target.mLocationContainer = null;
    target.mNotificationContainer = null;
    target.mNotificationDescriptionTextView = null;
  }
}
