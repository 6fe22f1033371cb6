/*
 * Callbacks an adapter uses to report load, display and close events to its mediation.
 */
package ru.dratatra.likerro.mediation.base;

public interface AdsMediationListeners {
    void onStartLoad();
    void onSuccessLoad(String networkName);
    void onSuccessLoad(String networkName, String placemenId);
    void onErrorLoad();
    void onShown(String networkName, String blockId);
    void onClose();
    void onOpen();
}
