/*
 * Loads a 320x50 Mintegral MBBannerView and reports the outcome to the AdsMediationBase from init,
 * acting as the banner's own BannerAdListener. loadAd checks the provider placement id and the
 * context, then posts to the main thread. The posted block releases any previous banner, builds a
 * new one with the unit's placement and block ids, and starts loading. onLoadSuccessed stores the
 * view under the place id and calls onSuccessLoad with the provider title, while onLoadFailed logs
 * the message and calls onErrorLoad.
 */
package ru.dratatra.likerro.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;

public class MintegralBannerInlineAdapter implements AdsMediationAdapter, BannerAdListener
{
	private Activity mActivity;
	private AdsProviderUnit mProviderUnit;
	private AdsMediationBase mMediationContext;
	private Context mContext;
	/**
	 * Reset on every loadAd and set in onLoadSuccessed; getAd returns the banner only while this
	 * is true.
	 */
	private boolean isLoaded = false;

	private MBBannerView mBannerView;
	protected HashMap<String, Object> ads = new HashMap<>();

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
		// Without a provider placement id the banner cannot be initialised, so the load fails at
		// once; mProviderUnit itself must not be null here.
		if (mProviderUnit.getProviderPlacementId() == null)
		{
			if (mMediationContext != null)
			{
				mMediationContext.onErrorLoad();
			}
			return;
		}
		if (mContext == null)
		{
			mMediationContext.onErrorLoad();
			return;
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// The banner is created on the main looper, so loadAd returns before any view exists and
		// the load result arrives later through the listener.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(() -> {
			// The posted block can run after destroy has cleared mProviderUnit, and in that case
			// it does nothing.
			if (mProviderUnit == null)
				return;
			// Any earlier banner is released before it is replaced, so only one MBBannerView is
			// held at a time.
			if (mBannerView != null)
				mBannerView.release();
			mBannerView = new MBBannerView(mContext);
			mBannerView.setLayoutParams(layoutParams);
			// 320x50 standard banner
			BannerSize bannerSize = new BannerSize(4, 320, 50);
			mBannerView.init(bannerSize, mProviderUnit.getProviderPlacementId(), mProviderUnit.getBlockId());
			// The listener is attached before load() so that the success or failure callback
			// reaches this instance.
			mBannerView.setBannerAdListener(this);
			mBannerView.load();
		});
	}


	@Override
	public MBBannerView getAd() {
		return isLoaded ? mBannerView : null;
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
	 * Drops the callback targets and releases the banner; any later onLoadSuccessed then sees a
	 * null context and stops after setting isLoaded.
	 */
	@Override
	public void destroy()
	{
		mMediationContext = null;
		mProviderUnit = null;
		mActivity = null;
		if (mBannerView != null)
		{
			mBannerView.release();
			mBannerView = null;
		}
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
	 * These banner callbacks need no handling and are left as no-ops.
	 */
	@Override
	public void closeFullScreen(MBridgeIds mBridgeIds)
	{}

	@Override
	public void onLoadFailed(MBridgeIds mBridgeIds, String s)
	{
		// The failure callback gives only a message, so -1 is logged as the error code.
		if (mProviderUnit != null)
			AdvertLogHelper.sendAdvertErrorsToStatistics(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, s, -1);
		if (mMediationContext == null)
			return;
		mMediationContext.onErrorLoad();
	}

	@Override
	public void onLoadSuccessed(MBridgeIds mBridgeIds)
	{
		isLoaded = true;
		if (mMediationContext == null)
			return;
		ads.put(String.valueOf(mMediationContext.getPlaceId()), mBannerView);
		// The network name comes from the configured provider title, not from the SDK.
		String networkName = mProviderUnit.getProviderTitle();
		mMediationContext.onSuccessLoad(networkName);
	}

	@Override
	public void onLogImpression(MBridgeIds mBridgeIds)
	{}

	@Override
	public void showFullScreen(MBridgeIds mBridgeIds)
	{}

	@Override
	public void onClick(MBridgeIds mBridgeIds)
	{
		// Logs a click with the block id and title from the configured unit, only while both the
		// context and the unit are attached.
		if (mMediationContext != null && mProviderUnit != null)
		{
			MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
					.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(mProviderUnit.getProviderTitle())
					.setBlockId(mProviderUnit.getBlockId())
					.sendLogAdClicked();
		}
	}

	@Override
	public void onLeaveApp(MBridgeIds mBridgeIds)
	{}

	@Override
	public void onCloseBanner(MBridgeIds mBridgeIds)
	{}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> detailsInfo = new HashMap<>();
		// Reads mProviderUnit, so this must be called before destroy clears it.
		detailsInfo.put("networkName", mProviderUnit.getProviderTitle());
		detailsInfo.put("blockId", mProviderUnit.getBlockId());
		return detailsInfo;
	}
}
