/*
 * Kinds of conversation list rows: a user conversation or an ad.
 */
package ru.dratatra.likerro.models.conversation;

public enum ConversationItemType
{
    USER,
    AD;

    private ConversationItemType()
    {
    }

}
