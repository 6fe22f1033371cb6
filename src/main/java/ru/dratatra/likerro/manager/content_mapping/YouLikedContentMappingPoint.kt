/*
 * Maps each item's userModel id to an avatar URL and passes the resulting list to update.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.models.user.UserModel

interface YouLikedContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(list: List<UserModel>) {
        val mediationData: HashMap<String, Any> = hashMapOf(
            "like_users_img_url" to list.map { "avatar-${it.userModel.id}-600" }
        )
        update(6, mediationData)
    }
}
