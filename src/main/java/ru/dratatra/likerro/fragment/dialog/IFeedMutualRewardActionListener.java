/*
 * Callback for the reward popup's reward and close buttons.
 */
package ru.dratatra.likerro.fragment.dialog;

public interface IFeedMutualRewardActionListener {
    void onRewardClick();
    void onCloseClick();
}
