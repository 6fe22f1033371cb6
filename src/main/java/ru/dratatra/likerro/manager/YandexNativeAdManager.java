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
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_START_LOAD);
        Log.i("==NativeAd", "START_LOAD");

    }

    public int show() {
        Statistic statistic = Statistic.getInstance();

        if (isLoaded() && getAd() != null) {

            Log.i("==NativeAd", "TRY_SHOW");
            statistic.increment(Statistic.FIELD_ADVERT_IN_FEED_SHOWN);

            statistic.increment(Statistic.FIELD_ADVERT_NEW_TRY_SHOW);

            Intent intent = new Intent(mBaseActivity, YandexNativeAdActivity.class);

            mBaseActivity.goToActivity(intent);
            return CODE_RESULT_SHOW_OK;
        } else {

            Log.i("==NativeAd", "ADVERT_IN_LOADING_PROCESS");
            statistic.increment(Statistic.FIELD_ADVERT_CAN_SHOW_BUT_NO);
            statistic.increment(Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT);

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
