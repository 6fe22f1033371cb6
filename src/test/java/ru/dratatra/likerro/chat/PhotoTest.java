/*
 * The tests drive a ChatActivity opened through ChatTestSupport after AppStart.signedIn. pickPhoto
 * answers the attach button's picker intent with a small JPEG. shownPhoto returns the newest row's
 * attachment view, or null until that view is shown, so it serves as the wait condition.
 * NudePhotosTest.Companion.parseState turns photo-reward flags on from a JSON object before the
 * chat opens. The checks cover the viewer intent and its download request, a send button that
 * starts locked and unlocks when no ad comes, and a locked partner photo that only shows a toast.
 */
package ru.dratatra.likerro.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.ImageViewerActivity;
import ru.dratatra.likerro.ads.AdsTestSupport;
import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.AdsMediationBase.Places;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.utils.tests.NudePhotosTest;

/** A photo picked in the chat or a partner's locked one, and the full-screen viewer it opens, with its long-press save. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** Picks a photo through the chat's attach button, as the gallery would answer the picker. */
    private static void pickPhoto(ChatActivity chat) throws Exception {
        // This writes an 8 x 8 blue JPEG into the cache directory, and its file Uri becomes the
        // data of the picker's result.
        Uri picked = AppStart.picture("picked.jpg", Color.BLUE);
        chat.findViewById(R.id.chat_attach_photo_button).performClick();
        // The attach click has to start an activity for result, and its intent is passed back to
        // receiveResult so the result is routed to the request that started it.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The attachment of the newest row, once it is shown. */
    private static View shownPhoto(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.listChat);
        // With no rows, getChildAt(-1) returns null, so last is null and the method returns null
        // instead of throwing.
        View last = list.getChildAt(list.getChildCount() - 1);
        View photo = last == null ? null : last.findViewById(R.id.chat_attachment_image_view);
        // isShown is false unless the view and all its ancestors are visible, so a row whose
        // attachment is hidden also gives null.
        return photo != null && photo.isShown() ? photo : null;
    }

    @Test
    public void aPickedPhotoIsSentAndOpensInTheViewerWhichSavesItOnLongPress() throws Exception {
        AppStart.signedIn("Hal", 1);
        ChatActivity chat = ChatTestSupport.openChat("3", "Maria");

        pickPhoto(chat);
        AppStart.waitFor(() -> shownPhoto(chat) != null);
        ((View) shownPhoto(chat).getParent()).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The URL must contain the server's photo path, which shows the picked file was uploaded
        // and is not shown from its local Uri.
        assertTrue(viewer.getStringExtra(ImageViewerActivity.PARAM_IMAGE_URL).contains("/photo/"));

        // The storage permission is granted before the viewer opens, so that choosing save reaches
        // the download request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageViewerActivity image = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        View shown = image.findViewById(R.id.imageView);
        AppStart.waitFor(shown::isLongClickable); // the save is offered once the image has loaded
        shown.performLongClick();
        AlertDialog save = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the dialog opened by the long press is taken as the save choice.
        shadowOf(save).clickOnItem(0);
        DownloadManager downloads = (DownloadManager) image.getSystemService(Activity.DOWNLOAD_SERVICE);
        // Exactly one download request is queued by that single save.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void withPhotoRewardsOnAndNoAdTheSendButtonUnlocksAfterAWait() throws Exception {
        AppStart.signedIn("Ida", 2);
        JsonObject advert = new JsonObject();
        advert.addProperty("showRewardForPhotoSend", true);
        // The reward flag is parsed before openChat, so the chat is built with the reward-for-send
        // state on.
        NudePhotosTest.Companion.parseState(advert);
        ChatActivity chat = ChatTestSupport.openChat("7", "Paul");

        pickPhoto(chat);
        View send = chat.findViewById(R.id.btnContinue);
        // With the flag on and no ad, the reward panel shows and the send button starts disabled.
        // waitFor then runs the looper in real time, for up to a minute, until the button enables.
        assertTrue(chat.findViewById(R.id.chatPhotoForReward).isShown());
        assertFalse(send.isEnabled());
        AppStart.waitFor(send::isEnabled);
        send.performClick();
        AppStart.waitFor(() -> shownPhoto(chat) != null);
        // Once the photo is sent, the reward panel is hidden again.
        assertFalse(chat.findViewById(R.id.chatPhotoForReward).isShown());
    }

    @Test
    public void aPartnersPhotoStaysLockedWhenNoRewardedAdIsReady() throws Exception {
        JsonObject bea = AppStart.register("Bea", 2);
        String me = AppStart.signedIn("Jim", 1);
        // The partner sends a photo with empty text using their own token, and callAs restores the
        // test user's session afterwards.
        AppStart.callAs(bea, "messages.sendMessage", 2, "uid", me, "text", "", "photo", AppStart.picture("sent.jpg", Color.GREEN));
        JsonObject advert = new JsonObject();
        advert.addProperty("showRewardForPhotoUnlock", true);
        NudePhotosTest.Companion.parseState(advert);

        // The photo-unlock placement is given units only for the MAX_REWARDED provider, and the
        // backend serves no ad for them.
        AppStart.backend().adUnits(Places.PHOTO_UNLOCK_REWARD.getId(), AdsTestSupport.units(AdsMediationBase.Providers.MAX_REWARDED.getId()));

        ChatActivity chat = ChatTestSupport.openChat(bea.get("user_id").getAsString());
        AdsRewardedMediation reward = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(Places.PHOTO_UNLOCK_REWARD);
        AppStart.waitFor(() -> reward.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED); // loaded by the chat, no fill
        AppStart.waitFor(() -> shownPhoto(chat) != null);
        ListView list = chat.findViewById(R.id.listChat);
        // clNudesClosed being shown in the newest row means the partner's photo is displayed
        // locked.
        assertTrue(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.clNudesClosed).isShown());
        ((View) shownPhoto(chat).getParent()).performClick();
        assertEquals(chat.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
        // A click without a ready ad only shows the toast, and no viewer or other activity is
        // started.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
