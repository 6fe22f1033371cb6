/*
 * Holds the context, activity and placement that mediator providers share, and records show
 * outcomes. Subclasses read these values through the getters and call sendSuccessShownStat or
 * sendFailedShownStat after a show attempt, as MediatorAdmobNativeProvider does. Each of these
 * updates Statistic counters and sends ADS events through StatisticsManager.
 */
package ru.dratatra.likerro.mediation.mediators.mediator;

import android.app.Activity;
import android.content.Context;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class MediatorProviderBase {
    private Context mContext;
    private Activity mActivity;
    private AdsMediationBase.Places mPlace;

    /**
     * Both constructors store the same three values. A BaseActivity argument picks this overload
     * and is kept in the Activity-typed field.
     */
    public MediatorProviderBase(Context context, BaseActivity activity, AdsMediationBase.Places place){
        this.mContext = context;
        this.mActivity = activity;
        this.mPlace = place;
    }

    public MediatorProviderBase(Context context, Activity activity, AdsMediationBase.Places place){
        this.mContext = context;
        this.mActivity = activity;
        this.mPlace = place;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public AdsMediationBase.Places getPlace() {
        return mPlace;
    }

    public void sendSuccessShownStat() {
        Statistic oldstats = Statistic.getInstance();
        oldstats.increment(Statistic.FIELD_ADVERT_IN_FEED_SHOWN);
        oldstats.increment(Statistic.FIELD_ADVERT_NEW_TRY_SHOW);
        StatisticsManager.getInstance().send("ADS", "try_show");
    }

    /**
     * A failure increments three counters and sends two events, one more of each than the success
     * path.
     */
    public void sendFailedShownStat() {
        Statistic stat = Statistic.getInstance();
        stat.increment(Statistic.FIELD_ADVERT_CAN_SHOW_BUT_NO);
        stat.increment(Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT);
        stat.increment(Statistic.FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_LOADING);
        StatisticsManager.getInstance().send("ADS", "need_but_cant");
        StatisticsManager.getInstance().send("ADS", "need_but_cant_because_loading");
    }
}
