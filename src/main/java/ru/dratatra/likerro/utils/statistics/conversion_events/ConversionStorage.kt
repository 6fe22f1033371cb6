package ru.dratatra.likerro.utils.statistics.conversion_events

import android.content.Context
import android.content.SharedPreferences

class ConversionStorage(context: Context) {
    /**
     * Counts and sent flags share this file. Counts use the raw event name as their key, and flags
     * use a "sent_" prefix.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("conversion_prefs", Context.MODE_PRIVATE)
    private val lock = Any()

    // Метод для инкремента количества событий
    fun incrementEventCount(eventName: String) {
        synchronized(lock) {
            // Read and write stay under one lock so two increments can't both read the same value.
            // apply() writes to disk later, but the new value is readable at once.
            val currentCount = getEventCount(eventName)
            prefs.edit().putInt(eventName, currentCount + 1).apply()
        }
    }

    // Метод для получения текущего количества событий
    fun getEventCount(eventName: String): Int {
        synchronized(lock) {
            return prefs.getInt(eventName, 0)
        }
    }

    // Метод для сохранения информации о том, что событие уже отправлено
    fun markEventAsSent(eventName: String, partner: String) {
        synchronized(lock) {
            // The key has the form "sent_<event>-partner_<partner>", so each partner is tracked
            // separately for the same event.
            prefs.edit().putBoolean("sent_$eventName-partner_$partner", true).apply()
        }
    }

    // Метод для проверки, было ли событие отправлено
    fun hasEventBeenSent(eventName: String, partner: String): Boolean {
        synchronized(lock) {
            return prefs.getBoolean("sent_$eventName-partner_$partner", false)
        }
    }
}
