/*
 * Turns each wannameet entry's nested user id into an avatar URL and passes the list to update.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.models.user.UserModelWannameet

interface WWMContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(list: List<UserModelWannameet>) {
        val mediationData: HashMap<String, Any> = hashMapOf(
            "meet_users_img_url" to list.map { "avatar-${it.userModel.id}-600" }
        )
        update(5, mediationData)
    }
}
