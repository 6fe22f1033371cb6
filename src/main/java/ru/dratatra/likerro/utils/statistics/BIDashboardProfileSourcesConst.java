/*
 * Profile view sources. BIDashboardEvents reports the lowercased constant name, so renaming a
 * constant changes the reported value.
 */
package ru.dratatra.likerro.utils.statistics;

public enum  BIDashboardProfileSourcesConst {
    LIKES,
    CHAT,
    EVENTS,
    MUTUAL,
    WANT_HERE, // увидеть здесь
    FEED,
    WANNA_MEET, // хочу познакомиться
    FEED_SEND_MESSAGE_ON_LIKE_POPUP,
    PUSH, // нотификация
}
