package ru.dratatra.likerro.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

/**
 * Forced-update prompt, shown while the server config says this build needs an update. It can't
 * be dismissed; its button opens the app's store page.
 */
public class UpdateDialogFragment extends ReferrerDialogFragment {

    private static boolean sShown;

    public static boolean isShown() {
        return sShown;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        sShown = true;
        setCancelable(false);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.update_dialog_title)
                .setMessage(R.string.update_dialog_message)
                .setPositiveButton(R.string.update_dialog_button, null)
                .create();
        // The button is wired after showing so a tap opens the store without closing the prompt.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> startActivityWithReferrer(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())))));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sShown = false;
    }
}
