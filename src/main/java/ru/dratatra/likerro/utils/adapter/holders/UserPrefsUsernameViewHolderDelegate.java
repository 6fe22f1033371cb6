/*
 * Shows a user row in the preferences list with the given user's name, age and online marker, and
 * edits a text preference through a dialog. The delegate keeps one UserModel from its constructor
 * and passes it to each bind. bind rebuilds an edit dialog and a warning dialog each time, then
 * wires the edit button and the row to them or to a supplied click listener. On confirm, the
 * entered text is length-checked, reported to the value-change listener, shown in the row and
 * written to the current user through CurrentUserManager.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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

public class UserPrefsUsernameViewHolderDelegate implements IViewHolderDelegate {

    /**
     * Set once in the constructor; every row bound through this delegate shows this same user,
     * whatever pref or value the adapter passes.
     */
    private UserModel mUser;

    public UserPrefsUsernameViewHolderDelegate(UserModel user) {
        this.mUser = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, @Nullable OnClickListener listener, @Nullable OnValueChangeListener valueChangeListener) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_username_item, parent, false);
        return new ViewHolder(view, listener, valueChangeListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int pos, BaseUserPrefs userPref, @Nullable String value, boolean isEdit) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The casts require a holder from onCreateViewHolder and a UserPrefsString pref. pos is
        // unused, and mUser is passed along for the row text.
        holder.bind(context, (UserPrefsString) userPref, value, isEdit, mUser);
    }

    /**
     * No title view is looked up here, so title stays null and the row text comes from the user
     * rather than the pref.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * Status marker toggled by the user's online flag; findViewById gives null when the layout
         * lacks the id, which bind checks.
         */
        View icon;

        /**
         * Shared with handleOnPossitiveClick and replaced on every bind by createDialogView.
         */
        TextInputLayout layout;
        EditText field;
        AlertDialog dialog;
        AlertDialog restrictionDialog;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;

        public ViewHolder(View itemView, @Nullable OnClickListener listener, @Nullable OnValueChangeListener onValueChangeListener) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.user_pref_dummy_container);
            icon = itemView.findViewById(R.id.user_pref_dummy_status);

            value = (TextView) itemView.findViewById(R.id.user_pref_dummy_value);
            edit = (ImageButton) itemView.findViewById(R.id.user_pref_dummy_edit);

            if (listener != null) {
                this.listener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        /**
         * Checks the entered text's length and saves it only when it fits; returning false keeps
         * the dialog open with the error shown. Example: with min 2 and max 30, an empty field
         * fails the first branch and nothing is reported.
         */
        private boolean handleOnPossitiveClick(final UserPrefsString pref) {
            if (field.length() < pref.getMinLength()) {
                String errorMessage = Likerro.isInternational() ?
                        String.format(Locale.getDefault(), "Your text must to be less %d!", pref.getMinLength()) :
                        String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", pref.getMinLength());

                layout.setError(errorMessage);
                return false;
            }  else if (field.length() > pref.getMaxLength()) {
                String errorMessage = Likerro.isInternational() ?
                        String.format(Locale.getDefault(), "Your text must to be less %d!", pref.getMaxLength()) :
                        String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", pref.getMaxLength());

                layout.setError(errorMessage);
                return false;
            } else {
                String newValue = field.getText().toString();

                if (onValueChangeListener != null) {
                    onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), newValue, true);
                }

                // After a save, the row shows the new text instead of the name and age until the
                // next bind rewrites it.
                value.setText(newValue);

                CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), newValue);

                return true;
            }
        }

        /**
         * Prefills the field from initialValue, not from the user name shown in the row.
         */
        private View createDialogView(Context context, UserPrefsString pref, @Nullable String initialValue) {
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            View v = inflater.inflate(R.layout.view_user_pref_string_item, null);

            layout = (TextInputLayout) v.findViewById(R.id.user_pref_string_input_layout);
            field = (EditText) v.findViewById(R.id.user_pref_string_edit_text);

            if (initialValue != null) {
                field.setText(initialValue);
                field.setSelection(field.getText().length());
            }

            layout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            layout.setCounterMaxLength(pref.getMaxLength());

            return v;
        }

        /**
         * The positive button gets a null builder listener and its real handler in onShow, so a
         * failed check does not close the dialog.
         */
        private AlertDialog createDialog(Context context, final UserPrefsString pref, View v) {
            dialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setView(v)
                    .setTitle(pref.getTitle())
                    .setPositiveButton(R.string.button_ok, null)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();

            DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // getButton returns the button only after the dialog is shown, which is why
                    // this lookup sits in onShow.
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (handleOnPossitiveClick(pref)) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            };

            dialog.setOnShowListener(showListener);

            return dialog;
        }


        /**
         * The positive action leads on to the edit dialog, so dialog must already exist; bind
         * builds it first.
         */
        private void createRestrictionDialog(Context context, final UserPrefsString pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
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
         * The positive action only forwards to the support chat through the value-change listener,
         * when one is set.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, final UserPrefsString pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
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

        public void bind(Context context, final UserPrefsString pref, @Nullable String initialValue, boolean isEdit, UserModel user) {
            // Example: a user aged 25 appears as the name followed by ", 25"; the default locale
            // decides how the digits are formatted.
            value.setText(String.format(Locale.getDefault(), "%s, %d", user.getName(), user.getAge()));

            if (icon != null) {
                icon.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);
            }

            // Dialogs are rebuilt on each bind so a recycled holder never opens the previous row's
            // dialog.
            dialog = createDialog(context, pref, createDialogView(context, pref, initialValue));

            // Chooses the one-time warning only for a limited pref that can still change; every
            // other pref gets the support prompt.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }

            edit.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);

            // Clicks are wired only when editing is on and the pref can change. A supplied
            // listener then replaces the dialogs, and a limited pref goes through its warning
            // before the edit dialog.
            if (isEdit && pref.isCanChange()) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            if(pref.isChangeHaveALimit())
                                restrictionDialog.show();
                            else dialog.show();
                        } else {
                            listener.onClick();
                        }
                    }
                });

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            if(pref.isChangeHaveALimit())
                                restrictionDialog.show();
                            else dialog.show();
                        } else {
                            listener.onClick();
                        }
                    }
                });
            } else {
                // Null handlers leave the row with no click action and clear any left from an
                // earlier bind of this recycled holder.
                edit.setOnClickListener(null);
                container.setOnClickListener(null);
            }
        }
    }
}
