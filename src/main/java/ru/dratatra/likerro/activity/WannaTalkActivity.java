/*
 * Binds views over the layout already in the content view, then fills avatar and title from the
 * user in the intent and wires two buttons: one opens the main activity's chat with that user, the
 * other the gift screen. Both hand over the same user and finish this screen, so Back does not
 * return to it. Without a user the screen closes at once.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.databinding.WannaTalkActivityBinding;
import ru.dratatra.likerro.models.user.UserModel;

/**
 * Shows a user from the game who wants to talk, with actions to write to them or send a gift.
 * The user arrives as a Parcelable extra under PARAM_USER.
 */
public class WannaTalkActivity extends BaseActivity {

    public static final String PARAM_USER = "WannaTalkActivity.PARAM_USER";

    private UserModel mUser;

    @Override
    public int getLayoutResource() {
        return R.layout.wanna_talk_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind attaches to the root already placed in the content view, the first child of
        // android.R.id.content, rather than inflating a second copy.
        WannaTalkActivityBinding binding = WannaTalkActivityBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mUser = getIntent().getParcelableExtra(PARAM_USER);
        // Without a user there is nothing to show; return keeps the rest of onCreate from
        // dereferencing null.
        if (mUser == null) {
            finish();
            return;
        }

        // A user without an avatar keeps the view's default image.
        if (mUser.getAvatar() != null) {
            binding.mutualAvatarOther.setImageURI(Uri.parse(mUser.getAvatar().getMedium()));
        }
        binding.wannaTalkTitle.setText(getString(R.string.wanna_talk_chat_title, mUser.getName()));

        binding.buttonWriteMsg.setOnClickListener(v -> {
            Intent chatIntent = new Intent(this, LikerroMainActivity.class);
            // The navigate value "chat" tells the main activity which screen to open; these extra
            // keys are written out as literals, so they must stay equal to the keys the receiving
            // screens read.
            chatIntent.putExtra("navigate", "chat");
            chatIntent.putExtra("ChatFragment.PARAM_USER_MODEL", mUser);
            chatIntent.putExtra("ChatFragment.PARAM_USER_ID", mUser.getId());
            chatIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
            goToActivity(chatIntent);
            finish();
        });

        binding.buttonGift.setOnClickListener(v -> {
            Intent giftIntent = new Intent(this, GiftActivity.class);
            // The gift screen gets the same user object under its own key.
            giftIntent.putExtra("GiftActivity.PARAM_USER", mUser);
            goToActivity(giftIntent);
            finish();
        });
    }
}
