/*
 * Singleton front for all ad providers. initAll registers the providers once, lifecycle calls go
 * to each of them, and showVideo hands a zone to the first provider that can show it. canShow is
 * gated by a daily cap compared with a counter kept in SharedPrefs. videoCompleted notifies
 * listeners on the main thread, records statistics and increments that counter.
 */
package ru.dratatra.likerro.manager.ads;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;

public class AdsManager {
    private static AdsManager sInstance;

    public final static String ZONE_GAME_CARDS = "gameCards";
    public final static String ZONE_BUY_VIEWS = "buyViews";
    public final static String ZONE_FREE_GIFT = "freeGift";
    public final static String ZONE_PROFILE = "profile";
    public static final String ZONE_WANTHERE = "wantHere";

    private List<AdsBaseManager> mAdsManagers = new ArrayList<>();
    private HashMap<String, Listener> mListeners = new HashMap<>();
    private boolean mInited = false;
    /**
     * Daily limit on completed videos. It is static, so setDayShowsCount changes it for every
     * caller. With the default of 10, canShow turns false once the stored counter reaches 10.
     */
    private static int sDayShowsCount = 10;

    private AdsManager() {}

    public static AdsManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdsManager();
        }
        return sInstance;
    }

    /**
     * Runs only once, because a second call returns before adding another AdMobManager. Providers
     * that are already inited are skipped.
     */
    public void initAll(Activity activity) {
        if (mInited) {
            return;
        }

        mAdsManagers.add(new AdMobManager());

        for (AdsBaseManager manager : mAdsManagers) {
            if (!manager.isInited()) {
                manager.init(activity);
            }

        }
        mInited = true;
    }

    public void onStart(Activity activity) {
        for (AdsBaseManager manager : mAdsManagers) {
            manager.onStart(activity);
        }
    }

    public void onStop() {
        for (AdsBaseManager manager : mAdsManagers) {
            manager.onStop();
        }
    }

    public void onResume(Activity activity) {
        for (AdsBaseManager manager : mAdsManagers) {
            manager.onResume(activity);
        }
    }

    public boolean canShow(String zone) {
        if (SharedPrefs.getInstance().getVideoAdsTodayCounter() >= sDayShowsCount) {
            return false;
        }

        for (AdsBaseManager manager : mAdsManagers) {
            if (manager.canShow(zone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first provider whose canShow is true gets the call. The daily cap is checked in
     * canShow alone, not here.
     */
    public void showVideo(Activity activity, String zone) {
        for (AdsBaseManager manager : mAdsManagers) {
            if (manager.canShow(zone)) {
                manager.showVideo(activity, zone);
                break;
            }
        }
    }

    public void addListener(Listener listener) {
        // Listeners are keyed by the simple name of their class. Adding a second listener of the
        // same class replaces the first, and removeListener drops whichever one of that class is
        // stored.
        mListeners.put(listener.getClass().getSimpleName(), listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener.getClass().getSimpleName());
    }

    public void videoCompleted(final AdsBaseManager.Provider provider, final String zone) {
        // Listeners run later on the main looper, but the statistic and the daily counter are
        // updated right away on the calling thread. The counter is therefore already incremented
        // when the listeners see the event.
        Handler handler = new Handler(Likerro.getAppContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (String key : mListeners.keySet()) {
                    mListeners.get(key).onVideoCompleted(provider, zone);
                }
            }
        });
        Statistic.getInstance().videoStats(zone);
        SharedPrefs.getInstance().incrementVideoAdsTodayCounter();
    }

    public void setDayShowsCount(int dayShowsCount) {
        sDayShowsCount = dayShowsCount;
    }

    public int getProviderShowsCount() {
        return sDayShowsCount;
    }

    public interface Listener {
        void onVideoCompleted(AdsBaseManager.Provider provider, String zone);
    }
}
