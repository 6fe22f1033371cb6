/*
 * Holds one integer id, which Gson fills from the JSON field "id" or the constructor sets.
 */
package ru.dratatra.likerro.providers.advert;

import com.google.gson.annotations.SerializedName;

public class TemplateConfig {
    @SerializedName("id")
    private int id;

    public TemplateConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
