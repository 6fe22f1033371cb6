/*
 * Callback for a user lookup that opens ProfileActivity for the returned user. The activity is
 * started for a result from the given GameActivity, with the game flag on and undo off; errors are
 * ignored.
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

class ProfileOpenCallback extends OapiRequest.OapiCallbackObject {
    final WeakReference weakActivity;
    final GameActivity gameActivity;

    ProfileOpenCallback(final GameActivity gameActivity, final WeakReference weakActivity) {
        super();
        this.weakActivity = weakActivity;
        this.gameActivity = gameActivity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        // Nothing opens once the weakly held activity is no longer reachable; the result comes
        // back to gameActivity under BaseProfileActivity.REQUEST_CODE.
        Activity activity = (Activity) weakActivity.get();
        if (null == activity) {
            return;
        }
        UserModel user = new UserModel(json.getAsJsonObject());
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        intent.putExtra("ProfileActivity.PARAM_UNDO_ENABLED", false);
        gameActivity.startActivityForResultWithReferrer(intent, BaseProfileActivity.REQUEST_CODE);
    }

    @Override
    public void onError(OapiRequest.OapiError error) {

    }
}
