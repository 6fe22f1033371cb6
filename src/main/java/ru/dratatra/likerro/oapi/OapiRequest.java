/*
 * Builds, signs and sends form-encoded POST calls to the backend's method endpoint, then delivers
 * the parsed JSON result to a callback on the main thread. A request holds a method name, a
 * Parameters map and a version. send turns these into a multipart body in prepareRequest, signs a
 * sorted copy of the text fields in getEncodedSecret, and enqueues the call on one shared OkHttp
 * client. Transport failures and rate-limit replies resend the same instance up to three times,
 * after which processResponse reports a network error. Before the callback runs, processResponse
 * forwards backend-pushed analytics events and config updates. On token errors it tries a session
 * restore through auth.authorize, using a static counter shared by all instances, and that restore
 * resends the original request.
 */
package ru.dratatra.likerro.oapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.activity.AuthMainActivity;
import ru.dratatra.likerro.fcm.FcmManager;
import ru.dratatra.likerro.utils.BaseUtils;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.RequestLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.UpdateGetConfigHelper;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;
import ru.dratatra.likerro.utils.statistics.BackendFitebaseEvent;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;

import timber.log.Timber;

/**
 * Each instance holds one method call plus its own retry and App Check counters. send calls itself
 * again for retries, and the restore path resends the same instance, so those counters carry over
 * between sends.
 */
public class OapiRequest {

    //unknown error
    public final static int CODE_UNKNOWN_ERROR         = 1;
    //Application is switched off
    public final static int CODE_APP_IS_OFF            = 2;
    //Unknown method
    public final static int CODE_UNKNOWN_METHOD        = 3;
    //Invalid token
    public final static int CODE_INVALID_TOKEN         = 4;
    //Wrong Token Type
    public final static int CODE_WRONG_TOKEN_TYPE      = 5;
    //Rate limit reached
    public final static int CODE_TOO_MANY_REQUESTS     = 6;
    //Expired token
    public final static int CODE_EXPIRED_TOKEN         = 7;
    //Invalid request
    public final static int CODE_INVALID_REQUEST       = 8;
    //Access denied
    public final static int CODE_ACCESS_DENIED         = 15;
    //Object not found
    public final static int CODE_NOT_FOUND             = 16;
    //Disabled method
    public final static int CODE_DISABLED_METHOD       = 23;

    //Unknown appId
    public final static int CODE_INVALID_APP_ID        = 101;


    // Can't authorize user
    public final static int CODE_CANT_AUTHORIZE_USER   = 200;

    //Invalid user id
    public final static int CODE_INVALID_USER_ID   = 103;

    /**
     * Sent as the "v" field; the constructor log appends " v=" only when a different version is
     * given.
     */
    private static final int DEFAULT_API_VERSION = 1;

    /**
     * Fallback part type for uploads when the type lookup for a File or Uri gives no usable type
     * or throws.
     */
    public final static String DEFAULT_MIME_TYPE = "image/jpeg";

    /**
     * Sent as the "vendor" form field and also included in the signed parameters.
     */
    public final static String VENDOR_ANDROID = "2";


    /**
     * Values may be File or Uri, which prepareRequest uploads as file parts, or any other object,
     * which is sent as its toString() text. Null values are skipped entirely.
     */
    public static class Parameters extends HashMap<String, Object> {
        public Parameters() {
        }

        public Parameters(int initialCapacity) {
            super(initialCapacity);
        }

        public Parameters(int initialCapacity, float loadFactor) {
            super(initialCapacity, loadFactor);
        }

        public Parameters(Map<? extends String, ?> m) {
            super(m);
        }
    }

    /**
     * Limits connections to TLS 1.3 and 1.2 with the listed cipher suites. Because this is the
     * only spec given to the client, OkHttp refuses plain-text connections and servers that offer
     * none of these suites.
     */
    private static final ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
            .cipherSuites(
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA)
            .build()
            ;

    /**
     * One static client serves every request, so its connection pool and its 20-second connect,
     * write and read limits apply app-wide. The logging interceptor records only request and
     * response lines.
     */
    private static final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectionSpecs(Collections.singletonList(spec))
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .addInterceptor(chain -> {
                // Passes the request through unchanged.
                return chain.proceed(chain.request());
            })
            .build();


    /**
     * Receives short failure strings, only for meeting.getConfig: "no_internet_connection", an
     * exception message, "status_code_N", "error_code_N" or "response_null".
     */
    private IOapiRequestErrorCallback mGetConfigErrorCallback;






    /**
     * processResponse posts both methods to the main looper, so implementations run on the UI
     * thread.
     */
    public interface OapiCallback {
        void onSuccess(JsonElement data);
        void onError(OapiError error);
    }

    public static abstract class OapiCallbackObject implements OapiCallback {
        /**
         * Final, so subclasses only ever see a JSON object. Any other result shape is reported as
         * onError with a null error, so onError implementations must accept null.
         */
        public final void onSuccess(JsonElement data) {
            if (data.isJsonObject()) {
                onSuccess(data.getAsJsonObject());
            } else {
                onError(null);
            }
        }
        public abstract void onSuccess(JsonObject data);
    }

    /**
     * Same pattern as the object variant, but for array results.
     */
    public static abstract class OapiCallbackArray implements OapiCallback {
        public final void onSuccess(JsonElement data) {
            if (data.isJsonArray()) {
                onSuccess(data.getAsJsonArray());
            } else {
                onError(null);
            }
        }
        public abstract void onSuccess(JsonArray data);
    }

    /**
     * Same pattern for primitive results such as a bare string, number or boolean.
     */
    public static abstract class OapiCallbackPrimitive implements OapiCallback {
        public final void onSuccess(JsonElement data) {
            if (data.isJsonPrimitive()) {
                onSuccess(data.getAsJsonPrimitive());
            } else {
                onError(null);
            }
        }
        public abstract void onSuccess(JsonPrimitive data);
    }

    /**
     * isNetworkError recognises only this subclass, so a plain OapiError built with code -100 does
     * not count as a network error.
     */
    public static class OapiNetworkError extends OapiError {
        public OapiNetworkError() {
            super(OapiError.CODE_NETWORK_UNAVAILABLE, "Network is unavailable");
        }
    }
    public static class OapiError {

        public static final int CODE_NETWORK_UNAVAILABLE = -100;

        private int code;
        private String message;

        public OapiError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * An object supplies "code" and "message", with 0 and "" when they are absent. A primitive
         * gives code 0 and its string value, or "" if it is not a string. Any other element, such
         * as JsonNull, leaves code 0 and message null.
         */
        public OapiError(JsonElement error) {
            if (error.isJsonObject()) {
                parseJson(error.getAsJsonObject());
            } else if (error.isJsonPrimitive()) {
                parseJson(error.getAsJsonPrimitive());
            }
        }

        private void parseJson(JsonPrimitive primitive) {
            code = 0;
            message = primitive.isString() ? primitive.getAsString() : "";
        }

        private void parseJson(JsonObject object) {
            // getAsJsonPrimitive throws if "code" is present but not a primitive, and getAsInt
            // throws on non-numeric text.
            code = object.has("code") ? object.getAsJsonPrimitive("code").getAsInt() : 0;
            message = object.has("message") ? object.getAsJsonPrimitive("message").getAsString() : "";
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isNetworkError() {
            return this instanceof OapiNetworkError;
        }

        @Override
        public String toString() {
            return "OapiError{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    private final int version;
    private final String method;
    /**
     * The caller's map is used directly rather than copied, so the bi_country_code entry added by
     * the constructor appears in it.
     */
    private final Parameters parameters;

    private OapiCallback mCallback;

    /**
     * Cleared by setNoRetry. When false, the first transport failure or rate-limit reply is
     * reported without resending.
     */
    private boolean retry = true;

    /**
     * Counts sends of this instance, retries included, and is never reset. It therefore caps the
     * instance at four total attempts.
     */
    private int mRequestCouner = 0;

    private static int mAllRequestsCounter;

    /**
     * Static, so the limit of two session restores applies across all requests in the process.
     */
    private static int sRestoreTokenCounter;

    public OapiRequest(String method, Parameters parameters, int version) {
        this.method = method;
        this.parameters = parameters;
        this.version = version;

        // Logged before bi_country_code is added, so the log shows only the caller's own
        // parameters.
        Timber.i(method + " params " + parameters.toString() + (version != DEFAULT_API_VERSION ? (" v=" + version) : ""));

        // The country is added only when the tracker reports its device info as initialised and
        // both the info and its country are non-null. It overwrites any caller value under the
        // same key.
        if (Likerro.isPNDTrackerDeviceInfoInit() && PNDTracker.getInstance().getDeviceInfo() != null && PNDTracker.getInstance().getDeviceInfo().getCountry() != null) {
            parameters.put("bi_country_code", PNDTracker.getInstance().getDeviceInfo().getCountry());
        }
    }

    public OapiRequest(String method, Parameters parameters) {
        this(method, parameters, DEFAULT_API_VERSION);
    }

    public OapiRequest(String method) {
        this(method, new Parameters(), DEFAULT_API_VERSION);
    }

    public OapiRequest(String method, int version) {
        this(method, new Parameters(), version);
    }

    public void setGetConfigErrorCallback(IOapiRequestErrorCallback getConfigErrorCallback) {
        mGetConfigErrorCallback = getConfigErrorCallback;
    }

    /**
     * prepareRequest appends the method name to this base, e.g. "user.getMyInfo" becomes
     * ".../oapi/method/user.getMyInfo".
     */
    public static String getOapiUrl() {
        return "https://" + Likerro.getDomain() + "/oapi/method/";
    }

    public static String getOauthUrl() {
        return "https://" + Likerro.getDomain() + "/oauth/authorize";
    }


    private final static JsonParser jsonParser = new JsonParser();

    public Call send(OapiCallback callback) {
        return send(callback, null);
    }

    /**
     * The request is rebuilt on every call, including retries and resends after a session restore,
     * so the timestamp and signature are fresh each time.
     */
    public Call send(OapiCallback callback, String appCheckToken) {
        mCallback = callback;

        Request request = prepareRequest(appCheckToken);

        // Incremented before the routing check, so a blocked call still uses up one of this
        // instance's retry slots.
        mRequestCouner++;
        mAllRequestsCounter++;

        if (!SharedPrefs.getPersistInstance().isLock("international_set_from_query") && !method.equals("meeting.getConfig") && !method.equals("auth.authorize")) { //until the international host is set, only config and auth requests go out
            Log.i("==routing", "method:" + method + ";no");
            // A blocked call returns null and never reaches any callback, so callers of send must
            // accept a null Call.
            return null;
        }
        Log.i("==routing", "method:" + method + ";yes");

        Call call = mHttpClient.newCall(request);

        // onResponse uses this to log the elapsed milliseconds per method to RequestLogger.
        final long startRequestTimer =  Calendar.getInstance().getTimeInMillis();
        // OkHttp runs both callbacks on its own worker thread, not the main thread.
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (method.equals("meeting.getConfig")) {
                    // An UnknownHostException from the host lookup is reported as lost
                    // connectivity; every other IOException passes its own message through.
                    if (e instanceof UnknownHostException) {
                        if(mGetConfigErrorCallback != null)
                            mGetConfigErrorCallback.onRequestError("no_internet_connection");
                        StatisticsManager.getInstance().send("WAITING_GET_CONFIG",
                                "no_internet_connection");

                    } else {
                        if(mGetConfigErrorCallback != null)
                            mGetConfigErrorCallback.onRequestError(e.getMessage());
                    }
                }
                // The counter grows by one per send, so the waits work out as follows. The first
                // failure resends at once. The second waits 2×750 = 1500 ms and the third waits
                // 3×750 = 2250 ms. A failure on the fourth attempt (counter 4) falls to the else
                // branch.
                if (retry && mRequestCouner <= 3) {
                    if (mRequestCouner > 1) {
                        //Wait 0.75s more on every further retry
                        sleep(mRequestCouner * 750);

                        Timber.i(method + " RETRY " + mRequestCouner);
                    }
                    // Resends with the current mCallback and the same App Check token. sleep
                    // blocks the OkHttp worker thread for the whole wait.
                    send(mCallback, appCheckToken);
                } else {
                    // An empty object has no "error" key, so processResponse ends by giving the
                    // callback an OapiNetworkError.
                    processResponse(mCallback, new JsonObject());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean isGetConfig = method.equals("meeting.getConfig");
                // These three methods are left out of the timing log.
                if (!method.equals("meeting.log") && !method.equals("statistic.push") && !method.equals("statistic.authorize")) {
                    RequestLogger.getInstance().addLog(method + ":" + (Calendar.getInstance().getTimeInMillis() - startRequestTimer));
                }
                if(response != null){
                    // The body is read once here. A non-object or unreadable body becomes an empty
                    // object and is later reported as a network error.
                    JsonObject json = parseJsonResponse(response);

                    // For getConfig a non-2xx status is reported, e.g. "status_code_503", but the
                    // parsed body is still processed below.
                    if (!response.isSuccessful() && isGetConfig) {
                        String status = String.format(Locale.getDefault(), "%s_%d", "status_code", response.code());
                        if (mGetConfigErrorCallback != null)
                            mGetConfigErrorCallback.onRequestError(status);
                        StatisticsManager.getInstance().send("WAITING_GET_CONFIG",
                                status);
                    }
                    // A rate-limit error code is treated like a transport failure and goes through
                    // the same retry and delay steps. With retries disabled or used up, the
                    // callback receives OapiNetworkError rather than the rate-limit error.
                    if (json.has("error") && new OapiError(json.get("error")).getCode() == CODE_TOO_MANY_REQUESTS) {
                        onFailure(call, new IOException("too many requests"));
                    } else {
                        processResponse(mCallback, json);
                    }
                } else {
                    // The callback is not invoked in this branch.
                    Timber.e(new IllegalStateException(method + " ERROR!!!: " + "response is NULL"));

                    if(isGetConfig){
                        if(mGetConfigErrorCallback != null)
                            mGetConfigErrorCallback.onRequestError("response_null");

                        StatisticsManager.getInstance().send("WAITING_GET_CONFIG",
                                "response_null");
                    }
                }
            }
        });

        return call;
    }

    /**
     * Afterwards, responses and retries of this instance pass a null callback to processResponse,
     * so nothing is delivered. A restore already under way still uses the callback it captured.
     */
    public void resetCallback(){
        mCallback = null;
    }

    /**
     * Returns this so the call can be chained before send.
     */
    public OapiRequest setNoRetry() {
        retry = false;
        return this;
    }


    private boolean dontRestoreTokenWithWebView = false;
    public OapiRequest dontRestoreTokenWithWebView() {
        dontRestoreTokenWithWebView = true;
        return this;
    }

    /**
     * Without a callback, processResponse still forwards events and config and still tries a
     * session restore on token errors, but the result is delivered nowhere.
     */
    public Call send() {
        return send(null, null);
    }

    /**
     * Per instance; counts consecutive App Check token failures and is reset on success or after
     * giving up.
     */
    private int appCheckRetries = 0;
    private final int APP_CHECK_RETRIES = 3;

    /** Отправка запроса с передачей Firebase Token */
    public void sendWithAppCheck() {
        sendWithAppCheck(null);
    }

    /**
     * getAppCheckToken(false) lets Firebase return a cached token while it is still valid. On
     * failure the method asks again.
     */
    public void sendWithAppCheck(OapiCallback callback) {
        FirebaseAppCheck.getInstance()
                .getAppCheckToken(false)
                .addOnSuccessListener(token -> {
                    appCheckRetries = 0;
                    send(callback, token.getToken());
                })
                .addOnFailureListener(e -> {

                    appCheckRetries++;

                    // Failures 1 to 3 ask again. Failure 4 exceeds APP_CHECK_RETRIES (3), so the
                    // request is sent without the App Check header.
                    if (appCheckRetries > APP_CHECK_RETRIES) {
                        send(callback);
                        appCheckRetries = 0;
                    } else {
                        sendWithAppCheck(callback);
                    }
                });
    }

    /**
     * Runs on the OkHttp worker thread. All side effects below run there; only the callback is
     * posted to the main looper.
     */
    protected void processResponse(OapiCallback callback, final JsonObject response) {

        Timber.i(method + " response " + response.toString());
        final boolean isGetConfig = method.equals("meeting.getConfig");

        final Handler handler = new Handler(Likerro.getAppContext().getMainLooper());
        // Success needs a non-null, non-JsonNull "result" and no "error" key, so a reply carrying
        // both goes to the error branch.
        if (!response.has("error") && response.has("result") && response.get("result") != null && !response.get("result").isJsonNull()) {
            // token_refresh and getConfig are read from the top level of the reply, while the
            // backend event lists are read from inside the result object.
            if (response.has("token_refresh")) {
                renewFCMToken(response.get("token_refresh").getAsBoolean());
            }
            // These four event blocks run before the callback is posted, so events are logged even
            // when the callback is null.
            if (response.has("result") && response.get("result").isJsonObject() &&  response.get("result").getAsJsonObject().has("backendEvents")){
                sendFirebaseEvents(response.get("result").getAsJsonObject());
            }

            if (response.has("result") && response.get("result").isJsonObject() &&  response.get("result").getAsJsonObject().has("backendEventsFirebase")){
                sendFirebaseEventsDetail(response.get("result").getAsJsonObject().get("backendEventsFirebase"));
            }

            if (response.has("result") && response.get("result").isJsonObject() &&  response.get("result").getAsJsonObject().has("backendEventsBi")){
                sendBiEvents(response.get("result").getAsJsonObject());
            }

            if (response.has("result") && response.get("result").isJsonObject() &&  response.get("result").getAsJsonObject().has("backendEventsFacebook")){
                sendFacebookEvents(response.get("result").getAsJsonObject());
            }

            // Only a top-level getConfig object is passed on; other shapes are ignored.
            if (response.has("getConfig") && response.get("getConfig").isJsonObject()) {
                updateGetConfigParams(response.get("getConfig").getAsJsonObject());
            }

            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw result is passed on, and typed callback subclasses decide
                        // whether its shape matches.
                        callback.onSuccess(response.get("result"));
                    }
                });
            }
        } else {

            if (response.has("error")) {
                Timber.e(method + " ERROR!!!: " + response.get("error").toString());

                // A string error parses to code 0, so it skips both token checks and goes straight
                // to the callback.
                final int errorCode = new OapiError(response.get("error")).getCode();

                // While restore attempts remain, the callback is not called here for token errors.
                // tryRestoreSession resends the request after a successful restore, and only then
                // does the callback fire.
                if (errorCode == CODE_INVALID_TOKEN || errorCode == CODE_WRONG_TOKEN_TYPE || errorCode == CODE_EXPIRED_TOKEN) {
                    StatisticsManager.getInstance()
                            .send("TOKEN", "bad_token_" + errorCode);

                    // Once the static counter reaches 2, these errors are delivered to the
                    // callback like any other error.
                    if (sRestoreTokenCounter < 2) {
                        tryRestoreSession(callback);
                        return;
                    }
                }

                // Access-denied and invalid-user errors also trigger a restore. For getConfig they
                // are first reported as a string such as "error_code_15".
                if (errorCode == CODE_ACCESS_DENIED || errorCode == CODE_INVALID_USER_ID) {
                    StatisticsManager.getInstance()
                            .send("TOKEN", "bad_token_" + errorCode);

                    if (isGetConfig) {
                        String status = String.format(Locale.getDefault(), "%s_%d", "error_code", errorCode);
                        if(mGetConfigErrorCallback != null)
                            mGetConfigErrorCallback.onRequestError(status);
                        StatisticsManager.getInstance().send("WAITING_GET_CONFIG",
                                status);
                    }

                    if (sRestoreTokenCounter < 2) {
                        tryRestoreSession(callback);
                        return;
                    }
                }
            }

            // Reached for non-token errors, for restores that are used up, for replies with
            // neither error nor result, and for the empty object built after a transport failure.
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no "error" key the reply is treated as a network problem, even if
                        // the server answered with a null result.
                        callback.onError(response.has("error") ? new OapiError(response.get("error")) : new OapiNetworkError());
                        // For these two methods, a null or missing result is also reported to
                        // statistics as "method:null" after the callback runs.
                        if(!response.has("error") && (method.equals("meeting.getConfig") || method.equals("user.getMyInfo"))) {
                            String status = String.format(Locale.getDefault(), "%s:%s", method,
                                    response.get("result") == null || response.get("result").isJsonNull() ? "null":  response.get("result").getAsString());
                            StatisticsManager.getInstance().send("ACTIVITY_WELCOME",
                                    status);
                        }

                    }
                });
            }
        }

    }


    /**
     * Token renewal is requested only when the reply's token_refresh flag is true.
     */
    private void renewFCMToken(boolean has) {
        if(!has){
            return;
        }
        FcmManager.getInstance().renewToken();

    }

    /**
     * The list is parsed with Gson as strings. Any failure is swallowed, including a missing or
     * null list that makes the loop throw, so the response still reaches its callback.
     */
    private void sendFacebookEvents(JsonObject result){
        try {
            JsonElement eventsElem = result.get("backendEventsFacebook");

            Type listType = new TypeToken<ArrayList<String>>(){}.getType();
            ArrayList<String> events = new Gson().fromJson(eventsElem, listType);

            // A new logger is created for each event.
            for (String event : events) {
                 AppEventsLogger.newLogger(Likerro.getAppContext()).logEvent(event);
            }

        }catch (Throwable ignored){

        }
    }

    /**
     * Each name is logged with no parameters; parsing and logging errors are swallowed.
     */
    private void sendFirebaseEvents(JsonObject result){

        try{
            JsonElement eventsElem = result.get("backendEvents");

            Type listType = new TypeToken<ArrayList<String>>(){}.getType();
            ArrayList<String> events = new Gson().fromJson(eventsElem, listType);

            for(String event: events){
                FirebaseAnalytics.getInstance(Likerro.getAppContext()).logEvent(event, null);
            }
        } catch (Exception e){

        }
    }


    /**
     * Each element is mapped to a BackendFitebaseEvent, which sends itself. This method has no
     * catch, so a parse error propagates out of processResponse before the callback is posted.
     */
    private void sendFirebaseEventsDetail(JsonElement eventsObjectJson){


        Type listType = new TypeToken<ArrayList<BackendFitebaseEvent>>(){}.getType();
        List<BackendFitebaseEvent> events = new Gson().fromJson(eventsObjectJson, listType);

        for(BackendFitebaseEvent event: events){
            event.sendFirebaseEvent();
        }
    }



    /**
     * Seven named values call the matching tracker methods. Any other string goes to both the
     * tracker's generic event log and ConversionEventsManager, and errors are swallowed.
     */
    private void sendBiEvents(JsonObject result){
        try{
            JsonElement eventsElem = result.get("backendEventsBi");

            Type listType = new TypeToken<ArrayList<String>>(){}.getType();
            ArrayList<String> events = new Gson().fromJson(eventsElem, listType);

            for(String event: events){
                switch (event){
                    case "logAttributionTrial":
                        PNDTracker.getInstance().logAttributionTrial();
                        break;
                    case "logAttributionAds5":
                        PNDTracker.getInstance().logAttributionAds5();
                        break;
                    case "logAttributionAds10":
                        PNDTracker.getInstance().logAttributionAds10();
                        break;
                    case "logAttributionAds40":
                        PNDTracker.getInstance().logAttributionAds40();
                        break;
                    case "logAttributionAds80":
                        PNDTracker.getInstance().logAttributionAds80();
                        break;
                    case "logAttributionAds120":
                        PNDTracker.getInstance().logAttributionAds120();
                        break;
                    case "logAttributionAds150":
                        PNDTracker.getInstance().logAttributionAds150();
                        break;
                    default:// обычный PNDTracker.event
                        PNDTracker.getInstance().logEvent(event);
                        ConversionEventsManager.INSTANCE.logEvent(event);
                        break;
                }
            }
        } catch (Exception e){

        }
    }



    /**
     * Hands the top-level getConfig object to UpdateGetConfigHelper.
     */
    private void updateGetConfigParams(JsonObject result){
        UpdateGetConfigHelper.INSTANCE.update(result);
    }

    /**
     * JsonParser returns JsonNull for an empty body, and the cast then throws. That case, any
     * array or primitive body, and any error while reading all yield an empty object.
     */
    private JsonObject parseJsonResponse(final Response response) {
        JsonObject json;

        try {
            json = (JsonObject) jsonParser.parse(response != null ? response.body().string() : "");
        } catch (final Exception e) {
            json = new JsonObject();
        }

        return json;
    }

    /**
     * Builds two views of the same fields: the multipart body that is sent, and request_params,
     * which is used only for the signature. Text fields go into both. File and Uri uploads go only
     * into the body, so the signature does not cover them.
     */
    private Request prepareRequest(String appCheckToken) {

        HashMap<String, Object> request_params = new HashMap<>();
        request_params.put("v", Integer.toString(version));
        request_params.put("vendor", VENDOR_ANDROID);

        final MultipartBody.Builder multipartbuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("v", Integer.toString(version))
                .addFormDataPart("vendor", VENDOR_ANDROID)
                ;


        // eRf is sent once and then cleared on the shared session, so retries of this request and
        // all later requests go without it.
        if (OapiSession.getInstance().eRf != null) {
            multipartbuilder.addFormDataPart("eRf", OapiSession.getInstance().eRf);
            request_params.put("eRf", OapiSession.getInstance().eRf);
            OapiSession.getInstance().eRf = null;
        }

        // The token is read from the session on every build, so a resend after a restore carries
        // the new token.
        if (OapiSession.getInstance().getToken() != null) {
            multipartbuilder.addFormDataPart("access_token", OapiSession.getInstance().getToken());
            request_params.put("access_token", OapiSession.getInstance().getToken());
        }

        Locale locale = BaseUtils.getLocale();
        // Language and country are joined by a hyphen, e.g. "en-US"; an empty country gives "en-".
        multipartbuilder.addFormDataPart("locale", String.format("%s-%s", locale.getLanguage(), locale.getCountry()));
        request_params.put("locale", String.format("%s-%s", locale.getLanguage(), locale.getCountry()));


        // Caller keys are added after the fixed fields. A caller key that repeats a fixed one adds
        // a second body part and replaces that value in request_params.
        for (Iterator<Entry<String, Object>> itr = parameters.entrySet().iterator(); itr.hasNext();) {
            Entry<String, Object> entry = itr.next();
            if (entry.getValue() != null) {
                if (entry.getValue() instanceof File) {
                    final File file = (File) entry.getValue();
                    final String extension = getExtension(file);
                    String mimetype = DEFAULT_MIME_TYPE;

                    // getExtension always returns a string, so the lookup always runs. If it
                    // yields no type or the part cannot be built, the catch builds the part again
                    // with DEFAULT_MIME_TYPE.
                    if (extension != null) {
                        mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }

                    try {
                        multipartbuilder.addFormDataPart(
                                entry.getKey(),
                                file.getName(),
                                RequestBody.create(file, MediaType.parse(mimetype))
                        );
                    } catch (Exception e){
                        multipartbuilder.addFormDataPart(
                                entry.getKey(),
                                file.getName(),
                                RequestBody.create(file, MediaType.parse(DEFAULT_MIME_TYPE))
                        );
                    }

                } else if (entry.getValue() instanceof Uri) {
                    // The Uri's content type is taken from the ContentResolver, converted to an
                    // extension and then parsed as the part type. Any exception on that path falls
                    // back to DEFAULT_MIME_TYPE.
                    final Uri uri = (Uri) entry.getValue();
                    try {
                        String extension = MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(Likerro.getAppContext().getContentResolver().getType(uri));

                        multipartbuilder.addFormDataPart(
                                entry.getKey(),
                                uri.getLastPathSegment(),
                                new InputStreamRequestBody(MediaType.parse(extension), Likerro.getAppContext().getContentResolver(), uri));
                    } catch (Exception e){
                        multipartbuilder.addFormDataPart(
                                entry.getKey(),
                                uri.getLastPathSegment(),
                                new InputStreamRequestBody(MediaType.parse(DEFAULT_MIME_TYPE), Likerro.getAppContext().getContentResolver(), uri));
                    }
                } else {
                    // Other values, such as numbers, are sent as their toString() text and signed
                    // in that same form.
                    multipartbuilder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                    request_params.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }








        // A fixed build number is sent and signed with every request.
        multipartbuilder.addFormDataPart("build", String.valueOf(336));
        request_params.put("build", String.valueOf(336));

        // Only while the flag key_nonce_request is true is the stored device-check token attached
        // to the request and signed.
        if(SharedPrefs.getInstance().getBoolean("key_nonce_request", false)){
            multipartbuilder.addFormDataPart("device_check", SharedPrefs.getPersistInstance().get("key_device_check_token", ""));
            request_params.put("device_check", SharedPrefs.getPersistInstance().get("key_device_check_token", ""));
            SharedPrefs.getInstance().edit().putBoolean("key_nonce_request", false);
            Log.d("DEVICE_CHECK", "SENDED");
        }

        // The request time is estimated from the last stored server time plus the client time
        // elapsed since the stored client time, so the device clock only matters as a difference.
        long server_date_millis = SharedPrefs.getInstance().getLong("key_server_ts");
        long client_interval = System.currentTimeMillis() - SharedPrefs.getInstance().getLong("key_client_ts");


        // The stored server value is multiplied by 1000, the elapsed milliseconds are added, and
        // the sum is divided by 1000 below. For example, a stored 1000 and 2500 ms elapsed give
        // 1,002,500, and the value sent is 1002.
        long normalize_request_timestamp = server_date_millis * 1000 + client_interval;

        // Defaults to "0" when no user id is stored.
        String normalize_request_userid = SharedPrefs.getInstance().get("user_id", "0");

        multipartbuilder.addFormDataPart("__request_timestamp", String.valueOf(normalize_request_timestamp/1000));
        multipartbuilder.addFormDataPart("__request_userid", normalize_request_userid);


        request_params.put("__request_timestamp", String.valueOf(normalize_request_timestamp/1000));
        request_params.put("__request_userid", normalize_request_userid);




        Request.Builder builder = new Request.Builder()
                .url(getOapiUrl() + method)
                .post(multipartbuilder.build());

    // The signature is computed over request_params once every field above has been added. Any new
    // text field must therefore go into both the body and the map.
    builder.addHeader("sm-secret-sign", getEncodedSecret(request_params));

        // The App Check header is added only when a non-empty token came through sendWithAppCheck
        // or a retry of that send.
        if(appCheckToken != null && !TextUtils.isEmpty(appCheckToken)) {
            builder.addHeader("X-Firebase-AppCheck", appCheckToken);
        }

        return builder
                .build();
    }

    /**
     * Replaces each character whose code is listed with an underscore, one pass per code, and
     * leaves everything else unchanged.
     */
    public static String sanitizeFileName(String fileName) {
        byte[] chars = new byte[] {34, 60, 62, 124, 0,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
                11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
                31, 58, 42, 63, 92, 47};

        for (int c : chars) {
            fileName = fileName.replace((char)c, '_');
        }
        return fileName;
    }

    /**
     * Takes the extension from the sanitized file URI. If that is empty, it falls back to the text
     * after the last dot in the raw URI, which is the whole URI string when the URI contains no
     * dot.
     */
    public static String getExtension(File file){
        //create extension from the uri (some of the images passed as uri doesnot have an extension in  them)
        //to remove the unwanted special characters from the file
        String extension = MimeTypeMap.getFileExtensionFromUrl(sanitizeFileName(file.toURI().toString()));

        if(extension.isEmpty()){
            //if mime type fails try guessing based on path
            String uri_path = file.toURI().toString();
            String [] path_parts = uri_path.split("\\.");
            extension = path_parts[path_parts.length - 1];
        }

        return extension;
    }


    /**
     * Wraps the method name and a key-sorted copy of the params in a TreeMap. The JSON therefore
     * always reads {"params":{...},"uri":"method"} with all keys in alphabetical order, whatever
     * the HashMap order was.
     */
    private String getEncodedSecret(HashMap<String, Object> params) {
        TreeMap<String, Object> secret = new TreeMap<>();
        secret.put("uri", this.method);

        TreeMap<String, Object> paramsTree = new TreeMap<>(params);
        secret.put("params", paramsTree);


        Gson gson = new Gson().newBuilder().disableHtmlEscaping().create();
        String jsonData = gson.toJson(secret);

        // The JSON string is passed to the signer from Likerro.getPndSign(), and its output
        // becomes the sm-secret-sign header.
        return Likerro.getPndSign().getToken(jsonData);
    }

    /**
     * sRestoreTokenCounter is static and never reset here. After two attempts per process,
     * bad-token replies go to the callback as errors. The counter also grows when the app is not
     * international and no restore is made.
     */
    private void tryRestoreSession(OapiCallback callback) {


        if (sRestoreTokenCounter >= 2){
            return;
        }

        // Outside international mode no restore request is made, and the waiting callback receives
        // nothing.
        if (Likerro.isInternational()){
            tryRestoreSessionWithSecret(callback);
        }

        // Incremented right after the restore request is enqueued, not when it completes.
        sRestoreTokenCounter++;
    }

    /**
     * Sends auth.authorize with the stored refresh secret. On an "OK" status the new token and
     * secret are saved and the original request is resent; otherwise the auth screen is opened.
     */
    private void tryRestoreSessionWithSecret(OapiCallback callback) {
        Timber.d("tryRestoreSessionWithSecret()");

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("app_id", Likerro.getAppId());
        params.put("type", 4);
        params.put("adv_id", Likerro.getGoogleAid());
        params.put("access_token", OapiSession.getInstance().getToken());
        params.put("refresh_secret", SharedPrefs.getInstance().getLong("refresh_secret"));
        params.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));

        // This is a new instance with its own retries. Token errors in its own reply go through
        // processResponse and share the same static restore counter.
        OapiRequest request = new OapiRequest("auth.authorize", params);
        request.send(new OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                Timber.d("tryRestoreSessionWithSecret() onSuccess: " + data );
                // Only the exact status "OK" counts as success; any other value leads to the auth
                // screen.
                String status = data.get("status").getAsString();

               if(!status.equals("OK")) {
                   // The auth screen is not reopened when the app is visible and the auth screen
                   // is already the last opened activity.
                   if (LifecycleHandler.isApplicationVisible() && "AuthMainActivity".equals(LifecycleHandler.sLastOpenedActivityName))
                       return;

                   openAuth();
               } else {
                   String token = data.get("token").getAsString();
                    long secret = data.get("refresh_secret").getAsLong();

                    OapiSession.getInstance().setToken(token);
                   SharedPrefs.getInstance().set("refresh_secret", secret);

                    // Resends on the original instance without an App Check token, using the
                    // callback captured before the restore, so that callback receives the final
                    // result. The instance's request counter continues from its earlier sends,
                    // which leaves fewer retries.
                    OapiRequest.this.send(callback, null);
               }
            }

            @Override
            public void onError(OapiError error) {
                Timber.d("tryRestoreSessionWithSecret() onError: " + error);

                // Same guard as the failed-status branch: no new auth screen if it is already in
                // front.
                if (LifecycleHandler.isApplicationVisible() && "AuthMainActivity".equals(LifecycleHandler.sLastOpenedActivityName))
                    return;

               openAuth();
            }
        });
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the app's existing task stack before the auth activity
     * starts. The launch goes through the referrer helper with the tag "resore_session".
     */
    private void openAuth() {

        Intent intent = new Intent(Likerro.getAppContext(), AuthMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ReferrerUtilsKt.startActivityWithReferrer(Likerro.getAppContext(), "resore_session", intent);
    }

    /**
     * Blocks the calling thread. An interrupt ends the wait early and is only printed, and
     * Thread.sleep clears the thread's interrupted status when it throws.
     */
    private void sleep(int delay) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
