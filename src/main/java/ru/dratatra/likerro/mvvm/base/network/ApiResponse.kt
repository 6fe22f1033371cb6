/*
 * Result of one API call, which is either still loading, succeeded with data, or failed with an
 * ErrorWrapper.
 */
package ru.dratatra.likerro.mvvm.base.network

sealed class ApiResponse<T> {
    class Loading<T> : ApiResponse<T>()

    data class Success<T>(val data: T) : ApiResponse<T>()

    data class Error<T>(val error: ErrorWrapper) : ApiResponse<T>()
}
