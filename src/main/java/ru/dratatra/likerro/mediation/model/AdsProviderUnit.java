/*
 * Describes one ad unit chosen by mediation: provider id, block id, placement ids, native
 * template, type, group, and the predicted revenue and precision. It is built either directly from
 * an id and a block, or by reading optional keys from a Gson JsonObject. Any absent key leaves its
 * field at its default. Params and the requested placement id come only from setters.
 */
package ru.dratatra.likerro.mediation.model;

import com.google.gson.JsonObject;

public class AdsProviderUnit {
    private int mId;
    private String mBlockId;
    private JsonObject mParams;
    private String mProviderTitle;
    private String mPredicatedRevenue;
    private String mPredicatedPrecision;
    private String mPlacementId;
    private String mProviderPlacementId;

    public String getGroup() {
        return mGroup;
    }

    /**
     * These defaults survive when the JSON lacks the keys: group stays an empty string and the
     * template id stays 2.
     */
    private String mGroup = "";
    private int mTemplateId = 2;

    private String mType;

    public AdsProviderUnit(int id, String block){
        mId = id;
        mBlockId = block;
    }

    /**
     * A null object returns at once, leaving every field at its default. A present key whose value
     * is JSON null or an object makes the Gson getAs call throw.
     */
    public AdsProviderUnit(JsonObject object) {
        if (object == null)
            return;

        if(object.has("placement_id")) {
            mPlacementId = object.get("placement_id").getAsString();
        }

        if (object.has("provider_id")) {
            setProviderId(object.get("provider_id").getAsInt());
        }

        if (object.has("block_id")) {
            setBlockId(object.get("block_id").getAsString());
        }

        if (object.has("extra_params")) {
        }

        if(object.has("provider_title")){
            mProviderTitle = object.get("provider_title").getAsString();
        }

        if(object.has("predicted_revenue")){
            mPredicatedRevenue = object.get("predicted_revenue").getAsString();
        }

        if(object.has("predicted_precision")){
            mPredicatedPrecision = object.get("predicted_precision").getAsString();
        }

        if(object.has("native_template_id")){
            mTemplateId = object.get("native_template_id").getAsInt();
        }

        if(object.has("type")){
            mType = object.get("type").getAsString();
        }

        if(object.has("meta")){
            // A meta value that is not an object is ignored, so group keeps its empty default.
            if(object.get("meta").isJsonObject()){
                JsonObject metaObj = object.getAsJsonObject("meta");
                if(metaObj.has("group")){
                    mGroup = metaObj.get("group").getAsString();
                }
            }
        }

        if(object.has("provider_placement_id")){
            mProviderPlacementId = object.get("provider_placement_id").getAsString();
        }
    }

    private void setProviderId(int id) {
        mId = id;
    }

    public int getProviderId() {
        return mId;
    }

    private void setBlockId(String id) {
        mBlockId = id;
    }

    public String getBlockId() {
        return mBlockId;
    }

    /**
     * Null is ignored, so a later call with null keeps the earlier params.
     */
    public void setParams(JsonObject params) {
        if (params != null) {
            mParams = params;
        }
    }

    public JsonObject getParams() {
        return mParams;
    }

    public String getProviderTitle() {
        return mProviderTitle;
    }

    public String getPredicatedRevenue() {
        return mPredicatedRevenue;
    }

    public String getPredicatedPrecision() {
        return mPredicatedPrecision;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public void setPlacementId(String mPlacementId) {
        this.mPlacementId = mPlacementId;
    }

    public String getProviderPlacementId() {
        return mProviderPlacementId;
    }

    public int getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(int mTemplateId) {
        this.mTemplateId = mTemplateId;
    }

    public String getType(){
        return mType;
    }

    /**
     * True only when title, revenue and precision were all read. For example, JSON with
     * provider_title and predicted_revenue but no predicted_precision gives false.
     */
    public boolean isHasDetailsFromAdmediaotr(){
        return mProviderTitle != null && mPredicatedRevenue != null && mPredicatedPrecision != null;
    }

    /**
     * Not filled from JSON; it stays null until setRequestedPlacementId is called.
     */
    private String requestedPlacementId;

    public String getRequestedPlacementId() {
        return requestedPlacementId;
    }

    public void setRequestedPlacementId(String requestedPlacementId) {
        this.requestedPlacementId = requestedPlacementId;
    }
}
