/*
 * Keeps one shared native ad and drives it from loading to display. init stores a context and
 * activity, creates a NativeAd and starts loading it. The attached listener sets a loaded flag on
 * load and clears it on show. show() reads that flag and, when it is set, opens
 * MyTargetNativeAdActivity through the stored activity. Failed loads are retried after a delay
 * through the no-argument init(), which reuses the stored references, so the two-argument init
 * must have run once first; every step also increments a Statistic counter.
 */
package ru.dratatra.likerro.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import ru.dratatra.likerro.activity.MyTargetNativeAdActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.Statistic;

public class MyTargetNativeAdManager
{
	/**
	 * Created lazily in getInstance(); the constructor is public, so separate instances can still
	 * be made.
	 */
	private static MyTargetNativeAdManager sInstance = null;
	private NativeAd       mNativeAd;
	private BaseActivity   mBaseActivity;
	private Context        mContext;
	/**
	 * Set in onLoad and cleared in onShow; show() decides by this flag alone.
	 */
	private boolean        mNativeAdIsLoaded;
	/**
	 * No shown code resets this, so the retry limit counts failures over the whole life of the
	 * manager, including failures after a successful load.
	 */
	private int            mCountErrorsOnLoading       = 0;
	private int            mMaxCountErrorsOnLoading    = 5;
	public static final int CODE_RESULT_SHOW_NOT_LOADING = 1;
	public static final int CODE_RESULT_SHOW_OK          = 2;

	public NativeAd getNativeAd()
	{
		return mNativeAd;
	}

	public MyTargetNativeAdManager() { }

	/**
	 * synchronized so that concurrent first calls still create a single instance.
	 */
	synchronized public static MyTargetNativeAdManager getInstance()
	{
		if( sInstance == null )
		{
			sInstance = new MyTargetNativeAdManager();
		}
		return sInstance;
	}

	/**
	 * This is the retry path; it does nothing until the two-argument init has stored both
	 * references.
	 */
	public void init()
	{
		if( mContext != null && mBaseActivity != null )
		{
			init( mContext, mBaseActivity );
		}
	}

	/**
	 * If either argument is null the call is ignored and earlier state is kept; otherwise each
	 * call replaces mNativeAd with a fresh ad and starts a new load.
	 */
	public void init( Context context, BaseActivity baseActivity )
	{
		if( context != null && baseActivity != null )
		{
			mContext = context;
			mBaseActivity = baseActivity;

			mNativeAd = new NativeAd( 377733, context );
			initAdListener();

			Statistic.getInstance().increment( Statistic.FIELD_ADVERT_NEW_START_LOAD );
			Log.i( "==NativeAd", "START_LOAD" );
			mNativeAd.load();
		}
	}

	private void initAdListener()
	{
		if( mNativeAd == null )
			return;

		// Установка слушателя событий
		mNativeAd.setListener( new NativeAd.NativeAdListener()
		{
			@Override
			public void onLoad( NativePromoBanner nativePromoBanner, NativeAd nativeAd )
			{
				mNativeAdIsLoaded = true;
				Statistic.getInstance().increment( Statistic.FIELD_ADVERT_NEW_LOADED );
				Log.i( "==NativeAd", "ON_LOAD" );
			}

			@Override
			public void onNoAd( IAdLoadingError iAdLoadingError, NativeAd nativeAd )
			{
				// With a limit of 5, failures 1 to 4 each schedule a retry 5000 ms later; the
				// fifth failure raises the count to 5 and schedules none.
				mCountErrorsOnLoading++;
				Statistic.getInstance().increment( Statistic.FIELD_ADVERT_NEW_ERROR );
				if( mCountErrorsOnLoading < mMaxCountErrorsOnLoading )
				{
					// The no-argument Handler posts to the Looper of the thread that delivers this
					// callback.
					final Handler handler = new Handler();
					handler.postDelayed( new Runnable()
					{
						@Override
						public void run()
						{
							init();
						}
					}, 5000);
				}

				Log.i( "==NativeAd", "ON_ADD_ERROR" );
			}

			@Override
			public void onClick( NativeAd nativeAd )
			{
				Log.i( "==NativeAd", "ON_CLICK" );
			}

			@Override
			public void onShow( NativeAd nativeAd )
			{
				Statistic.getInstance().increment( Statistic.FIELD_ADVERT_NEW_SHOW );
				// Once the flag is cleared, show() reports not-loading until another load
				// succeeds; nothing here starts that load.
				mNativeAdIsLoaded = false;
				Log.i( "==NativeAd", "ON_SHOW" );
			}

			@Override
			public void onVideoPlay( NativeAd nativeAd )
			{
				Log.i( "==NativeAd", "ON_VIDEO_PLAY" );
			}

			@Override
			public void onVideoPause( NativeAd nativeAd )
			{
				Log.i( "==NativeAd", "ON_VIDEO_PAUSE" );
			}

			@Override
			public void onVideoComplete( NativeAd nativeAd )
			{
				Log.i( "==NativeAd", "ON_VIDEO_COMPLETE" );
			}
		} );
	}

	/**
	 * Opening the activity does not clear the loaded flag; it is cleared only when the SDK reports
	 * onShow.
	 */
	public int show()
	{
		Statistic statistic = Statistic.getInstance();
		if( mNativeAd == null || !isLoaded() )
		{
			Log.i( "==NativeAd", "ADVERT_IN_LOADING_PROCESS" );
			statistic.increment( Statistic.FIELD_ADVERT_CAN_SHOW_BUT_NO );
			statistic.increment( Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT );
			return CODE_RESULT_SHOW_NOT_LOADING;
		}

		Log.i( "==NativeAd", "TRY_SHOW" );
		statistic.increment( Statistic.FIELD_ADVERT_IN_FEED_SHOWN );
		statistic.increment( Statistic.FIELD_ADVERT_NEW_TRY_SHOW );

		// mBaseActivity is non-null here, because init assigns mNativeAd only together with it.
		Intent intent = new Intent( mBaseActivity, MyTargetNativeAdActivity.class );
		mBaseActivity.goToActivity( intent );

		return CODE_RESULT_SHOW_OK;
	}

	public boolean isLoaded()
	{
		return mNativeAdIsLoaded;
	}
}
