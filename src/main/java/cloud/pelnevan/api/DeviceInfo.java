/*
 * Collects one snapshot of device, app, locale, network, advertising-ID and Facebook attribution
 * data for the tracker, and serves it through getters. The snapshot lives in the inner
 * DeviceInfoState. getState builds it on the first getter or ensureState call and keeps it after
 * that. Later, only the deeplink, the wifi flag and (through a background thread) the Facebook
 * data change. Deeplinks arrive in two steps: captureDeeplink stores an Activity's link in a
 * static pending field, and resolveDeeplink moves it into the state. Kids mode, read from manifest
 * meta-data, hides the advertising and Android IDs in their getters.
 */
package cloud.pelnevan.api;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Utility;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private static final String logTag = DeviceInfo.class.getName();

    /**
     * Static so that captureDeeplink can record a link before any DeviceInfo or state exists;
     * resolveDeeplink consumes it and resets it to null.
     */
    private static String pendingDeeplink;
    private final Context context;
    /**
     * Null until getState builds it; the same object is returned after that.
     */
    private DeviceInfoState state;
    /**
     * Both location paths, getMostRecentLocation and the country lookup, return null while this is
     * false.
     */
    private boolean locationEnabled = true;

    /**
     * Values are read once at construction. The non-final fields are the ones other paths write:
     * limitAdTracking during construction, and deeplink, wifi and facebookData afterwards.
     */
    private class DeviceInfoState {
        private String advertisingId;
        private final String androidId;
        private final String brand;
        private final String carrier;
        private final String country;
        private String deeplink;
        private final String deviceCategory;
        private final String facebookAdId;
        private JSONObject facebookData;
        /**
         * This is a field initializer, so it runs before the constructor body and is already set
         * when resolveFacebookAdId and resolveFacebookData read it; it is true unless the stored
         * is_inited flag loads as true.
         */
        private final boolean firstStart = !PndUtils.loadBoolean(DeviceInfo.this.context, "is_inited");
        private final String installSource;
        private final String language;
        private final String manufacturer;
        private final String model;
        private final String osName;
        private final String osVersion;
        private final String versionName;
        private int wifi;
        private boolean limitAdTracking;
        private final boolean googlePlayServicesEnabled;
        private final boolean kidsMode;

        /**
         * Legacy installer lookup, used only below Android R, where getInstallSourceInfo is not
         * available.
         */
        private String getInstallerName(PackageManager packageManager) {
            return packageManager.getInstallerPackageName(context.getPackageName());
        }

        /**
         * Returns 1 when the active network is unmetered and 0 when it is metered, so an unmetered
         * Wi-Fi gives 1 and metered mobile data gives 0.
         */
        private int getWifiFlag() {
            boolean isMetered;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isMetered = connectivityManager.isActiveNetworkMetered();
            return !isMetered ? 1 : 0;
        }

        /**
         * Every value is read here, once. Some steps do binder calls, reflection, a blocking
         * geocoder lookup or a Graph request that can wait up to five seconds on first start, so
         * the first getState call can be slow.
         */
        DeviceInfoState() {
            // Also sets limitAdTracking as a side effect of reading the ID.
            this.advertisingId = resolveAdvertisingId();
            this.versionName = readVersionName();
            this.osName = readOsName();
            this.osVersion = readOsVersion();
            this.brand = readBrand();
            this.manufacturer = readManufacturer();
            this.model = readModel();
            this.carrier = readCarrier();
            this.country = resolveCountry();
            this.language = getLocaleLanguage();
            this.googlePlayServicesEnabled = isGooglePlayServicesAvailable();
            this.wifi = getWifiFlag();
            this.androidId = loadAndroidId();
            this.deviceCategory = readDeviceCategory();
            // Both Facebook values depend on firstStart, which its initializer has already set.
            this.facebookAdId = resolveFacebookAdId();
            this.facebookData = resolveFacebookData();
            this.installSource = resolveInstallSource();
            // Boolean.FALSE is passed as the default for when the meta-data entry is absent.
            this.kidsMode = PndUtils.readMetaBoolean(DeviceInfo.this.context, "cloud.pelnevan.api.kidsMode", Boolean.FALSE);
        }

        /**
         * Amazon devices keep the ID in secure settings; every other manufacturer goes through
         * Google Play Services.
         */
        private String resolveAdvertisingId() {
            String manufacturer = readManufacturer();
            if ("Amazon".equals(manufacturer)) {
                return loadAmazonAdvertisingId();
            }
            return loadGoogleAdvertisingId();
        }

        private String loadAmazonAdvertisingId() {
            ContentResolver contentResolver = DeviceInfo.this.context.getContentResolver();
            boolean limited = true;
            // Any value other than 1, including the 0 default when the setting is missing, means
            // tracking is not limited.
            if (Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 0) != 1) {
                limited = false;
            }
            this.limitAdTracking = limited;
            String advertisingId = Settings.Secure.getString(contentResolver, "advertising_id");
            this.advertisingId = advertisingId;
            return advertisingId;
        }

        /**
         * Calls the advertising-info object's methods by reflection, so no compile-time Play
         * Services dependency is needed. On failure it logs and returns the current advertisingId
         * field, which is still null during construction.
         */
        private String loadGoogleAdvertisingId() {
            boolean limited;
            try {
                Object adInfo = PndUtils.getAdvertisingIdInfo(DeviceInfo.this.context);

                Method isLimitAdTrackingMethod = adInfo.getClass().getMethod("isLimitAdTrackingEnabled", new Class[0]);
                Boolean limitTracking = (Boolean) isLimitAdTrackingMethod.invoke(adInfo, new Object[0]);
                // A null result from isLimitAdTrackingEnabled counts as not limited.
                if (limitTracking == null || !limitTracking) {
                    limited = false;
                } else {
                    limited = true;
                }
                limitAdTracking = limited;
                Method getIdMethod = adInfo.getClass().getMethod("getId", new Class[0]);
                advertisingId = (String) getIdMethod.invoke(adInfo, new Object[0]);
                return advertisingId;
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
                PndLogger.getInstance().warn(DeviceInfo.logTag, "Google Play Services SDK not found!");
                return advertisingId;
            } catch (InvocationTargetException e) {
                PndLogger.getInstance().warn(DeviceInfo.logTag, "Google Play Services not available");
                return advertisingId;
            } catch (Exception e) {
                PndLogger.getInstance().exception(DeviceInfo.logTag, "Encountered an error connecting to Google Play Services", e);
                return advertisingId;
            }
        }

        private String loadAndroidId() {
            return Settings.Secure.getString(DeviceInfo.this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        private String readBrand() {
            return Build.BRAND;
        }

        /**
         * Any exception, such as a missing telephony service, yields null.
         */
        private String readCarrier() {
            try {
                return ((TelephonyManager) DeviceInfo.this.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            } catch (Exception unused) {
                return null;
            }
        }

        /**
         * Tries the location, then the network, then the locale, and returns the first
         * two-character result, with "ZZ" as the last fallback. For example, with location off and
         * a network ISO of "fr", the result is "FR".
         */
        private String resolveCountry() {
            String locationCountry = getLocationCountry();
            if (isValidCountryCode(locationCountry)) {
                return locationCountry;
            }
            String phoneCountry = getPhoneCountry();
            if (isValidCountryCode(phoneCountry)) {
                return phoneCountry;
            }
            String localeCountry = getLocaleCountry();
            if (isValidCountryCode(localeCountry)) {
                return localeCountry;
            }
            return "ZZ";
        }

        private String getLocaleCountry() {
            return Locale.getDefault().getCountry();
        }

        /**
         * Only the length is checked, so any two-character string passes.
         */
        private boolean isValidCountryCode(String countryCode) {
            if (countryCode == null || countryCode.length() != 2) {
                return false;
            }
            return true;
        }

        /**
         * Reverse-geocodes the newest last-known fix and returns the country code of the first
         * non-null address. The listed lookup failures, IOException and SecurityException among
         * them, are swallowed and give null.
         */
        private String getLocationCountry() {
            if (!DeviceInfo.this.isLocationListening()) {
                return null;
            }
            Location mostRecentLocation = DeviceInfo.this.getMostRecentLocation();
            if (mostRecentLocation != null) {
                try {
                    if (Geocoder.isPresent()) {
                        List addresses = lookupAddresses(DeviceInfo.this.createGeocoder(), mostRecentLocation);
                        if (addresses != null) {
                            for (Address address : (List<Address>) addresses) {
                                if (address != null) {
                                    return address.getCountryCode();
                                }
                            }
                        }
                    }
                    return null;
                } catch (IOException | NullPointerException | NoSuchMethodError | IllegalArgumentException | IllegalStateException | SecurityException unused) {
                }
            }
            return null;
        }

        /**
         * Asks for at most one address; this overload runs the lookup synchronously on the calling
         * thread.
         */
        private List lookupAddresses(Geocoder geocoder, Location location) throws IOException {
            return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        }

        private String getPhoneCountry() {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) DeviceInfo.this.context.getSystemService(Context.TELEPHONY_SERVICE);
                // The network country is skipped on CDMA phones and the locale is used instead.
                if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String iso = telephonyManager.getNetworkCountryIso();
                    if (iso != null) {
                        // Upper-cased with Locale.US so the result does not depend on the device
                        // locale's case rules.
                        return iso.toUpperCase(Locale.US);
                    }
                    return null;
                }
                return null;
            } catch (Exception unused) {
                return null;
            }
        }

        private String readDeviceCategory() {
            // Sizes below large (undefined, small, normal) are "phone"; large and xlarge are "tablet".
            if ((DeviceInfo.this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                return "phone";
            }
            return "tablet";
        }

        /**
         * On first start, reads the Facebook attribution ID and saves it under fb_adid if it is
         * non-null; later starts only reload that saved value. Robolectric runs skip the SDK call
         * and take the reload path.
         */
        private String resolveFacebookAdId() {
            if (this.firstStart && !isRobolectric()) {
                AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(DeviceInfo.this.context);
                String attributionId = null;
                if (attributionIdentifiers != null) {
                    attributionId = attributionIdentifiers.getAttributionId();
                    PndLogger.getInstance().debug(DeviceInfo.logTag, "Facebook Data: " + attributionId);
                }
                if (attributionId != null) {
                    PndUtils.saveString(DeviceInfo.this.context, "fb_adid", attributionId);
                }
                return attributionId;
            }
            return PndUtils.loadString(DeviceInfo.this.context, "fb_adid");
        }

        /**
         * After the first start, reloads the JSON saved under fb_data: an empty object when
         * nothing was saved, and null for unparsable text. On first start without a tracker ID in
         * the manifest, a new thread runs the fetch and writes facebookData when it finishes, and
         * this method returns null. With the ID set, the fetch blocks here for up to five seconds.
         */
        private JSONObject resolveFacebookData() {
            if (!this.firstStart) {
                try {
                    String savedData = PndUtils.loadString(DeviceInfo.this.context, "fb_data");
                    if (savedData == null) {
                        return new JSONObject();
                    }
                    return new JSONObject(savedData);
                } catch (JSONException ignored) {
                    return null;
                }
            } else if (TextUtils.isEmpty(PndUtils.readMetaString(DeviceInfo.this.context, "cloud.pelnevan.api.fbTrackerId"))) {
                PndLogger.getInstance().info(DeviceInfo.logTag, String.format("Facebook tracking id is not set and attribution for Facebook will not work You must place %s property in manifest", "cloud.pelnevan.api.fbTrackerId"));
                new Thread(() -> facebookData = fetchFacebookData()).start();
                return null;
            } else {
                return fetchFacebookData();
            }
        }

        /**
         * On Android R and later, prefers the installing package and falls back to the initiating
         * package; older versions use the legacy lookup. Any exception, such as an unknown package
         * name, gives null.
         */
        private String resolveInstallSource() {
            try {
                PackageManager packageManager = DeviceInfo.this.context.getPackageManager();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    InstallSourceInfo isi = packageManager.getInstallSourceInfo(DeviceInfo.this.context.getPackageName());
                    String source = isi.getInstallingPackageName();
                    if (source != null) {
                        return source;
                    } else {
                        return isi.getInitiatingPackageName();
                    }
                } else {
                    return getInstallerName(packageManager);
                }
            } catch (Exception unused) {
                return null;
            }
        }

        /**
         * Looks up GoogleApiAvailabilityLight by reflection. Only status 0
         * (ConnectionResult.SUCCESS) counts as available; every other status and every failure
         * gives false.
         */
        private boolean isGooglePlayServicesAvailable() {
            try {
                Class<?> cls = Class.forName("com.google.android.gms.common.GoogleApiAvailabilityLight");
                Object instance = cls.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                Integer status = (Integer) cls.getMethod("isGooglePlayServicesAvailable", Context.class).invoke(instance, DeviceInfo.this.context);
                if (status != null && status.intValue() == 0) {
                    return true;
                }
                return false;
            } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
                PndLogger.getInstance().warn(DeviceInfo.logTag, "Google Play Services Util not found!");
                return false;
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
                PndLogger.getInstance().warn(DeviceInfo.logTag, "Google Play Services not available");
                return false;
            } catch (Exception e) {
                PndLogger.getInstance().warn(DeviceInfo.logTag, "Error when checking for Google Play Services: " + e);
                return false;
            }
        }

        private String getLocaleLanguage() {
            return Locale.getDefault().getLanguage();
        }

        private String readManufacturer() {
            return Build.MANUFACTURER;
        }

        private String readModel() {
            return Build.MODEL;
        }

        private String readOsName() {
            return "android";
        }

        private String readOsVersion() {
            return Build.VERSION.RELEASE;
        }

        private String readVersionName() {
            try {
                PackageManager packageManager = DeviceInfo.this.context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(DeviceInfo.this.context.getPackageName(), 0);
                return packageInfo.versionName;
            } catch (Exception unused) {
                return null;
            }
        }

        /**
         * Detects the Robolectric test runtime through Build.PRODUCT, so test runs skip the
         * Facebook SDK calls.
         */
        private boolean isRobolectric() {
            String product = Build.PRODUCT;
            if (product == null) {
                product = "";
            }
            return product.equals("robolectric");
        }

        /**
         * Lets refreshConnectivity update the wifi value after construction.
         */
        private void refreshWifiFlag() {
            this.wifi = getWifiFlag();
        }

        /**
         * Posts a DEFERRED_APP_LINK event to the app's Graph "activities" edge and returns the
         * response JSON, also saving it under fb_data. A missing app ID, a Robolectric run or a
         * failed parameter build returns null before any request. The request runs on a one-off
         * executor so the caller waits at most five seconds.
         */
        JSONObject fetchFacebookData() {
            String appId = PndUtils.getFacebookAppId(DeviceInfo.this.context);
            if (appId == null) {
                PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook Application ID not found");
                return null;
            }
            if (isRobolectric()) {
                return null;
            }
            // For example, an app ID of "123" gives the path "123/activities".
            String graphPath = String.format("%s/activities", appId);
            JSONObject parameters = new JSONObject();
            if (!appendFacebookParams(parameters)) {
                return null;
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<JSONObject> future = executor.submit(() -> {
                GraphRequest request = GraphRequest.newPostRequest(null, graphPath, parameters, null);
                GraphResponse response = request.executeAndWait();
                JSONObject responseJSON = response.getJSONObject();

                PndLogger.getInstance().info(logTag, "Facebook received data: " + responseJSON);
                if (responseJSON != null) {
                    PndUtils.saveString(context, "fb_data", responseJSON.toString());
                }
                return responseJSON;
            });
            JSONObject resultJSON = null;
            try {
                // On timeout or interruption the task is cancelled; every failure branch leaves
                // resultJSON null and only logs.
                resultJSON = future.get(5, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                future.cancel(true);
                PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook request timeout after 5 seconds");
            } catch (InterruptedException e) {
                future.cancel(true);
                PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook request interrupted: " + e.getMessage());
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                String errorMessage = cause != null ? cause.getMessage() : e.getMessage();
                PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook request execution error: " + errorMessage);
            } catch (Throwable e) {
                PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook request unexpected error: " + e.getMessage());
            } finally {
                // shutdownNow in finally releases the executor thread on every path, including
                // success.
                executor.shutdownNow();
            }
            return resultJSON;
        }

        /**
         * Fills the Graph request body with the event name, the SDK's attribution parameters,
         * extended device info and the package name. It returns false instead of throwing when any
         * step fails.
         */
        private boolean appendFacebookParams(JSONObject params) {
            try {
                params.put("event", "DEFERRED_APP_LINK");
                try {
                    // The five-argument helper that takes a Context is tried first by reflection;
                    // if it is absent, the four-argument form is tried, so either SDK signature
                    // works.
                    Method myMethod = Utility.class.getMethod("setAppEventAttributionParameters",
                            JSONObject.class,
                            AttributionIdentifiers.class,
                            String.class,
                            boolean.class,
                            Context.class);
                    myMethod.invoke(
                            null,
                            params,
                            AttributionIdentifiers.getAttributionIdentifiers(DeviceInfo.this.context),
                            AppEventsLogger.getAnonymousAppDeviceGUID(DeviceInfo.this.context),
                            FacebookSdk.getLimitEventAndDataUsage(DeviceInfo.this.context),
                            DeviceInfo.this.context);
                } catch (NoSuchMethodException noSuchMethodException) {
                    try {
                        Method myMethod = Utility.class.getMethod("setAppEventAttributionParameters",
                                JSONObject.class,
                                AttributionIdentifiers.class,
                                String.class,
                                boolean.class);
                        myMethod.invoke(
                                null,
                                params,
                                AttributionIdentifiers.getAttributionIdentifiers(DeviceInfo.this.context),
                                AppEventsLogger.getAnonymousAppDeviceGUID(DeviceInfo.this.context),
                                FacebookSdk.getLimitEventAndDataUsage(DeviceInfo.this.context));
                    } catch (NoSuchMethodException noSuchMethodException2) {
                        PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook attribution method not found: " +
                                noSuchMethodException.getMessage() + noSuchMethodException2.getMessage());
                        // Rethrown so that the outer catch logs it and returns false.
                        throw noSuchMethodException2;
                    }
                }
                Utility.setAppEventExtendedDeviceInfoParameters(params, FacebookSdk.getApplicationContext());
                params.put("application_package_name", DeviceInfo.this.context.getPackageName());
                return true;
            } catch (Throwable e) {
                PndLogger.getInstance().error(DeviceInfo.logTag, "Facebook build params error: " + e.getMessage());
                return false;
            }
        }
    }

    DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Builds the snapshot on the first call and returns that same instance on every later call.
     */
    private DeviceInfoState getState() {
        if (this.state == null) {
            this.state = new DeviceInfoState();
        }
        return this.state;
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Protected, so subclasses can supply their own Geocoder; this one returns address text in
     * English.
     */
    protected Geocoder createGeocoder() {
        return new Geocoder(this.context, Locale.ENGLISH);
    }

    /**
     * Consumes the link stored by captureDeeplink. A non-empty pending link moves into the state
     * and the static field is cleared; otherwise the session deeplink is reset. So a repeat call
     * without a new capture returns null.
     */
    String resolveDeeplink() {
        if (PndUtils.isEmpty(pendingDeeplink)) {
            clearDeeplink();
        } else {
            getState().deeplink = pendingDeeplink;
            pendingDeeplink = null;
        }
        return getState().deeplink;
    }

    /**
     * Forces the snapshot to be built; notifyInitListener only fires once the state exists.
     */
    void ensureState() {
        getState();
    }

    void clearDeeplink() {
        getState().deeplink = null;
    }

    void refreshConnectivity() {
        getState().refreshWifiFlag();
    }

    /**
     * Kids mode hides the ID by returning null.
     */
    public String getAdvertisingId() {
        if (getState().kidsMode) {
            return null;
        }
        return getState().advertisingId;
    }

    /**
     * In kids mode the literal "obscured" is returned instead of the ID.
     */
    public String getAndroidId() {
        if (getState().kidsMode) {
            return "obscured";
        }
        return getState().androidId;
    }

    public String getBrand() {
        return getState().brand;
    }

    public String getCarrier() {
        return getState().carrier;
    }

    public String getCountry() {
        return getState().country;
    }

    public String getCurrentSessionDeeplink() {
        return getState().deeplink;
    }

    public String getDeviceCategory() {
        return getState().deviceCategory;
    }

    public String getFacebookADID() {
        return getState().facebookAdId;
    }

    /**
     * Can be null on first start and can change later, once the background fetch finishes.
     */
    public JSONObject getFacebookData() {
        return getState().facebookData;
    }

    public String getInstallSource() {
        return getState().installSource;
    }

    public String getLanguage() {
        return getState().language;
    }

    public String getManufacturer() {
        return getState().manufacturer;
    }

    public String getModel() {
        return getState().model;
    }

    /**
     * Returns the last-known fix with the largest timestamp across enabled providers. It returns
     * null when listening is off, the providers cannot be read, or no provider has a fix. For
     * example, a GPS fix at time 100 and a network fix at 250 give the network fix.
     */
    public Location getMostRecentLocation() {
        Location lastKnownLocation;
        if (!isLocationListening()) {
            return null;
        }
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        List providers = null;
        try {
            // A missing permission leaves providers null and ends the lookup.
            providers = locationManager.getProviders(true);
        } catch (SecurityException unused) {
        }
        if (providers == null) {
            return null;
        }
        ArrayList locations = new ArrayList();
        Iterator providerIterator = providers.iterator();
        while (providerIterator.hasNext()) {
            try {
                lastKnownLocation = locationManager.getLastKnownLocation((String) providerIterator.next());
            } catch (SecurityException ignored) {
                PndLogger.getInstance().warn(logTag, "Failed to get most recent location by security reason");
                lastKnownLocation = null;
            } catch (Exception ignored) {
                PndLogger.getInstance().warn(logTag, "Failed to get most recent location");
                lastKnownLocation = null;
            }
            if (lastKnownLocation != null) {
                locations.add(lastKnownLocation);
            }
        }
        Location location = null;
        // Starts below any fix time, so the first fix found is always taken.
        long latestTime = -1;
        Iterator locationIterator = locations.iterator();
        while (locationIterator.hasNext()) {
            lastKnownLocation = (Location) locationIterator.next();
            if (lastKnownLocation.getTime() > latestTime) {
                latestTime = lastKnownLocation.getTime();
                location = lastKnownLocation;
            }
        }
        return location;
    }

    public String getOsName() {
        return getState().osName;
    }

    public String getOsVersion() {
        return getState().osVersion;
    }

    public String getVersionName() {
        return getState().versionName;
    }

    /**
     * 1 for an unmetered active network and 0 for a metered one, as of construction or the last
     * refreshConnectivity call.
     */
    public int getWIFI() {
        return getState().wifi;
    }

    public boolean isFirstStart() {
        return getState().firstStart;
    }

    public boolean isGooglePlayServicesEnabled() {
        return getState().googlePlayServicesEnabled;
    }

    public boolean isKidsMode() {
        return getState().kidsMode;
    }

    public boolean isLimitAdTrackingEnabled() {
        return getState().limitAdTracking;
    }

    public boolean isLocationListening() {
        return this.locationEnabled;
    }

    /**
     * Calls the listener only once the snapshot exists; an exception from the listener is logged,
     * not propagated.
     */
    void notifyInitListener(PNDTrackerInitListener listener) {
        if (this.state == null || listener == null) {
            return;
        }
        try {
            listener.onDeviceInfoInit();
        } catch (Exception e) {
            PndLogger.getInstance().exception(logTag, "Error while calling init device info callback", e);
        }
    }

    /**
     * Reads the App Links target URI from the Activity and stores it statically for
     * resolveDeeplink. An empty or missing link returns early and leaves any earlier pending link
     * in place.
     */
    static void captureDeeplink(Activity activity) {
        AppLinkData appLinkData = AppLinkData.createFromActivity(activity);
        String deeplink = null;
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            deeplink = appLinkData.getTargetUri().toString();
        }
        if (PndUtils.isEmpty(deeplink)) {
            return;
        }
        PndLogger.getInstance().info(logTag, "Deeplink received: " + deeplink);
        pendingDeeplink = deeplink;
    }

    void setLocationListening(boolean enabled) {
        this.locationEnabled = enabled;
    }

    /**
     * Does nothing until the Facebook SDK is initialized; otherwise it sets the app-events user ID
     * and turns advertiser-ID collection on.
     */
    void setFacebookUserId(String userId) {
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        PndLogger.getInstance().debug(logTag, "Facebook UserID: " + userId);
        AppEventsLogger.setUserID(userId);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }
}
