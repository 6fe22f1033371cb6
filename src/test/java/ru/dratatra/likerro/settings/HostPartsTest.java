package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.DebugFSStatEvents;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.utils.debug.StatisticEventsProvider;

/** Parts that only the host reaches: the declared file provider (with its paths) hands out content URIs for the app's files; the stat-events debug screen. */
@RunWith(RobolectricTestRunner.class)
public class HostPartsTest {

    @Test
    public void fileProviderServesACachedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }

        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo);

        assertEquals("content://" + app.getPackageName() + ".fileprovider/cache/photo.jpg", uri.toString());
    }

    /** N3: the debug screen of sent statistics (nothing in the app opens it) lists what its provider recorded. */
    @Test
    public void statEventsScreenListsRecordedSends() {
        StatisticEventsProvider.getInstance().registerEvent();
        StatisticEventsProvider.getInstance().registerSendedEvents(1);

        DebugFSStatEvents screen = Robolectric.buildActivity(DebugFSStatEvents.class).setup().get();

        assertEquals(Arrays.asList("Register events: 1", "Sended events: 1"), AppStart.texts(screen.findViewById(R.id.rv)).subList(0, 2));
    }
}
