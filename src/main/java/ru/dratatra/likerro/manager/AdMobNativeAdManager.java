package ru.dratatra.likerro.manager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import ru.dratatra.likerro.mediation.base.AdsMediationBase;

public class AdMobNativeAdManager {
    static AdMobNativeAdManager mInstance;
    private NativeAd mNativeAd;
    private boolean isLoaded = false;
    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase.Places mPlace;

    public static AdMobNativeAdManager getInstance() {

        if (mInstance == null) {
            mInstance = new AdMobNativeAdManager();
        }

        return mInstance;
    }

    public void init() {
        if (mContext != null && mActivity != null && mPlace != null) {
            init(mContext, mActivity, mPlace);
        }
    }

    public void init(Context context, Activity activity, AdsMediationBase.Places place) {
        mActivity = activity;
        mContext = context;
        mPlace = place;
    }

    public void loadAd() {
    }

    public NativeAd getAd() {
        return mNativeAd;
    }

    public void destroyAd() {
        if (mNativeAd != null) {
            isLoaded = false;
            mNativeAd.destroy();
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }

}
