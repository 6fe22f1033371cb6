/*
 * Shows a full-screen prompt asking the user to add photos, and logs a statistics event when it is
 * shown, when upload is tapped and when it closes. Tapping upload opens the multi-photo picker
 * with this dialog as the callback. The chosen Uris come back through onPhotosSelected, and each
 * one is handed to PhotoManager. The dialog then dismisses itself right away and does not wait for
 * the uploads. The rules text opens a nested rules popup, and on any dismissal the registered
 * listener, if one is set, is told to close.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class RequestPhotoInFeedDialog extends ReferrerDialogFragment implements MultipickerWrapper.OnPhotoSelectedListener {

    private OnRequestPhotoDialogListener mListener;

    List<Uri> mFilesToUpload = new ArrayList<>();

    public static RequestPhotoInFeedDialog newInstance(){
        RequestPhotoInFeedDialog dialog = new RequestPhotoInFeedDialog();
        return dialog;
    }

    /**
     * Committing with state loss allowed lets the dialog be shown even after the host has saved
     * its state. An IllegalStateException raised while building the transaction is swallowed, and
     * the dialog is then simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            // nothing
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate; the style applies the FullScreenDialog theme with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // The window exists only once the dialog has been created. Setting MATCH_PARENT in both
        // dimensions replaces the wrap-content size a dialog window gets by default, so the layout
        // fills the screen.
        if(dialog != null && dialog.getWindow() != null){
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.dialog_fullscreen_request_photo,
                container,
                false
        );

        // This runs on every view creation, so a recreated view logs the shown event again.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_request_photo_dialog_shown");

        readArgs(getArguments());
        viewInit(view);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Being non-cancelable means back presses and outside taps do not close the dialog; it
        // closes through dismiss(), which endUpload calls after photos are picked.
        setCancelable(false);

        return super.onCreateDialog(savedInstanceState);
    }

    private void viewInit(View view) {
        Button uploadPhotoBtn = view.findViewById(R.id.upload_photo_btn);
        TextView rulesView = view.findViewById(R.id.rules_text_view);

        // The null checks let a layout that lacks either view still inflate without a crash.
        if(uploadPhotoBtn != null){
            uploadPhotoBtn.setOnClickListener(this::uploadPhotoClick);
        }

        if(rulesView != null){
            // The rules string is parsed as HTML, so its markup is shown as styled text.
            rulesView.setText(Html.fromHtml(getString(R.string.request_photo_in_feed_popup_rules)));
            rulesView.setOnClickListener(this::handleRulesClick);
        }
    }

    private void readArgs(Bundle args){

    }

    private void uploadPhotoClick(View view){
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_request_photo_dialog_upload_click");
        uploadPhoto();
    }

    private void handleRulesClick(View view){
        RequestRulesPopupDialog popup = RequestRulesPopupDialog.newInstance();
        // Using the child fragment manager ties the popup's lifecycle to this dialog rather than
        // to the activity.
        popup.show(getChildFragmentManager(), "RequestRulesPopupDialog");
    }

    private void uploadPhoto() {
        // Passing this as the listener makes the picked photos arrive in onPhotosSelected.
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // This event fires on every dismissal, including the one after an upload, and it is sent
        // before the listener is notified.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_request_photo_dialog_close");

        if(mListener != null){
            mListener.close();
        }
    }

    public void setListener(OnRequestPhotoDialogListener listener){
        this.mListener = listener;
    }

    @Override
    public void onPhotosSelected(List<Uri> uriList) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "RequestPhotoFeedDialog|enter");

        uploadPhotos(uriList, new MultipickerWrapper.UploadImagesListener() {
        });
    }

    protected void uploadPhotos(List<Uri> uriList, MultipickerWrapper.UploadImagesListener listener) {
        // Uploads are only started, not awaited: endUpload dismisses the dialog right after the
        // subscriptions are made, while PhotoManager requests may still be running.
        startUpload(uriList);

        endUpload();
    }

    private void startUpload(List<Uri> uploadFiles) {
        for (int i = 0; i < uploadFiles.size(); i++) {
            // Only index 0 can become the avatar, and only when the user has none yet. For
            // example, with three photos and no avatar, index 0 is sent with isAvatar true and
            // indexes 1 and 2 with false; if an avatar already exists, all three are false.
            boolean isAvatar = i == 0 && !PhotoManager.getInstance().hasAvatar();

            uploadPhoto(uploadFiles.get(i), isAvatar);
        }
    }

    private void endUpload() {
        dismiss();
    }

    protected void uploadPhoto(final Uri uri, boolean isAvatar) {
        // Each uri gets its own subscription. The success handler and the error handler both
        // remove that uri from mFilesToUpload, so both outcomes are treated the same way.
        PhotoManager.getInstance()
                .uploadPhoto(uri, isAvatar)
                .subscribe(
                        param -> {
                            mFilesToUpload.remove(uri);
                        }, error -> {
                            mFilesToUpload.remove(uri);
                        }
                );
    }
}
