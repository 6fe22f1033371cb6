/*
 * Gson target for a photo upload reply: the id, the "url_max" key stored in url, and a nested
 * status.
 */
package ru.dratatra.likerro.models.response;

import com.google.gson.annotations.SerializedName;

public class PhotoUploadResponse {

    @SerializedName("id")
    public long id;

    @SerializedName("url_max")
    public String url;

    @SerializedName("status")
    public Status status;

}
