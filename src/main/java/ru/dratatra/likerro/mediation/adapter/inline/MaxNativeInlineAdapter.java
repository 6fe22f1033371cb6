/*
 * Loads one AppLovin MAX native ad into an inline layout view and reports the result to the
 * AdsMediationBase given to init. Each loadAd call destroys the previous ad and builds a fresh
 * MaxNativeAdLoader for the unit's block id. The loader's anonymous listener either stores the
 * populated view under the place id and calls onSuccessLoad, or logs the error and calls
 * onErrorLoad. Clicks and paid revenue are logged through MediationPNDProvider under the same
 * place id. removeMediationCallback detaches the context so later callbacks stop reaching it, and
 * destroy releases the loader, the ad and the view.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MaxMediationAdapter;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class MaxNativeInlineAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdRevenueListener
{
	private Activity mActivity;
	private AdsProviderUnit mProviderUnit;
	private AdsMediationBase mMediationContext;
	private Context mContext;
	/**
	 * Set to false at the start of every load and to true in onNativeAdLoaded; getAd hands out the
	 * view only while this is true.
	 */
	private boolean isLoaded = false;

	private MaxNativeAdLoader nativeAdLoader;
	/**
	 * Maps String.valueOf(place id) to the loaded MaxNativeAdView; this class adds entries but
	 * never removes any, not even in destroy.
	 */
	protected HashMap<String, Object> ads = new HashMap<>();
	/**
	 * The MaxAd from the last successful load, kept so that loadAd and destroy can pass it back to
	 * the loader's destroy(MaxAd).
	 */
	private MaxAd nativeAd;
	private MaxNativeAdView mMaxNativeAdView;

	public void saveAd(String key, Object ad) {
		ads.put(key, ad);
	}

	@Override
	public void setShowState()
	{
		if (mMediationContext != null)
		{
			this.mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase)
	{
		this.mMediationContext = mediationBase;
		this.mActivity = activity;
		this.mContext = context;
		this.mProviderUnit = providerUnit;
	}

	/**
	 * Calls the four-argument init with the fields already stored, and only when all four are
	 * non-null, so it reassigns the same values.
	 */
	@Override
	public void init()
	{
		if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
			init(mContext, mActivity, mProviderUnit, mMediationContext);
	}

	@Override
	public void loadAd()
	{
		isLoaded = false;
		if (mMediationContext != null)
		{
			mMediationContext.onStartLoad();
		}
		// The old ad is destroyed only when both the ad and its loader exist; the old loader
		// reference is then dropped and replaced just below.
		if (nativeAd != null && nativeAdLoader != null)
		{
			nativeAdLoader.destroy(nativeAd);
			mMaxNativeAdView = null;
			nativeAdLoader = null;
		}
		// Requires init to have run first, because mProviderUnit and mActivity are read here.
		nativeAdLoader = new MaxNativeAdLoader(mProviderUnit.getBlockId(), mActivity);
		nativeAdLoader.setRevenueListener(this);
		nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
			@Override
			public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad)
			{
				super.onNativeAdLoaded(nativeAdView, ad);
				// isLoaded is set before the detached-context check, but the view and ad fields
				// are only updated after it.
				isLoaded = true;
				if (mMediationContext == null)
					return;
				ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAdView);
				nativeAd = ad;
				mMaxNativeAdView = nativeAdView;
				// For APPLOVIN_EXCHANGE or Applovin, compared case-insensitively, the MAX ad unit
				// id is reported; for any other network name, the network's own placement is
				// reported. For example, a network name of "applovin" reports getAdUnitId().
				String blockId = (!nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") && !nativeAd.getNetworkName().equalsIgnoreCase("Applovin")) ? nativeAd.getNetworkPlacement() : nativeAd.getAdUnitId();
				mMediationContext.onSuccessLoad(nativeAd.getNetworkName(), blockId);
			}

			@Override
			public void onNativeAdLoadFailed(String s, MaxError maxError)
			{
				super.onNativeAdLoadFailed(s, maxError);
				// Error statistics are sent even after the context is detached, with a null place
				// id in that case.
				if (mProviderUnit != null)
					AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());
				if (mMediationContext == null)
					return;
				mMediationContext.onErrorLoad();
			}

			@Override
			public void onNativeAdClicked(MaxAd ad)
			{
				super.onNativeAdClicked(ad);
				if (mMediationContext != null && mProviderUnit != null)
				{
					// Builds a click event for this place, using the same block id rule as
					// onNativeAdLoaded.
					MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
							.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
							.setAdGroup(mProviderUnit.getGroup())
							.setPlacementId(mProviderUnit.getPlacementId())
							.setProviderTitle(ad.getNetworkName())
							.setBlockId(ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement())
							.sendLogAdClicked();
				}
			}
		});
		// The empty template view from createNativeAdView is passed in, and the loader hands a
		// populated view back in onNativeAdLoaded.
		nativeAdLoader.loadAd(createNativeAdView());
	}

	/**
	 * Binds each asset of the inline layout to its view id; mActivity must be set, because the
	 * view is created on it.
	 */
	private MaxNativeAdView createNativeAdView()
	{
		MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.inline_mopub_ad_view_max)
				.setTitleTextViewId(R.id.ad_inline_headline)
				.setBodyTextViewId(R.id.ad_inline_body)
				.setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
				.setIconImageViewId(R.id.ad_inline_icon)
				.setMediaContentViewGroupId(R.id.ad_inline_media)
				.setOptionsContentViewGroupId(R.id.ad_options_view)
				.setCallToActionButtonId(R.id.ad_inline_btn_go)
				.build();

		return new MaxNativeAdView(binder, mActivity);
	}


	@Override
	public MaxNativeAdView getAd() {
		return isLoaded ? mMaxNativeAdView : null;
	}

	@Override
	public Object getAd(String key) {
		return ads.get(key);
	}

	@Override
	public void removeMediationCallback() {
		this.mMediationContext = null;
	}

	/**
	 * The loaded ad is destroyed through the loader before the loader itself is destroyed, and the
	 * view is recycled afterwards.
	 */
	@Override
	public void destroy()
	{
		mMediationContext = null;
		mProviderUnit = null;
		mActivity = null;
		mContext = null;
		if (nativeAdLoader != null) {
			if (nativeAd != null)
				nativeAdLoader.destroy(nativeAd);
			nativeAdLoader.destroy();
			nativeAdLoader = null;
		}
		nativeAd = null;
		if (mMaxNativeAdView != null) {
			mMaxNativeAdView.recycle();
			mMaxNativeAdView = null;
		}
	}

	/**
	 * Logs an AD_WATCHED inline event with revenue and precision only while the context and
	 * provider unit are attached. The two inherited revenue helpers run either way, and the
	 * Facebook one receives the revenue cast to float.
	 */
	@Override
	public void onAdRevenuePaid(MaxAd ad)
	{
		if (mMediationContext != null && mProviderUnit != null)
		{
			MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
					.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
					.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(ad.getNetworkName())
					.setBlockId(ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement())
					.setRevenue(ad.getRevenue())
					.setPrecision(ad.getRevenuePrecision())
					.setUnitType(MediationPNDEvent.UnitType.inline)
					.sendLogAdWatched();
		}
		sendFirebaseAdEvent(ad);
		sendFacebookRevenue("native", (float) ad.getRevenue());
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		// Stays empty until a native ad has loaded, so callers can get an empty map.
		HashMap<String, String> detailsInfo = new HashMap<>();
		if (nativeAd != null)
		{
			detailsInfo.put("networkName", nativeAd.getNetworkName());
			detailsInfo.put("blockId", (nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || nativeAd.getNetworkName().equalsIgnoreCase("Applovin")) ? nativeAd.getAdUnitId() : nativeAd.getNetworkPlacement());
		}
		return detailsInfo;
	}

	/**
	 * No hidden ad is kept: the argument is ignored and getHiddenAd always returns null.
	 */
	@Override
	public void setHiddenAd(Object ad)
	{
	}

	@Override
	public Object getHiddenAd()
	{
		return null;
	}
}
