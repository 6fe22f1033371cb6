/*
 * Shows a profile preference row with the user's city and, when known, the distance to them, and
 * lets the user edit a text value through a dialog. onCreateViewHolder inflates the row and passes
 * the click and value listeners into ViewHolder. onBindViewHolder hands each binding the prefs
 * entry, its current value and the UserModel given to the constructor. Each bind rebuilds an edit
 * dialog and one of two restriction dialogs in holder fields, then wires taps to an outside
 * listener or to those dialogs. A confirmed edit is checked against the entry's length bounds,
 * reported to the value listener and written through CurrentUserManager.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsString;

public class UserPrefsCityViewHolderDelegate implements IViewHolderDelegate {

    /**
     * Every row this delegate binds shows this same user; the city and distance come from it, not
     * from the bound value.
     */
    private UserModel mUser;

    public UserPrefsCityViewHolderDelegate(UserModel user) {
        mUser = user;
    }

    /**
     * Holds the row views and the dialogs built by the latest bind. Rows are recycled, so each
     * bind replaces the dialogs and tap handlers left by the previous one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView icon;
        TextView title;

        /**
         * Built in bind as either the one-change warning or the support prompt, chosen by the
         * entry's limit and change flags.
         */
        AlertDialog restrictionDialog;
        AlertDialog dialog;
        /**
         * Set by createDialogView from the inflated dialog layout; handleOnPossitiveClick reads
         * both, so they always refer to the last dialog built.
         */
        TextInputLayout layout;
        EditText field;
        ImageButton edit;

        /**
         * Stay null when the adapter passes none; a null click listener makes taps open this
         * holder's own dialogs.
         */
        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;


        public ViewHolder(View view, final OnClickListener onClickListener, OnValueChangeListener valueChangeListener) {
            super(view);
            container = view.findViewById(R.id.user_pref_dummy_container);
            icon = view.findViewById(R.id.user_pref_dummy_icon);
            title = view.findViewById(R.id.user_pref_dummy_title);
            edit = view.findViewById(R.id.user_pref_dummy_edit);

            if (onClickListener != null) {
                this.listener = onClickListener;
            }
            if (valueChangeListener != null) {
                this.onValueChangeListener = valueChangeListener;
            }
        }

        /**
         * Runs on the edit dialog's positive button and returns whether the dialog may close. A
         * length below the minimum or above the maximum sets an error on the input layout and
         * returns false with nothing saved. Otherwise the text goes to the value listener with the
         * adapter position, then to the current user's card through updateCardExtension.
         */
        private boolean handleOnPossitiveClick(final UserPrefsString string) {
            if (field.length() < string.getMinLength()) {

                String errorMessage = Likerro.isInternational()
                        ? String.format(Locale.getDefault(),"Your text must to be less %d!", string.getMinLength())
                        : String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", string.getMinLength());

                layout.setError(errorMessage);
                return false;
            }

            if (field.length() > string.getMaxLength()) {

                String errorMessage = Likerro.isInternational()
                        ? String.format(Locale.getDefault(),"Your text must to be less %d!", string.getMaxLength())
                        : String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", string.getMaxLength());

                layout.setError(errorMessage);
                return false;
            }
            String value = field.getText().toString();

            if (onValueChangeListener != null) {
                onValueChangeListener.onChange(getAdapterPosition(), string.getId(), value, true);
            }

            CurrentUserManager.getInstance().get().updateCardExtension(string.getId(), value);

            return true;
        }

        /**
         * Inflates the dialog content without a parent, since the dialog supplies one, and keeps
         * its input layout and field in the holder for validation. A null value leaves the field
         * empty; otherwise the cursor is placed after the existing text.
         */
        private View createDialogView(final Context context, UserPrefsString string, final String value) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_user_pref_string_item, null);

            layout = view.findViewById(R.id.user_pref_string_input_layout);
            field = view.findViewById(R.id.user_pref_string_edit_text);

            if (value != null) {
                field.setText(value);
                field.setSelection(field.getText().length());
            }

            layout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            // The counter shows the entry's maximum length, the same bound handleOnPossitiveClick
            // enforces.
            layout.setCounterMaxLength(string.getMaxLength());

            return view;
        }

        /**
         * Both buttons get null listeners here. The positive one gets its real listener in onShow,
         * because the button is only available once the dialog is shown, and a builder listener
         * would close the dialog even when validation fails.
         */
        private AlertDialog createDialog(Context context, final UserPrefsString string, View view) {
            dialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setView(view)
                    .setTitle(string.getTitle())
                    .setPositiveButton(R.string.button_ok, null)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();

            DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismiss only after a valid value has been saved; on failure the
                            // dialog stays open with its error visible.
                            if (handleOnPossitiveClick(string)) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            };

            dialog.setOnShowListener(onShowListener);
            return dialog;
        }

        /**
         * Warns that the value can change only once; confirming closes the warning and opens the
         * edit dialog held in dialog, which bind builds before this.
         */
        private void createRestrictionDialog(Context context, UserPrefsString string) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(string.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            dialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Tells the user the value cannot be changed here; confirming closes it and asks the value
         * listener to open the support chat, doing nothing when there is no listener.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsString string) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(string.getTitle())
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

        /**
         * Any distance above -1 counts as known. Below 1000 it fills the metre string as is,
         * otherwise the kilometre string with the distance divided by 1000, so 750 uses the metre
         * text and 2500 the kilometre text with 2500 / 1000.
         */
        public void bind(Context context, final UserPrefsString string, String value, boolean isEditable, UserModel model) {
            if (title != null) {
                if (model.getDistance() > -1) {
                    if (model.getDistance() < 1000) {
                        title.setText(Likerro.getAppContext().getResources().getString(R.string.game_card_user_city_distance_m,
                                model.getCity(),
                                model.getDistance()
                        ));
                    } else {
                        title.setText(Likerro.getAppContext().getResources().getString(R.string.game_card_user_city_distance_km,
                                model.getCity(),
                                model.getDistance() / 1000
                        ));
                    }
                } else {
                    title.setText(model.getCity());
                }
            }


            // Both dialogs are rebuilt on each bind so they carry this entry's title, bounds and
            // current value.
            View view = createDialogView(context, string, value);
            dialog = createDialog(context, string, view);

            // A limited entry that can still change gets the one-change warning, which leads on to
            // the edit dialog; every other combination gets the support prompt.
            if (string.isChangeHaveALimit() && string.isCanChange()) {
                createRestrictionDialog(context, string);
            } else {
                createRestrictionDialogNavigateToSupport(context, string);
            }

            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between editable and read-only rows.
            edit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);
            // Taps open the edit flow when the row is editable and the pref can change, the support
            // dialog when it is editable and its limited change is used up, and nothing otherwise.
            if (isEditable && string.isCanChange()) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An outside click listener takes over the tap entirely; otherwise a
                        // limited entry shows its warning first and an unlimited one opens the
                        // editor directly.
                        if (listener == null) {
                            if (string.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                dialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });
                // The whole row reacts to taps the same way as the edit button.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null) {
                            if (string.isChangeHaveALimit()) {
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
                View.OnClickListener restrictionClick = isEditable && string.isChangeHaveALimit() ? v -> restrictionDialog.show() : null;
                edit.setOnClickListener(restrictionClick);
                container.setOnClickListener(restrictionClick);
            }

            // Negative ids hide the icon; only positive ids load a drawable from the given
            // context.
            int iconId = PrefIconHelper.getIconByAlias(string.getAlias());
            icon.setVisibility(iconId < 0 ? View.GONE : View.VISIBLE);
            if (iconId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconId));
            }
        }
    }

    /**
     * Uses the city row layout, whose views back the container, icon, title and edit fields.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener clickListener, OnValueChangeListener valueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_city_item, parent, false);
        return new ViewHolder(view, clickListener, valueChangeListener);
    }

    /**
     * The prefs must be a UserPrefsString or the cast throws; the holder also receives the
     * delegate's user for the title.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseUserPrefs prefs, String value, boolean isEditable) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(context, (UserPrefsString) prefs, value, isEditable, mUser);
    }
}
