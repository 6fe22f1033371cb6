/*
 * Wraps the callback-based OapiRequest in suspend functions. Each one sends the request and
 * suspends until one of its callbacks fires. It then returns a RequestResponse: true with the JSON
 * result on success, or false with the OapiError on failure. API errors arrive as values and are
 * not thrown.
 */
package ru.dratatra.likerro.utils

import com.galbelio.pojo.RequestResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import ru.dratatra.likerro.oapi.OapiRequest

suspend fun OapiRequestSync(
    method: String,
    parameters: OapiRequest.Parameters
): RequestResponse {
    // The caller stays suspended until a callback runs, and suspendCoroutine does not react to
    // cancellation. A second resume of the same continuation throws IllegalStateException.
    return suspendCoroutine { cont ->
        OapiRequest(method, parameters)
            .send(object : OapiRequest.OapiCallbackObject() {
                override fun onSuccess(result: JsonObject) {
                    cont.resume(RequestResponse(true, result))
                }

                override fun onError(error: OapiRequest.OapiError) {
                    cont.resume(RequestResponse(false, error))
                }
            })
    }
}

/**
 * Same as above, but passes an explicit API version to OapiRequest.
 */
suspend fun OapiRequestSync(
    method: String,
    parameters: OapiRequest.Parameters,
    version: Int
): RequestResponse {
    return suspendCoroutine { cont ->
        OapiRequest(method, parameters, version)
            .send(object : OapiRequest.OapiCallbackObject() {
                override fun onSuccess(result: JsonObject) {
                    cont.resume(RequestResponse(true, result))
                }

                override fun onError(error: OapiRequest.OapiError) {
                    cont.resume(RequestResponse(false, error))
                }
            })
    }
}

/**
 * Uses the JsonElement callback, so the result need not be a JsonObject; version defaults to 1.
 */
suspend fun OapiRequestJsonElementSync(
    method: String,
    parameters: OapiRequest.Parameters,
    version: Int = 1
): RequestResponse {
    return suspendCoroutine { cont ->
        OapiRequest(method, parameters, version)
            .send(object : OapiRequest.OapiCallback {
                override fun onSuccess(result: JsonElement) {
                    cont.resume(RequestResponse(true, result))
                }

                override fun onError(error: OapiRequest.OapiError) {
                    cont.resume(RequestResponse(false, error))
                }
            })
    }
}
