/*
 * Full-screen version of the send-message prompt shown over the feed after a like, built in
 * onCreateView from a custom layout instead of an AlertDialog. It shows the liked user's name,
 * age, avatar and a hint worded by gender, plus an emoji-capable text field. Focusing the field
 * moves a guideline and reveals the send button. Send posts the text to messages.sendMessage with
 * a feed_on_like_popup source and closes at once without waiting for the reply, while the close
 * icon only dismisses. Statistics record showing, sending and closing without sending.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji2.widget.EmojiEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class SendMessageOnLikeScreenDialog extends ReferrerDialogFragment {

    /**
     * newInstance writes the user under this key, and readArgs reads it during onCreateView.
     */
    private static final String USER_MODEL = "user";

    private UserModel mUser;
    private EmojiEditText messageField;

    /**
     * Only handleSendButtonClick sets this flag, before its own dismiss, so onDismiss can tell a
     * send apart from the close icon or any other close.
     */
    private boolean isOnPositiveDismiss = false;

    public static SendMessageOnLikeScreenDialog newInstance(UserModel userModel) {
        SendMessageOnLikeScreenDialog dialog = new SendMessageOnLikeScreenDialog();
        Bundle args = new Bundle();
        args.putParcelable(USER_MODEL, userModel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // State loss is allowed so the dialog can be shown after the host has saved its state; an
        // IllegalStateException is swallowed, and the dialog is then not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            // nothing
        }
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            mUser = args.getParcelable(USER_MODEL);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called here because it only takes effect before the dialog is created; it
        // applies the FullScreenDialog theme with no title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // The window exists only after the dialog is created. Filling it with MATCH_PARENT in both
        // dimensions makes the custom layout cover the whole screen.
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
                R.layout.dialog_send_message_on_like_feed_view,
                container,
                false
        );

        // mUser has to be read before viewInit, which dereferences it for the name, age and hint.
        readArgs(getArguments());
        viewInit(view);

        // This uses the same event name as SendMessageDialog, so this event alone does not tell
        // the two popups apart.
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_show");

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    private void viewInit(View view) {


        TextView usernameView = view.findViewById(R.id.dialog_on_like_username);
        if(usernameView != null){
            // For a user named X aged 30, this produces "X, 30", with the number formatted for the
            // default locale.
            String nameAndAgeString = String.format(
                    Locale.getDefault(),
                    "%s, %d",
                    this.mUser.getName(),
                    this.mUser.getAge()
            );

            usernameView.setText(nameAndAgeString);
        }

        ImageView avatar = view.findViewById(R.id.dialog_on_like_avatar);
        ImageView closeBtn = view.findViewById(R.id.closeBtn);
        Button sendBtn = view.findViewById(R.id.dialog_on_like_send_btn);

        TextView hintView = view.findViewById(R.id.dialog_on_like_hint);

        Guideline guideline12Percent = view.findViewById(R.id.center_horizontal_guideline);

        if(hintView != null){
            String message = this.mUser.isMale() ?
                    getString(R.string.send_message_dialog_welcome_text_male_version) :
                    getString(R.string.send_message_dialog_welcome_text_female_version);
            hintView.setText(message);
        }

        messageField = view.findViewById(R.id.dialog_on_like_message_field);

        if(messageField != null){
            // The localized placeholder is prefixed with a fixed surrogate-pair character and a
            // space.
            String hint = String.format(
                    Locale.getDefault(),
                    "\uD83D\uDC4B %s",
                    getString(R.string.chat_enter_your_message)
            );

            messageField.setHint(hint);

            messageField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(guideline12Percent != null){

                        // On focus the guideline moves to 0.2 of the parent, and on losing focus
                        // it returns to 0.5. The send button is made visible on either change, but
                        // only when the guideline was found.
                        guideline12Percent.setGuidelinePercent(hasFocus ? 0.2f : 0.5f);


                        if(sendBtn != null){
                            sendBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            messageField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable source) {

                }
            });
        }

        if(sendBtn != null){
            sendBtn.setOnClickListener(this::handleSendButtonClick);
        }

        // The avatar loads only when both the user and the avatar exist. Glide is bound to the
        // application context here, so the load is not tied to this fragment's lifecycle.
        if(this.mUser != null){
            if(this.mUser.getAvatar() != null){
                Glide.with(Likerro.getAppContext()).load(this.mUser.getAvatar().getMedium()).into(avatar);
            }
        }

        if(closeBtn != null){
            closeBtn.setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    private void handleSendButtonClick(View view){
        // A missing field or empty text ends the click with no feedback; whitespace-only text
        // still passes and is sent.
        if(messageField == null || messageField.getText().toString().isEmpty()){
            return;
        }

        String message = messageField.getText().toString();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUser.getId());
        params.put("text", message);
        // The source parameter marks messages from this popup; SendMessageDialog sends no source.
        params.put("source", "feed_on_like_popup");

        // The request is sent once with no retry, and the dismiss below does not wait for the
        // response.
        new OapiRequest("messages.sendMessage", params, 2)
                .setNoRetry()
                .sendWithAppCheck(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Analytics run only when the response has a dialogStatus object. A
                        // missing status stays null, and a missing user_render_type_2 counts as
                        // false, so the recipient's id is used.
                        if(response.has("dialogStatus") && response.get("dialogStatus").isJsonObject()){
                            JsonObject dialogStatus = response.get("dialogStatus").getAsJsonObject();

                            String status = dialogStatus.has("status") ? dialogStatus.get("status").getAsString() : null;

                            boolean isSupport = dialogStatus.has("user_render_type_2") ?  dialogStatus.get("user_render_type_2").getAsBoolean() : false;

                            String userId = isSupport ? "_system.cc" : mUser.getId();

                            // Support users and isSweety recipients get no event.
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

        // The flag is set before dismiss so that onDismiss skips the without-action event.
        isOnPositiveDismiss = true;

        // This is counted when the request is issued, not when the server confirms it.
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_message_send");

        dismiss();
    }

    private void openChatWithUser(){
        // Building the intent needs an attached context; when the fragment is detached, nothing is
        // opened.
        if(getContext() == null){
            return;
        }

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        intent.putExtra("ChatFragment.PARAM_USER_MODEL", mUser);
        intent.putExtra("ChatFragment.PARAM_USER_ID", mUser.getId());
        startActivityWithReferrer(intent);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Closing through the close icon or any path other than send logs dismiss without action.
        if(!isOnPositiveDismiss){
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_dismiss_without_action");
        }
    }

}
