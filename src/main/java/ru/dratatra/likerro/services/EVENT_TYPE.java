package ru.dratatra.likerro.services;

/**
 * Типы событий шины
 */
public enum EVENT_TYPE {
    /**
     * The category carried by LikerroEventObject. The bus itself never filters on it.
     */
    COMMON,
    SMS,
    POPUP
}
