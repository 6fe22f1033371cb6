/*
 * Holds the domain debug settings. create reads the enabled flag and the zone list from JSON and
 * picks a default config. store and getActiveConfig save and load the chosen config as JSON in
 * persistent preferences. create must run first for a default to exist.
 */
package ru.dratatra.likerro.debug.domain.storage

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.dratatra.likerro.debug.domain.storage.pogo.AuthZoneModel
import ru.dratatra.likerro.debug.domain.storage.pogo.DomainActiveConfig
import ru.dratatra.likerro.utils.SharedPrefs

object DomainConfigStorage {

    private val shared = SharedPrefs.getPersistInstance()

    private var enabled = false
    private var authZones: List<AuthZoneModel> = listOf()
    private lateinit var defaultConfig: DomainActiveConfig

    fun create(json: JsonObject) {
        // Input without an enabled key changes nothing, so the flag stays false and no default is
        // set.
        if (json.has("enabled")) {
            enabled = json["enabled"].asBoolean
            authZones = Gson().fromJson(json["list"], Array<AuthZoneModel>::class.java).toList()
            setDefaultConfig()
        }
    }

    fun getActiveConfig(): DomainActiveConfig {
        val saved = shared["active_domain_config", null]
        // A stored config wins; otherwise the lateinit default is read, which throws if create
        // never set it.
        return if (saved != null) Gson().fromJson(saved, DomainActiveConfig::class.java) else defaultConfig
    }

    fun getBackendId() = SharedPrefs.getPersistInstance().getInt("internationalBackendId", 1)

    fun getZones() = authZones

    fun store(config: DomainActiveConfig) {
        val json = Gson().toJson(config)

        shared["active_domain_config"] = json
        // The subdomain is also written under stage_domain, to the other preferences instance.
        SharedPrefs.getInstance()["stage_domain"] = config.domain.subdomain
    }

    private fun setDefaultConfig() {
        val id = getBackendId()
        // Backend id 2 maps to zone eu; any other id, including the default 1, maps to us.
        val zoneSearch = if (id == 2) "eu" else "us"
        authZones.find { it ->
            it.authZone == zoneSearch
        }?.also {
            // Only the matched zone's first domain is used; with no matching zone the default
            // stays unset.
            defaultConfig = DomainActiveConfig(it.title, it.authZone, it.domains[0])
        }
    }

    fun isEnabled(): Boolean {
        // Enabled only with a config to read: a stored one, or the default of the backend id's zone.
        return enabled && (shared["active_domain_config", null] != null || ::defaultConfig.isInitialized)
    }
}
