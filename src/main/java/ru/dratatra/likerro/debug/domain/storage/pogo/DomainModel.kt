/*
 * Holds a domain's title together with its subdomain string.
 */
package ru.dratatra.likerro.debug.domain.storage.pogo

data class DomainModel(
    val title: String,
    val subdomain: String,
)
