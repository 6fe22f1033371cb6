/*
 * An event description that Gson maps from the name, currency and value keys. sendFirebaseEvent
 * forwards it to Firebase Analytics with currency and value as parameters.
 */
package ru.dratatra.likerro.utils.statistics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.annotations.SerializedName;

import ru.dratatra.likerro.Likerro;

public class BackendFitebaseEvent {
    @SerializedName("name")
    private String eventName;
    @SerializedName("currency")
    private String currency;
    @SerializedName("value")
    private double value;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void sendFirebaseEvent(){
        // Without a name there is nothing to log, so the call returns without sending.
        if(eventName == null){
            return;
        }

        Bundle params = new Bundle();
        // Currency is added only when set. The value is always added, even when it is 0.0.
        if(currency != null) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        }
        params.putDouble(FirebaseAnalytics.Param.VALUE, value);

        // Uses the application context from Likerro, so no Activity is needed.
        FirebaseAnalytics.getInstance(Likerro.getAppContext()).logEvent(eventName, params);
    }

    @Override
    public String toString() {
        return "BackendFitebaseEvent{" +
                "eventName='" + eventName + '\'' +
                ", currency='" + currency + '\'' +
                ", value=" + value +
                '}';
    }
}
