/*
 * Lazily created singleton that fetches the VIP subscription state with the
 * "billing.getVIPSubscriptionState" request and caches the parsed model for get(). The three
 * request overloads share the same success path: store the model, clear any mock type, and reset
 * the "subscription_popup_shown" preference to false when the status is "active" or "empty". They
 * differ only in whether a listener is notified and whether the current user is refreshed.
 * getInstance(String) additionally records a mock type mapped from a string, and createMockType
 * builds test models for each MockTypes value.
 */
package ru.dratatra.likerro.models;

import com.google.gson.JsonElement;

import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;

public class VipActiveStateProvider {

    /**
     * The single shared instance, created on the first call to either getInstance overload.
     */
    private static VipActiveStateProvider mInstance;

    /**
     * Last model parsed from a successful response; null until the first success, then replaced on
     * every later success.
     */
    private VipActiveStateModel mModel;
    /**
     * Mock type chosen through getInstance(String); null when none is set, and cleared again by
     * every successful request.
     */
    private MockTypes mMockType = null;

    private VipActiveStateProvider() {
    }

    public static VipActiveStateProvider getInstance() {
        if(mInstance == null) {
            mInstance = new VipActiveStateProvider();
        }

        return mInstance;
    }

    /**
     * Creates the instance lazily like getInstance(), then overwrites the mock type on every call,
     * even when the instance already existed; type must be non-null, since a switch on a null
     * String throws NullPointerException.
     */
    public static VipActiveStateProvider getInstance(String type) {
        if(mInstance == null) {
            mInstance = new VipActiveStateProvider();
        }

        mInstance.setType(type);

        return mInstance;
    }

    /**
     * "pause_inactive" maps to PAUSED and "pause_active" to PAUSED_ACTIVE; any unrecognised
     * string, e.g. "trial", falls back to ACTIVE_TRIAL.
     */
    private void setType(String type) {
        switch (type) {
            case "active_trial":
                mMockType = MockTypes.ACTIVE_TRIAL;
                break;
            case "active":
                mMockType = MockTypes.ACTIVE;
                break;
            case "pause_inactive":
                mMockType = MockTypes.PAUSED;
                break;
            case "pause_active":
                mMockType = MockTypes.PAUSED_ACTIVE;
                break;
            case "hold":
                mMockType = MockTypes.HOLD;
                break;
            case "canceled":
                mMockType = MockTypes.CANCELED;
                break;
            default:
                mMockType = MockTypes.ACTIVE_TRIAL;
                break;
        }
    }

    /**
     * Errors are ignored here, so a failed call leaves any previous model and mock type in place,
     * and the current user is refreshed on every success.
     */
    public void request() {
        OapiRequest request = new OapiRequest("billing.getVIPSubscriptionState");

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                mModel = new VipActiveStateModel(response.getAsJsonObject());
                // A real server state takes precedence over any mock type selected earlier.
                mMockType = null;
                CurrentUserManager.getInstance().refresh();

                // Only the "active" and "empty" statuses reset the popup flag; any other status
                // leaves the stored flag as it was.
                if (mModel.getStatus().equals("active") || mModel.getStatus().equals("empty")) {
                    SharedPrefs.getInstance().set("subscription_popup_shown", false);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * The listener may be null; onReceive fires only after the model and preference are updated,
     * and on error only onFailure runs, with the model unchanged.
     */
    public void request(OnVipStateRequestListener listener) {
        OapiRequest request = new OapiRequest("billing.getVIPSubscriptionState");

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                mModel = new VipActiveStateModel(response.getAsJsonObject());
                mMockType = null;
                CurrentUserManager.getInstance().refresh();

                if (mModel.getStatus().equals("active") || mModel.getStatus().equals("empty")) {
                    SharedPrefs.getInstance().set("subscription_popup_shown", false);
                }

                if (listener != null) {
                    listener.onReceive();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Same as request(listener), except that the current user is refreshed only when
     * isNeedRefreshUser is true.
     */
    public void request(OnVipStateRequestListener listener, final boolean isNeedRefreshUser) {
        OapiRequest request = new OapiRequest("billing.getVIPSubscriptionState");

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                mModel = new VipActiveStateModel(response.getAsJsonObject());
                mMockType = null;
                if (isNeedRefreshUser) {
                    CurrentUserManager.getInstance().refresh();
                }

                if (mModel.getStatus().equals("active") || mModel.getStatus().equals("empty")) {
                    SharedPrefs.getInstance().set("subscription_popup_shown", false);
                }

                if (listener != null) {
                    listener.onReceive();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Returns null until a request has succeeded.
     */
    public VipActiveStateModel get() {
        return mModel;
    }

    /**
     * Builds a test model whose status matches the given mock type.
     */
    private VipActiveStateModel createMockType(MockTypes type) {
        VipActiveStateModel payloadBase = new VipActiveStateModel();
        VipActiveStateModel payload = null;

        // Every case sets the SKU "test", an expiry five seconds ahead and a resume time ten
        // seconds ahead, in whole seconds; at 1,000,000 ms this gives (1,005,000)/1000 = 1005 and
        // 1010.
        switch (type) {
            case ACTIVE:
                payload = payloadBase
                        .setStatus("active")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000) / 1000);
                break;
            case PAUSED:
                payload = payloadBase
                        .setStatus("paused")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000) / 1000);
                break;
            case PAUSED_ACTIVE:
                payload = payloadBase
                        .setStatus("pause_scheduled")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000) / 1000);
                break;
            case HOLD:
                payload = payloadBase
                        .setStatus("hold")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000) / 1000);
                break;
            case CANCELED:
                payload = payloadBase
                        .setStatus("canceled")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000) / 1000);
                break;
            // ACTIVE_TRIAL shares the default branch and yields status "trial".
            case ACTIVE_TRIAL:
            default:
                payload = payloadBase
                        .setStatus("trial")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000) / 1000);
                break;

        }

        return payload;
    }

    public enum MockTypes {
        ACTIVE_TRIAL,
        ACTIVE,
        PAUSED,
        PAUSED_ACTIVE,
        HOLD,
        CANCELED,
    }

    /**
     * onReceive is called after a successful response has been stored; onFailure is called when
     * the request reports an error.
     */
    public interface OnVipStateRequestListener {
        void onReceive();
        void onFailure();
    }
}
