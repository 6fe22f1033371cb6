/*
 * Holds the auth.authorize reply that AccessTokenRepository reads.
 */
package ru.dratatra.likerro.mvvm.base.network.response

data class AuthorizeResponse (
    val status: String?,
    val token: String?,
    val refresh_secret: String?
)
