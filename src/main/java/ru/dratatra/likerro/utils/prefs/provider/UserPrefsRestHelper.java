/*
 * Fetches the preference structure from the server and loads it into UserPrefsProvider.
 * getUserPrefsStructure sends a meeting.getConfig request. On success, each entry of the
 * userPreferencesStructure object goes to the provider, and then the optional Callback is told the
 * outcome.
 */
package ru.dratatra.likerro.utils.prefs.provider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import ru.dratatra.likerro.oapi.OapiRequest;

public class UserPrefsRestHelper {

    private static UserPrefsRestHelper mInstance = null;

    public static UserPrefsRestHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UserPrefsRestHelper();
        }
        return mInstance;
    }

    private UserPrefsRestHelper() { }

    public void getUserPrefsStructure(Callback callback) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("build", 336);

        new OapiRequest("meeting.getConfig", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject responseObject) {
                // read structure
                if (responseObject.has("userPreferencesStructure") && responseObject.get("userPreferencesStructure").isJsonObject()) {
                    // Reached only when the key holds a JSON object. Otherwise nothing is added,
                    // but onSuccess is still called.
                    JsonObject responseData = responseObject.get("userPreferencesStructure").getAsJsonObject();

                    // Each key is used as the preference id. Ids the provider already holds are
                    // skipped there.
                    for (Map.Entry<String, JsonElement> entry : responseData.entrySet()) {
                        UserPrefsProvider.getInstance().addUserPrefs(entry.getKey(), entry.getValue());
                    }
                }


                // The callback may be null; the provider is filled either way.
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // The error object is not passed on; the callback only learns that the request
                // failed.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Completion listener: onSuccess follows a successful response and onFailure follows an error.
     */
    public interface Callback {
        void onSuccess();
        void onFailure();
    }

}
