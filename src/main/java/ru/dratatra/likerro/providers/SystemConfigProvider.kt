/*
 * Saves the server's need_update flag in SharedPrefs and exposes it, false when unset.
 */
package ru.dratatra.likerro.providers

import com.google.gson.JsonObject

import ru.dratatra.likerro.utils.SharedPrefs

object SystemConfigProvider {
    fun create(json: JsonObject) {
        // A null, object or array value clears the flag just like a missing key.
        if (json.has("need_update") && json["need_update"].isJsonPrimitive) {
            SharedPrefs.getInstance()["need_update"] = json["need_update"].asBoolean
        } else {
            SharedPrefs.getInstance().remove("need_update")
        }
    }

    val isApplicationNeedUpdate: Boolean
        get() = SharedPrefs.getInstance().getBoolean("need_update", false)
}
