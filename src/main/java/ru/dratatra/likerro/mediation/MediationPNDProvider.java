/*
 * Lazily created singleton that keeps one MediationPNDEvent per placement key. Every getOrCreate
 * call with the same key returns the same object, so its fields and timestamps carry over between
 * calls.
 */
package ru.dratatra.likerro.mediation;

import java.util.HashMap;

public class MediationPNDProvider
{
    private static MediationPNDProvider instance;

    private HashMap<String, MediationPNDEvent> eventsMap = new HashMap<String, MediationPNDEvent>();

    public static MediationPNDProvider getInstance()
    {
        if(instance==null)
            instance = new MediationPNDProvider();

        return instance;
    }

    private MediationPNDProvider(){}

    public MediationPNDEvent getOrCreate(String placementId)
    {
        if(eventsMap.get(placementId)==null)
            eventsMap.put(placementId, new MediationPNDEvent());

        return eventsMap.get(placementId);
    }
}
