/*
 * Shows one multi-select user preference as a row of chips, one per stored option, under a title
 * with an edit button. The delegate inflates the chip row and passes a UserPrefsCheckbox to
 * ViewHolder.bind. Bind rebuilds the chips, wires clicks, and rebuilds the edit and restriction
 * dialogs into fields that the click handlers read when clicked. Stored values are option ids
 * joined by semicolons; confirming the dialog maps the ticked display values back to ids, saves
 * them through CurrentUserManager and reports them to the value-change listener. Toggling an
 * option changes only the held selection, and the chips change only when bind runs again.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsCheckbox;

public class UserPrefsChipsViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener valueChangeListener) {
        // The layout holds the chip group; it is inflated with attachToRoot false because the
        // RecyclerView attaches item views itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_chip_item, parent, false);
        return new ViewHolder(view, listener, valueChangeListener);
    }

    /**
     * The cast holds only if this delegate is used for items whose data is a UserPrefsCheckbox;
     * any other BaseUserPrefs subtype would throw ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs data, String value, boolean canIChange) {
        ((UserPrefsChipsViewHolderDelegate.ViewHolder) holder).bind(context, (UserPrefsCheckbox) data, value, canIChange);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        ImageButton edit;
        /**
         * Display values ticked in the dialog. It is cleared and refilled by every createDialog
         * and changed by each toggle. OK maps it back to ids. As a HashSet it drops duplicates and
         * keeps no option order.
         */
        HashSet<CharSequence> choices = new HashSet<>();

        private AlertDialog alertDialog;
        private AlertDialog restrictionDialog;
        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;
        /**
         * Receives one chip per stored option; it is emptied at the start of every bind.
         */
        ChipGroup chipGroup;


        public ViewHolder(View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);
            container = itemView.findViewById(R.id.user_pref_dummy_container);
            title = itemView.findViewById(R.id.user_pref_dummy_title);
            edit = itemView.findViewById(R.id.user_pref_dummy_edit);
            chipGroup = itemView.findViewById(R.id.user_pref_dummy_chip_group);


            // When null is passed the fields stay null. The click handlers then show the holder's
            // own dialogs, and the dialog buttons skip notification.
            if (listener != null) {
                this.listener = listener;
            }
            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        /**
         * Builds the chips from the stored value and wires clicks only when canIChange is true,
         * clearing them otherwise so a recycled row drops earlier handlers. The dialogs are built
         * after the handlers are set; the handlers read the dialog fields at click time, so they
         * get these dialogs.
         */
        public void bind(Context context, final UserPrefsCheckbox pref, String value, boolean canIChange) {
            if (pref.getTitle() != null && title != null ) {
                title.setText(pref.getTitle());
            }
            // Without this, each bind of a recycled row would add its chips on top of those from
            // the previous item.
            chipGroup.removeAllViews();
            // Returns null when there is no stored value or any id lookup fails; the row then
            // shows no chips at all rather than a partial set.
            List<String> strings = getInterestList(Likerro.getAppContext(), value, pref);
            if (strings != null) {
                for (String s : strings) {
                    // Each chip uses the group's context and takes CustomChipChoiceStyle as its
                    // default style attribute, so it matches the group's theme.
                    Chip chip = new Chip(chipGroup.getContext(), null, R.attr.CustomChipChoiceStyle);
                    chip.setText(s);
                    chipGroup.addView(chip);
                }
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout for read-only
            // rows.
            edit.setVisibility(canIChange ? View.VISIBLE : View.INVISIBLE);

            if (canIChange) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A supplied click listener takes over completely. Otherwise, a preference
                        // with a change limit shows the restriction dialog first and any other
                        // preference opens the edit dialog directly.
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

            // Rebuilt on each bind from this pref and value, so a recycled holder never offers the
            // previous item's options or ticks.
            createDialog(context, pref, value);

            // Only a limited preference that can still change gets the warning leading into the
            // edit dialog; every other case gets the support-chat dialog.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }

        /**
         * Maps semicolon-separated ids to display values joined by ", ". Null, empty input or any
         * lookup exception returns the empty_field string.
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

        /**
         * Parses the value the same way but keeps the display values as a list in stored order.
         * For example, "a;b" gives [getValueById("a"), getValueById("b")]. Null or empty input, or
         * any exception, returns null, so the result is all or nothing.
         */
        private List<String> getInterestList(Context context, String rawValue, UserPrefsCheckbox pref) {
            if (rawValue == null || rawValue.isEmpty()) {
                return null;
            }

            List<String> result = new ArrayList<>();
            try {
                String[] rawValues = rawValue.split(";");
                for (String item : rawValues) {
                    result.add(pref.getValueById(item));
                }
            } catch (Exception ex) {
                return null;
            }

            return result;
        }

        private void createDialog(Context context, UserPrefsCheckbox pref, String value) {
            final CharSequence[] values = pref.getValuesAsArray();
            choices.clear();

            boolean[] selectedItems;
            // With no stored value the default ticks apply; otherwise the split ids are turned
            // into states. Both arrays are indexed by position in values and must be at least
            // values.length long.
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
                            // Only the held selection changes here; the chips on the row stay as
                            // they were until the next bind.
                            if (isChecked) {
                                choices.add(values[which]);
                            } else {
                                choices.remove(values[which]);
                            }


                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each ticked display value is mapped back to its id. For example,
                            // picks X and Y give "idX;idY" in HashSet order, not option order. An
                            // empty selection saves an empty string.
                            String[] result = new String[choices.size()];
                            for (int i = 0; i < result.length; i++) {
                                result[i] = pref.getIdByValue((String) choices.toArray()[i]);
                            }

                            // The value is saved first; the listener then gets the adapter
                            // position, the pref id and the same ids.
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
         * Its positive button dismisses the warning and opens alertDialog, read at click time,
         * which is the edit dialog from the latest bind.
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
         * Its positive button dismisses the dialog and, if a value-change listener exists, asks it
         * to open support chat; nothing is saved.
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
