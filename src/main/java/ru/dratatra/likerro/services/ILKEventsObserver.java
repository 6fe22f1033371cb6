package ru.dratatra.likerro.services;

/**
 * Интерфейс для реализации наблюдателей для шины событий
 */
public interface ILKEventsObserver {
    /**
     * Called synchronously from LikerroEventBus.notify, once per event, on the caller's thread.
     */
    void notify(LikerroEventObject lke);
}
