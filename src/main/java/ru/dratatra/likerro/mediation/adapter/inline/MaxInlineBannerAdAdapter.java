/*
 * Hosts an AppLovin MAX adaptive banner for one mediation slot. loadAd builds a MaxAdView sized to
 * the adaptive banner height, turns auto-refresh off and registers this object for both ad and
 * revenue callbacks. The callbacks forward load, display and error results to the mediation
 * container, and log clicks and paid revenue per placement. Loaded views are also kept in the ads
 * map keyed by place id. getAd() hands out the current view only after onAdLoaded has set
 * isLoaded.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MaxMediationAdapter;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class MaxInlineBannerAdAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdViewAdListener, MaxAdRevenueListener {
	private AdsMediationBase mMediationContext;
	private AdsProviderUnit mProviderUnit;
	private Activity mActivity;
	private Context mContext;
	private MaxAdView maxAdView;
	/**
	 * Set true only by onAdLoaded and reset at the start of each loadAd, so getAd() never returns
	 * a view that is still loading.
	 */
	private boolean isLoaded = false;
	/**
	 * Maps a place id string, or any unit id passed to saveAd, to a view; getAd(String) reads from
	 * it.
	 */
	protected HashMap<String, Object> ads = new HashMap<>();

	@Override
	public void setShowState(){
		if(this.mMediationContext != null){
			this.mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}

	@Override
	public void init(){
		if(this.mContext == null) return;
		if(this.mActivity == null) return;
		if(this.mProviderUnit == null) return;
		if(this.mMediationContext == null) return;

		this.init(this.mContext, this.mActivity, this.mProviderUnit, this.mMediationContext);
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase mediationContext){
		this.mMediationContext = mediationContext;
		this.mActivity = activity;
		this.mContext = context;
		this.mProviderUnit = unit;
	}

	@Override
	public void loadAd(){
		// Reset first so getAd() returns null from here until onAdLoaded fires for the new view.
		isLoaded = false;
		if(this.mMediationContext != null){
			this.mMediationContext.onStartLoad();
		}
		// The old view is destroyed before being replaced, because the field is its only
		// reference.
		if(maxAdView != null){
			maxAdView.destroy();
		}

		maxAdView = new MaxAdView(mProviderUnit.getBlockId(), mActivity);
		// Height is the adaptive banner size for this activity in dp, converted to pixels, e.g. 50
		// dp at density 2.0 gives 100 px; width fills the parent.
		final int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight();
		final int heightPx = AppLovinSdkUtils.dpToPx(mActivity, heightDp);

		maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
		maxAdView.setExtraParameter("adaptive_banner", "true");
		maxAdView.setBackgroundColor(ContextCompat.getColor(Likerro.getAppContext(), R.color.sm_black_v2));

		// With auto-refresh stopped, new creatives arrive only through another loadAd, which also
		// resets isLoaded.
		maxAdView.stopAutoRefresh();
		maxAdView.setListener(this);
		maxAdView.setRevenueListener(this);
		maxAdView.loadAd();

	}

	public void saveAd(String unitId, Object ad){
		this.ads.put(unitId, ad);
	}

	@Override
	public Object getAd(String unitId){
		return this.ads.get(unitId);
	}

	@Override
	public MaxAdView getAd(){
		return this.isLoaded ? maxAdView : null;
	}

	@Override
	public void removeMediationCallback(){
		this.mMediationContext = null;
	}

	@Override
	public void destroy(){
		this.mMediationContext = null;
		this.mProviderUnit = null;
		this.mActivity = null;
		this.mContext = null;
		if (maxAdView != null) {
			maxAdView.destroy();
			maxAdView = null;
		}
	}

	//MaxAdViewAdListener
	@Override
	public void onAdLoaded(final MaxAd maxAd) {
		// isLoaded is set before the container check, so even a detached adapter exposes the
		// loaded view through getAd().
		isLoaded = true;
		if(this.mMediationContext == null) return;

		// Stored under String.valueOf(placeId), so a null place id becomes the key "null".
		ads.put(String.valueOf(mMediationContext.getPlaceId()), maxAdView);

		String mediationTitle = maxAd.getNetworkName();
		// AppLovin's own demand, matched case-insensitively as "APPLOVIN_EXCHANGE" or "Applovin",
		// is reported with its ad unit id as block id, and every other network with its network
		// placement. For example, "applovin" gives the unit id.
		String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();

		this.mMediationContext.onSuccessLoad(mediationTitle, blockId);
	}

	@Override
	public void onAdDisplayed(final MaxAd maxAd) {
		if(this.mMediationContext == null) return;

		// Applies the same block id rule as onAdLoaded, so loaded and shown reports name the same
		// block.
		String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();
		mMediationContext.onShown(maxAd.getNetworkName(), blockId);
	}

	@Override
	public void onAdHidden(final MaxAd maxAd) {
	}

	@Override
	public void onAdClicked(final MaxAd maxAd) {
		final String network = maxAd.getNetworkName();
		String blockId = maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement();

		// The click log takes network and block id from the SDK ad rather than the unit's provider
		// title, and is skipped once the unit or container has been cleared.
		if (mProviderUnit != null && mMediationContext != null) {

			MediationPNDProvider.getInstance()
					.getOrCreate(mMediationContext.getPlaceId())
					.setRequestedPlacementId(AdvertSettingsProvider.getInstance()
							.getPlacementIdByName(mMediationContext.getRealPlaceId()))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(network)
					.setBlockId(blockId)
					.sendLogAdClicked();
		}
	}

	@Override
	public void onAdLoadFailed(final String adUnitId, final MaxError error) {
		// Load failures are logged whether or not a container is attached, with a null place id
		// when it is not.
		if (mProviderUnit != null) {
			AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, error.getMessage(), error.getCode());
		}

		if(this.mMediationContext == null) return;
		this.mMediationContext.onErrorLoad();
	}

	@Override
	public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
		// A display failure is reported to the container as a load error, the same as
		// onAdLoadFailed.
		if (mProviderUnit != null) {
			AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, error.getMessage(), error.getCode());
		}

		if(this.mMediationContext == null) return;
		this.mMediationContext.onErrorLoad();
	}

	@Override
	public void onAdExpanded(final MaxAd ad) {
	}

	@Override
	public void onAdCollapsed(final MaxAd ad) {
	}

	//MaxAdRevenueListener
	@Override
	public void onAdRevenuePaid(final MaxAd ad) {
		String blockId = ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement();
		if (mProviderUnit != null && mMediationContext != null) {

			// Marks the per-place event as watched and attaches revenue, precision and the inline
			// unit type before sending; this needs both unit and container.
			MediationPNDProvider.getInstance()
					.getOrCreate(mMediationContext.getPlaceId())
					.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
					.setRequestedPlacementId(AdvertSettingsProvider.getInstance()
							.getPlacementIdByName(mMediationContext.getRealPlaceId()))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(ad.getNetworkName())
					.setBlockId(blockId)
					.setRevenue(ad.getRevenue())
					.setPrecision(ad.getRevenuePrecision())
					.setUnitType(MediationPNDEvent.UnitType.inline)
					.sendLogAdWatched();
		}

		// The inherited helpers run regardless of container state, receiving the ad and its
		// revenue narrowed to float under the "banner" label.
		sendFirebaseAdEvent(ad);
		sendFacebookRevenue("banner", (float) ad.getRevenue());
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail() {
		// Returns null, unlike the other adapters, which build a map from the provider unit.
		return null;
	}

	@Override
	public void setHiddenAd(Object hiddenAd) {

	}

	@Override
	public Object getHiddenAd() {
		return null;
	}
}
