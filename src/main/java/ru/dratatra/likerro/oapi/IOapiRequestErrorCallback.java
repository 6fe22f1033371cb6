package ru.dratatra.likerro.oapi;

/**
 *      Интерфейс колбека для ошибок в OAPI запросах
 */
public interface IOapiRequestErrorCallback {
    /**
     * The error arrives as a single string. No status code or exception is passed.
     */
    void onRequestError(String error);
}
