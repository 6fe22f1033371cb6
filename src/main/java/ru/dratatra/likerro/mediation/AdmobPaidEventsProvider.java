/*
 * Pairs ad ids that expect a watched report with the paid-event data that arrives for them.
 * registerForEvent marks an id. registerPaidEvent always stores the data, and only if the id was
 * marked does it send one watched event through MediationPNDProvider plus a Facebook revenue
 * event. sendAdClickEvent reads the stored data, so a click can be reported only for an id whose
 * data has already arrived.
 */
package ru.dratatra.likerro.mediation;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.HashSet;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdmobPaidEventsProvider
{
    private HashSet<String> mRegisteredAds = new HashSet<String>();

    private HashMap<String, AdmobPaidEventData> mDataEvents = new HashMap<String, AdmobPaidEventData>();

    private static AdmobPaidEventsProvider instance;

    public static AdmobPaidEventsProvider getInstance()
    {
        if(instance==null)
            instance = new AdmobPaidEventsProvider();

        return instance;
    }

    private AdmobPaidEventsProvider()
    {

    }

    public void registerForEvent(String id)
    {
        mRegisteredAds.add(id);
    }

    /**
     * The data is stored before the check so that clicks can find it even for ids that were never
     * marked. The mark is removed before sending, so a repeat call for the same id sends nothing
     * unless registerForEvent is called again.
     */
    public void registerPaidEvent(String id, AdmobPaidEventData data)
    {
        this.mDataEvents.put(id, data);

        if(mRegisteredAds.contains(id))
        {
            mRegisteredAds.remove(id);
            sendAdWatchedEvent(id, data);
            sendFacebookRevenue(data);
        }
    }

    private void sendFacebookRevenue(AdmobPaidEventData data) {
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("ad_type", data.getFormat());
        AppEventsLogger logger = AppEventsLogger.newLogger(Likerro.getAppContext());
        logger.logEvent("AdImpression", data.getRevenue(), params);
    }

    private void sendAdWatchedEvent(String id, AdmobPaidEventData data)
    {
        if(data==null)
            return;


        // The event is looked up by stringPlaceId, so successive ads with the same place id reuse
        // and update one MediationPNDEvent. The AD_WATCHED timestamp set here is the point a later
        // click measures from.
        MediationPNDProvider.getInstance().getOrCreate(data.getStringPlaceId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(data.getStringRealPlaceId()))
                .setAdGroup(data.getAdGroup())
                .setPlacementId(data.getPlacementId())
                .setProviderTitle(data.getProviderTitle())
                .setBlockId(data.getBlockId())
                .setRevenue(data.getRevenue())
                .setPrecision(data.getPrecision())
                .setUnitType(data.getUnitType())
                .sendLogAdWatched();
    }

    public void sendAdClickEvent(String id)
    {
        if(id==null)
            return;

        AdmobPaidEventData data = mDataEvents.get(id);

        if(data==null)
            return;
        // Unlike the watched path, this sets no state, revenue or precision.
        MediationPNDProvider.getInstance().getOrCreate(data.getStringPlaceId())
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(data.getStringRealPlaceId()))
                .setAdGroup(data.getAdGroup())
                .setPlacementId(data.getPlacementId())
                .setProviderTitle(data.getProviderTitle())
                .setBlockId(data.getBlockId())
                .sendLogAdClicked();
    }
}
