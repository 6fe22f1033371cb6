/*
 * Decides whether to show the chat-start fullscreen advert, using the loader that
 * FullscreenAdvertsLoaderProvider returns for Places.CHAT_START. tryShowFull checks the settings
 * flag and starts loading if needed, then hands off to tryShow. tryShow skips VIP users, logs
 * intent and try-trigger statistics, and shows the advert after a progress delay. Callers resume
 * through onAdsFinished. onDestroyAdsActivity invokes the stored close listener when the advert
 * screen is destroyed, so a waiting caller is not left stuck.
 */
package ru.dratatra.likerro.mediation.helpers

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.likerro.activity.base.BaseActivity
import ru.dratatra.likerro.manager.CurrentUserManager
import ru.dratatra.likerro.mediation.MediationPNDEvent
import ru.dratatra.likerro.mediation.MediationPNDProvider
import ru.dratatra.likerro.mediation.base.AdsMediationBase
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.likerro.providers.AdvertSettingsProvider
import ru.dratatra.likerro.utils.SharedPrefs
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.statistics.StatisticsManager
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable

class ShowOnStartChatFullscreenAdvertHelper {
    companion object {
        /**
         * The listener is cleared before it is called, so it does not stay attached to the loader
         * after this path has fired it.
         */
        fun onDestroyAdsActivity(placementRealId: String?, onDestroy: () -> Unit) {
            try {
                if (placementRealId != null) {
                    if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
                        val mediation =
                            FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                                placementRealId
                            )
                        val listener = mediation?.onCloseListener
                        if (mediation != null && listener != null) {
                            mediation.setOnCloseListener(null)
                            listener.onAdvertClose()
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures while closing the advert are ignored; onDestroy still runs
            } finally {
                // Because this runs in finally, onDestroy is called even if the lookup or the
                // listener throws.
                onDestroy()
            }
        }

        /**
         * Fills one map for the local counter (string values) and one for Snowplow (Any values). A
         * NullPointerException anywhere in the try block skips every send that follows it.
         */
        private fun sendLogAdIntent(advertLoader: AdsMediationBase) {
            val event: HashMap<String, String> = HashMap()
            val crmEvent: HashMap<String, Any> = HashMap()
            try {
                val placementId = advertLoader.currentAdUnit.placementId
                val placementIdStatString =
                    AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.realPlaceId)
                        .toString()
                // A missing ad group is reported as "n/a" rather than null.
                val adGroup = advertLoader.currentAdUnit.group ?: "n/a"
                event["name"] = "perfect_intent"
                event["place_id"] = placementId
                event["stat_placement_id"] = placementIdStatString
                event["place_status"] = advertLoader.placeStatus
                crmEvent["place_id"] = placementId
                crmEvent["stat_placement_id"] = placementIdStatString
                crmEvent["place_status"] = advertLoader.placeStatus
                event["block"] = "0"
                crmEvent["block"] = "0"
                // The PND event is fetched or created by the requested placement id of the current
                // ad unit.
                MediationPNDProvider.getInstance()
                    .getOrCreate(advertLoader.currentAdUnit.requestedPlacementId)
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(
                        AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.realPlaceId)
                    )
                    .setAdGroup(adGroup)
                    .setPlacementId(advertLoader.currentAdUnit.placementId)
                    .sendLogAdIntent()
                Statistic.getInstance().incrementEvent(event)
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", crmEvent)
            } catch (e: NullPointerException) {
            }
        }

        fun tryShowFull(
            activity: BaseActivity?,
            onAdsFinished: () -> Unit,
            showProgressFunc: () -> Unit,
            hideProgressFunc: () -> Unit
        ) {
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
                // tryShow checks readiness again at once. If loading does not finish
                // synchronously, this call skips the advert and goes straight to onAdsFinished.
                if (!isMediationReadyToShow()) {
                   initMediation(activity = activity)
                }
                tryShow(activity, onAdsFinished, showProgressFunc, hideProgressFunc)
            } else {
                onAdsFinished()
            }
        }

        private fun tryShow(
            activity: BaseActivity?,
            onAdsFinished: () -> Unit,
            showProgressFunc: () -> Unit,
            hideProgressFunc: () -> Unit
        ) {
            // A missing current user counts as non-VIP.
            val userVip = CurrentUserManager.getInstance().get()?.isVip == true
            val advertLoader =
                FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_START)
            // Clears any close listener left from an earlier attempt before this one decides what
            // to do.
            advertLoader.setOnCloseListener(null)

            // VIP users return before any statistics are sent.
            if (userVip) {
                onAdsFinished()

                return
            }

            // The delay defaults to 1000 ms when the preference is unset.
            val progressViewDelay =
                SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)

            // The intent is logged before the readiness check, so it is counted even when no
            // advert ends up being shown.
            sendLogAdIntent(advertLoader)

            val eventProperties: MutableMap<String, Any> = HashMap()

            eventProperties["type"] = "fullscreen_start_chat"

            StatisticsManager.getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", eventProperties)

            val event: HashMap<String, String> = HashMap()

            event["name"] = "advert_try_trigger"
            event["placement"] = "fullscreen_start_chat"

            Statistic.getInstance().incrementEvent(event)

            // The activity must be non-null and neither finishing nor destroyed, because the
            // coroutine below is scoped to it.
            if (isMediationReadyToShow() && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                showProgressFunc()

                // If the activity is destroyed during the delay, lifecycleScope cancels this
                // coroutine, and onAdsFinished is not called from here.
                activity.lifecycleScope.launch {
                    delay(progressViewDelay.toLong())
                    hideProgressFunc()

                    // The close listener is attached only after the delay, right before the show
                    // call, so closing the advert resumes the caller.
                    advertLoader.setOnCloseListener {
                        onAdsFinished()
                    }

                    val showResult = advertLoader.showAdvert()

                    // On a result of 0 no close event is awaited. The listener is removed first,
                    // so onAdsFinished is not called a second time through it.
                    if (showResult == 0) {
                        advertLoader.setOnCloseListener(null)
                        onAdsFinished()
                    }
                }
            } else {
                onAdsFinished()
            }
        }

        /**
         * Ready means the advert has loaded and no load is in progress.
         */
        private fun isMediationReadyToShow(): Boolean {
            val advertLoader =
                FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_START)

            return advertLoader.isLoaded && !advertLoader.isLoading
        }

        private fun initMediation(activity: BaseActivity?) {
            val advertLoader =
                FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_START)

            // In effect, init runs only when the loader is neither loaded nor loading. For
            // example, isLoaded=false with isLoading=true passes the outer check but fails the
            // inner one, so a load in progress is left alone.
            if (!advertLoader.isLoaded || advertLoader.isLoading) {
                if (!advertLoader.isLoaded && !advertLoader.isLoading) {
                    advertLoader.init(activity)
                }
            }
        }
    }
}
