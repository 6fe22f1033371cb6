/*
 * Lets a rewarded adapter hold, query and drop the listener told when a reward is granted.
 */
package ru.dratatra.likerro.mediation.base;

import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;

public interface IOnStateRewardable {
    boolean isListenerAdded();

    void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener);

    void removeOnRewardStateListener();
}
