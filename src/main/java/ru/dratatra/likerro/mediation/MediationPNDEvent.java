/*
 * Collects the fields for one ad placement's mediation lifecycle and reports each step to
 * PNDTracker, and some steps also to ConversionEventsManager. Setters return the same object so
 * calls can be chained, and setCurrentState stamps the current time for a state. Each send method
 * reports the milliseconds elapsed since a reference state, or 2000 if that state was never
 * stamped. Loaded and load-failed measure from AD_START_LOAD, while displayed, watched and failed
 * measure from AD_INTENT, and clicked measures from AD_WATCHED.
 */
package ru.dratatra.likerro.mediation;

import cloud.pelnevan.api.PNDTracker;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.Trigger;

public class MediationPNDEvent
{
    public enum MediationEventState
    {
        AD_START_LOAD,
        AD_LOADED,
        AD_LOAD_FAILED,
        AD_FAILED,
        AD_INTENT,
        AD_WATCHED
    }

    public enum UnitType
    {
        interstitial,
        reward,
        inline
    }


    /**
     * Keeps the latest timestamp per state. Setting a state again overwrites its time, so
     * durations run from the most recent stamp.
     */
    private HashMap<MediationEventState, Long> statesMap = new HashMap<MediationEventState, Long>();
    private JSONObject json;
    private int requestedPlacementId;
    private int placementId;
    private String providerTitle;
    private String blockId;
    /**
     * Group that is sent when setAdGroup has not been called.
     */
    private String adGroup = "g0";
    private float revenue;
    private String precision;
    private UnitType unitType;

    MediationPNDEvent() {

    }

    private MediationPNDEvent(int placementId, String providerTitle, String blockId, float revenue, String precision, MediationEventState currentState, UnitType unitType, JSONObject json)
    {
        this.placementId = placementId;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
        this.unitType = unitType;

        this.json = json;

        // A null state leaves the map empty, so every elapsed time falls back to 2000.
        if(currentState!=null)
            this.statesMap.put(currentState, System.currentTimeMillis());
    }

    public MediationPNDEvent setUnitType(UnitType unitType)
    {
        this.unitType = unitType;
        return this;
    }

    public MediationPNDEvent setRequestedPlacementId(int requestedPlacementName)
    {
        this.requestedPlacementId = requestedPlacementName;
        return this;
    }

    public MediationPNDEvent setPlacementId(int placementId)
    {
        this.placementId = placementId;
        return this;
    }

    /**
     * Text that is not a whole number leaves the earlier placement id in place. For example, "12"
     * sets 12 and "abc" changes nothing.
     */
    public MediationPNDEvent setPlacementId(String stringPlacementId)
    {
        try
        {
            this.placementId = Integer.parseInt(stringPlacementId);
        }
        catch (NumberFormatException e) {}
        return this;
    }

    public MediationPNDEvent setProviderTitle(String providerTitle)
    {
        this.providerTitle = providerTitle;
        return this;
    }

    public MediationPNDEvent setBlockId(String blockId)
    {
        this.blockId = blockId;
        return this;
    }

    public MediationPNDEvent setAdGroup(String adGroup)
    {
        this.adGroup = adGroup;
        return this;
    }

    public MediationPNDEvent setRevenue(float revenue)
    {
        this.revenue = revenue;
        return this;
    }

    public MediationPNDEvent setRevenue(double revenue)
    {
        this.revenue = (float)revenue;
        return this;
    }

    public MediationPNDEvent setRevenue(int revenue)
    {
        // Converts the int to float, and dividing by 1.0f keeps the value, so 3 becomes 3.0.
        this.revenue = (float)revenue / 1.0f;
        return this;
    }


    /**
     * Text that cannot be parsed keeps the earlier revenue.
     */
    public MediationPNDEvent setRevenue(String revenue)
    {
        try
        {
            this.revenue = Float.parseFloat(revenue);
        }
        catch (NumberFormatException e) {}

        return this;
    }

    public MediationPNDEvent setPrecision(String precision)
    {
        this.precision = precision;
        return this;
    }

    public MediationPNDEvent setCurrentState(MediationEventState currentState)
    {
        this.statesMap.put(currentState, System.currentTimeMillis());

        return this;
    }

    public MediationPNDEvent setJson(JSONObject json)
    {
        this.json = json;
        return this;
    }

    public void sendLogAdLoaded()
    {
        // Example: with AD_START_LOAD stamped at 10,000 ms and this call made at 10,450 ms, the
        // result is 450. Without the stamp it is 2000. The long is cast to int for the tracker.
        long timeDelta = statesMap.get(MediationEventState.AD_START_LOAD)==null ? 2000 : System.currentTimeMillis() - statesMap.get(MediationEventState.AD_START_LOAD);
        log( String.format(Locale.ENGLISH, "[AD LOADED] request place: %d, group: %s, network name: %s, network place: %s, time: %d", placementId, adGroup, providerTitle, blockId, (int)timeDelta) );
        PNDTracker.getInstance().logAdLoaded(placementId, adGroup, providerTitle, blockId, (int)timeDelta);
    }

    public void sendLogAdLoadFailed()
    {
        long timeDelta = statesMap.get(MediationEventState.AD_START_LOAD)==null ? 2000 : System.currentTimeMillis() - statesMap.get(MediationEventState.AD_START_LOAD);
        log( String.format(Locale.ENGLISH, "[AD LOAD FAILED] request place: %d, group: %s, time: %d", placementId, adGroup, (int)timeDelta) );
        PNDTracker.getInstance().logAdLoadFailed(placementId, adGroup, (int)timeDelta);
    }

    public void sendLogAdIntent()
    {
        log( String.format(Locale.ENGLISH, "[AD INTENT] request place: %d, group: %s, place: %d", requestedPlacementId, adGroup, placementId) );
        PNDTracker.getInstance().logAdIntent(placementId, adGroup, requestedPlacementId);
    }

    public void sendLogAdDisplayed()
    {
        long timeDelta = statesMap.get(MediationEventState.AD_INTENT)==null ? 2000 : System.currentTimeMillis() - statesMap.get(MediationEventState.AD_INTENT);
        log( String.format(Locale.ENGLISH, "[AD DISPLAYED] request place: %d, group: %s, place: %d, network name: %s, network place: %s, time: %d", placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta) );
        PNDTracker.getInstance().logAdDisplayed(placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta);

        // Every displayed ad also fires the adDisplayed conversion trigger.
        ConversionEventsManager.INSTANCE.logEvent(Trigger.adDisplayed.getDeveloperName());
    }

    public void sendLogAdWatched()
    {
        long timeDelta = statesMap.get(MediationEventState.AD_INTENT)==null ? 2000 : System.currentTimeMillis() - statesMap.get(MediationEventState.AD_INTENT);
        log( String.format(Locale.ENGLISH, "[AD WATCHED] request place: %d, group: %s, place: %d, network name: %s, network place: %s, revenue: %f, precision: %s, time: %d", placementId, adGroup, requestedPlacementId, providerTitle, blockId, revenue, precision, (int)timeDelta) );
        PNDTracker.getInstance().logAdWatched(placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta, revenue, precision);

        // Interstitial and inline units each add their own trigger, and reward units get none. The
        // shared "ad_watched" event that follows fires for every unit type, including null.
        if(unitType == UnitType.interstitial)
            ConversionEventsManager.INSTANCE.logEvent(Trigger.interstitialWatched.getDeveloperName());
        else if(unitType == UnitType.inline)
            ConversionEventsManager.INSTANCE.logEvent(Trigger.adWatchedInline.getDeveloperName());

        ConversionEventsManager.INSTANCE.logEvent("ad_watched");
    }

    public void sendLogAdClicked()
    {
        long timeDelta = statesMap.get(MediationEventState.AD_WATCHED)==null ? 2000 : System.currentTimeMillis() - statesMap.get(MediationEventState.AD_WATCHED);
        log( String.format(Locale.ENGLISH, "[AD CLICKED] request place: %d, group: %s, place: %d, network name: %s, network place: %s, revenue: null, precision: null, time: %d", placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta) );
        // Revenue and precision go to the tracker as null, even when they are set on this object.
        PNDTracker.getInstance().logAdClicked(placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta, null, null);
    }

    public void sendLogAdFailed()
    {
        long timeDelta = statesMap.get(MediationEventState.AD_INTENT)==null ? 2000 : System.currentTimeMillis() - statesMap.get(MediationEventState.AD_INTENT);
        log( String.format(Locale.ENGLISH, "[AD FAILED] request place: %d, group: %s, place: %d, network name: %s, network place: %s, time: %d", placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta) );
        PNDTracker.getInstance().logAdFailed(placementId, adGroup, requestedPlacementId, providerTitle, blockId, (int)timeDelta);
    }

    /**
     * Reports without any timing, like sendLogAdIntent.
     */
    public void sendLogAdIntentSuppressed()
    {
        log( String.format(Locale.ENGLISH, "[AD INTENT SUPPRESSED] adUnitId: %d, group: %s, adPlacementId: %d", placementId, adGroup, requestedPlacementId) );
        PNDTracker.getInstance().logAdIntentSuppressed(placementId, adGroup, requestedPlacementId);
    }

    private void log(String message)
    {
    }
}
