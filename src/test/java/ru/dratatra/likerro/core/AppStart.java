package ru.dratatra.likerro.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.activity.WelcomeActivityExtended;

/**
 * Starts the app the way Android does (the Application is already created by Robolectric from the
 * manifest; then the launcher activity) and follows the screens it starts, while its network
 * answers arrive on their own threads.
 */
final class AppStart {

    private AppStart() {
    }

    static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomeActivityExtended.class, launcher).setup().get();
    }

    /**
     * Runs the main looper in real time, opening each activity the app starts, until done holds for
     * the current screen, or no screen has been started for quietMillis, or maxMillis pass.
     */
    static Activity follow(Activity current, Predicate<Activity> done, long quietMillis, long maxMillis) throws Exception {
        long start = System.currentTimeMillis();
        long lastChange = start;
        while (System.currentTimeMillis() - start < maxMillis && !done.test(current)
                && System.currentTimeMillis() - lastChange < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                lastChange = System.currentTimeMillis();
            }
        }
        return current;
    }

    /** The texts of the visible text views (buttons too), in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
