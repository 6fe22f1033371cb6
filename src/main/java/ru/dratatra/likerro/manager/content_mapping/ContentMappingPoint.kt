/*
 * Default methods let any screen act as a mapping point by forwarding its reports and lifecycle to
 * the shared manager on BaseApp.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.BaseApp

interface ContentMappingPoint {
    fun update(id: Int, map: HashMap<String, Any>) {
        BaseApp.contentMappingManager.updateContentMappingTemplate(this, id, map)
    }

    fun resumePoint() {
        BaseApp.contentMappingManager.resume(this)
        // Covers a point that still reports last but has no stored data. After a resume that
        // already sent, the pair is cleared and this does nothing.
        BaseApp.contentMappingManager.tryToSend(this)
    }

    fun destroyPoint() {
        BaseApp.contentMappingManager.destroy(this)
    }
}
