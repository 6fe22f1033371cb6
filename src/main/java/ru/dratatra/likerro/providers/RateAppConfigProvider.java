/*
 * Decides when the rate-the-app popup is due, using values kept in SharedPrefs rather than in
 * fields. create copies the server scheme into storage, setStartTimestamp or clearShownFlags start
 * a waiting period, and isNeedToShowRateAppPopup compares the time elapsed since that start with
 * the stored period and then checks the rated and shown flags. The lazily created singleton holds
 * only a constant, so every getter reads storage afresh.
 */
package ru.dratatra.likerro.providers;

import android.util.Log;

import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.likerro.utils.SharedPrefs;

public class RateAppConfigProvider {

    private static RateAppConfigProvider instance;

    /**
     * 24 hours in milliseconds, used as the period whenever no rateAppPeriod has been stored.
     */
    private final long FULL_DAY_HOURS_IN_MILLIS = 86_400_000;

    public static RateAppConfigProvider getInstance() {
        if (instance == null) {
            instance = new RateAppConfigProvider();
        }
        return instance;
    }

    public enum RATE_LOGIC {
        DEFAULT,
        EM
    }

    public void create(JsonObject scheme) {
        // The rated flag is always overwritten, so an absent or non-primitive value resets it to
        // false.
        if (scheme.has("isUserRatedApp") && scheme.get("isUserRatedApp").isJsonPrimitive()) {
            setIsRatedByUser(scheme.get("isUserRatedApp").getAsBoolean());
        } else {
            setIsRatedByUser(false);
        }

        if (scheme.has("rateAppLogic") && scheme.get("rateAppLogic").isJsonPrimitive()) {
            // The value is stored lowercased so that "EM" and "em" both select EM later, and a
            // missing value removes the key so the logic falls back to "default".
            SharedPrefs.getInstance().set("rateAppLogic", scheme.get("rateAppLogic").getAsString().toLowerCase());
        } else {
            SharedPrefs.getInstance().remove("rateAppLogic");
        }

        if (scheme.has("rateAppPeriod") && scheme.get("rateAppPeriod").isJsonPrimitive()) {
            // The scheme gives the period in seconds and it is stored in milliseconds, so 3600
            // becomes 3,600,000.
            SharedPrefs.getInstance().set("rateAppPeriod", scheme.get("rateAppPeriod").getAsLong() * 1000);
        } else {
            SharedPrefs.getInstance().remove("rateAppPeriod");
        }
    }

    private void logAllSettings() {
        String str = String.format(
                Locale.getDefault(),
                "Logic: %s,\nisUserRatedApp: %b\nrateAppPeriod: %d\n",
                getShowLogic().name(),
                isUserRateApp(),
                getRateAppPeriod()
        );

        Log.e(RateAppConfigProvider.class.getCanonicalName(), str);
    }

    private String getRawShowLogic() {
        return SharedPrefs.getInstance().get("rateAppLogic", "default");
    }

    public RATE_LOGIC getShowLogic() {
        String rawLogic = getRawShowLogic();

        // Only the exact stored string "em" maps to EM, and any other string yields DEFAULT.
        switch (rawLogic) {
            case "em": return RateAppConfigProvider.RATE_LOGIC.EM;
            case "default":
            default: return RATE_LOGIC.DEFAULT;
        }
    }

    public void setStartTimestamp() {
        SharedPrefs.getInstance().set("rateAppStartTimestamp", System.currentTimeMillis());
    }

    private long getStartTimestamp() {
        return SharedPrefs.getInstance().getLong("rateAppStartTimestamp", 0);
    }

    private boolean isUserRateApp() {
        return SharedPrefs.getInstance().getBoolean("ratedAppByUser", false);
    }

    public void setIsRatedByUser(boolean isRateByUser) {
        SharedPrefs.getInstance().set("ratedAppByUser", isRateByUser);
    }

    public void setRateAppPopupShown(boolean isRateAppPopupShown) {
        SharedPrefs.getInstance().set("rateAppPopupShown", isRateAppPopupShown);
    }

    public boolean isRatePopupShown() {
        return SharedPrefs.getInstance().getBoolean("rateAppPopupShown", false);
    }

    /**
     * Restarts the cycle with a fresh start time and both flags cleared, so the popup becomes due
     * again one full period from now.
     */
    public void clearShownFlags() {
        setStartTimestamp();
        setIsRatedByUser(false);
        setRateAppPopupShown(false);
    }

    private long getRateAppPeriod() {
        return SharedPrefs
                .getInstance()
                .getLong("rateAppPeriod", FULL_DAY_HOURS_IN_MILLIS);
    }

    public boolean isNeedToShowRateAppPopup() {
        // With no start timestamp stored, the start reads as 0 and the elapsed time is the whole
        // current epoch time, so the period counts as passed. For example, with start T and a
        // period of 3,600,000 ms, this is true from T+3,600,000 onward as long as the user has not
        // rated the app and the popup has not been shown.
        boolean isTimeToNotification = System.currentTimeMillis() - getStartTimestamp() >= getRateAppPeriod();

        return isTimeToNotification && !isUserRateApp() && !isRatePopupShown();
    }
}
