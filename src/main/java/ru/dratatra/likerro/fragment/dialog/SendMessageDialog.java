/*
 * Invites the user to send a first message to another user, passed in as a parcelable UserModel.
 * An AlertDialog shows that user's name, age and avatar along with a prompt worded by gender. The
 * positive button is rewired in onShow: an empty message shows an error and keeps the dialog open,
 * while non-empty text goes to messages.sendMessage and closes the dialog. Tapping the avatar
 * opens the user's profile and closes the dialog, while the negative button only closes it.
 * Statistics events mark showing, sending, opening the profile and closing without sending, and
 * the last of these depends on isOnPositiveDismiss.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class SendMessageDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    /**
     * This Bundle key is written by newInstance and read back by readArgs.
     */
    private static final String USER_MODEL = "user";

    private UserModel mUser;
    private TextInputLayout mInputLayout;
    private EditText mMessageField;

    private AlertDialog mDialog;

    /**
     * The flag is set just before the dismiss on the send path, so onDismiss can tell a send apart
     * from any other way of closing.
     */
    private boolean isOnPositiveDismiss = false;

    public static SendMessageDialog newInstance(UserModel userModel) {
        SendMessageDialog dialog = new SendMessageDialog();
        Bundle args = new Bundle();
        // Passing the user through fragment arguments means the framework restores it when the
        // fragment is recreated.
        args.putParcelable(USER_MODEL, userModel);
        dialog.setArguments(args);
        return dialog;
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            mUser = args.getParcelable(USER_MODEL);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The arguments are read here because viewInit, called below, dereferences mUser.
        readArgs(getArguments());

        // In this fallback the returned default dialog has none of this class's content, and no
        // show listener is attached to it.
        if (getActivity() == null || mUser == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_send_message_view, null);

        // The null click listeners leave the negative button with the AlertDialog's default
        // behaviour of closing on click; the positive listener is replaced in onShow.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(),
                R.style.SendMessageDialog
        )
                .setView(view)
                .setPositiveButton(R.string.chat_send_ime_title, null)
                .setNegativeButton(R.string.btn_continue, null);

        viewInit(view);

        mDialog = builder.create();
        // The dialog buttons can only be fetched once the dialog is shown, which is why the
        // positive button is wired in onShow.
        mDialog.setOnShowListener(this);

        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_show");
        return mDialog;
    }

    private void viewInit(View rootView) {
        mInputLayout = rootView.findViewById(R.id.send_message_view_input_layout);
        mMessageField = rootView.findViewById(R.id.send_message_view_message_field);

        TextView nameAndAgeText = rootView.findViewById(R.id.send_message_view_name_and_age_text);
        // For a user named X aged 25, this produces "X, 25", with the number formatted for the
        // default locale.
        String nameAndAgeString = String.format(
                Locale.getDefault(),
                "%s, %d",
                mUser.getName(),
                mUser.getAge()
        );
        nameAndAgeText.setText(nameAndAgeString);

        SimpleDraweeView avatar = rootView.findViewById(R.id.send_message_view_avatar);
        // Loads the medium-size avatar URL into the Fresco view.
        avatar.setImageURI(Uri.parse(mUser.getAvatar().getMedium()));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick();
            }
        });

        TextView welcomeText = rootView.findViewById(R.id.send_message_view_welcome_text);
        String message = mUser.isMale() ?
                getString(R.string.send_message_dialog_welcome_text_male_version) :
                getString(R.string.send_message_dialog_welcome_text_female_version);
        welcomeText.setText(message);
    }

    private void onAvatarClick() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The extras use literal key strings, so they must match the names the receiving activity
        // reads.
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        intent.putExtra(
                "ProfileActivity.PARAM_ALLOW_ACTION",
                BaseProfileActivity.AllowAction.ALL
        );
        intent.putExtra(
                "source",
                "send_message_dialog"
        );
        // The profile is started for a result through the referrer helper, and then the dialog is
        // dismissed. isOnPositiveDismiss stays false on this path, so the dismissal is also logged
        // as dismiss without action.
        startActivityForResultWithReferrer(intent, BaseProfileActivity.REQUEST_CODE);

        dismiss();

        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_go_to_profile");
        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.FEED_SEND_MESSAGE_ON_LIKE_POPUP);
    }

    private void inputLayoutSetError(String errorText) {
        // This skips null text, and also calls made before viewInit has set the layout.
        if (errorText != null && mInputLayout != null) {
            mInputLayout.setError(errorText);
        }
    }

    private void sendMessage() {
        // The text is read before mDialog.dismiss() in onShow, so the request carries what was
        // typed.
        String message = mMessageField.getText().toString();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUser.getId());
        params.put("text", message);

        // The request is sent once with no retry. Its callbacks can run after the dialog is gone,
        // so they use only mUser and the application context.
        new OapiRequest("messages.sendMessage", params, 2)
                .setNoRetry()
                .sendWithAppCheck(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Analytics run only when the response has a dialogStatus object. A
                        // missing status stays null, and a missing user_render_type_2 counts as
                        // false.
                        if(response.has("dialogStatus") && response.get("dialogStatus").isJsonObject()){
                            JsonObject dialogStatus = response.get("dialogStatus").getAsJsonObject();

                            String status = dialogStatus.has("status") ? dialogStatus.get("status").getAsString() : null;

                            boolean isSupport = dialogStatus.has("user_render_type_2") ?  dialogStatus.get("user_render_type_2").getAsBoolean() : false;

                            // When the flag is true, the event is attributed to the fixed system
                            // id instead of the recipient's id.
                            String userId = isSupport ? "_system.cc" : mUser.getId();

                            // No event is sent when the recipient is a support user or matches
                            // isSweety.
                            if(!Likerro.isSupportUser(mUser.getId()) && !Likerro.isSweety(mUser.getId())){
                                new BIDashboardEvents().sendApChatSendMessage(status, userId);
                            }
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        // The dialog is closed by now, so the application context shows the toast.
                        Toast.makeText(Likerro.getAppContext(), R.string.chat_send_message_error, Toast.LENGTH_LONG).show();
                    }
                });

        // This is logged as soon as the request is issued, before the server answers, so it counts
        // attempts rather than confirmed sends.
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_message_send");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The flag is true only after a send from the positive button. Avatar taps, the negative
        // button and other closes all log dismiss without action.
        if(!isOnPositiveDismiss){
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_dismiss_without_action");
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Replacing the listener after show overrides the AlertDialog's automatic dismiss on a
        // positive click, so a failed check leaves the dialog open.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check is for emptiness only, so whitespace-only text passes
                        // TextUtils.isEmpty and is sent.
                        if (TextUtils.isEmpty(mMessageField.getText())) {
                            String emptyMessageErrorText = getString(
                                    R.string.send_message_dialog_empty_message_error_text
                            );
                            inputLayoutSetError(emptyMessageErrorText);
                        } else {
                            sendMessage();
                            // The flag is set before the dismiss so that onDismiss already sees
                            // it.
                            isOnPositiveDismiss = true;
                            mDialog.dismiss();

                        }
                    }
                });
    }
}
