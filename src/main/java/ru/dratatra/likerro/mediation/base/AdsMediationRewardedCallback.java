/*
 * Outcomes a rewarded ad reports to its caller.
 */
package ru.dratatra.likerro.mediation.base;

public interface AdsMediationRewardedCallback {
    void onSuccessLoad();
    void onFailedLoad();
    void onRewarded();
    void onClose();
}
