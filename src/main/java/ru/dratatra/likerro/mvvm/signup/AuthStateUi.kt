/*
 * Holds the sign-up request's state for the UI: the auth response, and flags for success, loading
 * and error.
 */
package ru.dratatra.likerro.mvvm.signup

import ru.dratatra.likerro.mvvm.network.response.AuthData

data class AuthStateUi(
    val data: AuthData? = null,
    val success: Boolean = false,
    val loading: Boolean = false,
    val error: Boolean = false,
)
