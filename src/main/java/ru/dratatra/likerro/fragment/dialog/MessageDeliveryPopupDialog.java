/*
 * Shows an alert popup that cannot be cancelled, whose title and button text come from a
 * MessageDeliveryPopup. Its single button notifies an IDialogActionListener and then dismisses.
 * Callers chain newInstance, setMessageDeliveryPopup and setActionListener, then call show, which
 * adds the fragment on the back stack. onCreateDialog reads both fields while it builds the view,
 * so they must be set before then.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.chat.MessageDeliveryPopup;

public class MessageDeliveryPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {
    private boolean isOnPositiveDismiss = false;
    private IDialogActionListener listener;

    private AlertDialog mDialog;
    /**
     * Held only in this field; when it is null, viewInit leaves the title and the button text as
     * the layout defines them.
     */
    private MessageDeliveryPopup popup;

    public MessageDeliveryPopupDialog() {

    }

    public static MessageDeliveryPopupDialog newInstance() {
        return new MessageDeliveryPopupDialog();
    }

    /**
     * Returns this for chaining, and only takes effect if called before onCreateDialog.
     */
    public MessageDeliveryPopupDialog setMessageDeliveryPopup(MessageDeliveryPopup popup){
        this.popup = popup;
        return this;
    }

    /**
     * Called by handleBtnClick when set; without it the button only dismisses.
     */
    public MessageDeliveryPopupDialog setActionListener(IDialogActionListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the base dialog is returned, and none of the views or the click
        // handler are set up.
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        View view  = getActivity().getLayoutInflater().inflate(R.layout.dialog_message_delivery_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.SendMessageDialog)
                .setView(view);

        viewInit(view);
        mDialog = builder.create();

        // Back presses and outside taps are ignored, so the button is the only exit this code
        // wires.
        setCancelable(false);
        mDialog.setOnShowListener(this);

        return mDialog;
    }


    private void viewInit(View view){
        TextView titleView = view.findViewById(R.id.title);
        Button button = view.findViewById(R.id.positiveBtn);

        // The title is replaced only when the popup and its title are both present.
        if (titleView != null && popup != null && popup.getTitle() != null)
            titleView.setText(popup.getTitle());

        // When there is no button text, the button keeps its layout text.
        if (button != null && popup != null && popup.getBtnText() != null){
            button.setText(popup.getBtnText());
        }
        // The click handler is attached even without a popup, so the button still dismisses the
        // dialog.
        if (button != null)
            button.setOnClickListener(this::handleBtnClick);
    }

    private void handleBtnClick(View view){
        // The listener runs before dismiss.
        if (listener != null)
            listener.onPositiveClick();
        dismiss();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // The add is put on the back stack with no name, so popping the back stack removes the
            // dialog again. State-loss commits and a swallowed IllegalStateException behave as in
            // the other popups.
            transaction.add(this, tag).addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            return;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

}
