/*
 * Keeps one lazily created instance that asks the server, via "meeting.vipTrial", whether a VIP
 * trial is running, at most once per ten seconds. It caches the returned end time in milliseconds.
 * checkTrial sends the request when the cooldown allows, or otherwise replays the cached end date
 * to the callback. Its return value is worked out from the cache as it stands when the method
 * returns, so it reflects only responses already handled.
 */
package ru.dratatra.likerro.utils;

import com.google.gson.JsonObject;

import java.util.Date;

import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;

public class VipTrial {
    private static final int REQUEST_COOLDOWN_SECONDS = 10;

    private static VipTrial instance;
    private long lastRequestTimestamp = 0;
    private long lastReturnedTimeEnd = 0;

    protected VipTrial() {
    }

    public synchronized static VipTrial getInstance() {
        if (instance == null) {
            instance = new VipTrial();
        }
        return instance;
    }

    /**
     * Uses integer division of the elapsed milliseconds, so 9,999 ms counts as 9 seconds and is
     * still blocked, while 10,000 ms is allowed.
     */
    private boolean canSendRequest() {
        if (lastRequestTimestamp == 0) {
            return true;
        }

        long currentTimeMillis = (new Date()).getTime();
        return (currentTimeMillis - lastRequestTimestamp) / 1000 >= REQUEST_COOLDOWN_SECONDS;
    }

    public boolean checkTrial(final VipTrialCallback trialAvailableCallback) {
        if (canSendRequest()) {
            // The timestamp is set before sending, so calls made while a request is pending, or
            // after it fails, still wait out the cooldown.
            lastRequestTimestamp = (new Date()).getTime();
            OapiRequest request = new OapiRequest("meeting.vipTrial");
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(JsonObject data) {
                    if (data.has("timeEnd")) {
                        long serverEnd = data.get("timeEnd").getAsLong();
                        // A non-positive timeEnd clears the cache to 0, which makes checkTrial
                        // return false. A response without "timeEnd" leaves the previous cached
                        // value in place.
                        lastReturnedTimeEnd = serverEnd > 0 ? 1000L * DateTime.getNormalizedSeconds(serverEnd) : 0;
                        if (serverEnd > 0 && trialAvailableCallback != null) {
                            trialAvailableCallback.call(new Date(lastReturnedTimeEnd));
                            // If the server reports a trial but the cached current user does not
                            // show one as active, the user data is refreshed.
                            if (!CurrentUserManager.getInstance().get().isVipTrialActive()) {
                                CurrentUserManager.getInstance().refresh();
                            }
                        }
                    }
                }

                // Errors are ignored, and the cached end time is kept.
                @Override
                public void onError(OapiRequest.OapiError error) {

                }
            });
        } else if (lastReturnedTimeEnd > 0 && trialAvailableCallback != null) {
            // Within the cooldown, the callback is called at once with the cached end date, but
            // only if a positive end time is known.
            trialAvailableCallback.call(new Date(lastReturnedTimeEnd));
        }
        // Returns true only while the cached end time is still in the future.
        if (lastReturnedTimeEnd > 0) {
            return lastReturnedTimeEnd > (new Date()).getTime();
        }

        return false;
    }

    public boolean checkTrial() {
        return checkTrial(null);
    }

    public interface VipTrialCallback {
        void call(Date endDate);
    }
}
