package ru.dratatra.likerro.events;

import static org.junit.Assert.assertEquals;
import static ru.dratatra.likerro.main.MainTestSupport.call;
import static ru.dratatra.likerro.main.MainTestSupport.signUp;
import static ru.dratatra.likerro.main.MainTestSupport.started;
import static ru.dratatra.likerro.main.MainTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.main.MainTestSupport;
import ru.dratatra.likerro.models.user.UserModel;

/** C1: who wants to meet me, on the main screen's tab. */
@RunWith(RobolectricTestRunner.class)
public class WhoWannaMeetTest {

    @Before
    public void setUp() throws Exception {
        MainTestSupport.backend();
    }

    /** Opens the tab the way the drawer and the banners do, and waits for the first liker's row. */
    private static View firstRow(LikerroMainActivity[] main) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikerroMainActivity.class).putExtra("navigate", "wwm");
        main[0] = Robolectric.buildActivity(LikerroMainActivity.class, intent).setup().get();
        ListView list = main[0].findViewById(R.id.wwm_list);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btn_open) != null);
        return list.getChildAt(0);
    }

    @Test
    public void openingALikerForCoinsShowsThemAndTheirProfile() throws Exception {
        signUp("Boris", 1); // Anna and Lena like every new man
        LikerroMainActivity[] main = new LikerroMainActivity[1];
        View row = firstRow(main);
        row.findViewById(R.id.btn_open).performClick();
        waitFor(() -> row.findViewById(R.id.btn_go).isShown());

        row.findViewById(R.id.btn_go).performClick();
        Intent profile = started(main[0], ProfileActivity.class);
        assertEquals("Anna", profile.<UserModel>getParcelableExtra("ProfileActivity.PARAM_USER_MODEL").getName());
        assertEquals(10, ((com.google.gson.JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());
    }

    @Test
    public void withoutEnoughCoinsOpeningLeadsToTheCoinsShop() throws Exception {
        signUp("Boris", 1);
        call("billing.coins", 1, "product", 7); // 20 coins less 15
        LikerroMainActivity[] main = new LikerroMainActivity[1];
        View row = firstRow(main);
        row.findViewById(R.id.btn_open).performClick();

        started(main[0], AddCoinsActivity.class);
        assertEquals(5, ((com.google.gson.JsonObject) call("user.getMyInfo", 1)).get("coins").getAsInt());
    }
}
