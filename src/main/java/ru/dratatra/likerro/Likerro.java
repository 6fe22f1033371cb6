/*
 * Application subclass whose static helpers answer app-wide questions from shared preferences:
 * which backend host and legal page URLs to use, which ids are the current, support and assistant
 * users, whether a fullscreen advert may show, and how to sign a request body. onCreate wires
 * statistics, conversion events and deep-link storage once per process. The advert checks combine
 * a global timer with per-place cooldowns and call counters held in each PlacementItemConfig; the
 * InPlace variants write those counters, while isAdvertWillShow only reads them. clearUserData and
 * restartApp together reset the session and return to the welcome screen.
 */
package ru.dratatra.likerro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cloud.pelnevan.api.PNDTracker;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.debug.domain.storage.DomainConfigStorage;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModelBase;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.advert.PlacementItemConfig;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.statistics.providers.SnowPlowProvider;

/**
 * The Application named in the manifest. Everything here reads the prefs that the config answer
 * (WelcomeActivity), the auth screens and the debug domain screen write.
 */
public class Likerro extends BaseApp
{
    /**
     * One minute in milliseconds, the gap used when the config has stored no
     * countdownTimeForAdvert.
     */
    private static final long DEFAULT_DELAY_FOR_FULLSCREEN_AD = 60 * 1000;

    /**
     * A single signer for the whole process, handed out by getPndSign.
     */
    private static final PndSign sPndSign = new PndSign();

    /**
     * What nothing else starts: the conversion events' storage, the Snowplow provider and the
     * tracker's campaign deeplink, which the welcome and sign-in/up screens send with the user.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        ConversionEventsManager.INSTANCE.init(this);
        StatisticsManager.getInstance().addProvider(new SnowPlowProvider(), IStatSendable.STATS_PROVIDER.SNOW_PLOW);
        PNDTracker.getInstance().setDeeplinkListener(link -> SharedPrefs.getInstance().set(SharedPrefs.PND_USER_CAMPAIGN_DEEPLINK, link));
    }

    /**
     * The backend host: the stage domain while the config's stage is enabled, else the domain of
     * the stored debug domain config, else the manifest's default (meta-data
     * "ru.dratatra.likerro.BACKEND_DOMAIN").
     */
    public static String getDomain()
    {
        SharedPrefs prefs = SharedPrefs.getInstance();
        // The stage domain wins only when stage is on and a non-empty domain is stored; stage on
        // with an empty domain falls through to the next source.
        if (prefs.getBoolean("stage_enable") && !TextUtils.isEmpty(prefs.get("stage_domain")))
        {
            return prefs.get("stage_domain");
        }
        // The presence of the persistent key, not its value, selects the debug domain config.
        if (SharedPrefs.getPersistInstance().contains("active_domain_config"))
        {
            return DomainConfigStorage.INSTANCE.getActiveConfig().getDomain().getSubdomain();
        }
        try
        {
            // The domain is read from the manifest meta-data on each call rather than cached.
            Bundle metaData = getAppContext().getPackageManager()
                    .getApplicationInfo(getAppContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData.getString("ru.dratatra.likerro.BACKEND_DOMAIN");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The app's own package is installed while it runs, so the checked exception is
            // wrapped as unchecked instead of being declared by every caller.
            throw new IllegalStateException(e);
        }
    }

    public static String getAgreementUrl()
    {
        // The legal URLs are built on each call, so they follow a change of domain at once.
        return "https://" + getDomain() + "/agreement";
    }

    public static String getPolicyUrl()
    {
        return "https://" + getDomain() + "/policy";
    }

    public static String getTermsUrl()
    {
        return "https://" + getDomain() + "/terms";
    }

    public static String getAppId()
    {
        return getAppContext().getPackageName();
    }

    public static String getUserIdString()
    {
        // Null when nothing is stored under the key.
        return SharedPrefs.getInstance().get("user_id", null);
    }

    public static void setUserId(String id)
    {
        SharedPrefs.getInstance().set("user_id", id);
    }

    public static boolean isInternational()
    {
        return SharedPrefs.getPersistInstance().getBoolean(SharedPrefs.KEY_INTERNATIONAL);
    }

    public static void setInternational(boolean international)
    {
        SharedPrefs.getPersistInstance().set(SharedPrefs.KEY_INTERNATIONAL, international);
    }

    public static String getSupportUserId()
    {
        return SharedPrefs.getInstance().get("supportID", null);
    }

    public static boolean isSupportUser(String userId)
    {
        // When no support id is stored, getSupportUserId gives null and no user matches.
        return userId != null && userId.equals(getSupportUserId());
    }

    public static boolean isSupportUser(UserModelBase user)
    {
        return user != null && isSupportUser(user.getId());
    }

    /** The assistant ("Sweety") account, whose id the config gives as "assist_id". */
    public static boolean isSweety(String userId)
    {
        // The assistant id is stored as an int, and 0 means unset.
        int assistId = SharedPrefs.getInstance().getInt("assistID", 0);
        // The user id is compared with the decimal form of the stored int, so 42 matches "42" but
        // not "042"; an unset id of 0 matches nobody.
        return userId != null && assistId != 0 && userId.equals(String.valueOf(assistId));
    }

    public static boolean isSweety(UserModelBase user)
    {
        return user != null && isSweety(user.getId());
    }

    public static boolean isPNDTrackerDeviceInfoInit()
    {
        return isPNDTrackerDeviceInfoInit;
    }

    public static boolean isPNDTrackerDeviceInfoInited()
    {
        return isPNDTrackerDeviceInfoInit;
    }

    public static boolean isLimitAdTrackingEnabled()
    {
        return isLimitAdTrackingEnabled;
    }

    public static PndSign getPndSign()
    {
        return sPndSign;
    }

    public static long getDefaultDelayForFullscreenAd()
    {
        return DEFAULT_DELAY_FOR_FULLSCREEN_AD;
    }

    /** The global gate: countdownTimeForAdvert ms since the last fullscreen advert. */
    public static boolean isTimeToShowAdvert()
    {
        // With nothing stored, lastShown is 0, so the gap is the whole epoch time and the first
        // advert passes.
        long lastShown = SharedPrefs.getInstance().getLong(SharedPrefs.KEY_LAST_TIME_FULLSCREEN_ADVERT_SHOWN, 0);
        long countdown = SharedPrefs.getInstance().getLong("countdownTimeForAdvert", getDefaultDelayForFullscreenAd());
        // For example, with a countdown of 60000 and the last advert 30 s ago, 30000 is below
        // 60000 and the answer is false.
        return System.currentTimeMillis() - lastShown >= countdown;
    }

    /**
     * A place without a cooldown always shows. Within its cooldown a place shows once every
     * cooldownResetCount calls, when that count is set.
     */
    public static boolean isAdvertWillShow(PlacementItemConfig.PLACE place)
    {
        // Unlike isTimeToShowAdvertInPlace, this reads the counter without writing it, so it
        // predicts the next call without using it up.
        PlacementItemConfig config = AdvertSettingsProvider.getInstance().getConfigByPlace(place);
        // A null config makes isCooldownOver true, so the counter clause, which dereferences
        // config, is never reached with null.
        return isCooldownOver(config, SharedPrefs.KEY_LAST_TIME_FULLSCREEN_ADVERT_SHOWN, place)
                || config.getCooldownResetCount() > 0 && config.getCooldownCurrentCounter() + 1 >= config.getCooldownResetCount();
    }

    public static boolean isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE place)
    {
        PlacementItemConfig config = AdvertSettingsProvider.getInstance().getConfigByPlace(place);
        if (isCooldownOver(config, SharedPrefs.KEY_LAST_TIME_FULLSCREEN_ADVERT_SHOWN, place))
        {
            return true;
        }
        // Within the cooldown each call advances the counter, and reaching cooldownResetCount
        // shows the advert and resets the counter to 0. With a reset count of 3 and counter 0,
        // calls give 1 (no), 2 (no), then 3 (show, back to 0). A reset count of 0 or less never
        // shows, and the counter keeps growing.
        int counter = config.getCooldownCurrentCounter() + 1;
        boolean show = config.getCooldownResetCount() > 0 && counter >= config.getCooldownResetCount();
        config.setCooldownCurrentCounter(show ? 0 : counter);
        return show;
    }

    public static boolean isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE place)
    {
        PlacementItemConfig config = AdvertSettingsProvider.getInstance().getConfigByPlace(place);
        // The fake advert keeps its own last-shown key and counter but shares the place's reset
        // count and cooldown delay.
        if (isCooldownOver(config, SharedPrefs.KEY_LAST_TIME_FAKE_FULLSCREEN_ADVERT_SHOWN, place))
        {
            return true;
        }
        int counter = config.getFakeCooldownCurrentCounter() + 1;
        boolean show = config.getCooldownResetCount() > 0 && counter >= config.getCooldownResetCount();
        config.setFakeCooldownCurrentCounter(show ? 0 : counter);
        return show;
    }

    private static boolean isCooldownOver(PlacementItemConfig config, String lastShownKey, PlacementItemConfig.PLACE place)
    {
        if (config == null || !config.isCooldownEnable())
        {
            return true;
        }
        // Timestamps are stored per place, under the base key, an underscore and the enum
        // constant's name.
        long lastShown = SharedPrefs.getInstance().getLong(String.format(Locale.ENGLISH, "%s_%s", lastShownKey, place.name()), 0);
        // A place never shown reads 0, so its cooldown counts as over.
        return System.currentTimeMillis() - lastShown >= config.getCooldownDelayInMillis();
    }

    /** Wipes the session and the user's data, like logout, without leaving the screen. */
    public static void clearUserData(Activity activity)
    {
        // Live socket connections, cached photos, the API token and the cached blocked-clicks card
        // go along with the preferences.
        disconnectWebsockets(activity);
        PhotoManager.getInstance().clearData();
        OapiSession.getInstance().clearToken();
        // Only the preferences behind getInstance are cleared by this call; values read through
        // getPersistInstance, such as the international flag and the signing key, are not touched
        // here.
        SharedPrefs.getInstance().clear();
        sBlockedClicksCard = null;
    }

    /** Starts the app again from its launcher screen, as a new task. */
    public static void restartApp(Activity activity)
    {
        Intent intent = new Intent(activity, WelcomeActivityExtended.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task before the welcome
        // screen starts, so Back cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The calling activity is finished as well, in case it was not part of the cleared task.
        activity.finish();
    }

    /**
     * Signs a request's sorted JSON for the "sm-secret-sign" header: hex HMAC-SHA256 with the key
     * of the persistent setting "pnd_sign_key". Without a key the header is empty.
     */
    public static class PndSign
    {
        public String getToken(String json)
        {
            // The key is read on each call, so a newly stored key applies to the next request.
            String key = SharedPrefs.getPersistInstance().get("pnd_sign_key", null);
            if (TextUtils.isEmpty(key))
            {
                return "";
            }
            try
            {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                StringBuilder hex = new StringBuilder();
                // Each byte of the 32-byte MAC becomes two lowercase hex digits, giving 64
                // characters; %02x pads small values, e.g. 10 gives "0a", and prints a negative
                // byte unsigned, e.g. -1 gives "ff".
                for (byte b : mac.doFinal(json.getBytes(StandardCharsets.UTF_8)))
                {
                    hex.append(String.format(Locale.ENGLISH, "%02x", b));
                }
                return hex.toString();
            }
            catch (Exception e)
            {
                // A failure such as a missing HmacSHA256 provider or an unusable key is rethrown
                // unchecked, so no failed signature reaches the header.
                throw new IllegalStateException(e);
            }
        }
    }
}
