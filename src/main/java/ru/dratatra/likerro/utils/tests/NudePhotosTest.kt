/*
 * Copies three reward settings from an advert object into SharedPrefs and reads them back: two
 * booleans for unlocking and sending photos, and a long TTL. The keys are parsed independently,
 * and a missing key removes its stored value. The getters return false or 0 when a key is absent.
 * clearState removes all three keys.
 */
package ru.dratatra.likerro.utils.tests

import com.google.gson.JsonObject
import ru.dratatra.likerro.utils.SharedPrefs

const val KEY_SHOW_REWARD_FOR_PHOTO_UNLOCK = "showRewardForPhotoUnlockKey"
const val KEY_SHOW_REWARD_FOR_PHOTO_SEND = "showRewardForPhotoSendKey"
const val KEY_UNLOCK_REWARD_TTL = "photoUnlockRewardTTLKey"

class NudePhotosTest {
    companion object {
        /**
         * Each of the three keys has its own try, so a malformed value for one, such as a
         * non-numeric TTL, leaves the other two processed normally.
         */
        fun parseState(advert: JsonObject) {
            try {
                if (advert.has("showRewardForPhotoUnlock")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        KEY_SHOW_REWARD_FOR_PHOTO_UNLOCK,
                        advert.get("showRewardForPhotoUnlock").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(KEY_SHOW_REWARD_FOR_PHOTO_UNLOCK)
                }
            } catch (ignored: Exception) {
            }

            try {
                if (advert.has("showRewardForPhotoSend")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        KEY_SHOW_REWARD_FOR_PHOTO_SEND,
                        advert.get("showRewardForPhotoSend").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(KEY_SHOW_REWARD_FOR_PHOTO_SEND)
                }
            } catch (ignored: Exception) {

            }

            try {
                if (advert.has("photoUnlockRewardTTL")) {
                    SharedPrefs.getInstance().edit().putLong(
                        KEY_UNLOCK_REWARD_TTL,
                        advert.get("photoUnlockRewardTTL").asLong
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(KEY_UNLOCK_REWARD_TTL)
                }
            } catch (ignored: Exception) {

            }
        }

        /**
         * This removes the same three keys that parseState writes, so every getter falls back to
         * its default afterwards.
         */
        fun clearState() {
            SharedPrefs.getInstance().edit().remove(KEY_SHOW_REWARD_FOR_PHOTO_UNLOCK)
            SharedPrefs.getInstance().edit().remove(KEY_SHOW_REWARD_FOR_PHOTO_SEND)
            SharedPrefs.getInstance().edit().remove(KEY_UNLOCK_REWARD_TTL)
        }

        fun isEnabledShowPhotoForReward(): Boolean {
            return SharedPrefs.getInstance().getBoolean(KEY_SHOW_REWARD_FOR_PHOTO_UNLOCK, false)
        }

        fun isEnabledSendPhotoForReward(): Boolean {
            return SharedPrefs.getInstance().getBoolean(KEY_SHOW_REWARD_FOR_PHOTO_SEND, false)
        }

        fun getUnlockTime(): Long {
            // This returns 0 when the advert omitted photoUnlockRewardTTL or clearState ran. The
            // value is returned as stored, with no unit conversion.
            return SharedPrefs.getInstance().getLong(KEY_UNLOCK_REWARD_TTL, 0)
        }
    }
}
