/*
 * Abstract base for conversation list rows, each reporting its row type.
 */
package ru.dratatra.likerro.models.conversation;

public abstract class ConversationItem
{
    abstract public ConversationItemType getType();
}
