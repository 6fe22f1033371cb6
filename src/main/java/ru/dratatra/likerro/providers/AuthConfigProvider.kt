/*
 * Copies the showModernSignUpScreen flag from a server JSON config into SharedPrefs and reads it
 * back later, so the setting persists between launches.
 */
package ru.dratatra.likerro.providers

import com.google.gson.JsonObject

import ru.dratatra.likerro.utils.SharedPrefs

object AuthConfigProvider {
    fun create(json: JsonObject) {
        val showModernSignUpScreen = json["showModernSignUpScreen"]

        if (showModernSignUpScreen != null) {
            SharedPrefs.getInstance()["showModernSignUpScreen"] = showModernSignUpScreen.asBoolean
        } else {
            // A missing key deletes the stored value, so an older true does not linger and reads
            // fall back to false.
            SharedPrefs.getInstance().remove("showModernSignUpScreen")
        }
    }

    fun clear() {
        SharedPrefs.getInstance().remove("showModernSignUpScreen")
    }

    fun isModernSignUpScreenEnabled(): Boolean {
        return SharedPrefs.getInstance().getBoolean("showModernSignUpScreen", false)
    }
}
