package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;

/** The blacklist (D7): a blocked user is listed in the settings' blacklist and unblocked from there. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Before
    public void pointAppAtBackend() throws Exception {
        ChatTestSupport.pointAppAtBackend();
    }

    @Test
    public void theBlacklistScreenUnblocksAUser() throws Exception {
        ChatTestSupport.signUp("Lea", 2);
        ChatTestSupport.call("messages.addToBlacklist", 1, "uid", 8);

        SettingsAppActivity settings = Robolectric.buildActivity(SettingsAppActivity.class).setup().get();
        settings.findViewById(R.id.button_blacklist).performClick();
        ChatTestSupport.waitFor(() -> settings.findViewById(R.id.blacklist_list) != null
                && ChatTestSupport.texts(settings).stream().anyMatch(t -> t.startsWith("Tom, ")));

        ListView list = settings.findViewById(R.id.blacklist_list);
        list.getChildAt(0).findViewById(R.id.skip).performClick();
        ChatTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(0, ((JsonObject) ChatTestSupport.call("meeting.getBlacklist", 1, "offset", 0, "limit", 50)).getAsJsonArray("list").size());
    }
}
