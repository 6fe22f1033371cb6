/*
 * Singleton that holds the events config version. create takes "version" only when it is a
 * primitive and otherwise leaves the earlier value, which starts at 0. setVersion can also change
 * it directly.
 */
package ru.dratatra.likerro.providers;

import com.google.gson.JsonObject;

public class EventsConfigProvider {
    private static EventsConfigProvider instance;
    private int version;

    public static EventsConfigProvider getInstance() {
        if(instance == null) {
            instance =  new EventsConfigProvider();
        }
        return instance;
    }

    private EventsConfigProvider() {
    }

    public void create(JsonObject config) {
        if(config.has("version") && config.get("version").isJsonPrimitive()) {
            this.version = config.get("version").getAsInt();
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
