package ru.dratatra.likerro.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;

import ru.dratatra.likerro.activity.YandexNativeAdActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.Statistic;

public class YandexNativeAdManager {

    public static final int CODE_RESULT_SHOW_NOT_LOADING = 1;
    public static final int CODE_RESULT_SHOW_OK = 2;

    private static YandexNativeAdManager sInstance;
    private BaseActivity mBaseActivity;
    private Context mContext;
    private NativeAd mNativeAd;
    private NativeAdLoader mNativeAdLoader;
    private boolean mNativeAdIsLoaded;
    private int mCountErrorsOnLoading = 0;

    public static synchronized YandexNativeAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new YandexNativeAdManager();
        }
        return sInstance;
    }

    public void init() {

        if (mContext != null && mBaseActivity != null) {
            init(mContext, mBaseActivity);
        }

    }

    public void init(Context context, BaseActivity activity) {

        if (context == null || activity == null) {
            return;
        }

        mContext = context;
        mBaseActivity = activity;
        loadAd();

    }

    private void loadAd() {

        setLoaded(false);

        // statistic: load started
        Statistic.getInstance().increment(1006);
        Log.i("==NativeAd", "START_LOAD");

    }

    public int show() {
        Statistic statistic = Statistic.getInstance();

        if (isLoaded() && getAd() != null) {

            Log.i("==NativeAd", "TRY_SHOW");
            statistic.increment(1001);

            statistic.increment(1010);

            Intent intent = new Intent(mBaseActivity, YandexNativeAdActivity.class);

            mBaseActivity.goToActivity(intent);
            return CODE_RESULT_SHOW_OK;
        } else {

            Log.i("==NativeAd", "ADVERT_IN_LOADING_PROCESS");
            statistic.increment(1005);
            statistic.increment(1008);

            return CODE_RESULT_SHOW_NOT_LOADING;

        }

    }

    public NativeAd getAd() {
        return mNativeAd;
    }

    private void setLoaded(boolean loaded) {
        mNativeAdIsLoaded = loaded;
    }

    private boolean isLoaded() {
        return mNativeAdIsLoaded;
    }

}
