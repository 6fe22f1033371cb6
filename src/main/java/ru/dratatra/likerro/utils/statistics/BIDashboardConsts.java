/*
 * Named placement id strings, matching the fsPlacementId parameters of BIDashboardEvents.
 */
package ru.dratatra.likerro.utils.statistics;

public class BIDashboardConsts {
    public static String PLACEMENT_ID_MUTUAL = "mutual";
    public static String PLACEMENT_ID_HAS_UNREADS = "has_unreads";
    public static String PLACEMENT_ID_HAS_CHATS = "has_chats";
    public static String PLACEMENT_ID_EMPTY = "empty";
}
