/*
 * Reports avatar references for the user entries of a conversation list as template 4; a null list
 * reports nothing.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.models.conversation.ConversationItem
import ru.dratatra.likerro.models.conversation.ConversationItemUser

interface MessengerContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(list: List<ConversationItem>?) {
        list?.let {
            // Other item types are skipped, so three items with two users give two references.
            val users = list.filterIsInstance<ConversationItemUser>()
            val userImgUrl = users.map {
                "avatar-${it.user.getId()}-600"
            }

            update(4, hashMapOf("contacts_users_img_url" to userImgUrl))
        }
    }
}
