/*
 * Checks unblocking from the settings blacklist against StubBackend. Users are put on the
 * blacklist with direct messages.addToBlacklist calls, then the settings screen opens the list and
 * the test taps a row's skip view. The first test waits for the adapter to shrink and then polls
 * meeting.getBlacklist until the server agrees. The second test taps two rows quickly and checks
 * that the row left on top is the one that was third.
 */
package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.settings.SettingsAppActivity;
import ru.dratatra.likerro.core.AppStart;
import stubs.server.StubBackend;

/** The blacklist: a blocked user is listed in the settings' blacklist and unblocked from there. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Test
    public void theBlacklistScreenUnblocksAUser() throws Exception {
        AppStart.signedIn("Lea", 2);
        AppStart.call("messages.addToBlacklist", 1, "uid", 8);

        SettingsAppActivity settings = Robolectric.buildActivity(SettingsAppActivity.class).setup().get();
        settings.findViewById(R.id.button_blacklist).performClick();
        // The list view exists only after the button has opened the blacklist, so the wait checks
        // it for null before it looks for the row text.
        AppStart.waitFor(() -> settings.findViewById(R.id.blacklist_list) != null
                && AppStart.texts(settings.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Tom, ")));

        ListView list = settings.findViewById(R.id.blacklist_list);
        // The skip view on a row is the unblock control.
        list.getChildAt(0).findViewById(R.id.skip).performClick();
        AppStart.waitFor(() -> list.getAdapter().getCount() == 1);
        // The list drops the row before the server has answered the unblock: ask until it has.
        AppStart.waitFor(() -> ((JsonObject) AppStart.call("meeting.getBlacklist", 1, "offset", 0, "limit", 50))
                .getAsJsonArray("list").size() == 0);
    }

    @Test
    public void twoQuickUnblocksLeaveTheThirdUserListed() throws Exception {
        AppStart.signedIn("Lea", 2);
        for (String name : new String[] {"Tom", "Max", "Anna"}) {
            // The ids come from the stub's own name lookup, so each blacklisted id is a user the
            // backend knows.
            AppStart.call("messages.addToBlacklist", 1, "uid", StubBackend.running().userId(name));
        }
        SettingsAppActivity settings = Robolectric.buildActivity(SettingsAppActivity.class).setup().get();
        settings.findViewById(R.id.button_blacklist).performClick();
        // At least three child views means the three rows are laid out before getChildAt(2) is
        // read.
        AppStart.waitFor(() -> settings.findViewById(R.id.blacklist_list) != null
                && ((ListView) settings.findViewById(R.id.blacklist_list)).getChildCount() >= 3);

        ListView list = settings.findViewById(R.id.blacklist_list);
        // The row count is taken before the taps, so the final wait expects exactly two fewer
        // entries whatever else the adapter holds.
        int rows = list.getAdapter().getCount();
        // The third row's texts are kept for comparison with the top row after both unblocks.
        List<String> third = AppStart.texts(list.getChildAt(2));
        list.getChildAt(0).findViewById(R.id.skip).performClick();
        Thread.sleep(1000); // the first answer arrives, but the main thread has not run its callback yet
        // Row 1 is tapped while the first row is still listed, so this tap picks the row that was
        // second.
        list.getChildAt(1).findViewById(R.id.skip).performClick();
        AppStart.waitFor(() -> list.getAdapter().getCount() == rows - 2);
        // After two removals, the row that was third must sit at position 0.
        assertEquals(third, AppStart.texts(list.getChildAt(0)));
    }
}
