/*
 * Builds the data for the profile screen and passes it to update, which is inherited from
 * ContentMappingPoint. It sends an avatar URL made from the user id and the number of gallery
 * photos. The photo count comes from the user's profile structure.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.models.user.UserModel
import ru.dratatra.likerro.models.userprofile.UserProfileProvider
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemGallery

interface ProfileContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(user: UserModel) {
        val structure = UserProfileProvider().getProfileStructure(user)
        var gallery: List<String> = ArrayList()
        // If several gallery items have non-null ids, only the last one counts; with none, the
        // count is 0. For example, ids [5, 9] give ["photo-5-600", "photo-9-600"] and a count of
        // 2.
        for (item in structure) {
            if (item is UserProfileItemGallery) {
                if (item.ids != null) {
                    gallery = item.ids!!.map { "photo-$it-600" }
                }
            }
        }
        val mediationData: HashMap<String, Any> = hashMapOf(
            "user_img_url" to "avatar-${user.id}-600",
            "user_img_count" to gallery.size
        )
        update(2, mediationData)
    }
}
