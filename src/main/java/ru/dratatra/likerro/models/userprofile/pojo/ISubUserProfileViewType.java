/*
 * Gives each profile sub-item one of five fixed view kinds.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public interface ISubUserProfileViewType {
    enum TYPE {
        PHOTO, MOCK, AVATAR, MORE, GIFT
    }

    TYPE getViewType();
}
