/*
 * Robolectric tests upload pictures the way a tapped "photo not approved" push does. They then
 * work on my own photos in GalleryProfileActivity, checking results against the server's
 * meeting.myPhotos listing. Before the gallery opens, each test subscribes to PhotoManager's
 * photos stream, refreshes it, and waits until no entry is on moderation. The first test makes the
 * second photo main and deletes one. The second test removes a photo on the server while the
 * gallery still shows it, expects a refusal toast and an unchanged first entry, and then makes the
 * third photo main without a further toast.
 */
package ru.dratatra.likerro.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.PushOpenerActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.profile.GalleryProfileActivity;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.fcm.FcmListener;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.utils.Notify;

/** Pick and upload photos, then set the main one and delete one in my full-screen gallery. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Before
    public void signIn() throws Exception {
        AppStart.signedIn("Photographer", 1);
        // Storage access is granted for every test in this class, after signing in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The server's own list of my photos, which the tests index by upload order.
     */
    static JsonArray myPhotos() throws InterruptedException {
        return (JsonArray) AppStart.call("meeting.myPhotos", 1);
    }

    /** A tapped "photo not approved" push: the upload screen's not-moderated text, the picker, the upload, then back. */
    private static void uploadThroughUploadScreen(Uri picked) throws Exception {
        // The push type and the GCM flag lead PushOpenerActivity to start UploadPhotoActivity,
        // which is then opened from the next started intent.
        AppStart.open(PushOpenerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushOpenerActivity.class)
                .putExtra(Notify.INTENT_EXTRA_TYPE, FcmListener.TYPE_PHOTO_NOT_MODERATED).putExtra(Notify.INTENT_EXTRA_GCM, true));
        UploadPhotoActivity upload = AppStart.open(UploadPhotoActivity.class, AppStart.nextStarted(UploadPhotoActivity.class));
        assertEquals(upload.getString(R.string.game_upload_photo_title_not_moderated),
                ((TextView) upload.findViewById(R.id.upload_first_photo_motivator_description_text_view)).getText().toString());

        upload.findViewById(R.id.upload_first_photo_motivator_from_picker).performClick();
        Intent picker = AppStart.nextStarted();
        // The picker's answer is delivered by hand, as RESULT_OK with the picked URI as its data.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload screen finishing ends one pass; callers still wait for the server count
        // before going on.
        AppStart.waitFor(upload::isFinishing);
    }

    @Test
    public void uploadedPhotosCanBeMadeMainAndDeleted() throws Exception {
        uploadThroughUploadScreen(AppStart.picture("first.jpg", 0xFF1E88E5));
        // Waiting for the first photo to appear on the server before starting the second upload
        // keeps the two uploads from overlapping.
        AppStart.waitFor(() -> myPhotos().size() == 1);
        uploadThroughUploadScreen(AppStart.picture("second.jpg", 0xFFE53935));
        AppStart.waitFor(() -> myPhotos().size() == 2);
        long second = myPhotos().get(1).getAsJsonObject().get("id").getAsLong();

        // as my profile does before its photos open in the gallery: the server's word on moderation
        boolean[] moderated = {false};
        // The flag turns true only on an emission in which no entry's photo is on moderation;
        // entries without a photo are ignored.
        PhotoManager.getInstance().photosObs().subscribe(entries -> moderated[0] = entries.stream()
                .noneMatch(entry -> entry.photo != null && entry.photo.isOnModeration()));
        // refresh asks for a new emission, which is what the moderation wait depends on.
        PhotoManager.getInstance().refresh();
        AppStart.waitFor(() -> moderated[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryProfileActivity.class)
                .putExtra(GalleryProfileActivity.PARAM_USER, CurrentUserManager.getInstance().get())
                .putExtra(GalleryProfileActivity.PARAM_PHOTO_POSITION, 1);
        GalleryProfileActivity gallery = AppStart.open(GalleryProfileActivity.class, intent);
        AppStart.waitFor(() -> gallery.findViewById(R.id.gallery_my_profile_make_avatar_text_view).isShown());
        gallery.findViewById(R.id.gallery_my_profile_make_avatar_text_view).performClick();
        // Success is read from the server: the photo flagged is_main must be the second one.
        AppStart.waitFor(() -> mainPhoto() == second);

        shadowOf(gallery).clickMenuItem(R.id.menu_gallery_profile_delete_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes a photo; only the count dropping to one is checked.
        AppStart.waitFor(() -> myPhotos().size() == 1);
    }

    @Test
    public void aPhotoTheServerRefusesToMakeMainStaysNotMainAndAnotherCanThenBeMadeMain() throws Exception {
        for (String name : new String[]{"first.jpg", "second.jpg", "third.jpg"}) {
            uploadThroughUploadScreen(AppStart.picture(name, 0xFF1E88E5));
        }
        AppStart.waitFor(() -> myPhotos().size() == 3);
        long first = myPhotos().get(0).getAsJsonObject().get("id").getAsLong();
        long second = myPhotos().get(1).getAsJsonObject().get("id").getAsLong();
        long third = myPhotos().get(2).getAsJsonObject().get("id").getAsLong();
        boolean[] moderated = {false};
        PhotoManager.getInstance().photosObs().subscribe(entries -> moderated[0] = entries.stream()
                .noneMatch(entry -> entry.photo != null && entry.photo.isOnModeration()));
        PhotoManager.getInstance().refresh();
        AppStart.waitFor(() -> moderated[0]);
        GalleryProfileActivity gallery = AppStart.open(GalleryProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), GalleryProfileActivity.class)
                .putExtra(GalleryProfileActivity.PARAM_USER, CurrentUserManager.getInstance().get())
                .putExtra(GalleryProfileActivity.PARAM_PHOTO_POSITION, 1));
        View makeMain = gallery.findViewById(R.id.gallery_my_profile_make_avatar_text_view);
        AppStart.waitFor(makeMain::isShown);

        // the second photo is deleted from another device while my gallery shows it: the server refuses it as main
        AppStart.call("photo.remove", 1, "photo_id", second);
        // The toast count is taken before the click, so exactly one new toast can be required.
        int toasts = ShadowToast.shownToastCount();
        AppStart.click(makeMain);
        AppStart.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(gallery.getString(R.string.image_viewer_cannot_make_main), ShadowToast.getTextOfLatestToast());
        // toBlocking().first() takes an emission of the stream; its first entry must still be the
        // first upload, so the refused photo did not become main locally.
        assertEquals(first, PhotoManager.getInstance().photosObs().toBlocking().first().get(0).photo.getID());

        ViewPager pager = gallery.findViewById(R.id.gallery_profile_photo_view_pager);
        // Moving the pager to index 2 puts the third photo under the same make-main control.
        pager.setCurrentItem(2);
        AppStart.click(makeMain);
        // A successful change sends the pager back to index 0, and the server marks the third
        // photo main.
        AppStart.waitFor(() -> pager.getCurrentItem() == 0 && mainPhoto() == third);
        // No second toast appears, so the earlier refusal was not repeated.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private static long mainPhoto() throws InterruptedException {
        for (com.google.gson.JsonElement photo : myPhotos()) {
            // Returns the first photo flagged is_main, or -1 when none is, so waits on it keep
            // polling.
            if (photo.getAsJsonObject().get("is_main").getAsBoolean()) {
                return photo.getAsJsonObject().get("id").getAsLong();
            }
        }
        return -1;
    }
}
