/*
 * Wraps IronSource interstitial ads for one ad place. The constructor counts a load attempt,
 * initializes the SDK with IRONSOURCE_KEY, registers a listener and requests an interstitial. The
 * listener reports ready, load-failure, shown and show-failure events both to MetricaManager under
 * the "ADS" category and to Statistic counters. show() later checks readiness and displays the ad
 * under a placement name chosen from the place given at construction.
 */
package ru.dratatra.likerro.mediation.mediators.mediator;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.MetricaManager;

public class MediatorIronSourceProvider extends MediatorProviderBase implements IMediatorProvider
{
    private static final String IRONSOURCE_KEY = "YOUR_IRONSOURCE_APP_KEY";

    public MediatorIronSourceProvider(Context context, Activity activity, AdsMediationBase.Places place)
    {
        super(context, activity, place);
        // Declared final so the anonymous listener below can capture it and increment counters on
        // this same instance from its callbacks.
        final Statistic statistic = Statistic.getInstance();

        MetricaManager.getInstance().send("ADS", "start_load");

        // Start loading ads
        statistic.increment(Statistic.FIELD_ADVERT_NEW_START_LOAD);        // Выполняется попытка загрузки рекламы
        // Only the INTERSTITIAL ad unit is passed, so this provider sets up no other IronSource ad
        // format.
        IronSource.init(activity, IRONSOURCE_KEY, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener()
        {
            @Override
            public void onInterstitialAdReady()
            {
                MetricaManager.getInstance().send("ADS", "loaded");
                statistic.increment(Statistic.FIELD_ADVERT_NEW_LOADED);        //Успешно загружена
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError)
            {
                // Load failures and show failures both send "error" and increment
                // FIELD_ADVERT_NEW_ERROR, so that counter covers both kinds together.
                MetricaManager.getInstance().send("ADS", "error");
                statistic.increment(Statistic.FIELD_ADVERT_NEW_ERROR);        // Загрузка рекламы вызвала ошибку
            }

            @Override
            public void onInterstitialAdOpened()
            {
            }

            @Override
            public void onInterstitialAdShowSucceeded()
            {
                MetricaManager.getInstance().send("ADS", "shown");
                statistic.increment(Statistic.FIELD_ADVERT_NEW_SHOW);        // Успешно показана
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError)
            {
                MetricaManager.getInstance().send("ADS", "error");
                statistic.increment(Statistic.FIELD_ADVERT_NEW_ERROR);
            }

            @Override
            public void onInterstitialAdClicked()
            {
                Log.i("===IronSource", "clicked");
            }

            @Override
            public void onInterstitialAdClosed()
            {
            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    public int show()
    {
        // When no interstitial is ready, only the failed-show statistic is sent and 0 is returned,
        // without calling showInterstitial.
        if (!IronSource.isInterstitialReady())
        {
            // fire stats
            sendFailedShownStat();
            return 0;
        }

        // The place maps to a placement name: GAME_INTERNATIONAL to "Game" and
        // AFTER_MESSAGE_INTERNATIONAL to "Conversation". For any other place no showInterstitial
        // call is made, yet the success statistic is still sent and 1 returned.
        switch (getPlace())
        {
            case GAME_INTERNATIONAL:
                IronSource.showInterstitial("Game");
                break;

            case AFTER_MESSAGE_INTERNATIONAL:
                IronSource.showInterstitial("Conversation");
                break;
        }
        // fire stats
        sendSuccessShownStat();

        // A return of 1 means the ready check passed.
        return 1;
    }

    @Override
    public void setSource(String source)
    {

    }

    @Override
    public boolean isLoading()
    {
        return false;
    }

    @Override
    public AdsMediationBase.Providers getCurrentProvider()
    {
        return null;
    }

    @Override
    public boolean isAdLoaded()
    {
        return false;
    }
}
