/*
 * Holds the AI assistant flags and the server calls that change them. parseState copies the banner
 * and enabled flags from a config object into SharedPrefs. The display checks read those keys
 * back, but only for a current user whose avatar exists or is on moderation. hideBanner and
 * setBannerState send OapiRequest calls, and setBannerState stores the enabled flag and runs its
 * callback only when the server reports success.
 */
package ru.dratatra.likerro.utils.tests

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.dratatra.likerro.manager.CurrentUserManager
import ru.dratatra.likerro.oapi.OapiRequest
import ru.dratatra.likerro.utils.SharedPrefs

const val KEY_AI_BANNER_STATE = "AiBannerStatePrefsKey"
const val KEY_AI_ENABLED_STATE = "AiEnabledStatePrefsKey"

class AIAssistantTest {

    companion object {
        /**
         * Each key sits in its own try, so a value that cannot be read as a boolean skips only
         * that key. An absent key removes the stored value instead of keeping an old one.
         */
        fun parseState(config: JsonObject) {

            try {
                if (config.has("showAiAssistantBanner")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        KEY_AI_BANNER_STATE,
                        config.get("showAiAssistantBanner").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(KEY_AI_BANNER_STATE)
                }
            } catch (ignored: Exception) {
            }

            try {
                if (config.has("aiAssistantEnabled")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        KEY_AI_ENABLED_STATE,
                        config.get("aiAssistantEnabled").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(KEY_AI_ENABLED_STATE)
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * With force set, the avatar check is skipped. Otherwise a missing current user makes both
         * comparisons false, so the result is false.
         */
        fun isShowInMessenger(force: Boolean = false): Boolean {
            if (force
                || CurrentUserManager.getInstance().get()?.hasAvatar() == true
                || CurrentUserManager.getInstance().get()?.isAvatarOnModeration() == true
            ) {
                return SharedPrefs.getInstance().getBoolean(KEY_AI_BANNER_STATE)
            }

            return false
        }

        fun isShowInProfile(): Boolean {
            if (CurrentUserManager.getInstance().get()?.hasAvatar() == true
                    || CurrentUserManager.getInstance().get()?.isAvatarOnModeration() == true
            ) {
                // This returns whether the enabled key exists, not its value, so the profile entry
                // shows whenever the last config carried aiAssistantEnabled, true or false. The
                // value itself is read through state.
                return SharedPrefs.getInstance().contains(KEY_AI_ENABLED_STATE)
            }

            return false
        }

        /**
         * This reads false when parseState removed the key or never stored it.
         */
        val state: Boolean
            get() = SharedPrefs.getInstance().getBoolean(KEY_AI_ENABLED_STATE, false)

        /**
         * The request is fire-and-forget: both callbacks are empty and no local key is changed, so
         * any failure goes unnoticed here.
         */
        fun hideBanner() {

            try {
                val parameters = OapiRequest.Parameters()
                OapiRequest(
                    "AiAssistant.HideBanner",
                    parameters,
                    1
                ).send(object: OapiRequest.OapiCallback {
                    override fun onSuccess(result: JsonElement) {

                    }

                    override fun onError(error: OapiRequest.OapiError?) {

                    }
                })
            } catch (ignored: Exception) {}
        }

        /**
         * The banner key is written false before the request, so the banner is hidden whatever the
         * server answers. On error, neither the enabled key nor f is touched.
         */
        fun setBannerState(state: Boolean, f: () -> Unit) {

            try {
                SharedPrefs.getInstance().edit().putBoolean(
                    KEY_AI_BANNER_STATE,
                    false
                )

                val parameters = OapiRequest.Parameters()
                parameters.put(
                    "enabled",
                    state
                )
                OapiRequest(
                    "AiAssistant.SetEnabled",
                    parameters,
                    1
                ).send(object: OapiRequest.OapiCallback {
                    override fun onSuccess(result: JsonElement) {

                        SharedPrefs.getInstance().edit().putBoolean(
                            KEY_AI_ENABLED_STATE,
                            state
                        )
                        f.invoke()
                    }

                    override fun onError(error: OapiRequest.OapiError?) {

                    }
                })
            } catch (ignored: Exception) {}
        }
    }
}
