/*
 * Shows a full-screen popup that hosts the app-rating fragment and tells it which screen the user
 * came from. onCreate reads the launch extras into fromSource, hands that value to the fragment
 * through getArguments, and marks the rating start time. setRated must be called before the
 * activity is destroyed, because onDestroy reads that flag to decide which close counter to update
 * after it saves the close time.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.RateAppFragment;
import ru.dratatra.likerro.providers.RateAppConfigProvider;
import ru.dratatra.likerro.utils.SharedPrefs;

public class RateAppActivity extends BaseActivity {

    public static final String PARAM_CREATED_ACTIVITY_NAME = "param.createdActivityName";
    public static final String PARAM_SCREEN_NAME = "param.screenName";

    /**
     * Stays null when there are no extras or both source extras are absent, so the fragment then
     * gets a null "param.args.source".
     */
    private String fromSource;
    /**
     * Defaults to false, so a popup closed without setRated(true) counts as a plain close in
     * onDestroy.
     */
    private boolean mIsRated = false;

    public void setRated(boolean isRated) {
        mIsRated = isRated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            setFromSource(getIntent().getExtras().getString(PARAM_CREATED_ACTIVITY_NAME),
                    getIntent().getExtras().getString(PARAM_SCREEN_NAME));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        }

        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, RateAppFragment.newInstance(getArguments()))
                    .commit();
        }

        // Runs on every onCreate, including recreations after a configuration change.
        RateAppConfigProvider.getInstance().setStartTimestamp();
    }

    private Bundle getArguments() {
        Bundle extras = new Bundle();
        extras.putString("param.args.source", fromSource);

        return extras;
    }

    private void setFromSource(String activityName, String screenName) {
        // Returns early and leaves fromSource unchanged when neither name is given.
        if (activityName == null && screenName == null) {
            return;
        }

        // When the screen name is missing or "base", the source comes from the launching
        // activity's name; otherwise the screen name is used as is.
        this.fromSource = screenName == null || screenName.equals("base")
                ? getNameFromActivity(activityName) : screenName;
    }

    private String getNameFromActivity(String activityName) {
        // Example: activityName "ChatActivity" with screenName null gives "chat", and both feed
        // activities give "events"; any name not listed falls back to "base".
        switch (activityName) {
            case "SettingsActivity":
                return "settings";
            case "ProfileActivity":
                return "profile";
            case "ChatActivity":
                return "chat";
            case "ConversationsActivity":
                return "conversations";
            case "LikesActivity":
                return "likes";
            case "MyProfileActivity":
                return "my_profile";
            case "WhoWannaMeetActivity":
                return "wwm";
            case "ActivityFeedActivity":
            case "ModernEventsActivity":
                return "events";
            default:
                return "base";
        }
    }

    @Override
    protected void onDestroy() {
        // Stored in whole seconds, so 1700000000123 ms becomes 1700000000.
        SharedPrefs.getUserInstance().saveRateCloseTime(System.currentTimeMillis() / 1000);
        if(mIsRated) {
            SharedPrefs.getUserInstance().setRateCloseCounterForMonth();
        } else {
            SharedPrefs.getUserInstance().incrRateCloseCounter();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_popup_full;
    }
}
