/*
 * Builds the shared settings screen. On view creation it fills a list from a SettingsAdapter,
 * attaches a footer with fixed build numbers and the user id, and records entry statistics. A tap
 * on a row is sent, by the adapter's row type, to the filter, app settings, feedback or VIP
 * screen, and each of these first sends a statistics event. A 200 ms tap lock keeps a quick second
 * tap from opening another screen. The content mapping point is resumed and destroyed along with
 * the fragment, and subclasses rebuild their search substring on every resume.
 */
package ru.dratatra.likerro.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.likerro.adapter.SettingsAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.content_mapping.SettingsContentMappingPoint;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public abstract class BaseSettingsFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, SettingsContentMappingPoint
{
    /**
     * Created in onViewCreated. onItemClick reads row types from it, so it stays null until the
     * view exists.
     */
    protected SettingsAdapter mAdapter;
    /**
     * Set by temporaryDisableTap and cleared 200 ms later. While it is true, onItemClick returns
     * at once. It is written only on the main thread, where both the click and the delayed reset
     * run.
     */
    protected boolean mIsDisableTap;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_settings);

        ListView listView = view.findViewById(R.id.listSettings);

        // The footer is inflated with no parent because the list attaches it below.
        final LinearLayout versionFooter = (LinearLayout) View.inflate(getActivity(), R.layout.version_footer, null);
        versionFooter.setOnClickListener(v -> onFooterClick());

        ((TextView) versionFooter.findViewById(R.id.versionName)).setText(String.valueOf(336));
        ((TextView) versionFooter.findViewById(R.id.versionCode)).setText("1.2.198");
        ((TextView) versionFooter.findViewById(R.id.userId)).setText(Likerro.getUserIdString());

        // Passes the same build numbers shown in the footer to the content mapping point, joined
        // by a space.
        updateContentMappingData("336 1.2.198");

        // The debug marker in the footer is always hidden on this screen.
        versionFooter.findViewById(R.id.debugBuild).setVisibility(View.GONE);

        // The footer is added before setAdapter because older platform versions of ListView only
        // accept footers added before the adapter is set.
        listView.addFooterView(versionFooter);

        listView.setOnItemClickListener(this);
        mAdapter = new SettingsAdapter();
        listView.setAdapter(mAdapter);

        Statistic.getInstance().increment("vs_dummy_shows_4");

        // Entry event parameters: the action name and the screen it happened on.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "enter");
        params.put("place", "settings");
        Statistic.getInstance().incrementEvent(params);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The mapping point is resumed before the subclass rebuilds its search substring, and this
        // happens each time the screen comes back.
        resumePoint();
        buildSearchSubString();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches resumePoint in onResume; it runs after the superclass teardown.
        destroyPoint();
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_settings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (mIsDisableTap)
        {
            return;
        }

        // The lock is taken before dispatch, even for a row type the switch does not handle, so
        // any accepted tap blocks the next 200 ms of taps.
        temporaryDisableTap(view);

        // Row types 0 to 3 map to filter, app settings, feedback and VIP. Any other value opens
        // nothing.
        switch (mAdapter.getType(position))
        {
            // filter
            case 0:
            {
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_filter");

                // The filter screen is opened with startActivityWithReferrer, while the other rows
                // go through the base activity's goToActivity.
                startActivityWithReferrer(new Intent(getActivity(), FilterActivity.class));
            }
            break;
            // app settings
            case 1:
            {
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_settings_app");

                getBaseActivity().goToActivity(new Intent(view.getContext(), SettingsAppActivity.class));
            }
            break;
            // feedback
            case 2:
            {
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_feedback");

                getBaseActivity().goToActivity(new Intent(view.getContext(), SettingsFeedbackActivity.class));
            }
            break;
            // VIP status
            case 3:
            {
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_vip");

                Intent intent = new Intent(view.getContext(), VipStatusActivity.class);
                // The extra key is a literal string, so it has to match exactly the key the
                // receiving activity reads.
                intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 4);
                getBaseActivity().goToActivity(intent);
            }
            break;
        }
    }

    private void onFooterClick()
    {
    }

    private void temporaryDisableTap(View view)
    {
        mIsDisableTap = true;

        // The reset runs on the view's main-thread queue. If the view is tapped again within 200
        // ms, onItemClick sees the flag still set and drops the tap.
        view.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mIsDisableTap = false;
            }
        }, 200);
    }

    /**
     * Called from onResume on every resume, right after resumePoint.
     */
    protected abstract void buildSearchSubString();
}
