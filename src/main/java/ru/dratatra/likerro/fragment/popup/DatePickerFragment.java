/*
 * Shows a date picker for a birth date within the allowed age range and passes the chosen date,
 * with a 1-based month, to a listener set through setListener.
 */
package ru.dratatra.likerro.fragment.popup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

public class DatePickerFragment extends ReferrerDialogFragment implements
        DatePickerDialog.OnDateSetListener {

    private DatePickerListener mListener;

    public static DatePickerFragment newInstance() {
        return new DatePickerFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();

        int minAge = getResources().getInteger(R.integer.age_min);
        int maxAge = getResources().getInteger(R.integer.age_max);

        // The latest allowed date is today minus age_min years, and the earliest is today minus
        // age_max years. If age_min were 18, for example, the picker would open on today's date 18
        // years back.
        c.set(c.get(Calendar.YEAR) - minAge, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        minDate.set(minDate.get(Calendar.YEAR) - maxAge, minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));

        DatePickerDialog picker = new DatePickerDialog(getActivity(), this, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        picker.getDatePicker().setMinDate(minDate.getTimeInMillis());
        picker.getDatePicker().setMaxDate(c.getTimeInMillis());

        // Passing the dialog itself as the click listener keeps its own handling, so the positive
        // button still delivers the date to onDateSet; only the titles change.
        picker.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getActivity().getString(R.string.date_time_picker_dialog_negative_button_title),
                picker);
        picker.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getActivity().getString(R.string.date_time_picker_dialog_positive_button_title),
                picker);

        return picker;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0, so March arrives as 2 and is passed on as 3.
        int monthNew = month + 1;
        if (mListener != null) {
            mListener.onDateSet(year, monthNew, day);
        }
    }

    /**
     * Returns this so the call can chain after newInstance. The listener lives only in a field, so
     * a re-created fragment has none, and onDateSet then does nothing.
     */
    public DatePickerFragment setListener(DatePickerListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onDestroy() {
        mListener = null;
        super.onDestroy();
    }

    public interface DatePickerListener {
        void onDateSet(int year, int month, int day);
    }
}
