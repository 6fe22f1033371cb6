package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * One element of a "list" or "target_blocks" profile block. Gson fills it; no code reads its fields.
 */
public class UserProfileItemListElement {
}
