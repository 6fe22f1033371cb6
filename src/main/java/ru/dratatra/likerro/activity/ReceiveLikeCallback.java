/*
 * Handles a user response: when the weakly held activity is still reachable, it builds a UserModel
 * and opens ProfileActivity from the game with undo disabled and source "on_receive_like". The
 * launch goes through the strongly held main activity so the result returns there under
 * BaseProfileActivity.REQUEST_CODE.
 */
package ru.dratatra.likerro.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;

class ReceiveLikeCallback extends OapiRequest.OapiCallbackObject {

    /**
     * Only the weak reference decides delivery. The main activity is held strongly for as long as
     * this callback lives.
     */
    final WeakReference weakActivity;
    final LikerroMainActivity mainActivity;

    ReceiveLikeCallback(
            final LikerroMainActivity mainActivity,
            final WeakReference weakActivity
    ) {
        this.weakActivity = weakActivity;
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(JsonObject data) {
        Activity activity = (Activity) weakActivity.get();
        if (activity == null) {
            return;
        }

        UserModel user = new UserModel(data.getAsJsonObject());

        Intent profileIntent = new Intent(activity, ProfileActivity.class);
        profileIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        profileIntent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        profileIntent.putExtra("ProfileActivity.PARAM_UNDO_ENABLED", false);
        profileIntent.putExtra("source", "on_receive_like");
        mainActivity.startActivityForResultWithReferrer(profileIntent, BaseProfileActivity.REQUEST_CODE);
    }

    /**
     * Errors are ignored, so no profile opens.
     */
    @Override
    public void onError(OapiRequest.OapiError error) {
    }
}
