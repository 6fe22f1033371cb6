/*
 * Immutable holder for a user's country and city names, their ids and a description, which
 * subclasses fill through the protected constructor and expose through plain getters.
 */
package ru.dratatra.likerro.models;

public abstract class BaseUserCity {
    final protected String mCountry;
    final protected String mCity;
    final protected String mCountryId;
    final protected String mCityId;
    final protected String mDescription;

    /**
     * The argument order is country, city, description, countryId, cityId, which differs from the
     * field order, so callers must pass the description third.
     */
    protected BaseUserCity(String country, String city, String description, String countryId, String cityId) {
        mCountry = country;
        mCity = city;
        mCountryId = countryId;
        mCityId = cityId;
        mDescription = description;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCity() {
        return mCity;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getCityId() {
        return mCityId;
    }
}
