package ru.dratatra.likerro.websocket

import ru.dratatra.likerro.models.user.UserOnlineStatusModel

/**
 * The "data" object of the trusted_online_v2 frames (status, printing, read). Delays are in
 * seconds.
 */
data class SocketData(
    val author_id: Long = 0,
    val state: String? = null,
    val update_status_delay: Long = 0,
    val messages_delay: Long = 0,
    val printing_delay: Long = 0
)

/** A user's online state changed. */
data class StatusData(val userId: String, val userOnlineStatusModel: UserOnlineStatusModel)

/** A user is typing for [time] milliseconds. */
data class TypingData(val userId: String, val time: Long)

/** A user has read the messages sent to them. */
data class ReadData(val userId: String)
