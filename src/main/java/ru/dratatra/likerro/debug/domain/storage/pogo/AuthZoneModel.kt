/*
 * Holds a titled auth zone and its domains; Gson reads the JSON key auth_zone into authZone.
 */
package ru.dratatra.likerro.debug.domain.storage.pogo

import com.google.gson.annotations.SerializedName

data class AuthZoneModel(
    val title: String,
    @SerializedName("auth_zone")
    val authZone: String,
    val domains: List<DomainModel>,
)
