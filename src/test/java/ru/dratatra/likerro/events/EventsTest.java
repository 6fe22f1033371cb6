package ru.dratatra.likerro.events;

import static ru.dratatra.likerro.main.MainTestSupport.call;
import static ru.dratatra.likerro.main.MainTestSupport.signUp;
import static ru.dratatra.likerro.main.MainTestSupport.started;
import static ru.dratatra.likerro.main.MainTestSupport.texts;
import static ru.dratatra.likerro.main.MainTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BoostAttentionActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.ModernEventsActivity;
import ru.dratatra.likerro.main.MainTestSupport;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.providers.EventsConfigProvider;
import ru.dratatra.likerro.utils.SharedPrefs;

/** C5, C6 and the counters: the events feeds and the drawer badge. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() throws Exception {
        MainTestSupport.backend();
    }

    @Test
    public void eventsTabListsTheGuestsAndClearsTheDrawerBadge() throws Exception {
        signUp("Boris", 1); // Max and others visit every new user
        CountersManager.getInstance().refresh(); // as WelcomeActivity does
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        SharedPrefs.getInstance().set("showBottomNavigationMenu", false);
        TextView badge = main.findViewById(R.id.nav_drawer_activity_feed_item).findViewById(R.id.notifications);
        String visits = "+" + ((JsonObject) call("meeting.getCounters", 1)).get("feed").getAsInt();
        waitFor(() -> badge.getVisibility() == View.VISIBLE && visits.contentEquals(badge.getText()));

        ((BottomNavigationView) main.findViewById(R.id.game_bottombarmenu)).setSelectedItemId(R.id.action_events);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(main.getString(R.string.activity_feed_guests_title_1_m, "Max")));
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void wantMoreHeaderOffersABoost() throws Exception {
        signUp("Boris", 1);
        Intent events = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "events");
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class, events).setup().get();
        RecyclerView feed = main.findViewById(R.id.list);
        waitFor(() -> feed.getChildCount() > 1);

        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        started(main, BoostAttentionActivity.class);
    }

    @Test
    public void eventsVersionTwoOpensTheModernFeedFromTheDrawer() throws Exception {
        signUp("Boris", 1);
        EventsConfigProvider.getInstance().setVersion(2);
        try {
            LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
            main.findViewById(R.id.nav_drawer_activity_feed_item).performClick();
            ModernEventsActivity modern = Robolectric.buildActivity(ModernEventsActivity.class,
                    started(main, ModernEventsActivity.class)).setup().get();
            waitFor(() -> texts(modern.getWindow().getDecorView()).contains("Max"));
        } finally {
            EventsConfigProvider.getInstance().setVersion(1);
        }
    }
}
