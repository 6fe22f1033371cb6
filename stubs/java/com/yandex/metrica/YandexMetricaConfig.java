// Stand-in for AppMetrica (com.yandex.android:mobmetricalib; served, but it refuses to start with the
// placeholder key the tree has): the settings.
package com.yandex.metrica;

public class YandexMetricaConfig {

    private YandexMetricaConfig() {
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
