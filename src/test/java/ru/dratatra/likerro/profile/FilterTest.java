/*
 * Robolectric tests drive FilterActivity directly: pins are set on the age RangeBar and the pin
 * labels are read back. The city is chosen by opening FindCityActivity and handing its result back
 * to the filter by hand. Saving from the menu finishes the filter. The server is then asked for my
 * city and for a fresh card pool whose ages must fall in the chosen range. The other two tests
 * check only how the bar adjusts a range that is too narrow, and the notice shown for it.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.FindCityActivity;
import ru.dratatra.likerro.core.AppStart;

/** The filter's age range and a city found by name are saved, and the next card pool follows them; the range's rules. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Seeker", 1);
    }

    @Test
    public void ageRangeAndCityAreSavedAndShapeTheNextPool() throws Exception {
        FilterActivity filter = AppStart.open(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class));
        ((RangeBar) filter.findViewById(R.id.filter_age_range_bar)).setRangePinsByValue(25, 30);
        // The left label follows the pin at once, and is checked before the test leaves for the
        // city search.
        assertEquals("25", ((TextView) filter.findViewById(R.id.filter_age_left_value_text_view)).getText().toString());

        // Tapping the location row starts the city search; the started intent is kept so the
        // result can later be delivered against that same request.
        filter.findViewById(R.id.filter_location_container).performClick();
        Intent find = AppStart.nextStarted();
        FindCityActivity cities = AppStart.open(FindCityActivity.class, find);
        ListView list = cities.findViewById(R.id.cities_list);
        ((TextView) cities.findViewById(R.id.search_src_text)).setText("ham");
        // Typing "ham" should narrow the list to a single city; waiting for a count of exactly 1
        // makes the click at position 0 pick that city rather than an entry of a longer list.
        AppStart.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Robolectric does not carry a result from one activity to another, so the city screen's
        // result code and intent are handed to the filter as the reply to its search request.
        shadowOf(filter).receiveResult(find, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("Hamburg", ((TextView) filter.findViewById(R.id.filter_city_text_view)).getText().toString());

        shadowOf(filter).clickMenuItem(R.id.menu_filter_action_save);
        // The save counts as done once the filter is finishing; only after that are the server
        // values read.
        AppStart.waitFor(filter::isFinishing);

        JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", "city");
        assertEquals("Hamburg", me.get("city").getAsString());
        // The pool is fetched after the save, so it has to be built from the stored age range.
        JsonObject pool = (JsonObject) AppStart.call("meeting.mclickAndGetPool", 5,
                "clicks", "[]", "enabledMask", 0, "currentPool", "");
        // Without this check, an empty card list would let the age loop pass with nothing checked.
        assertFalse(pool.getAsJsonArray("cards").isEmpty());
        for (JsonElement card : pool.getAsJsonArray("cards")) {
            int age = card.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("age").getAsInt();
            // Both bounds are inclusive, so ages 25 and 30 themselves are allowed.
            assertTrue(age >= 25 && age <= 30);
        }
    }

    @Test
    public void aTooNarrowAgeRangeIsWidenedAndWarnsThatNobodyIsThere() throws Exception {
        FilterActivity filter = AppStart.open(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class));
        RangeBar ages = filter.findViewById(R.id.filter_age_range_bar);
        ages.setRangePinsByValue(20, 21);
        // A 20–21 request is widened on the right: the right pin reads 23, three above the
        // requested left value.
        assertEquals("23", ages.getRightPinValue());

        TextView notice = filter.findViewById(R.id.filter_notification_description_text_view);
        // The notice text arrives later than the pin change, so the test waits for any text before
        // comparing it with the empty-data-set string.
        AppStart.waitFor(() -> notice.getText().length() > 0);
        assertEquals(filter.getString(R.string.filter_notification_age_empty_data_set), notice.getText().toString());
    }

    @Test
    public void aRangeSetAtTheTopAgeKeepsItsGapByMovingTheLeftPin() throws Exception {
        FilterActivity filter = AppStart.open(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class));
        ((RangeBar) filter.findViewById(R.id.filter_age_range_bar)).setRangePinsByValue(79, 80);
        // At the top of the scale the right pin cannot rise past 80, so the same gap of three is
        // kept by moving the left pin down from 79 to 77.
        assertEquals("77", ((TextView) filter.findViewById(R.id.filter_age_left_value_text_view)).getText().toString());
        assertEquals("80", ((TextView) filter.findViewById(R.id.filter_age_right_value_text_view)).getText().toString());
    }
}
