package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * Profile block of type "button_gift". Gson fills it from the block; only the base type is read.
 */
public class UserProfileItemButtonGift extends UserProfileItem {
}
