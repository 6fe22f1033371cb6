package ru.dratatra.likerro.models;

import com.google.gson.JsonObject;

/**
 * Holds a VIP subscription state made of status, SKU, expire time and resume time. It can be
 * filled from a Gson JsonObject or through chained setters, and toString prints every field.
 */
public class VipActiveStateModel {

    private String mStatus;
    private String mSku;
    private long mExpireTime;
    private long mResumeTime;

    /**
     * Leaves both strings null and both times 0 until parseData or the setters fill them.
     */
    public VipActiveStateModel() {

    }

    public VipActiveStateModel(JsonObject vipStateJsonObject) {
        parseData(vipStateJsonObject);
    }

    /**
     * Only keys present in the JSON overwrite a field. Calling it again on an existing object
     * keeps earlier values for any keys that are missing, and a fresh object keeps null or 0 for
     * them.
     */
    public void parseData(JsonObject vipStateJsonObject) {
        if (vipStateJsonObject.has("status"))
            mStatus = vipStateJsonObject.get("status").getAsString();
        if (vipStateJsonObject.has("sku"))
            mSku = vipStateJsonObject.get("sku").getAsString();
        if (vipStateJsonObject.has("expire_time"))
            mExpireTime = vipStateJsonObject.get("expire_time").getAsLong();
        if (vipStateJsonObject.has("resume_time"))
            mResumeTime = vipStateJsonObject.get("resume_time").getAsLong();
    }

    public String getStatus() {
        return mStatus;
    }

    public String getSku() {
        return mSku;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public long getResumeTime() {
        return mResumeTime;
    }

    /**
     * Setters return this so the state can be built in one chain.
     */
    public VipActiveStateModel setStatus(final String status) {
        this.mStatus = status;

        return this;
    }

    public VipActiveStateModel setSku(final String sku) {
        this.mSku = sku;

        return this;
    }

    public VipActiveStateModel setExpireTime(final long expireTime) {
        this.mExpireTime = expireTime;

        return this;
    }

    public VipActiveStateModel setResumeTime(final long resumeTime) {
        this.mResumeTime = resumeTime;

        return this;
    }

    @Override
    public String toString() {
        return "VipActiveStateModel{" +
                "mStatus='" + mStatus + '\'' +
                ", mSku='" + mSku + '\'' +
                ", mExpireTime=" + mExpireTime +
                ", mResumeTime=" + mResumeTime +
                '}';
    }
}
