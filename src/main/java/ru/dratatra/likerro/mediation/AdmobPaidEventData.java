/*
 * Holds what is known about one paid ad event: numeric and string placement ids, ad group, network
 * title, block id, revenue with its precision, format and unit type. AdmobPaidEventsProvider
 * stores one of these per ad id and copies its fields into a MediationPNDEvent when it sends
 * watched and clicked events.
 */
package ru.dratatra.likerro.mediation;

public class AdmobPaidEventData {
    private int placementId;
    private String providerTitle;
    private String blockId;
    /**
     * Passed unchanged as the value of the Facebook AdImpression event and as the revenue of the
     * watched event.
     */
    private float revenue;
    private String precision;
    private String stringRealPlaceId;
    private String stringPlaceId;
    private int requestedPlacementId;
    private String adGroup;
    private MediationPNDEvent.UnitType unitType;

    public MediationPNDEvent.UnitType getUnitType() {
        return unitType;
    }

    public int getRequestedPlacementId() {
        return requestedPlacementId;
    }

    public String getStringPlaceId() {
        return stringPlaceId;
    }

    public String getStringRealPlaceId() {
        return stringRealPlaceId;
    }

    public String getAdGroup() {
        return adGroup;
    }

    private String format;

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public String getProviderTitle() {
        return providerTitle;
    }

    public void setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public float getRevenue() {
        return revenue;
    }

    public void setRevenue(float revenue) {
        this.revenue = revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    /**
     * This short form leaves stringPlaceId, stringRealPlaceId, adGroup, format and unitType null
     * and requestedPlacementId 0. Of those fields only format has a setter, so the rest keep these
     * values.
     */
    public AdmobPaidEventData(int placementId, String providerTitle, String blockId, float revenue, String precision) {
        this.placementId = placementId;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Full form that sets every field. When events are sent, stringPlaceId selects the
     * MediationPNDEvent, and stringRealPlaceId is resolved to the requested placement id.
     */
    public AdmobPaidEventData(String stringPlaceId, String stringRealPlaceId, int requestedPlacementId, int placementId, String adGroup, String providerTitle, String blockId, float revenue, String precision, String format, MediationPNDEvent.UnitType unitType) {
        this.stringPlaceId = stringPlaceId;
        this.stringRealPlaceId = stringRealPlaceId;
        this.requestedPlacementId = requestedPlacementId;
        this.placementId = placementId;
        this.adGroup = adGroup;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
        this.format = format;
        this.unitType = unitType;
    }
}
