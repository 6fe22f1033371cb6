/*
 * Shows a modal dialog with one text field for editing the profile "about" text, plus Save and
 * Cancel buttons. The caller sets the starting text, the button colour and the listener before the
 * dialog is built, because onCreateDialog reads them only once. Both buttons forward to the
 * OnDialogListener, which reads the typed text back through getText. The dialog window is set up
 * so the soft keyboard opens with it.
 */
package ru.dratatra.likerro.fragment.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.widget.EditLimited;

public class EditAboutDialogFragment extends ReferrerDialogFragment {

    /**
     * A colour resource id, not a resolved colour value; it is turned into a colour by
     * ContextCompat.getColor only when the dialog is shown.
     */
    private int mColor = android.R.color.black;
    private EditLimited editText;
    /**
     * Empty by default, so the length check in onCreateDialog works even when setText was never
     * called.
     */
    private String presetText = "";

    private OnDialogListener mOnDialogListener;

    public interface OnDialogListener {
        void onDialogPositiveClick(EditAboutDialogFragment dialog);
        void onDialogNegativeClick(EditAboutDialogFragment dialog);
    }

    /**
     * Reads the live field contents. editText is assigned only inside onCreateDialog, so this is
     * meant to be called from the listener callbacks, after the dialog exists.
     */
    public String getText() {
        return editText.getText();
    }

    public void setColor(int color) {
        mColor = color;
    }

    /**
     * Only stored here. The value is copied into the field when the dialog is created, so calling
     * this afterwards does not change the visible text.
     */
    public void setText(String text) {
        this.presetText = text;
    }

    public void setOnDialogListener(OnDialogListener dialogListener) {
        mOnDialogListener = dialogListener;
    }

    public static EditAboutDialogFragment newInstance() {
        Bundle args = new Bundle();

        EditAboutDialogFragment fragment = new EditAboutDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = Utils.getBuilder(getActivity());
        builder.setTitle(R.string.my_profile_edit_about);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_edit_about_dialog, null);
        builder.setView(view);
        builder.setPositiveButton(getResources().getString(R.string.btn_save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The listener is optional; without one, the button only closes the dialog through
                // the standard AlertDialog behaviour.
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDialogPositiveClick(EditAboutDialogFragment.this);
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onDialogNegativeClick(EditAboutDialogFragment.this);
                }
            }
        });
        final AlertDialog alertDialog = builder.create();
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus
        // and talk to the input method. ALWAYS_VISIBLE then opens the keyboard, and ADJUST_RESIZE
        // shrinks the window to make room for it.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Button colours are applied in onShow because getButton returns the buttons only once the
        // dialog has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), mColor));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), mColor));
            }
        });

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        editText = view.findViewById(R.id.about_edit);
        editText.setText(presetText);
        // Puts the caret after the preset text so typing appends to it. For example, preset
        // "Hello" gives selection 5. Empty text skips the call.
        if(presetText.length()>0) {
            editText.setSelection(presetText.length());
        }
        return alertDialog;
    }
}
