package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * Profile block of type "about". Gson fills it from the block; only the base type is read.
 */
public class UserProfileItemAbout extends UserProfileItem {
}
