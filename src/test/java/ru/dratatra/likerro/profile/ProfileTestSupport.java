package ru.dratatra.likerro.profile;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.user.UserModel;

/** What the profile tests share beside core.AppStart: a picked picture and another user. */
final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /** A small solid-colour JPEG in the app's cache, as the photo picker hands one back. */
    static Uri picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Another user as ProfileActivity loads one (meeting.getUser). */
    static UserModel user(String id) throws InterruptedException {
        return new UserModel((JsonObject) AppStart.call("meeting.getUser", 1, "user_id", id));
    }
}
