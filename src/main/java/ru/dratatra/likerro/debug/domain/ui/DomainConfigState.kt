/*
 * Bundles an active domain config, a zone list, a backend id and an enabled flag; only the flag
 * cannot be null.
 */
package ru.dratatra.likerro.debug.domain.ui

import ru.dratatra.likerro.debug.domain.storage.pogo.AuthZoneModel
import ru.dratatra.likerro.debug.domain.storage.pogo.DomainActiveConfig

data class DomainConfigState(
    val activeConfig: DomainActiveConfig?,
    val zones: List<AuthZoneModel>?,
    val backendId: Int?,
    val enabled: Boolean
)
