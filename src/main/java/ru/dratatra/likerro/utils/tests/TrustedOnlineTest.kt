/*
 * Keeps one boolean flag from the config, enabledStatusOnline, in SharedPrefs. isActive reads it
 * back.
 */
package ru.dratatra.likerro.utils.tests

import com.google.gson.JsonObject
import ru.dratatra.likerro.utils.SharedPrefs

const val KEY_TRUSTED_ONLINE = "trustedOnlinePrefsKey"

class TrustedOnlineTest {
    companion object {
        /**
         * Unlike the other parsers, a missing key writes an explicit false rather than removing
         * it. A present but unreadable value throws, is swallowed, and leaves the earlier value in
         * place.
         */
        fun parseState(config: JsonObject) {

            try {
                if (config.has("enabledStatusOnline")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        KEY_TRUSTED_ONLINE,
                        config.get("enabledStatusOnline").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().putBoolean(
                        KEY_TRUSTED_ONLINE,
                        false
                    )
                }
            } catch (ignored: Exception) {
            }
        }

        fun isActive(): Boolean {
            return SharedPrefs.getInstance().getBoolean(KEY_TRUSTED_ONLINE)
        }
    }
}
