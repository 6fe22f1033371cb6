/*
 * Extends the shared conversations screen. On each creation it advances a stored banner index and
 * records an entry statistic. It reports a start event to the statistics manager, and when its
 * view is destroyed it clears the main activity's conversation extras.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;

import ru.dratatra.likerro.fragment.ConversationsListFragment;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class ConversationsActivity extends BaseConversationsActivity {

    public static ConversationsActivity newInstance() {
        return new ConversationsActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Defaults to -1 when nothing is stored, so the first creation writes 0. With three banner
        // items, a stored 2 becomes 3, which equals the count and wraps back to 0.
        final int currentBannerItem =
                SharedPrefs.getInstance().getInt("ConversationsListFragment.KEY_CURRENT_BANNER_ITEM", -1);
        int nextBannerItem = currentBannerItem + 1;
        if (nextBannerItem == ConversationsListFragment.BannerItem.values().length) {
            nextBannerItem = 0;
        }
        // The new index is saved before super.onCreate runs.
        SharedPrefs.getInstance().set(
                "ConversationsListFragment.KEY_CURRENT_BANNER_ITEM",
                nextBannerItem
        );

        super.onCreate(savedInstanceState);

        final HashMap<String, String> params = new HashMap<>();
        params.put("name", "enter");
        params.put("place", "contacts");
        Statistic.getInstance().incrementEvent(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "on_start");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof LikerroMainActivity) {
            ((LikerroMainActivity) getActivity()).clearConversationsExtraData();
        }
    }
}
