/*
 * Binds the radius description text and the radius range bar of a FilterFragment to views in the
 * source layout, on top of what the base filter binding already binds, and clears both on unbind.
 */
package ru.dratatra.likerro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.likerro.R;

public final class FilterFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
  private FilterFragment target;

  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw at bind time if the layout lacks the id or the view has another type,
    // so a layout change shows up at once.
    target.mRadiusDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.filter_description_location_radius_text_view, "field 'mRadiusDescriptionTextView'", TextView.class);
    target.mRadiusSeekBar = Utils.findRequiredViewAsType(source, R.id.filter_location_radius_range_bar, "field 'mRadiusSeekBar'", RangeBar.class);
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above; this class's fields are nulled
    // before the superclass clears its own.
    this.target = null;

    target.mRadiusDescriptionTextView = null;
    target.mRadiusSeekBar = null;

    super.unbind();
  }
}
