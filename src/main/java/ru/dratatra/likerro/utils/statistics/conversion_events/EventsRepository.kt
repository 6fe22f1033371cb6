/*
 * Requests the conversion condition config from the server. The request body combines the
 * first-open time, the device country and a stored cookie value, and any missing country or cookie
 * is sent as an empty string.
 */
package ru.dratatra.likerro.utils.statistics.conversion_events

import cloud.pelnevan.api.PNDTracker

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.Flow

import ru.dratatra.likerro.mvvm.base.network.ApiRequest
import ru.dratatra.likerro.mvvm.base.network.ApiResponse
import ru.dratatra.likerro.utils.SharedPrefs

class EventsRepository {

    fun getConditions(): Flow<ApiResponse<JsonObject>> {
        // The first-open time comes from SharedPrefs and falls back to the tracker's value when
        // none is stored.
        val data = hashMapOf<String, Any>(
            "first_open_time" to SharedPrefs.getInstance().getLong("first_time_open", PNDTracker.getInstance().firstOpenTime),
            "bi_country_code" to (PNDTracker.getInstance().deviceInfo?.country ?: ""),
            "adv_id" to (SharedPrefs.getPersistInstance().get("oapi_cookie_name") ?: "")
        )

        // fetchConditions collects this flow and parses the data of each Success.
        return ApiRequest(JsonObject::class.java, "conversionEvents.getConfig", 1, data).call()
    }
}
