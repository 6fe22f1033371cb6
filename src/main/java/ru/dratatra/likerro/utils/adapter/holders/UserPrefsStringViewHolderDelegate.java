/*
 * Shows a text-valued user preference as a list row with a title, current value and edit button,
 * and edits it through a dialog. onCreateViewHolder inflates the row and hands the two optional
 * listeners to a ViewHolder. onBindViewHolder casts and calls bind, which rebuilds an edit dialog
 * and a warning dialog on every bind and wires the row's clicks. On confirm, the entered text is
 * length-checked; if it passes, it is sent to the value-change listener, shown in the row and
 * written to the current user through CurrentUserManager. The layout, field and dialog fields are
 * shared between bind and the confirm handler, so they refer to whatever the latest bind built.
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
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsString;

/**
 * Holds no state of its own, so one instance can serve every row of this view type.
 */
public class UserPrefsStringViewHolderDelegate implements IViewHolderDelegate {

    public UserPrefsStringViewHolderDelegate() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, @Nullable OnClickListener listener, @Nullable OnValueChangeListener valueChangeListener) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false);
        return new ViewHolder(view, listener, valueChangeListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int pos, BaseUserPrefs userPref, @Nullable String value, boolean isEdit) {
        // The casts assume the holder came from onCreateViewHolder above and the pref is a
        // UserPrefsString; any other type throws ClassCastException. pos is not used.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(context, (UserPrefsString) userPref, value, isEdit);
    }

    /**
     * Keeps the row views found once in the constructor, plus dialogs and input views rebuilt on
     * every bind, so a recycled holder drops the previous row's dialogs when it is rebound.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * Point into the view made by createDialogView and are read by handleOnPossitiveClick;
         * they are null until the first bind.
         */
        TextInputLayout layout;
        EditText field;
        AlertDialog dialog;

        /**
         * Holds either the one-time-change warning or the support prompt, depending on which one
         * bind chose.
         */
        AlertDialog restrictionDialog;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;

        public ViewHolder(View itemView, @Nullable OnClickListener listener, @Nullable OnValueChangeListener onValueChangeListener) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.user_pref_dummy_container);
            title = (TextView) itemView.findViewById(R.id.user_pref_dummy_title);
            value = (TextView) itemView.findViewById(R.id.user_pref_dummy_value);
            edit = (ImageButton) itemView.findViewById(R.id.user_pref_dummy_edit);

            // A listener that is not supplied stays null; the click and dialog code checks for
            // null before calling either one.
            if (listener != null) {
                this.listener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        /**
         * Returns true only when the text passed and was saved, which lets the dialog dismiss; on
         * false the dialog stays open with the error under the field. Example: with min 3 and max
         * 20, a two-character entry fails the first check and nothing is saved.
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

                // getAdapterPosition is read at click time, so it gives where the row sits now
                // rather than the pos it was bound with.
                if (onValueChangeListener != null) {
                    onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), newValue, true);
                }

                value.setText(newValue);

                // get() must return a user here, or this call throws.
                CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), newValue);

                return true;
            }
        }

        private View createDialogView(Context context, UserPrefsString pref, @Nullable String initialValue) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent because the dialog supplies its own container through
            // setView; the lint warning for that is suppressed.
            @SuppressLint("InflateParams")
            View v = inflater.inflate(R.layout.view_user_pref_string_item, null);

            layout = (TextInputLayout) v.findViewById(R.id.user_pref_string_input_layout);
            field = (EditText) v.findViewById(R.id.user_pref_string_edit_text);

            // With a prefilled value, the cursor is moved to its end; with null, the field starts
            // empty.
            if (initialValue != null) {
                field.setText(initialValue);
                field.setSelection(field.getText().length());
            }

            layout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            // Sets only the limit the counter displays; the length itself is enforced in
            // handleOnPossitiveClick.
            layout.setCounterMaxLength(pref.getMaxLength());

            return v;
        }

        private AlertDialog createDialog(Context context, final UserPrefsString pref, View v) {
            // The positive button gets a null listener here and its real one in onShow, because a
            // builder listener would dismiss the dialog on every tap, even when validation fails.
            dialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setView(v)
                    .setTitle(pref.getTitle())
                    .setPositiveButton(R.string.button_ok, null)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();

            // Buttons exist only once the dialog is shown, so the handler is attached in onShow;
            // it runs on each show and replaces the previous handler.
            DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialogInterface) {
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

        private void createRestrictionDialog(Context context, final UserPrefsString pref) {
            // Used for a limited pref that can still change. Its positive button closes the
            // warning and opens the edit dialog, so dialog must be built first, which bind
            // ensures.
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

        private void createRestrictionDialogNavigateToSupport(Context context, final UserPrefsString pref) {
            // Used for every other pref. Its positive button closes the prompt and asks the
            // value-change listener, if one is set, to open the support chat instead of editing.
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

        public void bind(Context context, final UserPrefsString pref, @Nullable String initialValue, boolean isEdit) {
            // The title view is updated only when both the pref title and the view exist.
            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // A null value shows the title as a placeholder. An empty but non-null value first
            // picks the title, but the check below then replaces it with the empty string.
            String valueText = (initialValue == null || initialValue.isEmpty()) ? pref.getTitle() : initialValue;

            value.setText(valueText);

            if( initialValue != null) {
                value.setText(initialValue);
            }

            // The edit dialog is built before the restriction dialog because the warning's
            // positive button shows dialog.
            dialog = createDialog(context, pref, createDialogView(context, pref, initialValue));

            // Example: a limited pref that can still change gets the one-time warning; an
            // unlimited pref, or one that can no longer change, gets the support prompt.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }

            // INVISIBLE keeps the button's space, so the row layout does not shift between
            // editable and read-only rows.
            edit.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);

            // Click handlers are attached only when editing is allowed. A supplied listener takes
            // over from the dialogs; otherwise a limited field shows its warning first. A limited
            // field that can no longer change shows the support dialog.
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

                // The whole row responds exactly as the edit button does.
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
                // A limited pref whose change is used up opens the support dialog; any other row clears earlier taps.
                View.OnClickListener restrictionClick = isEdit && pref.isChangeHaveALimit() ? v -> restrictionDialog.show() : null;
                edit.setOnClickListener(restrictionClick);
                container.setOnClickListener(restrictionClick);
            }
        }
    }
}
