package ru.dratatra.likerro.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Host-called parts: the declared file provider (with its paths) hands out content URIs for the app's files. */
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
}
