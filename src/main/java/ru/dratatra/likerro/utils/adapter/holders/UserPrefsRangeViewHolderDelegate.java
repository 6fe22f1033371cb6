/*
 * Builds the list row for a numeric profile field that is edited with a number-picker wheel. bind
 * shows the value with its postfix and wires taps on the edit button and the whole row. It then
 * rebuilds two dialogs, the picker and a restriction dialog, on every bind. Taps go to the outer
 * listener when one was given; otherwise they open the picker, or first a warning for a field that
 * can be changed only a limited number of times. Confirming the picker reports the new value
 * through onValueChangeListener, updates the row text and writes the value to the current user
 * held by CurrentUserManager.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsRange;

public class UserPrefsRangeViewHolderDelegate implements IViewHolderDelegate {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false);
        return new UserPrefsRangeViewHolderDelegate.ViewHolder(view, listener, onValueChangeListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs userPrefs, String prefValue, boolean canEdit) {
        UserPrefsRangeViewHolderDelegate.ViewHolder vh = (UserPrefsRangeViewHolderDelegate.ViewHolder) holder;
        // The adapter must pass a UserPrefsRange here, or the cast throws a ClassCastException.
        vh.bind(context, (UserPrefsRange) userPrefs, prefValue, canEdit);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        TextView value;
        ImageButton edit;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;

        /**
         * Both dialogs are replaced on every bind. The click lambdas read these fields at tap
         * time, so they always show the dialogs built for the row's latest data.
         */
        private AlertDialog dialog;
        private AlertDialog restrictionDialog;

        public ViewHolder(View view, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.user_pref_dummy_container);
            this.title = (TextView) view.findViewById(R.id.user_pref_dummy_title);
            this.value = (TextView) view.findViewById(R.id.user_pref_dummy_value);
            this.edit = (ImageButton) view.findViewById(R.id.user_pref_dummy_edit);

            if (listener != null) {
                this.listener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        public void bind(Context context, final UserPrefsRange pref, String prefValue, boolean canEdit) {
            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // A null or empty value shows the empty_field string; anything else gets the postfix
            // appended by getValueString.
            String valueStr = prefValue != null && !prefValue.isEmpty() ? getValueString(prefValue, pref) : context.getResources().getString(R.string.empty_field);
            value.setText(valueStr);

            // INVISIBLE, unlike GONE, keeps the button's space, so the value text sits in the same
            // place whether or not the row is editable.
            edit.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            if (canEdit && pref.isCanChange()) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            // For a limited field that can still be changed, restrictionDialog is
                            // the warning built by createRestrictionDialog, and its OK button
                            // opens the picker.
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                dialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                dialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });
            } else {
                // A limited pref whose change is used up opens the support dialog; any other row clears earlier taps.
                View.OnClickListener restrictionClick = canEdit && pref.isChangeHaveALimit() ? v -> restrictionDialog.show() : null;
                edit.setOnClickListener(restrictionClick);
                container.setOnClickListener(restrictionClick);
            }

            // These run after the listeners are set. That is safe because the listeners only read
            // the dialog fields when tapped, after bind has finished.
            createSelecteMyInfoWheelDialog(context, pref, prefValue);
            // Limited and still changeable gets the warning that leads to the picker. Every other
            // combination gets the dialog that points to support chat, although the click code
            // shows it only for limited fields.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }

        private String getValueString(String value, UserPrefsRange pref) {
            // For example, "180" with postfix "cm" gives "180 cm". A null postfix gives the value
            // alone.
            if (pref.getPostfix() == null) {
                return value;
            }
            return String.format(Locale.getDefault(), "%s %s", value, pref.getPostfix());
        }

        private void createSelecteMyInfoWheelDialog(Context context, final UserPrefsRange pref, String defaultValue) {
            // A null root is passed because the layout is hosted by the dialog via setView, not
            // attached to the list.
            View layout = LayoutInflater.from(context).inflate(R.layout.my_profile_dialog_wheel_item, null);

            final NumberPicker picker = layout.findViewById(R.id.my_profile_wheel_picker);
            TextView postfix = layout.findViewById(R.id.postfix);

            if (pref.getPostfix() != null) {
                postfix.setText(pref.getPostfix());
            }

            // Blocking descendant focus keeps the picker's inner text field from taking focus and
            // raising the keyboard, so values are chosen only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // The labels are the plain numbers, with index 0 matching minValue. For example, min
            // 140 and max 220 give 81 labels, from "140" to "220".
            picker.setDisplayedValues(generateNumberRange(pref.getMinValue(), pref.getMaxValue()));
            picker.setMinValue(pref.getMinValue());
            picker.setMaxValue(pref.getMaxValue());

            int defaultIntValue = pref.getDefaultValue();

            // A saved value is parsed as an int to preselect the wheel; a non-numeric string
            // throws NumberFormatException here. With no saved value, the pref's default is used.
            if (defaultValue != null && !defaultValue.isEmpty()) {
                picker.setValue(Integer.parseInt(defaultValue));
            } else {
                picker.setValue(defaultIntValue);
            }

            dialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setView(layout)
                    .setTitle(pref.getTitle())
                    .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // The picker's value is the number itself, so choosing 175 yields
                            // "175" as the stored string.
                            String value = String.valueOf(picker.getValue());

                            if (onValueChangeListener != null) {
                                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), value, true);
                            }

                            // The class-qualified this reaches the TextView field, which the local
                            // String named value shadows.
                            UserPrefsRangeViewHolderDelegate.ViewHolder.this.value.setText(getValueString(value, pref));
                            // The value is also written to the current user's card extensions
                            // under the pref id, as well as being reported to the listener.
                            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), value);
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * The limit warning: OK closes it and opens the picker built in the same bind.
         */
        private void createRestrictionDialog(Context context, final UserPrefsRange pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Qualified because the callback's DialogInterface parameter is also
                            // named dialog and shadows the picker field.
                            UserPrefsRangeViewHolderDelegate.ViewHolder.this.dialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Shown when no further change is allowed: OK closes the dialog and, if a value listener
         * was given, asks it to open the support chat; otherwise OK only closes it.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, final UserPrefsRange pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_cant_change_navigate_to_support_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (onValueChangeListener != null) {
                                onValueChangeListener.onNavigateToSupportChat();
                            }
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Builds one label per integer from minVal to maxVal inclusive. For example, 18 and 20
         * give len 3 and the labels "18", "19", "20". If maxVal is one less than minVal, the array
         * is empty; if it is smaller still, new String[len] throws NegativeArraySizeException.
         */
        private String[] generateNumberRange(int minVal, int maxVal) {
            int len = maxVal - minVal + 1;

            String[] retVal = new String[len];
            for (int i = 0; i < len; i++) {
                int v = minVal + i;
                retVal[i] = String.valueOf(v);
            }

            return retVal;
        }
    }
}
