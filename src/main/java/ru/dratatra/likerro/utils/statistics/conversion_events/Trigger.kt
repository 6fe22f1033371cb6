package ru.dratatra.likerro.utils.statistics.conversion_events

/**
 * trigger matches the condition's trigger field from the server. developerName is the key logEvent
 * counts under.
 */
enum class Trigger(val trigger: String, val developerName: String) {
    photoUploaded("photo_uploaded", "ap_my_photo_upload"),              // Фото загружено
    photoLiked("photo_liked", "ap_photo_like"),                    // Нравится
    swipe("swipe", "ap_photo_feed_view"),                               // Свайп
    navigate("navigate", "ap_navigate"),                            // Навигация
    profileVisited("profile_visited", "ap_profile_view"),               // Посмотрев профиль
    /**
     * Empty developerName: never counted directly, only checked through its parts.
     */
    profileVisitedOnavigate("profile_visited_o_navigate", ""),          // Посмотрев профиль или навигация
    profileVisitedOnavigateOswipe("profile_visited_o_navigate_o_swipe", ""),  // Посмотрев профиль, навигация или свайп
    messengerView("messenger_view", "ap_messenger_view"),               // Открыв чат
    messageSent("message_sent", "ap_chat_send_message"),                // Отправив сообщение
    interstitialWatched("interstitial_watched", "ad_watched_interstitial"), // Просмотрев рекламу
    adWatchedInline("ad_watched_inline", "ad_watched_inline"),          // Просмотрев рекламу inline
    adWatched("ad_watched", "ad_watched"),
    adDisplayed("ad_displayed", "ad_displayed"),
    sessionStarted("session_started", "session_start")                               // Запуск сессии
}
