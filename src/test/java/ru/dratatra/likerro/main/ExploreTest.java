package ru.dratatra.likerro.main;

import static ru.dratatra.likerro.main.MainTestSupport.signUp;
import static ru.dratatra.likerro.main.MainTestSupport.texts;
import static ru.dratatra.likerro.main.MainTestSupport.waitFor;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Before
    public void setUp() throws Exception {
        MainTestSupport.backend();
    }

    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void tabs() throws Exception {
        StubBackendHolder.h = stubs.server.StubBackend.running();
        long me = signUp("Boris", 1);
        SharedPrefs.getInstance().set("showBottomNavigationMenu", true);
        LikerroMainActivity main = Robolectric.buildActivity(LikerroMainActivity.class).setup().get();
        idle(1500);
        System.out.println("FEED " + texts(main.getWindow().getDecorView()));
        BottomNavigationView bar = main.findViewById(R.id.game_bottombarmenu);
        int[] tabs = {R.id.action_events, R.id.action_messages, R.id.action_who_wanna_meet, R.id.action_settings, R.id.action_feed};
        for (int t : tabs) {
            try {
                bar.setSelectedItemId(t);
                idle(1500);
                System.out.println("TAB " + main.getResources().getResourceEntryName(t) + " frag=" + main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                        + " " + texts(main.getWindow().getDecorView()));
            } catch (Throwable e) {
                System.out.println("TABFAIL " + main.getResources().getResourceEntryName(t));
                e.printStackTrace(System.out);
            }
        }
    }
    private static void open(Class<? extends android.app.Activity> type, Intent intent) {
        try {
            android.app.Activity a = Robolectric.buildActivity(type, intent).setup().get();
            idle(2000);
            System.out.println("SCREEN " + type.getSimpleName() + " " + texts(a.getWindow().getDecorView())
                    + " next=" + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        } catch (Throwable e) {
            System.out.println("SCREENFAIL " + type.getSimpleName());
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void screens() throws Exception {
        long me = signUp("Boris", 1);
        android.content.Context c = RuntimeEnvironment.getApplication();
        open(ru.dratatra.likerro.activity.LikesActivity.class, new Intent(c, ru.dratatra.likerro.activity.LikesActivity.class));
        open(ru.dratatra.likerro.activity.WhoWannaMeetActivity.class, new Intent(c, ru.dratatra.likerro.activity.WhoWannaMeetActivity.class));
        open(ru.dratatra.likerro.activity.GuessWhoActivity.class, new Intent(c, ru.dratatra.likerro.activity.GuessWhoActivity.class).putExtra("uid", "2"));
        ru.dratatra.likerro.providers.EventsConfigProvider.getInstance().setVersion(2);
        open(ru.dratatra.likerro.activity.ModernEventsActivity.class, new Intent(c, ru.dratatra.likerro.activity.ModernEventsActivity.class));
        ru.dratatra.likerro.models.user.UserModel anna = new ru.dratatra.likerro.models.user.UserModel(
                ((com.google.gson.JsonObject) MainTestSupport.call("meeting.getUser", 1, "user_id", "2")));
        open(ru.dratatra.likerro.activity.MutualActivity.class, new Intent(c, ru.dratatra.likerro.activity.MutualActivity.class).putExtra("MutualActivity.PARAM_USER", anna));
        open(ru.dratatra.likerro.activity.WannaTalkActivity.class, new Intent(c, ru.dratatra.likerro.activity.WannaTalkActivity.class).putExtra("WannaTalkActivity.PARAM_USER", anna));
        open(ru.dratatra.likerro.activity.GameKidActivity.class, new Intent(c, ru.dratatra.likerro.activity.GameKidActivity.class));
        open(ru.dratatra.likerro.activity.GameActivity.class, new Intent(c, ru.dratatra.likerro.activity.GameActivity.class));
        SharedPrefs.getInstance().set("need_update", true);
        open(LikerroMainActivity.class, new Intent(c, LikerroMainActivity.class));
    }

    static class StubBackendHolder { static stubs.server.StubBackend h; }
}
