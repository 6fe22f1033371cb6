/*
 * Gson-mapped authorization response; SerializedName maps the snake_case JSON keys, and each field
 * is nullable, so absent keys stay null.
 */
package ru.dratatra.likerro.mvvm.network.response

import com.google.gson.annotations.SerializedName

data class AuthData(
    @SerializedName("user_id")
    val userId: String?,
    val token: String?,
    @SerializedName("refresh_secret")
    val refreshToken: Long?,
    val ttl: Int?,
    val status: String?,
    @SerializedName("sign_type")
    val signType: String?,
)
