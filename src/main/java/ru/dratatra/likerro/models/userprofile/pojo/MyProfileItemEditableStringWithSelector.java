package ru.dratatra.likerro.models.userprofile.pojo;

/**
 * Editable string with a selector, block type "selector_editable".
 */
public class MyProfileItemEditableStringWithSelector extends MyProfileItemEditableString {
}
