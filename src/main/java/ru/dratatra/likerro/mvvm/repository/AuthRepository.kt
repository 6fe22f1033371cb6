/*
 * Builds the body for the "auth.authorize" request and returns its response as a Flow of AuthData.
 * Fixed app fields go in first, caller params are merged over them, and then optional stored
 * values are added.
 */
package ru.dratatra.likerro.mvvm.repository

import kotlinx.coroutines.flow.Flow
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.mvvm.base.network.ApiRequest
import ru.dratatra.likerro.mvvm.base.network.ApiResponse
import ru.dratatra.likerro.mvvm.network.response.AuthData
import ru.dratatra.likerro.utils.SharedPrefs

class AuthRepository {
    suspend fun signup(params: HashMap<String, String>): Flow<ApiResponse<AuthData>> {

        val requestBody = hashMapOf<String, Any>(
            "app_id" to Likerro.getAppId(),
            "type" to 2,
            "adv_id" to Likerro.getGoogleAid(),
            "refresh_secret" to SharedPrefs.getInstance().getLong("refresh_secret"),
        )
        // Merged after the defaults, so a caller key such as "type" replaces the built-in value.
        requestBody.putAll(params)

        // Added only when a stored value exists; otherwise the key is left out.
        SharedPrefs.getPersistInstance().get("key_device_check_token")?.let {
            requestBody["device_check"] = it
        }

        SharedPrefs.getPersistInstance().get("trackId")?.let {
            requestBody["track_id"] = it
        }

        return ApiRequest(
            AuthData::class.java,
            "auth.authorize",
            1,
            requestBody
        ).callWithAppCheck()
    }
}
