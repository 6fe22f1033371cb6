package ru.dratatra.likerro.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.dratatra.likerro.utils.SharedPrefs;
import stubs.server.StubBackend;

/**
 * The start command (README: mvn -Pstart test): starts the backend stand-in, points the app's
 * domain setting at it, starts the app and prints the screen it reaches with its texts, and a PNG
 * of that screen. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        StubBackend backend = StubBackend.start(0);
        System.out.println("START backend stand-in at " + backend.domain());
        SharedPrefs.getInstance().set("stage_enable", true);
        SharedPrefs.getInstance().set("stage_domain", backend.domain());

        Activity screen = AppStart.follow(AppStart.launch(), activity -> false, 8000, 60000);
        View root = screen.getWindow().getDecorView();
        System.out.println("START screen reached: " + screen.getClass().getName());
        for (String text : AppStart.texts(root)) {
            System.out.println("START text: " + text);
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "start-screen.png"));
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("START screenshot: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("START no screenshot: " + e);
        }
        backend.stop();
    }
}
