/*
 * Counts app events in persistent storage and sends one-time conversion events to Facebook or
 * Firebase when a condition's threshold is reached. The conditions come from the server. init must
 * run first, because it creates the storage, the logger and the repository. fetchConditions then
 * loads the condition list on a background coroutine. logEvent increments a counter and calls
 * checkConditions, which matches each condition's trigger against the counters. On an exact count
 * match that is not yet recorded, it calls sendEvent and records the event-partner pair as sent.
 * The condition list is shared between the IO coroutine, the main thread and callers of logEvent,
 * and the object's monitor guards it during checks.
 */
package ru.dratatra.likerro.utils.statistics.conversion_events

import android.content.Context

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.mvvm.base.network.ApiResponse

object ConversionEventsManager {
    /**
     * Null until init. Every use goes through ?., so before init no count is stored and no
     * condition can match, because null never equals a threshold or false.
     */
    private var storage: ConversionStorage? = null
    private var facebookLogger: AppEventsLogger? = null
    internal var eventsRepository: EventsRepository? = null
    /**
     * fetchConditions replaces this list as a whole. It stays empty until a Success response is
     * parsed, so no event is sent before then.
     */
    private var conditions: ArrayList<ConversionEventCondition> = arrayListOf()

    /**
     * Must run before logEvent or fetchConditions can have any effect. Calling it again replaces
     * all three helpers with new instances over the same preferences file.
     */
    fun init(context: Context) {
        storage = ConversionStorage(context)
        facebookLogger = AppEventsLogger.newLogger(context)
        eventsRepository = EventsRepository()
    }

    // Метод для получения триггера по его строковому представлению
    private fun getTrigger(triggerName: String): Trigger? {
        // Returns null for a trigger name that is not in the enum, and checkConditions then skips
        // that condition.
        return Trigger.values().find { it.trigger == triggerName }
    }

    // Метод для логирования события
    @Synchronized
    fun logEvent(eventName: String) {
        // eventName must be a Trigger developerName to feed a condition, since checkConditions
        // reads counters by developerName. Example: a swipe condition with count 10 fires when the
        // tenth logEvent("ap_photo_feed_view") raises that counter to 10.
        internalLog("log event: $eventName")
        storage?.incrementEventCount(eventName)
        // A check follows every increment, so the exact-equality test in checkConditions sees each
        // counter value at the moment it is reached.
        checkConditions()
    }

    // Метод для отправки события через партнерские SDK
    private fun sendEvent(eventName: String, partner: String) {
        // An unknown partner string is only logged, but the caller still marks the pair as sent,
        // so that condition is never tried again.
        when (partner) {
            Partner.facebook.string -> {
                // Отправка события в Facebook SDK
                facebookLogger?.logEvent(eventName)
            }

            Partner.google.string -> {
                // Отправка события в Google SDK
                FirebaseAnalytics.getInstance(Likerro.getAppContext()).logEvent(eventName, null)
            }

            else -> internalLog("Unknown partner: $partner")
        }
        internalLog("event $eventName for partner $partner sent")
    }

    // Метод для загрузки условий с сервера
    fun fetchConditions() {
        internalLog("fetch conditions")
        // Because the list is cleared before the request, checks made before the response arrives
        // see no conditions. On an Error response the list stays empty.
        conditions.clear()
        CoroutineScope(Dispatchers.IO).launch {
            val responseFlow = eventsRepository?.getConditions()
            // Each Success the flow emits replaces the list with the parsed data field.
            responseFlow?.collect { response ->
                if (response is ApiResponse.Success) {
                    // Парсим данные условий и сохраняем в список
                    val conditionResponse = Gson().fromJson(response.data, ConversionConditionResponse::class.java)
                    conditions = conditionResponse.data
                    internalLog("Conditions list count: ${conditions.size}")
                    // Checking again on the main thread lets counters that already equal a
                    // threshold fire at once. A counter already above its threshold will not
                    // match.
                    CoroutineScope(Dispatchers.Main).launch {
                        checkConditions()
                    }

                    if (conditions.isEmpty()) {
                        internalLog("Conditions list is empty")
                    }
                } else if (response is ApiResponse.Error) {
                    // Обработка ошибки
                    internalLog("Failed to fetch conditions")
                }
            }
        }
    }

    // Метод для проверки всех условий
    internal fun checkConditions() {
        internalLog("checkConditions")
        // This is the same monitor that the @Synchronized logEvent uses. A call from logEvent
        // already holds the reentrant lock, and a check started from fetchConditions waits for any
        // running logEvent.
        synchronized(this) {
            conditions.forEach { condition ->
                val trigger = getTrigger(condition.trigger)
                trigger?.let {
                    when (it) {
                        Trigger.profileVisitedOnavigate -> {
                            // Fires when either the profile-visit counter or the navigate counter
                            // exactly equals the threshold. The two counters are not summed.
                            // Example: count 1 fires on the first of either event.
                            if (storage?.getEventCount(Trigger.profileVisited.developerName) == condition.count
                                || storage?.getEventCount(Trigger.navigate.developerName) == condition.count) {
                                // Проверяем, было ли уже отправлено событие
                                if (storage?.hasEventBeenSent(condition.eventName, condition.partner) == false) {
                                    sendEvent(condition.eventName, condition.partner)
                                    internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} SENT")
                                    storage?.markEventAsSent(condition.eventName, condition.partner)
                                    internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} RECORDED")
                                }
                            }

                        }
                        // Works like the two-counter case, with the swipe counter added as a third
                        // alternative.
                        Trigger.profileVisitedOnavigateOswipe -> {
                            if (storage?.getEventCount(Trigger.profileVisited.developerName) == condition.count
                                || storage?.getEventCount(Trigger.navigate.developerName) == condition.count
                                || storage?.getEventCount(Trigger.swipe.developerName) == condition.count) {
                                // Проверяем, было ли уже отправлено событие
                                if (storage?.hasEventBeenSent(condition.eventName, condition.partner) == false) {
                                    sendEvent(condition.eventName, condition.partner)
                                    internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} SENT")
                                    storage?.markEventAsSent(condition.eventName, condition.partner)
                                    internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} RECORDED")
                                }
                            }
                        }
                        else -> {
                            // A single-counter trigger reads the counter named by its own
                            // developerName.
                            if (storage?.getEventCount(it.developerName) == condition.count) {
                                // Проверяем, было ли уже отправлено событие
                                if (storage?.hasEventBeenSent(condition.eventName, condition.partner) == false) {
                                    sendEvent(condition.eventName, condition.partner)
                                    internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} SENT")
                                    storage?.markEventAsSent(condition.eventName, condition.partner)
                                    internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} RECORDED")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun internalLog(message: String) {
    }
}
private val mockConditions = arrayListOf(
    ConversionEventCondition("session_started", 2, "fs_session_started_4", Partner.facebook.string),
    ConversionEventCondition("photo_uploaded", 1, "ap_my_photo_upload", Partner.google.string),
    ConversionEventCondition("photo_liked",1, "ap_photo_like", Partner.google.string),
    ConversionEventCondition("swipe",10, "ap_photo_feed_view", Partner.google.string),
    ConversionEventCondition("navigate",5, "ap_navigate", Partner.google.string),
    ConversionEventCondition("profile_visited",4, "ap_profile_view", Partner.google.string),
    ConversionEventCondition("profile_visited_o_navigate",1, "profile_visited", Partner.google.string),
    ConversionEventCondition("profile_visited_o_navigate_o_swipe",1, "profile_visited_navigate_swipe", Partner.google.string),
    ConversionEventCondition("messenger_view",1, "ap_messenger_view", Partner.google.string),
    ConversionEventCondition("message_sent",1, "ap_chat_send_message", Partner.google.string),
    ConversionEventCondition("interstitial_watched",1, "ad_watched_interstitial", Partner.google.string),
    ConversionEventCondition("ad_watched_inline",1, "ad_watched_inline", Partner.google.string)
)
