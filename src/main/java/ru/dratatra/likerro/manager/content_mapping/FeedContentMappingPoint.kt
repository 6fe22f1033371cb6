/*
 * Reports the feed user's avatar reference and gallery photo count as template 1. As a feed point,
 * every report moves the previous latest data into the before slot.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.models.user.UserModel
import ru.dratatra.likerro.models.userprofile.UserProfileProvider
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemGallery

interface FeedContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(coins: Int, user: UserModel) {
        val data = UserProfileProvider().getProfileStructure(user)

        // The last gallery with ids wins; without one the count stays zero
        var userImgCount: List<String> = listOf()
        for (item in data) {
            if (item is UserProfileItemGallery && item.ids != null) {
                val rawUserImgCount = item.ids
                // Only the size is used, so gallery ids [5, 7] give a count of 2.
                userImgCount = rawUserImgCount?.map { "photo-$it-600" }!!
            }
        }

        update(1, hashMapOf("user_img_url" to "avatar-${user.getId()}-600", "user_img_count" to userImgCount.size))
    }
}
