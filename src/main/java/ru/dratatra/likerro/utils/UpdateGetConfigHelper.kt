/*
 * Copies a remote JSON config into local preferences and reports the outcome as statistics events.
 * A call to update is rejected while an earlier one is still running. Otherwise update marks
 * itself busy and returns at once, leaving the work to an IO coroutine. There
 * checkAndUpdateAdvertsValues stores each recognised primitive value, then hands any nested
 * "advert" object to AdvertSettingsProvider. Its result picks the success or failure event before
 * the busy flag is cleared.
 */
package ru.dratatra.likerro.utils

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.likerro.providers.AdvertSettingsProvider
import ru.dratatra.likerro.utils.statistics.StatisticsManager
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable

object UpdateGetConfigHelper {

    /**
     * Busy flag shared by all callers. It is set on the caller's thread before the coroutine
     * starts and cleared only at that coroutine's end.
     */
    private var isUpdating: Boolean = false


    fun update(config: JsonObject) {
        // A config that arrives while an earlier one is still being applied is dropped, not
        // queued, so only the first of two quick calls takes effect.
        if (isUpdating) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "UPDATE_GET_CONFIG",
                "no_change_reason",
                hashMapOf<String, Any>(
                    "reason" to "in updating state"
                )
            )
            return
        }

        // Set before launching, so a second call made before the coroutine is even scheduled is
        // already rejected.
        isUpdating = true

        // A new scope is created for each call and no handle to it is kept, so this work cannot be
        // cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "UPDATE_GET_CONFIG",
                "on_change",
                hashMapOf<String, Any>(
                    "config" to config.toString()
                )
            )

            // False comes from AdvertSettingsProvider.update when an "advert" object is present,
            // or from a config value that cannot be read as its expected type, and is reported
            // as "not inited".
            if (runCatching { checkAndUpdateAdvertsValues(config) }.getOrDefault(false)) {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "UPDATE_GET_CONFIG",
                    "success"
                )
            } else {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "UPDATE_GET_CONFIG",
                    "no_change_reason",
                    hashMapOf<String, Any>(
                        "reason" to "not inited"
                    )
                )
            }

            // Cleared only after either outcome event has been sent, so the next update is
            // accepted once this run has finished reporting.
            isUpdating = false
        }
    }

    /**
     * Keys are written one by one in a fixed order. If a later value throws, the keys written
     * before it stay stored even though the caller reports failure. Absent keys and non-primitive
     * values, including JSON null, are skipped and leave the stored value unchanged.
     */
    private fun checkAndUpdateAdvertsValues(config: JsonObject): Boolean {

        if (config.has("showAdvertAfterMessage") && config.get("showAdvertAfterMessage").isJsonPrimitive) {
            // For a string primitive, Gson's asBoolean parses the text, so "true" gives true and
            // any other text, such as "yes", gives false rather than an error.
            SharedPrefs.getInstance().set("showAdvertAfterMessage", config.get("showAdvertAfterMessage").asBoolean)
        }

        if (config.has("showAdvertOnProfile") && config.get("showAdvertOnProfile").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showAdvertOnProfile", config.get("showAdvertOnProfile").asBoolean)
        }


        if (config.has("showInlineAdvertInGame") && config.get("showInlineAdvertInGame").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInGame", config.get("showInlineAdvertInGame").asBoolean)
        }

        if (config.has("showInlineAdvertInProfile") && config.get("showInlineAdvertInProfile").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInProfile", config.get("showInlineAdvertInProfile").asBoolean)
        }

        if (config.has("showInlineAdvertInChat") && config.get("showInlineAdvertInChat").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInChat", config.get("showInlineAdvertInChat").asBoolean)
        }


        // Some config keys are stored under different preference names
        if (config.has("showInlineAdvertInWannaMeet") && config.get("showInlineAdvertInWannaMeet").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInMutual", config.get("showInlineAdvertInWannaMeet").asBoolean)
        }

        if (config.has("showInlineAdvertInFeed") && config.get("showInlineAdvertInFeed").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInEvent", config.get("showInlineAdvertInFeed").asBoolean)
        }

        if (config.has("showInlineAdvertInLikes") && config.get("showInlineAdvertInLikes").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInLikes", config.get("showInlineAdvertInLikes").asBoolean)
        }

        if (config.has("showInlineAdvertInAddCoins") && config.get("showInlineAdvertInAddCoins").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showInlineAdvertInCoins", config.get("showInlineAdvertInAddCoins").asBoolean)
        }

        if (config.has("timeForReloadInlineAdvertInGame") && config.get("timeForReloadInlineAdvertInGame").isJsonPrimitive) {
            // asInt truncates a numeric value, so 12.9 is stored as 12. A non-numeric string such
            // as "abc" throws and stops the method at this key.
            SharedPrefs.getInstance().set("timeForReloadInlineAdvertInGame", config.get("timeForReloadInlineAdvertInGame").asInt)
        }


        if (config.has("showAdvertInDrawer") && config.get("showAdvertInDrawer").isJsonPrimitive) {
            SharedPrefs.getInstance().set("showAdvertInDrawer", config.get("showAdvertInDrawer").asBoolean)
        }

        if (config.has("delayToShowAdvertInDrawer") && config.get("delayToShowAdvertInDrawer").isJsonPrimitive) {
            SharedPrefs.getInstance().set("delayToShowAdvertInDrawer", config.get("delayToShowAdvertInDrawer").asLong)
        }

        if (config.has("maxTimeForInterstitialsMisclickAccept") && config.get("maxTimeForInterstitialsMisclickAccept").isJsonPrimitive) {
            SharedPrefs.getInstance().set("maxTimeForInterstitialsMisclickAccept", config.get("maxTimeForInterstitialsMisclickAccept").asInt)
        }

        if (config.has("timeForMisclickAdOverlay") && config.get("timeForMisclickAdOverlay").isJsonPrimitive) {
            SharedPrefs.getInstance().set("timeForMisclickAdOverlay", config.get("timeForMisclickAdOverlay").asInt)
        }

        if (config.has("adPreloaderDelayInMilis") && config.get("adPreloaderDelayInMilis").isJsonPrimitive) {
            SharedPrefs.getInstance().set("adPreloaderDelayInMilis", config.get("adPreloaderDelayInMilis").asInt)
        }

        if (config.has("countdownTimeForAdvert") && config.get("countdownTimeForAdvert").isJsonPrimitive) {
            SharedPrefs.getInstance().set("countdownTimeForAdvert", config.get("countdownTimeForAdvert").asLong)
        }

        if (config.has("advert")) {
            // asJsonObject throws when "advert" holds an array, a primitive or JSON null. The
            // caller's runCatching turns that into failure.
            val advert = config.get("advert").asJsonObject

            // When an advert section is present, the provider's result alone decides the reported
            // outcome.
            return AdvertSettingsProvider.getInstance().update(advert, false)
        }

        // Without an "advert" section the update counts as successful, even if the config held
        // none of the keys above.
        return true
    }
}
