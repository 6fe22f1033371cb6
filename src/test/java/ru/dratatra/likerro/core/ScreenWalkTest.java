/*
 * One test walks a new user through the app with real touch events on a NATIVE-graphics 360 x 740
 * dp configuration, so view sizes and window positions are laid out for real. touch first checks
 * the control with placed, then sends a down and an up at its centre through the root view.
 * Temporary listeners set by listen on the control and everything inside it prove the touch
 * arrived before the looper is idled. AppStart.follow tracks several routing hops in a row, while
 * next waits for one expected activity of a given type and builds it. fromDrawer opens the drawer
 * by its toolbar button, steps its slide, touches an item and returns the main screen that item
 * starts.
 */
package ru.dratatra.likerro.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.SignUpActivity;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.activity.permissions.PermissionGeoActivity;

/** A new user's way in by touch on a 360 x 740 dp phone: sign-up, the game, the drawer, a chat, settings, the coin shop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /** Touches the control's centre as a finger would; fails if it is 0 px, off the screen or covered. */
    private static void touch(View control) {
        // Placement is checked first, so a 0 px or off-screen control fails with that reason and
        // not as covered.
        placed(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        boolean[] reached = {false};
        listen(control, (view, event) -> {
            reached[0] = true;
            // Returning false only records the touch; the event is not consumed, so the control's
            // own handling still runs.
            return false;
        });
        // The centre is computed in window pixels: a control at (40, 600) that is 280 x 48 is
        // touched at (180, 624).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending the events through the root view lets the hierarchy route them, so any view
        // lying over the centre takes the touch first. The up is stamped 50 ms after the down,
        // which makes it a tap and not a long press.
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        listen(control, null);
        // The assert comes after the listeners are cleared, so a failure leaves none of them
        // behind.
        assertTrue(name(control) + " is covered: a touch at its centre doesn't reach it", reached[0]);
        // Idling runs what the click posted, such as the click handler's deferred work and any
        // activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the touch listener on the view and on what it holds, which may take the touch before it. */
    private static void listen(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
        // The loop condition checks for ViewGroup on every pass, so a plain view runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            listen(((ViewGroup) view).getChildAt(i), listener);
        }
    }

    private static String name(View view) {
        // Views without an id are named by toString; the others by their entry name, such as
        // btn_register.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The toolbar's drawer button, which has no id of its own. */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The button is found by identity: its drawable must be the same object the toolbar
            // returns as its navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("the toolbar has no drawer button");
    }

    /** Fails if the view is not shown, 0 px or off the screen. */
    private static void placed(View view) {
        View root = view.getRootView();
        String name = name(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // Each edge must lie inside the root view. For example, a 100 px wide view at x 300 in a
        // 360 px wide root ends at 400 and fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    private static void touch(Activity screen, int id) {
        touch(screen.findViewById(id));
    }

    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Other activities started first are skipped, and the matching intent is built through
        // create, start and resume.
        return AppStart.open(type, AppStart.nextStarted(type));
    }

    @Test
    public void newUserSignsUpByTouchAndWalksTheMainScreen() throws Exception {
        // The backend is started before launch so that the app's first requests reach it.
        AppStart.backend();
        // The launcher screen routes onward by itself, so the screens are followed until the auth
        // landing appears, for at most 60 s.
        Activity landing = AppStart.follow(AppStart.launch(), screen -> screen instanceof AuthMainActivity, 60000, 60000);
        touch(landing, R.id.btn_register);

        SignUpActivity form = next(SignUpActivity.class);
        touch(form, R.id.name_value);
        ((EditText) form.findViewById(R.id.name_value)).setText("Olga");
        touch(form, R.id.birthday_value);
        ((EditText) form.findViewById(R.id.birthday_value)).setText("27");
        touch(form, R.id.gender_female);
        touch(form, R.id.signup_agreement);
        touch(form, R.id.next);

        Activity welcome = next(WelcomeActivityExtended.class);
        // The welcome screen loads config and the user and routes on, so its hops are followed
        // until the main screen is reached.
        LikerroMainActivity main = (LikerroMainActivity) AppStart.follow(welcome, screen -> screen instanceof LikerroMainActivity, 60000, 60000);
        // The geo permission screen is expected to be started during this walk, and touching
        // cancel declines it.
        touch(next(PermissionGeoActivity.class), R.id.btn_cancel);
        // user_info appears only once the game card has loaded from the backend, and the game's
        // yes button is touched after that.
        AppStart.waitFor(() -> main.findViewById(R.id.user_info) != null);
        placed(main.findViewById(R.id.photo));
        placed(main.findViewById(R.id.user_info));
        touch(main, R.id.game_answer_yes_button);

        LikerroMainActivity messages = fromDrawer(main, R.id.nav_drawer_messages_item);
        // The list fills from the backend, so the walk waits for at least one row before touching
        // the first.
        AppStart.waitFor(() -> messages.findViewById(R.id.list) != null && ((ViewGroup) messages.findViewById(R.id.list)).getChildCount() > 0);
        touch(((ViewGroup) messages.findViewById(R.id.list)).getChildAt(0));
        ChatActivity chat = next(ChatActivity.class);
        touch(chat, R.id.chat_entry_field_edit_text);
        // The send view is only checked for placement and is not touched, so no empty message is
        // sent.
        placed(chat.findViewById(R.id.chat_entry_field_send_view));

        // The drawer is opened on the messages screen, which is the newest main activity.
        LikerroMainActivity settings = fromDrawer(messages, R.id.nav_drawer_settings_item);
        AppStart.waitFor(() -> settings.findViewById(R.id.listSettings) != null);
        touch(((ViewGroup) settings.findViewById(R.id.listSettings)).getChildAt(0));
        placed(next(FilterActivity.class).findViewById(R.id.filter_location_container));
        // The FilterActivity is built on its own, so the settings screen's views stay laid out and
        // can still be touched.
        touch(settings, R.id.coins_box_wrapper);
        placed(next(AddCoinsActivity.class).findViewById(R.id.next));
    }

    /** Opens the drawer by its toolbar button and touches an item, which opens the main screen on that item. */
    private static LikerroMainActivity fromDrawer(LikerroMainActivity main, int item) throws InterruptedException {
        touch(navigationButton(main.findViewById(R.id.toolbar)));
        // Robolectric draws no frames, and each frame steps the drawer's slide: they are stepped here.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each waitFor pass advances the looper clock, and computeScroll applies the drawer's
        // slide for that time. Without it, isDrawerOpen would never become true.
        AppStart.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // The item is touched only once the drawer is fully open; during the slide it would be off
        // the screen and placed would fail.
        touch(main, item);
        return next(LikerroMainActivity.class);
    }
}
