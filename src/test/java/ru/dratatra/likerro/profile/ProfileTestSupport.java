package ru.dratatra.likerro.profile;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.core.AppStart;
import ru.dratatra.likerro.models.user.UserModel;

/** What the profile tests share beside core.AppStart: another user. */
final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /** Another user as ProfileActivity loads one (meeting.getUser). */
    static UserModel user(String id) throws InterruptedException {
        return new UserModel((JsonObject) AppStart.call("meeting.getUser", 1, "user_id", id));
    }
}
