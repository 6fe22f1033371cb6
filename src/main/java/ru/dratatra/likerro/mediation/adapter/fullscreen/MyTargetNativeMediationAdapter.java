/*
 * Connects a native ad from the com.my.target SDK to the mediation interface. init stores the unit
 * and callback. loadAd creates a NativeAd from the numeric block id and listens to it. Load, error
 * and show events are passed to AdsMediationBase, and clicks are sent to statistics. Loaded ads
 * are also kept in a map: onLoad stores them under the place id, saveAd under any name, and
 * getAd(String) reads them back. destroy() empties the map, drops both references and unregisters
 * the ad's view.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MyTargetNativeMediationAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener
{
	/**
	 * Putting another ad under an existing key replaces the earlier one.
	 */
	protected HashMap<String, Object> ads = new HashMap<>();
	private AdsMediationBase mMediationContext;
	private NativeAd mNativeAd;
	private AdsProviderUnit mProviderUnit;

	@Override
	public void init()
	{
		throw new NullPointerException(
				"Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, " +
				"AdsMediationBase) instead" );
	}

	@Override
	public void init( Context context, Activity activity, AdsProviderUnit providerUnit,
			AdsMediationBase mediationContext )
	{
		// Unlike the interstitial adapter, this does not release an earlier ad.
		mMediationContext = mediationContext;
		mProviderUnit = providerUnit;
	}

	@Override
	public void loadAd()
	{
		// Any exception while building or starting the load, such as a NumberFormatException from
		// a non-numeric block id, is reported as onErrorLoad; if the callback is null, the failure
		// is dropped.
		try
		{
			mNativeAd = new NativeAd( Integer.parseInt( mProviderUnit.getBlockId() ), Likerro.getAppContext() );
			// Runs after construction, so a bad block id produces onErrorLoad with no onStartLoad
			// before it.
			mMediationContext.onStartLoad();
			mNativeAd.setListener( this );
			mNativeAd.load();
		}
		catch( Exception e )
		{
			if( mMediationContext == null )
				return;
			mMediationContext.onErrorLoad();
		}
	}

	public void saveAd( String stateName, Object nativeAd )
	{
		ads.put( stateName, nativeAd );
	}

	public Object getAd( String stateName )
	{
		// Returns null for a key that was never stored or has been removed.
		return ads.get( stateName );
	}

	public void remove( String stateName )
	{
		if( ads != null )
			ads.remove( stateName );
	}

	public NativeAd getAd()
	{
		return mNativeAd;
	}

	@Override
	public void setShowState()
	{
		if( mMediationContext != null )
			mMediationContext.setState( AdsMediationBase.AdapterState.SHOWN );
	}

	@Override
	public Object getHiddenAd()
	{
		return null;
	}

	@Override
	public void setHiddenAd( Object ad )
	{
	}

	@Override
	public void destroy()
	{
		ads.clear();
		mMediationContext = null;
		mProviderUnit = null;

		// unregisterView is called while the reference still exists; the field is nulled only
		// afterwards.
		if( mNativeAd != null )
			mNativeAd.unregisterView();
		if( ads != null )
			ads.clear();
		this.mNativeAd = null;
	}

	@Override
	public void removeMediationCallback()
	{
		mMediationContext = null;
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> map = new HashMap<String, String>(  );
		map.put( "networkName", mProviderUnit.getProviderTitle() );
		map.put( "blockId", mProviderUnit.getBlockId() );
		return map;
	}

	//region send_stat
	@Override
	public void onLoad( NativePromoBanner nativePromoBanner, NativeAd nativeAd )
	{
		if( mMediationContext == null )
			return;
		// Stored under the place id as text, so getAd with that id returns this loaded ad.
		ads.put( String.valueOf( mMediationContext.getPlaceId() ), nativeAd );
		String providerTitle = mProviderUnit.getProviderTitle();
		mMediationContext.onSuccessLoad( providerTitle );
	}

	@Override
	public void onNoAd( IAdLoadingError iAdLoadingError, NativeAd nativeAd )
	{
		if( mProviderUnit != null )
		{
			AdvertLogHelper.sendAdvertErrorsToStatistics(
					mMediationContext == null ? null : mMediationContext.getPlaceId(),
					mProviderUnit,
					iAdLoadingError.getMessage(),
					iAdLoadingError.getCode() );
		}

		if( mMediationContext == null )
			return;

		mMediationContext.onErrorLoad();
	}

	@Override
	public void onClick( NativeAd nativeAd )
	{
		// All click reporting for this adapter happens in onClickStat.
		onClickStat();
	}

	@Override
	public void onShow( NativeAd nativeAd )
	{
		if( mMediationContext == null )
			return;

		// No tracker event is sent here; only the mediation callback hears of the show.
		mMediationContext.onShown( mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId() );
	}

	@Override
	public void onVideoPlay( NativeAd nativeAd )
	{

	}

	@Override
	public void onVideoPause( NativeAd nativeAd )
	{

	}

	@Override
	public void onVideoComplete( NativeAd nativeAd )
	{

	}

	private void onClickStat()
	{
		// The generic event is always sent. The detailed ADS_NEW event and sendAdClickEvent run
		// only while the provider unit is set, which is no longer true after destroy.
		HashMap<String, Object> eventParams = new HashMap<>();
		eventParams.put( "mediation", "mytarget" );
		eventParams.put( "type", "native" );
		StatisticsManager.getInstance().send( IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", eventParams );

		if( mProviderUnit != null )
		{
			HashMap<String, Object> fields = new HashMap<>(  );
			fields.put( "placement_id", mProviderUnit.getPlacementId() );
			if( mMediationContext != null )
			{
				// The real placement string is added only when it is non-empty; getRealPlaceId()
				// must not return null here.
				if( !mMediationContext.getRealPlaceId().isEmpty() )
					fields.put( "placement_string_real", mMediationContext.getRealPlaceId() );

				fields.put( "placement_string_requested", mMediationContext.getPlaceId() );
			}

			fields.put( "provider_id", String.valueOf( mProviderUnit.getProviderId() ) );
			fields.put( "block_id", mProviderUnit.getBlockId() );

			StatisticsManager.getInstance().send( IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ADS_NEW",
					"click_on_ad",
					fields );

			sendAdClickEvent();
		}
	}

	private void sendAdClickEvent(){
		// Needs the provider unit, the callback and a provider title; otherwise no click is logged
		// to MediationPNDProvider.
		if( mProviderUnit == null || mMediationContext == null ||
				mProviderUnit.getProviderTitle() == null ) return;

		MediationPNDProvider.getInstance()
				.getOrCreate( mMediationContext.getPlaceId() )
				.setRequestedPlacementId(
						AdvertSettingsProvider.getInstance().getPlacementIdByName( mMediationContext.getRealPlaceId() ) )
				.setAdGroup( mProviderUnit.getGroup() )
				.setPlacementId( mProviderUnit.getPlacementId() )
				.setProviderTitle( mProviderUnit.getProviderTitle() )
				.setBlockId( mProviderUnit.getBlockId() )
				.sendLogAdClicked();
	}
}
