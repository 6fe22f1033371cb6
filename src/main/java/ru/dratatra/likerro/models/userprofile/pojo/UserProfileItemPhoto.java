package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * Profile block of type "photo". Gson fills it from the block; only the base type is read.
 */
public class UserProfileItemPhoto extends UserProfileItem {
}
