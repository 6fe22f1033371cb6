package ru.dratatra.likerro.services;

/**
 * Статусы событий шины
 */
public enum EVENT_STATUS_CODE {
    /**
     * The status carried by each LikerroEventObject sent through the bus.
     */
    ERROR,
    OK
}
