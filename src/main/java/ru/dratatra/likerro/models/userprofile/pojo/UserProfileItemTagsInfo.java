package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * Profile block of type "tags_info". Gson fills it from the block; only the base type is read.
 */
public class UserProfileItemTagsInfo extends UserProfileItem {
}
