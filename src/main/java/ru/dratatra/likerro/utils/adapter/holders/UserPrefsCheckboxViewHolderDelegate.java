/*
 * Shows one multi-select user preference as a list row: a title, the chosen options as
 * comma-separated text, and an edit button. The delegate inflates the row and casts the bound
 * preference to UserPrefsCheckbox before passing it to ViewHolder.bind. Each bind rebuilds a
 * multi-choice dialog and a restriction dialog into fields that the click handlers read only when
 * clicked, so a click uses the dialogs from the most recent bind. Stored values are option ids
 * joined by semicolons. Confirming the dialog writes them back through CurrentUserManager and
 * reports them to the value-change listener.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsCheckbox;

public class UserPrefsCheckboxViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener valueChangeListener) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself;
        // both listeners are handed on to the holder unchanged.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false);
        return new ViewHolder(view, listener, valueChangeListener);
    }

    /**
     * The cast holds only if this delegate is used for items whose data is a UserPrefsCheckbox;
     * any other BaseUserPrefs subtype would throw ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs data, String value, boolean canIChange) {
        ((UserPrefsCheckboxViewHolderDelegate.ViewHolder) holder).bind(context, (UserPrefsCheckbox) data, value, canIChange);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        TextView value;
        ImageButton edit;
        /**
         * Display values currently ticked in the dialog. It is cleared and refilled by every
         * createDialog, changed by each checkbox toggle, and mapped back to ids when OK is
         * pressed. As a HashSet it drops duplicates and keeps no option order.
         */
        HashSet<CharSequence> choices = new HashSet<>();

        private AlertDialog alertDialog;
        private AlertDialog restrictionDialog;
        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;


        public ViewHolder(View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);
            container = itemView.findViewById(R.id.user_pref_dummy_container);
            title = itemView.findViewById(R.id.user_pref_dummy_title);
            value = itemView.findViewById(R.id.user_pref_dummy_value);
            edit = itemView.findViewById(R.id.user_pref_dummy_edit);
            // When null is passed the fields stay null. The click handlers read null as "show the
            // holder's own dialogs", and the dialog buttons read it as "nobody to notify".
            if (listener != null) {
                this.listener = listener;
            }
            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        /**
         * Fills the row from pref and the raw value, and wires clicks only when canIChange is
         * true. When it is false, the handlers are cleared so a recycled row cannot keep those of
         * an earlier item. The dialogs are built after the handlers are set; this works because
         * the handlers look up the dialog fields at click time.
         */
        public void bind(Context context, final UserPrefsCheckbox pref, String value, boolean canIChange) {
            if (pref.getTitle() != null && title != null ) {
                title.setText(pref.getTitle());
            }

            this.value.setText(getHumanReadableValues(context, value, pref));
            // INVISIBLE rather than GONE keeps the button's space in the layout for read-only
            // rows.
            edit.setVisibility(canIChange ? View.VISIBLE : View.INVISIBLE);

            if (canIChange) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A supplied click listener takes over completely. Only when none was
                        // given does the holder show a dialog, and for a preference with a change
                        // limit the restriction dialog comes first.
                        if (listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                alertDialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                alertDialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });
            } else {
                container.setOnClickListener(null);
                edit.setOnClickListener(null);
            }

            // Rebuilt on each bind from this pref and value, so a recycled holder does not offer
            // the options or ticks of the previous item.
            createDialog(context, pref, value);

            // Only a limited preference that can still be changed gets the warning that leads into
            // the edit dialog. Every other case gets the dialog that points to support chat,
            // including a limited one that can no longer change.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }

        /**
         * Turns semicolon-separated ids into display text. For example, "a;b" becomes
         * getValueById("a") + ", " + getValueById("b"). Null or empty input, or any exception
         * during lookup, yields the empty_field string rather than partial text.
         */
        private String getHumanReadableValues(Context context, String rawValue, UserPrefsCheckbox pref) {
            if (rawValue == null || rawValue.isEmpty()) {
                return context.getResources().getString(R.string.empty_field);
            }

            List<String> result = new ArrayList<>();
            try {
                String[] rawValues = rawValue.split(";");
                for (String item : rawValues) {
                    result.add(pref.getValueById(item));
                }
            } catch (Exception ex) {
                return context.getResources().getString(R.string.empty_field);
            }

            return TextUtils.join(", ", result);
        }

        private void createDialog(Context context, UserPrefsCheckbox pref, String value) {
            final CharSequence[] values = pref.getValuesAsArray();
            choices.clear();

            boolean[] selectedItems;
            // With no stored value the pref's default ticks are used; otherwise the stored ids are
            // split on ";" and turned into per-option states. Both arrays are indexed by position
            // in values, so they must be at least values.length long.
            if (value == null || value.isEmpty()) {
                selectedItems = pref.getDefaultStates();
            } else {
                selectedItems = pref.getStatesByUserChoice(value.split(";"));
            }

            for (int i = 0; i < values.length; i++) {
                if (selectedItems[i]) {
                    choices.add(values[i]);
                }
            }

            alertDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)

                    .setTitle(pref.getTitle())
                    .setCancelable(true)

                    .setMultiChoiceItems(values, selectedItems, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked) {
                                choices.add(values[which]);
                            } else {
                                choices.remove(values[which]);
                            }

                            // The label follows the picks live as they are toggled, before OK is
                            // pressed, joined in set order.
                            ViewHolder.this.value.setText("");
                            ViewHolder.this.value.setText(TextUtils.join(", ", choices));
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each ticked display value is mapped back to its id. For example,
                            // picks X and Y are saved as "idX;idY" in HashSet iteration order, not
                            // option order. An empty selection saves an empty string.
                            String[] result = new String[choices.size()];
                            for (int i = 0; i < result.length; i++) {
                                result[i] = pref.getIdByValue((String) choices.toArray()[i]);
                            }

                            // The value is saved first; the listener is then told the adapter
                            // position, the pref id and the same id array.
                            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), TextUtils.join(";", result));

                            if (onValueChangeListener != null) {
                                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), result, true);
                            }

                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            alertDialog.setCanceledOnTouchOutside(true);

        }

        /**
         * Its positive button dismisses the warning and then opens alertDialog. That field is read
         * at click time, so it is the edit dialog from the latest bind.
         */
        private void createRestrictionDialog(Context context, UserPrefsCheckbox pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            alertDialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Its positive button only dismisses the dialog and asks the value-change listener to open
         * support chat; nothing is saved, and nothing happens beyond dismissal without a listener.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsCheckbox pref) {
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
    }

}
