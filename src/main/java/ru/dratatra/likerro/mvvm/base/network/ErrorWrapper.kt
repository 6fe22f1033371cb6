/*
 * Reasons a request can fail: server-reported error objects, network or other exceptions with a
 * code, or a response with no content.
 */
package ru.dratatra.likerro.mvvm.base.network

import com.google.gson.JsonObject

sealed class ErrorWrapper {
    data class ServerException(val errors: ArrayList<JsonObject>?) : ErrorWrapper()

    data class NetworkError(val code: Int, val error: java.lang.Exception) : ErrorWrapper()

    data class GenericError(val code: Int, val error: java.lang.Exception) : ErrorWrapper()

    data class EmptyResponse(val code: Int) : ErrorWrapper()
}
