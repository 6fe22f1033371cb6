/*
 * A callback interface for deeplinks, plus static helpers that turn attribution data into a
 * "bi"-scheme URI. The URI's query carries the normalized source, campaign, ad set, ad and
 * campaign type. buildDeeplinkFromAttribution accepts only sources that ALLOWED_SOURCES maps. When
 * the source or campaign is missing, it falls back to Facebook install-referrer JSON.
 * parseCampaignType and parseIdFromAttribution derive the type and the bare IDs from campaign
 * labels.
 */
package cloud.pelnevan.api;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for receiving deep link data
 */
public interface PNDTrackerDeeplinkListener {

    String SOURCE_SNAPCHAT = "snapchat";
    String SOURCE_GOOGLE = "google";
    String SOURCE_FACEBOOK = "facebook";
    String SOURCE_APPLOVIN = "applovin";
    String SOURCE_TIKTOK = "tiktok";

    /**
     * Maps attribution source names to the sources allowed for processing
     */
    Map<String, String> ALLOWED_SOURCES = new HashMap<String, String>() {{
        // Keys are matched exactly by HashMap lookup, so case and spacing must match; "Google" or
        // "TikTok Ads" would be rejected.
        put("google", SOURCE_GOOGLE);
        put("Google Ads ACI", SOURCE_GOOGLE);
        put("Google Ads Search", SOURCE_GOOGLE);
        put("Google Ads Display", SOURCE_GOOGLE);
        put("Google Ads Video", SOURCE_GOOGLE);
        put("Google Ads UAC", SOURCE_GOOGLE);
        put("Google Ads UAC Re-engagements", SOURCE_GOOGLE);
        put("Google Ads Pre-registration", SOURCE_GOOGLE);
        put("Google Shopping", SOURCE_GOOGLE);
        put("Google Ads (unknown)", SOURCE_GOOGLE);
        put(SOURCE_FACEBOOK, SOURCE_FACEBOOK);
        put("Facebook Installs", SOURCE_FACEBOOK);
        put("Facebook Messenger Installs", SOURCE_FACEBOOK);
        put("Off-Facebook Installs", SOURCE_FACEBOOK);
        put("Instagram Installs", SOURCE_FACEBOOK);
        put(SOURCE_SNAPCHAT, SOURCE_SNAPCHAT);
        put("Snapchat Audience Network", SOURCE_SNAPCHAT);
        put("Snapchat Installs", SOURCE_SNAPCHAT);
        put(SOURCE_APPLOVIN, SOURCE_APPLOVIN);
        put("AppLovin", SOURCE_APPLOVIN);
        put(SOURCE_TIKTOK, SOURCE_TIKTOK);
        put("TikTok For Business", SOURCE_TIKTOK);
        put("TikTok SAN", SOURCE_TIKTOK);
        put("TikTok", SOURCE_TIKTOK);
    }};

    /**
     * Called when deeplink is received
     *
     * @param link for processing
     */
    void onReceiveDeeplink(String link);

    /**
     * The fallback needs messageData to be a JSON object whose fb_install_referrer value is itself
     * a JSON string with campaign_group_id; otherwise the result is null. On that path the type
     * comes from campaign_group_name. For example, source "Facebook Installs" with campaign
     * "Spring (a1b2)" yields pnd_source=facebook, pnd_c=a1b2 and pnd_type=cpi.
     */
    static String buildDeeplinkFromAttribution(String source, String campaign, String adset, String ad, String messageData) {
        String type = null, campaignId = campaign, adSetId = adset, adId = ad;
        if (PndUtils.isEmpty(source) || PndUtils.isEmpty(campaign)) {
            if (!PndUtils.isEmpty(messageData)) {
                try {
                    JSONObject data = new JSONObject(messageData);
                    if (!data.has("fb_install_referrer")) return null;
                    data = new JSONObject(data.getString("fb_install_referrer"));
                    if (!data.has("campaign_group_id")) {
                        return null;
                    }
                    source = "facebook";
                    campaignId = data.optString("campaign_group_id");
                    adSetId = data.optString("campaign_id", "");
                    adId = data.optString("adgroup_id", "");
                    type = parseCampaignType(data.optString("campaign_group_name", ""));
                } catch (JSONException ignored) {
                    return null;
                }
            } else {
                return null;
            }
        }
        String sourceValue = ALLOWED_SOURCES.get(source);
        if (sourceValue == null) {
            return null;
        }
        if (type == null) {
            type = parseCampaignType(campaignId);
        }
        return new Uri.Builder()
                .scheme("bi")
                .authority("")
                .path("")
                .appendQueryParameter("pnd_source", sourceValue)
                .appendQueryParameter("pnd_c", parseIdFromAttribution(campaignId))
                .appendQueryParameter("pnd_adset", parseIdFromAttribution(adSetId))
                .appendQueryParameter("pnd_ad", parseIdFromAttribution(adId))
                .appendQueryParameter("pnd_type", type)
                .build()
                .toString();
    }

    /**
     * Finds the first type token, matched case-insensitively, that is preceded by an underscore,
     * may carry a bracketed suffix, and is followed by an underscore or the end. It returns that
     * token in lower case, or "cpi" when none matches. For example, "brand_CPA[x]_v2" gives "cpa",
     * while "brand_cpax" gives "cpi".
     */
    static String parseCampaignType(String campaign) {
        Matcher matcher = Pattern.compile("_(inapp|creotest|facestest|anytest|cpa|retargeting|troas|ltv)(?:\\[[^\\]]+\\])?(?:_|$)", Pattern.CASE_INSENSITIVE).matcher(campaign);
        if (matcher.find()) {
            return matcher.group(1).toLowerCase(Locale.ROOT);
        }
        return "cpi";
    }

    /**
     * Extracts the lowercase hex ID from a "Name (id)" label and otherwise returns the value
     * unchanged; null becomes an empty string. For example, "Spring Sale (a1b2)" gives "a1b2", but
     * "Spring (A1B2)" is returned whole, because uppercase hex does not match.
     */
    static String parseIdFromAttribution(String value) {
        if (value == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("^.+ \\(([0-9a-f]+)\\)$").matcher(value);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return value;
    }
}
