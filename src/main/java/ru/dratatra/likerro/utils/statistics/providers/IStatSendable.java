package ru.dratatra.likerro.utils.statistics.providers;

import java.util.Map;

public interface IStatSendable {
    void send(String message);

    void send(String message, String tag);

    void send(String message, Map<String, Object> params);

    void send(String message, String tag, Map<String, Object> params);

    STATS_PROVIDER getType();

    enum STATS_PROVIDER {
        SNOW_PLOW
    }
}
