/*
 * Shows another user's profile, received as a UserModel extra, and turns like, dislike and message
 * taps into actions. onClick routes each tap by view id to a handler and then logs a statistics
 * event. Like and dislike each send a meeting.click request with an answer code, return RESULT_OK
 * carrying the user and that answer, and finish. A like on a mutual user opened from outside the
 * game also opens MutualActivity. Messaging starts ChatActivity for a result through an advert
 * helper, and onActivityResult turns a blocked-user result into the dislike path.
 */
package ru.dratatra.likerro.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseConversationsActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.MutualActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class BaseProfileActivity extends BaseActivity implements View.OnClickListener
{
    public static final int REQUEST_CODE = 12897;
    public enum AllowAction
    {
        ALL,
        MESSAGE,
        NONE
    }

    /**
     * Intent extra keys; within this class only PARAM_USER_MODEL and PARAM_FROM_GAME are read,
     * both from the launching intent.
     */
    public static final String PARAM_ALLOW_ACTION           = "ProfileActivity.PARAM_ALLOW_ACTION";
    public static final String PARAM_FROM_GAME              = "ProfileActivity.PARAM_FROM_GAME";
    public static final String PARAM_USER_ID                = "ProfileActivity.PARAM_USER_ID";
    public static final String PARAM_USER_MODEL             = "ProfileActivity.PARAM_USER_MODEL";
    public static final String PARAM_UNDO_ENABLED           = "ProfileActivity.PARAM_UNDO_ENABLED";
    public static final String PARAM_FROM                   = "ProfileActivity.PARAM_FROM";
    public static final String PARAM_FROM_ACTIVITY_FEED     = "ProfileActivity.PARAM_FROM_ACTIVITY_FEED";
    public static final String PARAM_SHOW_ADVERT_ON_EXIT    = "ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT";

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The toggle can be null here, so it is checked before the drawer indicator is turned off
        // for profile screens.
        if (mDrawerToggle != null)
        {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so a result from any started activity can trigger this.
        // Either the chat's blocked result code or its static blocked flag starts the dislike,
        // which also finishes this screen with the dislike result.
        if (resultCode == ChatActivity.RESULT_USER_BLOCKED || ChatActivity.sIsUserBlocked)
        {
            onDislikeUserClick();
        }
    }

    @Override
    public void onClick(final View v)
    {
        // Ids other than the three action buttons fall through with no effect. The statistics
        // event is sent after the handler, which may already have called finish.
        int id = v.getId();
        if (id == R.id.profile_send_message_action_button)
        {
            onSendMessageClick();
            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_message_icn");
        }
        else if (id == R.id.profile_dislike_action_button)
        {
            onDislikeUserClick();
            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_dislike");
        }
        else if (id == R.id.profile_like_action_button)
        {
            onLikeClick();
            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_like");
        }
    }

    public void onLikeClick()
    {
        UserModel likedUser = (UserModel) getIntent().getParcelableExtra(PARAM_USER_MODEL);

        // Without a user there is nothing to like, so the screen closes without calling setResult
        // and the caller gets the default cancelled result.
        if (likedUser == null)
        {
            finish();
            return;
        }

        // "3" is the like answer for meeting.click
        OapiRequest.Parameters parameters = new OapiRequest.Parameters ();
        parameters.put ("uId", likedUser.getHashedId());
        parameters.put ("answer", "3");
        new OapiRequest ("meeting.click", parameters).send ();

        // A mutual user opened from outside the game is confirmed and sent to MutualActivity.
        // The CountersManager change of -1 runs only on this branch.
        if (likedUser.isMutual() && !getIntent().getBooleanExtra(PARAM_FROM_GAME, false))
        {
            // The user is marked confirmed before being put into both the MutualActivity intent
            // and the result intent below.
            likedUser.setMutualConfirmed();

            Intent intent = new Intent(this, MutualActivity.class);
            intent.putExtra("MutualActivity.PARAM_USER", likedUser);
            goToActivity(intent);

            CountersManager.getInstance().change(0, -1, true);
        }
        else
        {
            GameFragment.invalidateCardsPool ();
        }

        // The result carries answer "3" on both branches.
        Intent likeResultIntent = new Intent ();
        likeResultIntent.putExtra (PARAM_USER_MODEL, likedUser);
        likeResultIntent.putExtra ("GameFragment.PARAM_ANSWER", "3");
        setResult (Activity.RESULT_OK, likeResultIntent);
        finish ();
    }

    public void onDislikeUserClick()
    {
        UserModel dislikedUser = (UserModel) getIntent().getParcelableExtra(PARAM_USER_MODEL);

        // "1" is the dislike answer for meeting.click
        OapiRequest.Parameters parameters = new OapiRequest.Parameters ();
        parameters.put ("uId", dislikedUser.getHashedId());
        parameters.put ("answer", "1");
        new OapiRequest ("meeting.click", parameters).send ();
        // Every dislike invalidates the game's card pool, whereas a like does so only when it does
        // not go to MutualActivity.
        GameFragment.invalidateCardsPool ();

        // Same result shape as a like, so the caller tells the two apart only by the answer extra.
        Intent dislikeResultIntent = new Intent ();
        dislikeResultIntent.putExtra (PARAM_USER_MODEL, dislikedUser);
        dislikeResultIntent.putExtra ("GameFragment.PARAM_ANSWER", "1");
        setResult (Activity.RESULT_OK, dislikeResultIntent);
        finish ();
    }

    public void onSendMessageClick()
    {
        openConversation();
    }


    /**
     * Does nothing when the launching intent has no user model; otherwise builds the chat intent
     * and hands navigation to the advert helper.
     */
    protected void openConversation ()
    {
        UserModel   userModel = (UserModel) getIntent().getParcelableExtra (PARAM_USER_MODEL);
        if (userModel != null)
        {
            Intent chatIntent = new Intent (this, ChatActivity.class);
            chatIntent.putExtra ("navigate", "chat");
            chatIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            chatIntent.putExtra ("ChatFragment.PARAM_USER_MODEL", userModel);
            chatIntent.putExtra ("ChatFragment.PARAM_USER_ID", userModel.getId());
            chatIntent.putExtra ("ChatFragment.SOURCE", "profile");

            // Phones, and tablets whose small_tablets flag is true, get the DESTROY_SELF redirect
            // type; a large tablet with the flag false gets no redirect type extra at all.
            if (!isTablet () || getResources().getBoolean(R.bool.small_tablets))
            {
                chatIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                        BaseConversationsActivity.RedirectType.DESTROY_SELF);
            }

            // The helper gets three callbacks: one starts the chat, one shows a progress indicator
            // with the ad preloader text, and one hides it. Each returns null because the helper's
            // callback type expects a return value.
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(
                    this,
                    () -> {
                        // Started with request code 12983, so the chat's result comes back to
                        // onActivityResult above.
                        goToActivity (chatIntent, 12983);
                        return null;
                    },
                    () -> {
                        showProgress(getResources().getString(R.string.ad_preloader_text));
                        return null;
                    },
                    () -> {
                        hideProgress();
                        return null;
                    }
            );
        }
    }
}
