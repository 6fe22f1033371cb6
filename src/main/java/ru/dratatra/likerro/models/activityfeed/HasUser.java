/*
 * Shared by feed items that carry a single user.
 */
package ru.dratatra.likerro.models.activityfeed;

import ru.dratatra.likerro.models.user.UserModel;

public interface HasUser {
    UserModel getUser();
}
