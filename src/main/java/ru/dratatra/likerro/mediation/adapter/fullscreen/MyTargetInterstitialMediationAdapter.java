/*
 * Connects an interstitial ad from the com.my.target SDK to the app's mediation interface. The
 * four-argument init stores the provider unit and the mediation callback. loadAd builds the ad
 * from the unit's numeric block id and registers this object as its listener. SDK callbacks are
 * then passed to AdsMediationBase as start, success, error, shown and close events. A click
 * followed soon by a dismiss is reported as a misclick. After removeMediationCallback() clears the
 * callback, load errors and click statistics are still sent, but nothing is forwarded.
 */
package ru.dratatra.likerro.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.models.IAdLoadingError;

import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.AdvertLogHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MyTargetInterstitialMediationAdapter implements AdsMediationAdapter, InterstitialAd.InterstitialAdListener
{
	private AdsMediationBase mMediationContext;
	private AdsProviderUnit   mProviderUnit;
	private InterstitialAd    mInterstitialAdvert;
	/**
	 * Time in ms of the click that set isLeftFromApplication; it is zeroed once the matching
	 * dismiss has been handled.
	 */
	private long   mOnLeftTimestamp;
	/**
	 * Largest click-to-dismiss time, in ms, that counts as a misclick; it stays 0 if init received
	 * no mediation context.
	 */
	private int    mMisclickMaxTime;
	/**
	 * Each click flips this flag, and a dismiss flips it back when it is set.
	 */
	private boolean isLeftFromApplication = false;

	@Override
	public void init()
	{
		// The adapter needs the unit and callback from the four-argument init, so this form always
		// throws.
		throw new NullPointerException(
				"Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, " +
				"AdsMediationBase) instead" );
	}

	@Override
	public void init( Context context, Activity activity, AdsProviderUnit providerUnit,
			AdsMediationBase mediationContext )
	{
		mMediationContext = mediationContext;
		mProviderUnit = providerUnit;
		// Releases any ad from an earlier load; the field keeps that reference until loadAd
		// replaces it.
		destroyAd();

		if( mediationContext != null )
		{
			mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
		}
	}

	@Override
	public void loadAd()
	{
		// Requires init to have been called with a non-null mediation context, because the context
		// is used before anything else.
		mMediationContext.onStartLoad();
		// A block id that is not a decimal integer string ends the load as an error, after
		// onStartLoad() has been reported.
		try
		{
			mInterstitialAdvert = new InterstitialAd( Integer.parseInt( mProviderUnit.getBlockId() ), Likerro.getAppContext() );
		}
		catch( NumberFormatException e )
		{
			mMediationContext.onErrorLoad();
			return;
		}
		// Because this adapter is the listener, the SDK callbacks below run on it.
		mInterstitialAdvert.setListener( MyTargetInterstitialMediationAdapter.this );
		mInterstitialAdvert.load();
	}

	@Override
	public InterstitialAd getAd()
	{
		return mInterstitialAdvert;
	}

	@Override
	public void setShowState()
	{
		if( mMediationContext != null )
		{
			mMediationContext.setState( AdsMediationBase.AdapterState.SHOWN );
		}
	}

	/**
	 * No hidden ad is kept, and setHiddenAd ignores its argument.
	 */
	@Override
	public Object getHiddenAd()
	{
		return null;
	}

	@Override
	public void setHiddenAd( Object ad )
	{
	}

	/**
	 * The variation is ignored; this returns the same ad as getAd().
	 */
	@Override
	public Object getAd( String variation )
	{
		return mInterstitialAdvert;
	}

	/**
	 * Unlike destroy(), this keeps the reference, so getAd() still returns the destroyed ad.
	 */
	public void destroyAd()
	{
		if( mInterstitialAdvert != null )
			mInterstitialAdvert.destroy();
	}

	@Override
	public void destroy()
	{
		if( mInterstitialAdvert != null )
		{
			mInterstitialAdvert.destroy();
		}
		// Cleared so that getAd() returns null after destroy.
		mInterstitialAdvert = null;
	}

	@Override
	public void removeMediationCallback()
	{
		mMediationContext = null;
	}

	/**
	 * Requires init to have set the provider unit.
	 */
	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> map = new HashMap<String, String>(  );
		map.put( "networkName", mProviderUnit.getProviderTitle() );
		map.put( "blockId", mProviderUnit.getBlockId() );
		return map;
	}

	//region send_stat
	private void onClickStat()
	{
		// Sends the generic click event first. sendAdClickEvent then adds the detailed click,
		// which it skips if the callback or the provider title is missing.
		HashMap<String, Object> eventParams = new HashMap<>();
		eventParams.put( "mediation", "yandex" );
		eventParams.put( "type", "interstitial" );
		StatisticsManager.getInstance().send( IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_click", eventParams );
		sendAdClickEvent();
	}

	private void onMisclickStat()
	{
		HashMap<String, Object> eventParams = new HashMap<>();
		eventParams.put( "mediation", "yandex" );
		eventParams.put( "type", "interstitial" );
		StatisticsManager.getInstance().send( IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", eventParams );
	}

	@Override
	public void onLoad( InterstitialAd ad )
	{
		// Without a callback a successful load is dropped without any logging, whereas onNoAd
		// still logs its error.
		if( mMediationContext == null )
			return;

		String providerTitle = mProviderUnit.getProviderTitle();
		mMediationContext.onSuccessLoad( providerTitle );
	}

	@Override
	public void onNoAd( IAdLoadingError iAdLoadingError, InterstitialAd interstitialAd )
	{
		// If the callback has already been removed, the error is logged with a null place id.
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
	public void onClick( InterstitialAd interstitialAd )
	{
		// A first click sets the flag and stamps the time; a second click before a dismiss clears
		// the flag, so that dismiss runs no check. Example: click at 1000 ms, dismiss at 1800 ms,
		// limit 1000 gives a diff of 800, which is within the limit, so on_ad_misclick is sent.
		isLeftFromApplication = !isLeftFromApplication;
		onClickStat();
		if( isLeftFromApplication )
			mOnLeftTimestamp = System.currentTimeMillis();
	}

	@Override
	public void onDismiss( InterstitialAd interstitialAd )
	{
		if( isLeftFromApplication )
		{
			long diff = System.currentTimeMillis() - mOnLeftTimestamp;
			// Clearing the pair lets the next click start a new measurement.
			isLeftFromApplication = !isLeftFromApplication;
			mOnLeftTimestamp = 0;
			if( diff <= mMisclickMaxTime )
				onMisclickStat();
		}
		if( mMediationContext == null )
			return;

		mMediationContext.onClose();
	}

	@Override
	public void onDisplay( InterstitialAd interstitialAd )
	{
		if( mMediationContext == null )
			return;

		mMediationContext.onShown( mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId() );
		// Runs only after onShown has been forwarded, and sends only when the unit has mediator
		// details.
		sendShowAdDetailToTracker();
	}

	@Override
	public void onVideoCompleted( InterstitialAd interstitialAd )
	{

	}

	/**
	 * Needs the provider unit, the callback and a provider title; otherwise no click is logged to
	 * MediationPNDProvider.
	 */
	private void sendAdClickEvent(){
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

	/**
	 * Builds an AD_WATCHED event for the place id, copying the unit's group, ids, predicted
	 * revenue and precision.
	 */
	private void sendShowAdDetailToTracker()
	{
		if( mProviderUnit == null || mMediationContext == null ||
				!mProviderUnit.isHasDetailsFromAdmediaotr() ) return;

		MediationPNDProvider.getInstance()
				.getOrCreate( mMediationContext.getPlaceId() )
				.setCurrentState( MediationPNDEvent.MediationEventState.AD_WATCHED )
				.setRequestedPlacementId(
						AdvertSettingsProvider.getInstance().getPlacementIdByName( mMediationContext.getRealPlaceId() )
				)
				.setAdGroup( mProviderUnit.getGroup() )
				.setPlacementId( mProviderUnit.getPlacementId() )
				.setProviderTitle( mProviderUnit.getProviderTitle() )
				.setBlockId( mProviderUnit.getBlockId() )
				.setRevenue( mProviderUnit.getPredicatedRevenue() )
				.setPrecision( mProviderUnit.getPredicatedPrecision() )
				.setUnitType( MediationPNDEvent.UnitType.interstitial )
				.sendLogAdWatched();
	}
}
