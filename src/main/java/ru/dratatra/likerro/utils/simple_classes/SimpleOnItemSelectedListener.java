/*
 * No-op AdapterView.OnItemSelectedListener, letting subclasses override only the selection
 * callback they need.
 */
package ru.dratatra.likerro.utils.simple_classes;

import android.view.View;
import android.widget.AdapterView;

public class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
