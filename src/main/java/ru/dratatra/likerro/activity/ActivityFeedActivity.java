/*
 * Handles taps on feed entries by opening a profile screen or a chat. Each handler first counts
 * the click under a key built from the entry's position. It then builds an Intent carrying the
 * tapped UserModel and passes it to the host through getBaseActivity().goToActivity. Avatar taps
 * reuse the profile path, and only the profile path reports a BI dashboard view.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class ActivityFeedActivity extends BaseActivityFeedActivity {

    /**
     * Creates an instance and attaches the caller's Bundle through setArguments before returning
     * it.
     */
    public static ActivityFeedActivity newInstance(Bundle args) {
        ActivityFeedActivity fragment = new ActivityFeedActivity();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onOpenProfileClick(UserModel userModel, int index) {
        // The counter key embeds the position, so a tap on the fourth entry (index 3) increments
        // "feed_click_3".
        Statistic.getInstance().increment("feed_click_" + index);
        Intent profileActivityIntent = new Intent(getContext(), ProfileActivity.class);
        profileActivityIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", userModel);
        profileActivityIntent.putExtra("ProfileActivity.PARAM_FROM_ACTIVITY_FEED", true);
        profileActivityIntent.putExtra("source", "events_activity");
        getBaseActivity().goToActivity(profileActivityIntent);

        BIDashboardEvents biDashEvents = new BIDashboardEvents();
        // The BI profile-view event is sent only after navigation has been requested, and is
        // tagged with the EVENTS source.
        biDashEvents.sendApProfileView(BIDashboardProfileSourcesConst.EVENTS);
    }

    @Override
    public void onAvatarClick(UserModel userModel, int index) {
        onOpenProfileClick(userModel, index);
    }

    @Override
    public void onOpenChatClick(UserModel userModel, int index) {
        Statistic.getInstance().increment("feed_click_" + index);
        // With a null user, the click has already been counted, but only an error toast is shown
        // and no screen opens.
        if (userModel != null) {
            Intent chatActivityIntent = new Intent(getContext(), LikerroMainActivity.class);
            // The main activity is told through the "navigate" extra to show its chat, and gets
            // both the full model and its id.
            chatActivityIntent.putExtra("navigate", "chat");
            chatActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            chatActivityIntent.putExtra("ChatFragment.PARAM_USER_MODEL", userModel);
            chatActivityIntent.putExtra("ChatFragment.PARAM_USER_ID", userModel.getId());
            getBaseActivity().goToActivity(chatActivityIntent, 12983);
            StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_conversation");
        } else {
            Toast.makeText(getContext(), R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }
}
