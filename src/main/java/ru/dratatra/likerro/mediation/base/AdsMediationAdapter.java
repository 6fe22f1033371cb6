/*
 * Contract for one ad-network adapter: set up with context, activity, provider unit and mediation
 * context, load, expose the ad object, and tear down.
 */
package ru.dratatra.likerro.mediation.base;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

public interface AdsMediationAdapter {
    /**
     * In the MAX rewarded adapter, this re-initialises from state saved by an earlier
     * four-argument call.
     */
    void init();

    void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext);

    void loadAd();

    Object getAd();

    Object getAd(String placement);

    Object getHiddenAd();

    void setHiddenAd(Object hiddenAd);

    void setShowState();

    void removeMediationCallback();

    void destroy();

    HashMap<String, String> getEventsInfoDetail();
}
