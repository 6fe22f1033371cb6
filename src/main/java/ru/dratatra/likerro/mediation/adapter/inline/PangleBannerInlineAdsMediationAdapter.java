/*
 * Loads a 320x50 Pangle banner through the static PAGBannerAd.loadAd, using the unit's block id
 * with this object as the load listener, and reports to the AdsMediationBase from init. onAdLoaded
 * keeps the ad, registers this object for interaction callbacks, stores the ad under the place id
 * and calls onSuccessLoad with the provider title. onError logs the code and message and calls
 * onErrorLoad. There is no loaded flag, so getAd returns whatever the last successful load
 * delivered. destroy destroys that ad, clears the map and drops every reference.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class PangleBannerInlineAdsMediationAdapter implements AdsMediationAdapter, PAGBannerAdLoadListener, PAGBannerAdInteractionListener
{
	private Activity mActivity;
	private AdsProviderUnit mProviderUnit;
	private AdsMediationBase mMediationContext;
	private Context mContext;

	/**
	 * Set only in onAdLoaded and cleared in destroy, so it holds the ad from the most recent
	 * successful load.
	 */
	private PAGBannerAd mAd;
	protected HashMap<String, Object> ads = new HashMap<>();

	@Override
	public void setShowState()
	{
		if (mMediationContext != null)
		{
			this.mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}

	public void saveAd(String key, Object ad) {
		ads.put(key, ad);
	}

	@Override
	public Object getAd(String key) {
		return ads.get(key);
	}

	@Override
	public PAGBannerAd getAd() {
		// Returns null before the first successful load and after destroy.
		return mAd;
	}

	@Override
	public void loadAd()
	{
		if (mMediationContext != null)
		{
			mMediationContext.onStartLoad();
		}
		PAGBannerRequest bannerRequest = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
		// Requires init first, because mProviderUnit is dereferenced for the block id.
		PAGBannerAd.loadAd(mProviderUnit.getBlockId(), bannerRequest, this);
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase)
	{
		this.mMediationContext = mediationBase;
		this.mActivity = activity;
		this.mContext = context;
		this.mProviderUnit = providerUnit;
	}

	@Override
	public void init()
	{
		if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
			init(mContext, mActivity, mProviderUnit, mMediationContext);
	}

	@Override
	public void onAdLoaded(PAGBannerAd ad)
	{
		mAd = ad;
		// The interaction callbacks below are empty, so registering here has no visible effect in
		// this class.
		mAd.setAdInteractionListener(this);
		// The ad is stored only while a context is attached, because the map key is its place id.
		if (mMediationContext != null)
			ads.put(String.valueOf(mMediationContext.getPlaceId()), mAd);
		if (mMediationContext == null)
			return;
		String networkName = mProviderUnit.getProviderTitle();
		mMediationContext.onSuccessLoad(networkName);
	}

	@Override
	public void onError(int i, String s)
	{
		if (mProviderUnit != null)
			AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, s, i);
		if (mMediationContext == null)
			return;
		mMediationContext.onErrorLoad();
	}

	@Override
	public void onAdShowed()
	{}

	@Override
	public void onAdClicked()
	{}

	@Override
	public void onAdDismissed()
	{}

	@Override
	public void removeMediationCallback() {
		this.mMediationContext = null;
	}

	@Override
	public void destroy()
	{
		if(mAd != null)
			mAd.destroy();
		mAd = null;
		// Unlike removeMediationCallback, destroy also empties the map of stored ads.
		ads.clear();
		mMediationContext = null;
		mProviderUnit = null;
		mActivity = null;
		mContext = null;
	}

	@Override
	public void setHiddenAd(Object ad)
	{
	}

	@Override
	public Object getHiddenAd()
	{
		return null;
	}

	/**
	 * Removes one stored ad by key; a key that is not present leaves the map unchanged.
	 */
	public void remove(String key) {
		if (ads != null) ads.remove(key);
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> detailsInfo = new HashMap<>();
		// Both values come from the configured unit, so this needs mProviderUnit and fails after
		// destroy.
		detailsInfo.put("networkName", mProviderUnit.getProviderTitle());
		detailsInfo.put("blockId", mProviderUnit.getBlockId());
		return detailsInfo;
	}
}
