package ru.dratatra.likerro.models.local_notifications;

/**
 * Each LocalNotification subclass returns exactly one of these constants from getType.
 */
public enum LocalNotificationType {

    // Входящее сообщение
    NEW_MESSAGE,

    // Новый мютуал
    MUTUAL,

    // Кто-то захотел тебя
    WANNA_MEET
}
