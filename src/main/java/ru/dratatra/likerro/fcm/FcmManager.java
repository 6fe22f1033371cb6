/*
 * Keeps this device's Firebase push token registered with the backend. register checks Play
 * Services, fetches the token and, when it differs from the stored registration id, sends it with
 * push.subscribe. The id is saved only when the server accepts it, and the "global" topic is
 * subscribed after each successful fetch. renewToken deletes the token and fetches a new one
 * through the same handler, at most once per RENEW_TIMEOUT; unregister tells the server to drop
 * the stored token, and two flags keep register and renew runs from overlapping.
 */
package ru.dratatra.likerro.fcm;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.DateTime;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.threads.ExecutorsPoolProvider;

public class FcmManager {

    /**
     * Created lazily by getInstance; all the state below is shared through this one instance.
     */
    private static FcmManager mInstance;
    private static final String[] TOPICS = {"global"};
    /**
     * Request code passed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private boolean inRenewProcess;
    /**
     * Minimum gap in milliseconds between the end of one renewal and the start of the next.
     */
    private final int RENEW_TIMEOUT = 20000; // mill
    /**
     * Starts at 0, so the first renewToken call always passes the timeout check.
     */
    private long lastRenewTimestamp = 0;
    private boolean isTokenOnProccessing = false;

    private FcmManager() {
    }

    public static FcmManager getInstance() {
        if (mInstance == null) {
            mInstance = new FcmManager();
        }

        return mInstance;
    }

    /**
     * Later calls return at once until isTokenOnProccessing is cleared. That happens only on a
     * failed token request, a null token or when push.subscribe answers.
     */
    public void register(Activity activity) {
        if (isTokenOnProccessing) return;

        isTokenOnProccessing = true;

        // The token is requested only when Play Services is available; otherwise checkPlayServices
        // may have shown a resolution dialog.
        if (checkPlayServices(activity)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "google_services_available");

            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(this::handleGetTokenListener)
                    .addOnFailureListener(this::handleOnFailureTokenListener);
        }
    }

    /**
     * A failed task marks the token as not sent and clears isTokenOnProccessing.
     */
    private void handleGetTokenListener(Task<String> task) {
        if (!task.isSuccessful()) {
            SharedPrefs.getInstance().set("gcmSentToServer", false);
            isTokenOnProccessing = false;
            return;
        }

        if (task.getResult() == null) {
            return;
        }

        String token = task.getResult();

        if (token == null) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_received_failed");
            SharedPrefs.getInstance().set("gcmSentToServer", false);
            isTokenOnProccessing = false;
            return;
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_received_success");

        String oldToken = SharedPrefs.getInstance().getRegistrationId();

        // A token equal to the stored one is not sent again; the stored id changes only in
        // push.subscribe's onSuccess.
        if (oldToken == null || !oldToken.equals(token)) {
            sendRegistrationToServer(token);
        }

        // Topics are subscribed after every successful fetch, whether or not the token changed.
        subscribeTopics();
    }

    public void renewToken() {
        // Example: if the last renewal finished at 100000 ms and this call comes at 115000 ms,
        // 15000 < 20000 and the call returns.
        if (inRenewProcess || (System.currentTimeMillis() - this.lastRenewTimestamp) < RENEW_TIMEOUT) {
            return;
        }

        inRenewProcess = true;

        FirebaseMessaging.getInstance()
                .deleteToken()
                .addOnCompleteListener(this::handleOnDeleteTokenListener)
                .addOnFailureListener(this::handleOnFailureTokenListener);
    }

    /**
     * Shared failure handler for the register and renew tasks; it only clears the renewal flag.
     */
    private void handleOnFailureTokenListener(Exception e) {
        e.printStackTrace();
        inRenewProcess = false;
    }


    private void handleOnDeleteTokenListener(Task<Void> task) {
        // Runs whether deletion succeeded or failed; the timestamp starts the RENEW_TIMEOUT
        // window.
        inRenewProcess = false;
        lastRenewTimestamp = System.currentTimeMillis();

        // Uses the application context because no Activity is at hand, so no resolution dialog is
        // shown on this path.
        if (isGoogleServicesAvailable(Likerro.getAppContext())) {
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(this::handleGetTokenListener);
        }
    }

    public void unregister() {
        // Reads the stored token and calls the server on a pool thread; send is given no callback,
        // and the stored id is cleared right after it whatever the server answers.
        ExecutorsPoolProvider.getInstance().submit(() -> {
            String pushToken = SharedPrefs.getInstance().getRegistrationId();

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("app_id", Likerro.getAppId());
            parameters.put("push_token", pushToken);

            new OapiRequest("push.unsubscribe", parameters).send();
            SharedPrefs.getInstance().clearRegistrationId();
        });
    }

    private void sendRegistrationToServer(String token) {
        if (token != null) {

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();

            parameters.put("app_id", Likerro.getAppId());
            parameters.put("push_token", token);
            parameters.put("mask", 0);
            // Integer division by 3600, so 19800 becomes 5 and any fraction is dropped.
            parameters.put("gmt", DateTime.getTimeZoneOffset() / 3600);

            new OapiRequest("push.subscribe", parameters).send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(JsonElement result) {
                    SharedPrefs.getInstance().setRegistrationId(token);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_register_on_backend");
                    isTokenOnProccessing = false;
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_register_on_backend_failed");
                    isTokenOnProccessing = false;
                }
            });

        }
    }

    private void subscribeTopics() {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    private boolean isGoogleServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(context);

        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; for a user-resolvable error it also shows
     * the Play Services dialog, but still returns false.
     */
    private static boolean checkPlayServices(Activity context) {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        boolean result = true;

        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability
                        .getErrorDialog(context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }

            result = false;
        }

        return result;
    }
}
