/*
 * Shows a popup for a subscription in "hold" status: the remaining hold time, a button that opens
 * the Play Store subscriptions page for the subscription's sku, and an optional close button. Both
 * the store button and the close button set the "subscription_popup_shown" preference and dismiss
 * the popup. Statistics events mark the popup being shown when a dialog is built and being clicked
 * from the store button. On dismissal, the "closed" event is sent unless the store button caused
 * it, which isOnPositiveDismiss records.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.VipActiveStateModel;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.VipActiveStateHelper;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class VipStateHoldPopupDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    /**
     * Set only by the store button, and before dismiss(), so onDismiss can skip the "closed" event
     * for that path.
     */
    private boolean isOnPositiveDismiss;

    public static VipStateHoldPopupDialog newInstance() {
        return new VipStateHoldPopupDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity there is nothing to inflate into, so the base dialog is returned
        // with no views, listeners or "shown" event.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_vip_state_hold_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SendMessageDialog)
                .setView(view);

        viewInit(view);

        mDialog = builder.create();
        mDialog.setOnShowListener(this);

        // Sent each time onCreateDialog builds a dialog, not once per popup instance.
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_hold_popup_shown");

        return mDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    private void viewInit (View dialogView) {
        final VipActiveStateModel vipActiveState = VipActiveStateProvider.getInstance().get();
        // The hold-time text is filled only for status "hold"; for any other status the layout's
        // own text stays.
        if (vipActiveState.getStatus().equals("hold")) {
            String timeLeftText = VipActiveStateHelper.getHoldTimeText(vipActiveState);

            ((TextView) dialogView.findViewById(R.id.vip_status_warning_hold_time)).setText(timeLeftText);
        }

        ((TextView) dialogView.findViewById(R.id.vip_status_btn)).setOnClickListener(v -> openSubsriptionPlayStorePage(vipActiveState));

        // The close button is optional in the layout; without it the popup closes only through the
        // store button or a system dismissal.
        ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                SharedPrefs.getInstance().set("subscription_popup_shown", true);
                dismiss();
            });
        }
    }

    private void openSubsriptionPlayStorePage(final VipActiveStateModel vipActiveState) {
        isOnPositiveDismiss = true;
        // The URL carries the subscription's sku and this app's package name.
        String playMarketUrl = String.format(
                Locale.getDefault(),
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                vipActiveState.getSku(),
                Likerro.getAppContext().getPackageName()
        );
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playMarketUrl));
        startActivityWithReferrer(intent);
        SharedPrefs.getInstance().set("subscription_popup_shown", true);
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_hold_popup_clicked");
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal other than the store button counts as "closed", including the close button
        // and back press.
        if (!isOnPositiveDismiss) {
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_hold_popup_closed");
        }
    }
}
