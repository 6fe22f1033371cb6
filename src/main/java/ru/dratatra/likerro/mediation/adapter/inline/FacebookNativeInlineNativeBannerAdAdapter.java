/*
 * Wraps a Facebook Audience Network native banner ad as one mediation adapter with no fixed size.
 * init stores the host objects, and loadAd replaces any earlier NativeBannerAd and starts a load
 * with this object as listener. The listener callbacks forward start, success and failure to the
 * mediation container and turn clicks into statistics and placement logs. Every callback that
 * reports to the container checks that reference first, so after destroy or
 * removeMediationCallback the SDK can still call in without reaching a released container.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class FacebookNativeInlineNativeBannerAdAdapter implements AdsMediationAdapter, NativeAdListener {
	private AdsMediationBase mMediationContext;
	private AdsProviderUnit mProviderUnit;
	private Activity mActivity;
	private Context mContext;
	private NativeBannerAd mNativeAd;

	@Override
	public NativeBannerAd getAd() {
		return mNativeAd;
	}

	@Override
	public Object getAd(String unitId) {
		// The key is ignored; the single NativeBannerAd is returned for every unitId, null until
		// loadAd has run.
		return mNativeAd;
	}

	@Override
	public void setShowState() {
		if (mMediationContext != null) {
			mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}

	@Override
	public void loadAd() {
		if (mMediationContext != null) {
			mMediationContext.onStartLoad();
		}

		// Destroys the earlier ad before the field is reassigned, since the replaced object could
		// no longer be released afterwards.
		if (mNativeAd != null) {
			mNativeAd.destroy();
		}

		// Fails unless init supplied a provider unit, whose block id is the placement requested
		// from the SDK.
		mNativeAd = new NativeBannerAd(mActivity, mProviderUnit.getBlockId());

		mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(this).build());
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase container) {
		mMediationContext = container;
		mProviderUnit = unit;
		mActivity = activity;
		mContext = context;
	}

	@Override
	public void init() {
		// Calls the four-argument init again with the stored values, only when context, activity,
		// unit and container are all set.
		if (mContext == null)
			return;
		if (mActivity == null)
			return;
		if (mProviderUnit == null)
			return;
		if (mMediationContext == null)
			return;

		init(mContext, mActivity, mProviderUnit, mMediationContext);
	}


	/**
	 * Produces two click events, an older one tagged with fixed values and a newer one with
	 * placement, provider and block details, then the placement click log. Nothing is sent once
	 * the unit is cleared.
	 */
	private void onClickStat() {
		if (mProviderUnit == null)
			return;

		HashMap<String, Object> hmClick = new HashMap<>();
		hmClick.put("mediation", "facebook");
		hmClick.put("type", "native");
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", hmClick);


		HashMap<String, Object> hmClickNew = new HashMap<>();
		hmClickNew.put("placement_id", (mProviderUnit.getPlacementId()));
		if (mMediationContext != null) {
			// An empty real place id is left out of the map, while the requested place id is
			// included whenever a container is attached.
			if (!mMediationContext.getRealPlaceId().isEmpty()) {
				hmClickNew.put("placement_string_real", (mMediationContext.getRealPlaceId()));
			}
			hmClickNew.put("placement_string_requested", (mMediationContext.getPlaceId()));
		}
		hmClickNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
		hmClickNew.put("block_id", (mProviderUnit.getBlockId()));
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", hmClickNew);

		sendAdClickEvent();
	}


	/**
	 * Builds the per-place click event with getOrCreate, resolving the requested placement id from
	 * the real place name, and sends it only if unit, container and provider title are all
	 * non-null.
	 */
	private void sendAdClickEvent() {
		if (mProviderUnit != null && mMediationContext != null
				&& mProviderUnit.getProviderTitle() != null) {

			MediationPNDProvider.getInstance()
					.getOrCreate(mMediationContext.getPlaceId())
					.setRequestedPlacementId(AdvertSettingsProvider.getInstance().
							getPlacementIdByName(mMediationContext.getRealPlaceId()))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(mProviderUnit.getProviderTitle())
					.setBlockId(mProviderUnit.getBlockId())
					.sendLogAdClicked();
		}
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		if (mProviderUnit != null) {
			// Logging does not depend on the container; a detached adapter passes a null place id.
			AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getErrorMessage(), adError.getErrorCode());
		}

		if (mMediationContext == null)
			return;
		mMediationContext.onErrorLoad();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		if (mMediationContext == null)
			return;

		// The label given to onSuccessLoad is the unit's provider title.
		String blockId = mProviderUnit.getProviderTitle();
		mMediationContext.onSuccessLoad(blockId);
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		//no needed here
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		//no needed here
	}

	@Override
	public void destroy() {
		// The container is nulled before the ad is destroyed, so callbacks arriving afterwards
		// return early instead of notifying it.
		mMediationContext = null;
		mProviderUnit = null;
		mActivity = null;
		mContext = null;
		if (mNativeAd != null) {
			mNativeAd.destroy();
			mNativeAd = null;
		}
	}

	@Override
	public void removeMediationCallback() {
		// Leaves the ad and unit in place and only stops notifications to the container.
		mMediationContext = null;
	}

	@Override
	public void onAdClicked(Ad ad) {
		onClickStat();
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail() {
		HashMap<String, String> info = new HashMap<>();
		info.put("networkName", mProviderUnit.getProviderTitle());
		info.put("blockId", mProviderUnit.getBlockId());

		return info;
	}

	@Override
	public void setHiddenAd(Object hiddenAd) {

	}

	@Override
	public Object getHiddenAd() {
		return null;
	}
}
