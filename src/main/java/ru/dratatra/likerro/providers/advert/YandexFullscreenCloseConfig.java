/*
 * Parses a JSON array into a list of fullscreen close-button rules and finds the rule that applies
 * to a placement name. Lookups return null until create has parsed something. A null string or
 * malformed JSON leaves the list as it was before, whether null or previously parsed.
 */
package ru.dratatra.likerro.providers.advert;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class YandexFullscreenCloseConfig {

    private static YandexFullscreenCloseConfig instance;

    private List<YandexFullscreenCloseModel> configs;

    public static YandexFullscreenCloseConfig getInstance() {
        if (instance == null) {
            instance = new YandexFullscreenCloseConfig();
        }

        return instance;
    }

    private YandexFullscreenCloseConfig() { }

    public YandexFullscreenCloseConfig create(String configJson) {
        if (configJson != null) {
            try {
                Type type = new TypeToken<List<YandexFullscreenCloseModel>>(){}.getType();
                // A JsonSyntaxException is swallowed here, so bad input keeps the earlier configs
                // instead of clearing them.
                configs = new Gson().fromJson(configJson, type);
            } catch (JsonSyntaxException ignored) {}
        }

        return this;
    }

    public boolean hasPlacementConfig(String placement) {
        return configs != null
            && configs.size() > 0
            && getPlacementConfig(placement) != null;
    }

    public YandexFullscreenCloseModel getPlacementConfig(String placement) {
        if (configs == null) {
            return null;
        }

        for (YandexFullscreenCloseModel model : configs) {
            // The first match in list order wins, and a "global" entry matches every placement, so
            // a global entry placed earlier shadows any later placement-specific entries.
            if (model.isGlobalPlacement() || (model.getPlacement() != null && model.getPlacement().equals(placement))) {
                return model;
            }
        }

        return null;
    }
}
