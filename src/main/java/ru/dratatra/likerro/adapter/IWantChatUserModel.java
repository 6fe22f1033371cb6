/*
 * Exposes a UserModel together with its ConversationsType.
 */
package ru.dratatra.likerro.adapter;

import ru.dratatra.likerro.models.user.UserModel;

public interface IWantChatUserModel {
    UserModel getUserModel();

    ConversationsType getConversationType();
}
