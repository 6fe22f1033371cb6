/*
 * Stores one close-button rule deserialized by Gson, namely a placement name plus a raw behavior
 * string that is mapped to an enum when read.
 */
package ru.dratatra.likerro.providers.advert;

public class YandexFullscreenCloseModel {

    public enum YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR {
        DEFAULT,
        INSTANT,
        HIDE_UNTIL_TIMEOUT
    }

    private String placement;
    private String behavior;

    public String getPlacement() {
        return placement;
    }

    /**
     * "instant" maps to INSTANT and "hide" maps to HIDE_UNTIL_TIMEOUT. Null, "default" or any
     * other string, including one with different letter case, gives DEFAULT.
     */
    public YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR getBehavior() {
        if (behavior == null) {
            return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.DEFAULT;
        }

        switch (behavior) {
            case "instant": return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.INSTANT;
            case "hide": return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.HIDE_UNTIL_TIMEOUT;
            case "default":
            default: return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.DEFAULT;
        }
    }

    /**
     * Returns true only for the exact string "global", and null or empty placements are never
     * global.
     */
    public boolean isGlobalPlacement() {
        if (placement != null && placement.length() > 0) {
            return placement.equals("global");
        }
        return false;
    }

}
