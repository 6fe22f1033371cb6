/*
 * Shows a date preference row and edits it through a date picker bounded by the entry's minimum
 * and maximum timestamps. onCreateViewHolder builds the holder with the adapter's listeners, and
 * onBindViewHolder casts the prefs to UserPrefsDate and binds the current value. Each bind shows
 * the value, builds a fresh picker and a restriction dialog in holder fields, and wires taps
 * either to an outside listener or to those dialogs. A picked date is formatted as yyyy-MM-dd and
 * sent to the value listener, the row's text and the current user's card through
 * CurrentUserManager.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsDate;

public class UserPrefsDateViewHolderDelegate implements IViewHolderDelegate {

    /**
     * Keeps the row views and the dialogs of the latest bind; recycled rows get new dialogs and
     * tap handlers on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * Stay null when the adapter passes none; with no click listener, taps open this holder's
         * own dialogs.
         */
        OnClickListener clickListener;
        OnValueChangeListener onValueChangeListener;

        private DatePickerDialog datePickerDialog;
        private AlertDialog restrictionDialog;

        public ViewHolder(View view, OnClickListener clickListener, OnValueChangeListener valueChangeListener) {
            super(view);
            container = view.findViewById(R.id.user_pref_dummy_container);
            title = view.findViewById(R.id.user_pref_dummy_title);
            value = view.findViewById(R.id.user_pref_dummy_value);
            edit = view.findViewById(R.id.user_pref_dummy_edit);

            if (clickListener != null) {
                this.clickListener = clickListener;
            }
            if (valueChangeListener != null) {
                this.onValueChangeListener = valueChangeListener;
            }
        }

        /**
         * A null or empty value is displayed as the empty_field string, but only a non-null value
         * is parsed below.
         */
        public void bind(Context context, final UserPrefsDate date, String currentValue, boolean isEditable) {
            if (date.getTitle() != null && title != null) {
                title.setText(date.getTitle());
            }
            String value = currentValue != null && !currentValue.isEmpty() ? currentValue : context.getResources().getString(R.string.empty_field);
            this.value.setText(value);

            edit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);

            // The picker starts at the stored date when it parses as yyyy-MM-dd; a null value or a
            // failed parse, such as an empty string, leaves the calendar at the current date.
            Date pickerValue = null;
            if (currentValue != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    pickerValue = format.parse(currentValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Calendar calendar = java.util.Calendar.getInstance();
            if (pickerValue != null) {
                calendar.setTime(pickerValue);
            }

            // Calendar.MONTH is zero-based, the same convention DatePickerDialog uses, so the
            // month is passed without any offset.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Reuses this bind's calendar, setting only year, month and day, and formats with the
            // same pattern used for parsing, so the stored text reads back on the next bind.
            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int newYear, int newMonth, int newDay) {
                    calendar.set(Calendar.YEAR, newYear);
                    calendar.set(Calendar.MONTH, newMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, newDay);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String formattedDate = dateFormat.format(calendar.getTime());

                    // The value listener hears of the change before the row text and the user's
                    // card are updated.
                    if (onValueChangeListener != null) {
                        onValueChangeListener.onChange(getAdapterPosition(), date.getId(), formattedDate, true);
                    }

                    ViewHolder.this.value.setText(formattedDate);
                    CurrentUserManager.getInstance().get().updateCardExtension(date.getId(), formattedDate);
                }
            };

            // The theme wrapper applies the DatePickerDialog style to the picker only, not to the
            // row.
            datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, R.style.DatePickerDialog), onDateSetListener, year, month, day);

            // The picker limits selection to the entry's timestamp range, so saved dates stay
            // within it.
            datePickerDialog.getDatePicker().setMinDate(date.getMinDateTimestamp());
            datePickerDialog.getDatePicker().setMaxDate(date.getMaxDateTimestamp());

            // The handlers read restrictionDialog only when clicked, so building it after this
            // block still works. Taps are wired only when the row is editable and the pref can
            // change or has a change limit; otherwise earlier ones are cleared.
            if (isEditable && (date.isCanChange() || date.isChangeHaveALimit())) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An outside listener takes over the tap; otherwise a limited entry shows
                        // its restriction dialog first and an unlimited one opens the picker
                        // directly.
                        if (clickListener == null) {
                            if (date.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                datePickerDialog.show();
                            }
                        } else {
                            clickListener.onClick();
                        }
                    }
                });
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener == null) {
                            if (date.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                datePickerDialog.show();
                            }
                        } else {
                            clickListener.onClick();
                        }
                    }
                });
            } else {
                edit.setOnClickListener(null);
                container.setOnClickListener(null);
            }
            // A limited entry that can still change gets the one-change warning leading to the
            // picker; any other entry gets the support prompt, which is what a limited but used-up
            // entry shows on tap.
            if (date.isChangeHaveALimit() && date.isCanChange()) {
                createRestrictionDialog(context, date);
            } else {
                createRestrictionDialogNavigateToSupport(context, date);
            }
        }

        /**
         * Confirming the warning closes it and opens the picker built earlier in the same bind.
         */
        private void createRestrictionDialog(Context context, UserPrefsDate date) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(date.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            datePickerDialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Confirming asks the value listener to open the support chat and does nothing when there
         * is no listener.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsDate date) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(date.getTitle())
                    .setMessage(R.string.field_cant_change_navigate_to_support_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (onValueChangeListener != null) {
                                onValueChangeListener.onNavigateToSupportChat();
                            }
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }
    }

    /**
     * Inflates the generic row layout that supplies the title, value and edit button.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener clickListener, OnValueChangeListener valueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false);
        return new ViewHolder(view, clickListener, valueChangeListener);
    }

    /**
     * The prefs must be a UserPrefsDate, or the cast throws.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseUserPrefs prefs, String value, boolean isEditable) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(context, (UserPrefsDate) prefs, value, isEditable);
    }
}
