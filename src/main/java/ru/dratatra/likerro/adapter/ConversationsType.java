/*
 * Names two kinds of conversation: WANT_CHAT and USER.
 */
package ru.dratatra.likerro.adapter;

public enum  ConversationsType {
    WANT_CHAT, USER
}
