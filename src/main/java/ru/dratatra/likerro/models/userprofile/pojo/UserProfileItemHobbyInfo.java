package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * Profile block of type "hobby_info". Gson fills it from the block; only the base type is read.
 */
public class UserProfileItemHobbyInfo extends UserProfileItem {
}
