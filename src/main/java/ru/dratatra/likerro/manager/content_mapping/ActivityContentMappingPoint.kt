/*
 * Turns a feed list into one avatar key per item and passes the keys to update, so the result
 * lines up with the feed by index.
 */
package ru.dratatra.likerro.manager.content_mapping

import ru.dratatra.likerro.models.activityfeed.CityItem
import ru.dratatra.likerro.models.activityfeed.GuestsItem
import ru.dratatra.likerro.models.activityfeed.MutualIgItem
import ru.dratatra.likerro.models.activityfeed.MutualPhotosItem
import ru.dratatra.likerro.models.activityfeed.MutualProfileItem
import ru.dratatra.likerro.models.activityfeed.base.FeedItem

interface ActivityContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(list: List<FeedItem>) {
        // Each key uses the id of the item's user, or of its first user. For example, a GuestsItem
        // whose first user has id 42 gives avatar-42-600, while city or guest items with no users,
        // and any other item type, give an empty string.
        val avatars = list.map { feedItem ->
            var avatar = ""
            when (feedItem) {
                is CityItem -> if (feedItem.users.size > 0) avatar = "avatar-${feedItem.users[0].id}-600"
                is GuestsItem -> if (feedItem.users.size > 0) avatar = "avatar-${feedItem.users[0].id}-600"
                is MutualIgItem -> avatar = "avatar-${feedItem.user.id}-600"
                is MutualPhotosItem -> avatar = "avatar-${feedItem.user.id}-600"
                is MutualProfileItem -> avatar = "avatar-${feedItem.user.id}-600"
            }
            avatar
        }
        update(7, hashMapOf(Pair("activity_users_img_url", avatars)))
    }
}
