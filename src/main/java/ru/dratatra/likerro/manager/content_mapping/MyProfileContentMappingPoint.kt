/*
 * Reports the own profile's avatar and image count as template 3.
 */
package ru.dratatra.likerro.manager.content_mapping

import android.net.Uri

interface MyProfileContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(id: String, list: List<Uri>) {
        update(3, hashMapOf("user_img_url" to "avatar-${id}-600", "user_img_count" to list.size))
    }
}
