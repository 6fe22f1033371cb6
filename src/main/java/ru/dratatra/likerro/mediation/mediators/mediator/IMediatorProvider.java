/*
 * Contract for a mediator that tries to show an ad, reporting the outcome as an int, and exposes
 * its provider and load state.
 */
package ru.dratatra.likerro.mediation.mediators.mediator;

import ru.dratatra.likerro.mediation.base.AdsMediationBase;

public interface IMediatorProvider {
    int show();

    void setSource(String source);

    AdsMediationBase.Providers getCurrentProvider();

    boolean isAdLoaded();

    boolean isLoading();
}
