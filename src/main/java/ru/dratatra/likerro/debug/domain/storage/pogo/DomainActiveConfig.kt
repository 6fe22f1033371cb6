/*
 * Pairs a single DomainModel with a title and an auth zone string.
 */
package ru.dratatra.likerro.debug.domain.storage.pogo

data class DomainActiveConfig(
    val title: String,
    val authZone: String,
    val domain: DomainModel,
)
