/*
 * Stores the integer aiInfo setting from a config object and reads it back. A value of 1 is used
 * both when the key is missing and when nothing has been stored.
 */
package ru.dratatra.likerro.utils.tests

import com.google.gson.JsonObject
import ru.dratatra.likerro.utils.SharedPrefs

const val KEY_AI_ASSISTANT_CHAT_TEST = "AiAssistantChatTest"

class AiAssistantChatTest {

    companion object {
        /**
         * If aiInfo is present but cannot be read as an int, the exception is swallowed and the
         * previously stored value stays.
         */
        fun parseState(config: JsonObject) {

            try {
                if (config.has("aiInfo")) {
                    SharedPrefs.getInstance().edit().putInt(
                        KEY_AI_ASSISTANT_CHAT_TEST,
                        config.get("aiInfo").asInt
                    )
                } else {
                    SharedPrefs.getInstance().edit().putInt(
                        KEY_AI_ASSISTANT_CHAT_TEST,
                    1
                    )
                }
            } catch (ignored: Exception) {
            }
        }

        val state: Int
            get() = SharedPrefs.getInstance().getInt(KEY_AI_ASSISTANT_CHAT_TEST, 1)
    }
}
