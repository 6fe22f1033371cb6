/*
 * Requests one location fix for the signed-in user and sends it to the server with the
 * user.updateLocation call. checkLocation checks for a session token and a stored success flag. It
 * then either connects the Google Play services client or opens PermissionGeoActivity, and
 * afterRequestPermissions handles what that screen returns. After connecting, onConnected asks the
 * fused provider for one update. onLocationChanged disconnects and passes the fix to saveLocation,
 * which updates the stored user's country and city when the server reports a city change. The
 * singleton owns the client, and the callback waiting for that change lives in a static field.
 */
package ru.dratatra.likerro.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.permissions.PermissionGeoActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class LocationUtils implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static LocationUtils instance = null;
    private boolean isInProcess = false;
    private String TAG = "SM GEO";
    private GoogleApiClient mGoogleApiClient;

    private long lastLocationCheck = 0;

    /**
     * Static. Only the two-argument checkLocation sets it, and saveLocation's success path reads
     * it. It is cleared once a current-user save completes, and otherwise stays set.
     */
    private static OnLocationCallback mLocationCallback;

    private LocationUtils() {
    }

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }

        return instance;
    }

    private void initClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(Likerro.getAppContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * Runs only when a session token exists and userLocationReceivedSuccess has not been stored.
     * Below Marshmallow, location permission is granted at install, so it connects directly. On
     * newer versions it connects if fine location is already granted. Otherwise it opens
     * PermissionGeoActivity for result with request code 666, unless userSkipGeoPermission is
     * true, in which case nothing happens.
     */
    public void checkLocation(ReferrerActivity activity) {
        if (OapiSession.getInstance().getToken() == null) {
            return;
        }

        boolean isAuthAlreadyProcessed = SharedPrefs.getInstance().getBoolean("userLocationReceivedSuccess", false);
        if (isAuthAlreadyProcessed) {
            return;
        }

        isInProcess = true;
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "location_start");
        if (!Utils.isMarshmallowAndHigher()) {
            connect();
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            connect();
        } else {
            if (!SharedPrefs.getInstance().getBoolean("userSkipGeoPermission", false)) {

                Intent intent = new Intent(activity, PermissionGeoActivity.class);
                activity.startActivityForResultWithReferrer(intent, 666);
            }
        }
    }

    /**
     * Same steps as the one-argument overload, but a non-null callback is stored first. A null
     * argument keeps the callback stored earlier.
     */
    public void checkLocation(ReferrerActivity activity, final OnLocationCallback locationCallback) {
        if (OapiSession.getInstance().getToken() == null) {
            return;
        }

        boolean isAuthAlreadyProcessed = SharedPrefs.getInstance().getBoolean("userLocationReceivedSuccess", false);
        if (isAuthAlreadyProcessed) {
            return;
        }

        if (locationCallback != null) {
            LocationUtils.mLocationCallback = locationCallback;
        }

        isInProcess = true;
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "location_start");
        if (!Utils.isMarshmallowAndHigher()) {
            connect();
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            connect();
        } else {
            if (!SharedPrefs.getInstance().getBoolean("userSkipGeoPermission", false)) {

                Intent intent = new Intent(activity, PermissionGeoActivity.class);
                activity.startActivityForResultWithReferrer(intent, 666);
            }
        }
    }

    /**
     * Rechecks fine location after the permission screen returns, and does nothing below
     * Marshmallow. If the permission is granted it connects. Otherwise the state value picks the
     * branch; values other than 0 and 2 leave isInProcess unchanged.
     */
    public void afterRequestPermissions(final ReferrerActivity activity, int state) {
        if (!Utils.isMarshmallowAndHigher()) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            connect();
        } else {
            Snackbar snackbar;
            if (state == 0) {
                // While the system still offers a rationale, the user can be asked again later, so
                // the flow just stops. When it does not, the permission can only be granted from
                // the app's settings page, so a snackbar offers a button that opens it, again
                // under request code 666.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    isInProcess = false;
                } else {
                    snackbar = Snackbar
                            .make(activity.findViewById(R.id.content_frame), R.string.permission_geo_go_settngs, Snackbar.LENGTH_LONG)
                            .setAction(R.string.snackbar_settings, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                                    activity.startActivityForResultWithReferrer(intent, 666);
                                }
                            });
                    snackbar.show();
                }
            } else if (state == 2) {
                isInProcess = false;
            }

        }
    }

    /**
     * Builds the client on first use and starts connecting. The outcome arrives later in
     * onConnected, onConnectionSuspended or onConnectionFailed.
     */
    public void connect() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "connect_geo_service");
        initClient();
        if (!mGoogleApiClient.isConnected() || !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Receives the single requested fix. It disconnects before uploading so no more updates
     * arrive, then sends the fix with no place id and no caller callback.
     */
    @Override
    public void onLocationChanged(Location location) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "received_user_geo_success");

        disconnectApi();
        saveLocation(null, location, null);
    }

    /**
     * Removing updates needs a connected client, so it runs before disconnect. When the client is
     * null or not connected nothing happens, so both the 30-second timer and onLocationChanged can
     * call it.
     */
    public void disconnectApi() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Rechecks the permission because it can change between connect and this callback. If it is
     * denied, the method returns without requesting updates and the client stays connected.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (Utils.isMarshmallowAndHigher()) {
            int locationPermission = ContextCompat.checkSelfPermission(Likerro.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }

        // Balanced accuracy, a 5 s interval and a 1 s fastest interval, limited to one update, so
        // at most one fix reaches onLocationChanged.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5 * 1000);
        mLocationRequest.setFastestInterval(1 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setNumUpdates(1);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "request_geo_service");
        // Stored when the request is made, not when a fix arrives. Later checkLocation calls
        // therefore return early even if no fix ever comes.
        SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        // After 30 000 ms the request ends whether or not a fix arrived. If the fix already came,
        // disconnectApi finds the client disconnected and does nothing.
        new Handler().postDelayed(() -> disconnectApi(),30_000);
    }

    /**
     * Suspension and failure both just log an event and clear isInProcess; neither tries to
     * reconnect.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "suspend_geo_service_connect");
        isInProcess = false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "failed_geo_service_connect");
        isInProcess = false;
    }

    /**
     * Sends a place id, a location or both. Each is added only when it is non-null, next to appId
     * and build. The caller's callback receives the raw response or error before anything else
     * runs.
     */
    public static void saveLocation(String placeId, Location location, final OapiRequest.OapiCallback callback) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("appId", Likerro.getAppId());
        parameters.put("build", 336);
        if (placeId != null) {
            parameters.put("place_id", placeId);
        }
        if (location != null) {
            parameters.put("lat", location.getLatitude());
            parameters.put("lng", location.getLongitude());
            // Location.getAccuracy is in metres, so dividing by 1000 sends kilometres: an accuracy
            // of 250 m gives a range of 0.25.
            parameters.put("range", (location.getAccuracy() / 1000));
        }
        OapiRequest request = new OapiRequest("user.updateLocation", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                StatisticsManager.getInstance().send("LOCATION", "save_with_geo");
                // The user changes only when cityChanged is present, is a primitive and reads as
                // true. Each country and city field is copied only if its key is in the response,
                // and nothing happens when there is no current user.
                if (response.has("cityChanged") && response.get("cityChanged").isJsonPrimitive() && response.get("cityChanged").getAsBoolean()) {
                    if (CurrentUserManager.getInstance().exists()) {
                        UserModelCurrent user = CurrentUserManager.getInstance().get();
                        if (response.has("countryId")) {
                            user.setCountryId(response.get("countryId").getAsString());
                        }
                        if (response.has("countryName")) {
                            user.setCountry(response.get("countryName").getAsString());
                        }
                        if (response.has("cityId")) {
                            user.setCityId(response.get("cityId").getAsString());
                        }
                        if (response.has("cityName")) {
                            user.setCity(response.get("cityName").getAsString());
                        }
                        // The stored callback runs only if the save reports true. It is cleared in
                        // either case, so it fires at most once. Save errors are swallowed and
                        // leave the callback in place.
                        CurrentUserManager.getInstance().save(user).subscribe(aBoolean -> {
                            if (aBoolean && mLocationCallback != null) {
                                mLocationCallback.onLocationReceived();
                            }

                            mLocationCallback = null;
                        }, throwable -> {});
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

}
