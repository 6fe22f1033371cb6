/*
 * Builds the list row for a profile field chosen from a fixed set of options. The pref maps stored
 * keys to display labels. bind keeps the pref in a field that the label lookup, the dialog builder
 * and the holder's own onClick all read. It then shows the label for the saved key, routes taps on
 * the button and row to onClick, and rebuilds a single-choice dialog plus a restriction dialog.
 * Picking an item maps the label back to its key, reports the key, shows the label and stores the
 * key on the current user through CurrentUserManager.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsSelector;

public class UserPrefsSelectorViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false);
        return new UserPrefsSelectorViewHolderDelegate.ViewHolder(view, listener, onValueChangeListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs userPrefs, String value, boolean canEdit) {
        UserPrefsSelectorViewHolderDelegate.ViewHolder vh = (UserPrefsSelectorViewHolderDelegate.ViewHolder) holder;
        // The adapter must pass a UserPrefsSelector here, or the cast throws a ClassCastException.
        vh.bind(context, (UserPrefsSelector) userPrefs, value, canEdit);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout container;
        TextView title;
        TextView value;
        ImageButton edit;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;

        AlertDialog dialog;
        AlertDialog restrictionDialog;
        /**
         * Set in bind and read later by getHumanReadibleValue, createAlertDialog and onClick, so
         * bind must run before any of them.
         */
        UserPrefsSelector pref;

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

        public void bind(Context context, UserPrefsSelector pref, String prefValue, boolean canEdit) {
            // A null context or pref returns before anything is set, leaving the recycled row's
            // old texts, listeners and dialogs in place.
            if (context == null || pref == null) {
                return;
            }

            // Must precede getHumanReadibleValue below, which reads this field rather than a
            // parameter.
            this.pref = pref;

            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            String valueStr = getHumanReadibleValue(context, prefValue);
            value.setText(valueStr);

            edit.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
            // The holder itself handles both taps through onClick, which decides between the outer
            // listener and the dialogs.
            if (canEdit && pref.isCanChange()) {
                edit.setOnClickListener(this);
                container.setOnClickListener(this);
            } else {
                // A limited pref whose change is used up opens the support dialog; any other row clears earlier taps.
                View.OnClickListener restrictionClick = canEdit && pref.isChangeHaveALimit() ? v -> restrictionDialog.show() : null;
                edit.setOnClickListener(restrictionClick);
                container.setOnClickListener(restrictionClick);
            }

            // Built after the listeners are set; onClick reads these fields only when tapped, so
            // it sees the newest dialogs.
            createAlertDialog(context, prefValue);
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }

        private String getHumanReadibleValue(Context context, String value) {
            if (context == null) {
                return "";
            }

            // A null key, or a key missing from the map, shows the empty_field string. A key found
            // in the map shows its label.
            if (value == null || pref.getValues().get(value) == null) {
                return context.getResources().getString(R.string.empty_field);
            } else {
                return pref.getValues().get(value);
            }
        }

        private void createAlertDialog(Context context, String defaultValue) {
            // -1 tells setSingleChoiceItems to check no item.
            int defaultIndex = -1;

            String defaultHumanReadibleValue;
            if (defaultValue != null) {
                defaultHumanReadibleValue = getHumanReadibleValue(context, defaultValue);

                // The saved key is turned into its label and matched against the option labels in
                // order. A missing key yields the empty_field text, which matches no option unless
                // a label equals it, so nothing is preselected.
                for (int i = 0; i < pref.getValuesAsArray().length; i++) {
                    if (defaultHumanReadibleValue.contentEquals(pref.getValuesAsArray()[i])) {
                        defaultIndex = i;
                        break;

                    }
                }
            }

            dialog = (new AlertDialog.Builder(context, R.style.RoundedAlertDialog))
                    .setTitle(pref.getTitle())
                    .setCancelable(true)
                    .setSingleChoiceItems(pref.getValuesAsArray(), defaultIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index of the tapped item; the label is looked up again
                            // from the array and turned into a String.
                            String choosenValue = String.format("%s", pref.getValuesAsArray()[which]);
                            // Reverse lookup from the shown label to the key that is stored and
                            // reported.
                            String key = pref.getKeyByValue(choosenValue);

                            if (onValueChangeListener != null) {
                                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), key, true);
                            }

                            value.setText(choosenValue);
                            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), key);
                            // A single-choice list without buttons stays open after a tap, so it
                            // is closed here once the choice is applied.
                            dialog.dismiss();
                        }
                    })
                    .create();
            // Lets a tap outside the dialog close it without choosing, on top of the back key
            // enabled by setCancelable.
            dialog.setCanceledOnTouchOutside(true);
        }

        /**
         * The limit warning: OK closes it and opens the choice dialog from the same bind.
         */
        private void createRestrictionDialog(Context context, final UserPrefsSelector pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Qualified because the callback's parameter named dialog shadows the
                            // field.
                            UserPrefsSelectorViewHolderDelegate.ViewHolder.this.dialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Shown for a field that can no longer be changed: OK closes it and, when a value listener
         * exists, asks it to open the support chat.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, final UserPrefsSelector pref) {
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

        @Override
        public void onClick(View v) {
            // An outer listener takes precedence over the dialogs. Without one, a limited field
            // shows restrictionDialog first, and any other field opens the choices directly.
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
    }
}
