/*
 * Callbacks for taps on event rows, each given the user, the event type string and whether the row
 * groups several users.
 */
package ru.dratatra.likerro.adapter.events.viewholders;

import ru.dratatra.likerro.models.user.UserModel;

public interface IEventUserActionListener {
    void onAvatarClick(UserModel userModel, String type, boolean isMulti);
    void onActionButtonClick(UserModel userModel, String action, String type, boolean isMulti);
    void onContainerClick(UserModel userModel, String type, boolean isMulti);
}
