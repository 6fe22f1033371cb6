/*
 * Passes the build string to update as "version_str".
 */
package ru.dratatra.likerro.manager.content_mapping

interface SettingsContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(build: String) {
        update(8, hashMapOf("version_str" to build))
    }
}
