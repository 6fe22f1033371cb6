/*
 * Tests the onboarding that follows a sign-up. Each test puts an onboarding config on the stub
 * backend, signs up a new user and sets need_show_onboarding, so the start opens
 * ModernOnboardingActivity. The main flow taps the welcome button and answers the single selector
 * question, which leads to the main screen. It then checks the answer on the server. Two tests
 * recreate the activity to check that a rotation on the welcome screen or on the questions screen
 * brings the same step back. The last test starts with a VIP screen and checks that its cancelled
 * result still opens the main screen.
 */
package ru.dratatra.likerro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.onboarding.ModernOnboardingActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.SharedPrefs;

/** After a sign-up the start opens the config's onboarding (welcome, then a question answered through user.updateMyInfo), which ends on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * One selector question with id 3 and two values; the answer list shows them in this order, so
     * row 1 is "Have children" with key 202.
     */
    private static final String USERINFO = "\"userinfo\":{\"text_skip\":\"Skip\",\"questions\":[{\"id\":3,\"type\":\"selector\",\"alias\":\"children\","
            + "\"title\":\"Children\",\"values\":{\"201\":\"No children\",\"202\":\"Have children\"}}]}";
    /**
     * Welcome first, then the question.
     */
    private static final String CONFIG = "{\"enabled\":true,\"version\":1,"
            + "\"welcome\":{\"text_header\":\"Welcome\",\"text\":\"A few questions\",\"text_btn\":\"Start\"}," + USERINFO + "}";
    /**
     * No welcome part, so the question is the first thing shown.
     */
    private static final String QUESTIONS_ONLY = "{\"enabled\":true,\"version\":1," + USERINFO + "}";

    @Before
    public void notOnboardedYet() {
        SharedPrefs.getInstance().remove("onboardingFinished"); // prefs outlive a test here
    }

    @Test
    public void welcomeThenAnswerEndsOnMainScreen() throws Exception {
        // Config, sign-up and flag all precede the start, which reads them to choose the
        // onboarding.
        AppStart.backend().config("onboarding", JsonParser.parseString(CONFIG));
        AppStart.signUp("Nina", 1);
        SharedPrefs.getInstance().set("need_show_onboarding", true); // as the sign-up screen leaves it

        Intent start = AppStart.start();
        assertEquals(ModernOnboardingActivity.class.getName(), start.getComponent().getClassName());
        ModernOnboardingActivity onboarding = AppStart.open(ModernOnboardingActivity.class, start);
        AppStart.waitFor(() -> onboarding.findViewById(R.id.onboarding_start_btn) != null);
        AppStart.click(onboarding.findViewById(R.id.onboarding_start_btn));

        AppStart.waitFor(() -> answersShown(onboarding));
        RecyclerView answers = onboarding.findViewById(R.id.rvItems);
        // Child 1 is the second answer row; the text check guards that order.
        RadioButton haveChildren = (RadioButton) answers.getChildAt(1).findViewById(R.id.rbItem);
        assertEquals("Have children", haveChildren.getText().toString());
        // Answering the only question ends the onboarding, with no further button.
        AppStart.click(haveChildren);

        Intent next = AppStart.nextStarted();
        assertEquals(LikerroMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPrefs.getInstance().getBoolean("onboardingFinished", false));
        // Reads the profile back from the server to check the answer was sent through
        // user.updateMyInfo.
        JsonObject me = (JsonObject) AppStart.call("user.getMyInfo", 1, "fields", UserModelCurrent.REQUEST_FIELDS);
        // Question id 3 maps to the value key of "Have children", 202.
        assertEquals("202", me.getAsJsonObject("cardExtension").get("3").getAsString());
    }

    @Test
    public void aRotationOnTheWelcomeScreenKeepsTheOnboardingGoing() throws Exception {
        // Built through a controller so the test can recreate the activity.
        ActivityController<ModernOnboardingActivity> onboarding = onboardingOf("Nora", CONFIG);
        AppStart.waitFor(() -> onboarding.get().findViewById(R.id.onboarding_start_btn) != null);

        onboarding.recreate(); // a rotation

        Thread.sleep(1000); // past the delay of a screen swap
        // Runs whatever the swap delay posted while the thread slept.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(onboarding.get().findViewById(R.id.rvItems)); // the welcome screen waits for its button
        AppStart.waitFor(() -> onboarding.get().findViewById(R.id.onboarding_start_btn) != null);
        // The start button is taken from the recreated activity, not the original.
        AppStart.click(onboarding.get().findViewById(R.id.onboarding_start_btn));
        AppStart.waitFor(() -> onboarding.get().findViewById(R.id.rvItems) != null);
    }

    @Test
    public void aRotationOnTheQuestionsScreenShowsTheQuestionAgain() throws Exception {
        ActivityController<ModernOnboardingActivity> onboarding = onboardingOf("Olga", QUESTIONS_ONLY);
        // QUESTIONS_ONLY makes the question the first screen, so no button tap is needed.
        AppStart.waitFor(() -> answersShown(onboarding.get()));

        onboarding.recreate();

        // Both rows must reappear in the recreated activity's list.
        AppStart.waitFor(() -> answersShown(onboarding.get()));
    }

    /** A new user of this name signed up under this onboarding config, with onboarding started. */
    private static ActivityController<ModernOnboardingActivity> onboardingOf(String name, String config) throws Exception {
        AppStart.backend().config("onboarding", JsonParser.parseString(config));
        AppStart.signUp(name, 1);
        SharedPrefs.getInstance().set("need_show_onboarding", true);
        // setup drives the activity through create, start and resume with the start's intent.
        return Robolectric.buildActivity(ModernOnboardingActivity.class, AppStart.start()).setup();
    }

    private static boolean answersShown(Activity activity) {
        RecyclerView answers = activity.findViewById(R.id.rvItems);
        // Exactly two rows means both answers of the configured question are bound.
        return answers != null && answers.getChildCount() == 2;
    }

    @Test
    public void aVipFirstScreenLeadsToTheMainScreenOnceItCloses() throws Exception {
        // A config whose only screen is the VIP one.
        AppStart.backend().config("onboarding", JsonParser.parseString("{\"enabled\":true,\"version\":1,\"vipScreen\":{}}"));
        AppStart.signUp("Nina", 1);
        SharedPrefs.getInstance().set("need_show_onboarding", true);

        ModernOnboardingActivity onboarding = AppStart.open(ModernOnboardingActivity.class, AppStart.start());
        Intent vip = AppStart.nextStarted();
        assertEquals(VipStatusActivity.class.getName(), vip.getComponent().getClassName());
        // The onboarding stays open, waiting for the VIP screen's result.
        assertFalse(onboarding.isFinishing());

        // Even a cancelled VIP screen moves the onboarding on to the main screen.
        shadowOf(onboarding).receiveResult(vip, Activity.RESULT_CANCELED, null);
        assertEquals(LikerroMainActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }
}
