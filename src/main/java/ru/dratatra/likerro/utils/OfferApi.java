/*
 * Requests one page of offers from a remote JSON feed and reports the outcome through an
 * OfferApiListener. getOffers collects the request parameters and signs them with generateHashKey.
 * The signature is the sorted key=value pairs plus an API key string, hashed by sha1 and rendered
 * by convertToHex. getOffers then enqueues a GET on a shared OkHttp client. parseResponse turns
 * any unreadable body into an empty object, so a bad body ends in onOffersFailed just like a
 * network error. The listener is read when the callback fires, so it should be set before
 * getOffers; callbacks arrive on OkHttp's worker thread, not the caller's.
 */
package ru.dratatra.likerro.utils;

import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.manager.CurrentUserManager;

public class OfferApi {

    /**
     * Value of the response's "code" field that marks a successful reply; any other value, or a
     * missing code, is treated as failure.
     */
    private static final String FYBER_CODE_OK = "OK";
    private static final String FYBER_API_URL = "http://api.sponsorpay.com/feed/v1/offers.json";

    /**
     * One client shared by every instance so calls reuse its connection pool and threads.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    private static final JsonParser jsonParser = new JsonParser();

    /**
     * Read from the network thread when a reply arrives; while null, results are dropped.
     */
    private OfferApiListener offerApiListener;

    public void getOffers(int page) {
        // The signature covers every value put here, so any new parameter must be added before
        // generateHashKey runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_FYBER_APP_ID");
        params.put("uid", CurrentUserManager.getInstance().get().getId());
        params.put("locale", Locale.getDefault().getLanguage());
        params.put("os_version", Build.VERSION.RELEASE);
        // Timestamp is in whole seconds, e.g. 12345 ms becomes "12".
        params.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        params.put("google_ad_id", Likerro.getGoogleAid());
        params.put("google_ad_id_limited_tracking_enabled", Likerro.isLimitAdTrackingEnabled() ? "true" : "false");
        params.put("pub0", "offerwall2");
        params.put("page", Integer.toString(page));


        HttpUrl.Builder urlBuilder = HttpUrl.parse(FYBER_API_URL).newBuilder();
        // HashMap order is arbitrary here; only the hash needs a fixed order, which
        // generateHashKey supplies by sorting.
        for (String key : params.keySet()) {
            urlBuilder.addQueryParameter(key, params.get(key));
        }

        // Computed before hashkey itself is added, so hashkey is not part of its own input.
        String hashKey = this.generateHashKey(params);
        urlBuilder.addQueryParameter("hashkey", hashKey);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();

        sHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(offerApiListener != null){
                    offerApiListener.onOffersFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null, unreadable or non-object body yields an empty object, which has no
                // "code" and so falls to onOffersFailed.
                JsonObject jsonResponse = parseResponse(response);
                if (jsonResponse.has("code") && jsonResponse.get("code").getAsString().equals(FYBER_CODE_OK)) {
                    if(offerApiListener != null){
                        // onOfferApiSuccess always comes first with the whole reply;
                        // onOffersLoaded follows only if an "offers" array is present.
                        offerApiListener.onOfferApiSuccess(jsonResponse);
                    }
                    if (jsonResponse.has("offers")) {
                        JsonArray offersJsonArray = jsonResponse.getAsJsonArray("offers");
                        if(offerApiListener != null){
                            offerApiListener.onOffersLoaded(offersJsonArray);
                        }
                    }
                } else if (offerApiListener != null) {
                    offerApiListener.onOffersFailed();
                }
            }
        });
    }

    /**
     * Never returns null: parse errors, including a top-level array that fails the cast, become an
     * empty JsonObject.
     */
    private JsonObject parseResponse(Response response){
        JsonObject result;
        if (response != null) {
            try {
                result = (JsonObject) jsonParser.parse(response.body().string());
            } catch (Exception e) {
                result = new JsonObject();
            }
        } else {
            result = new JsonObject();
        }
        return result;
    }

    public void setOfferApiListener(OfferApiListener l) {
        offerApiListener = l;
    }

    /**
     * Callbacks run on OkHttp's background thread, so implementations must post any UI work to the
     * main thread themselves.
     */
    public interface OfferApiListener{
        void onOffersFailed();
        void onOfferApiSuccess(JsonObject jsonResponse);
        void onOffersLoaded(JsonArray offersJsonArray);
    }


    /**
     * Builds the signature input by joining sorted parameters as key=value& and appending the API
     * key, then hashes it; e.g. {page=1, appid=7} gives "appid=7&page=1&" followed by the key.
     */
    private String generateHashKey(HashMap<String, String> requestParams){
        String hashKey = "";
        String apiKey = "YOUR_FYBER_API_KEY";

        // TreeMap orders keys in natural String order, so the input string is the same whatever
        // order the HashMap iterates in.
        Map<String, String> treeMap = new TreeMap<>(requestParams);
        for (String key : treeMap.keySet()) {
            hashKey += key + "=" + treeMap.get(key) + "&";
        }
        hashKey += apiKey;

        String hash = sha1(hashKey);

        return hash;
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters.
     */
    public static String sha1(String s) {
        byte[] bytes = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();
            bytes = digest.digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertToHex(bytes);
    }

    /**
     * Each byte yields two hex digits, high nibble then low; e.g. byte 0xAB (-85) is shifted and
     * masked to 10, giving 'a', then masked to 11, giving 'b'.
     */
    private static String convertToHex(final byte[] messageDigest) {
        final StringBuilder hexString = new StringBuilder();
        for (final byte aMessageDigest : messageDigest) {
            byte byteValue = aMessageDigest;
            // The mask discards the sign bits that remain after the byte is widened to int and
            // shifted, keeping 0–15.
            int b = (byteValue >>> 4) & 0x0F;
            int count = 0;
            // Runs exactly twice: the first pass writes the high nibble, then b is reloaded with
            // the low nibble for the second.
            do {
                if (b >= 0 && b <= 9) {
                    hexString.append((char) ('0' + b));
                } else {
                    hexString.append((char) ('a' + b - 10));
                }
                b = byteValue & 0x0F;
                count++;
            } while (count < 2);
        }
        return hexString.toString();
    }
}
