/*
 * Hosts the current user's profile fragment with a back arrow in place of the drawer icon. A back
 * callback records statistics and finishes. The toolbar Up button goes through the same
 * dispatcher, so both exits log the same events. An enter event is counted on every onCreate, and
 * a start event is sent on every onStart.
 */
package ru.dratatra.likerro.activity.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.fragment.profile.MyProfileNewFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MyProfileActivity extends BaseActivity
{
    @BindView(R.id.my_profile_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // handles back presses in place of the default behaviour.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                HashMap<String, Object> eventConfig = new HashMap<>();
                HashMap<String, String> eventParams = new HashMap<>();

                eventConfig.put("currentScreen", "my_profile");

                eventParams.put("name", "click");
                eventParams.put("type", "system_back");
                eventParams.put("place", "my_profile");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", eventConfig);
                Statistic.getInstance().incrementEvent(eventParams);

                getIntent().removeExtra("navigateStat");

                finish();
            }
        });

        Utils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));

        getDrawerToggle().setDrawerIndicatorEnabled(false);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SharedPrefs.getInstance().getBoolean("enableNewUserProfile", false);

        // Only on first creation; a recreated activity keeps the fragment that the fragment
        // manager restores.
        if (savedInstanceState == null)
        {
            MyProfileNewFragment fragment = MyProfileNewFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }

        // Runs on every onCreate, including recreation after a configuration change, so each
        // recreation counts as another enter event.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "enter");
        map.put("place", "my_profile");
        Statistic.getInstance().incrementEvent(map);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "on_start");
    }

    @Override
    public void setTitle(CharSequence title)
    {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId)
    {
        mTitleTextView.setText(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up reaches the back callback registered in onCreate, so the same statistics are sent as
        // for a system back press.
        switch (item.getItemId())
        {
            case android.R.id.home:
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }

        // True is returned for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    @Override
    public int getSelfNavDrawerItem ()
    {
        return BaseNavDrawerFragment.MENU_ITEM_MY_PROFILE;
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_my_profile;
    }

    @Override
    public String getScreenName ()
    {
        return "my_profile";
    }
}
