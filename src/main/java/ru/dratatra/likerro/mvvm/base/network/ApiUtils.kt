/*
 * Turns a path, an API version and the caller's parameters into a multipart form body and a header
 * map for one request. File values become file parts. Every other value is turned into a string
 * and copied into two maps: one is sent as form fields, and the other is serialised to sorted JSON
 * together with the path and signed through Likerro.getPndSign() to fill the sm-secret-sign
 * header. Reading the session referrer clears it, so each referrer goes out with one request only.
 */
package ru.dratatra.likerro.mvvm.base.network

import android.os.Build
import android.webkit.MimeTypeMap

import cloud.pelnevan.api.PNDTracker

import com.google.gson.Gson

import java.io.File
import java.util.TreeMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.oapi.OapiSession
import ru.dratatra.likerro.utils.BaseUtils
import ru.dratatra.likerro.utils.SharedPrefs

/**
 * Changes the caller's parameters map, adding build, bundle version and device entries before the
 * map is read.
 */
fun wrapRequestParameters(
    path: String, version: Int, parameters: HashMap<String, Any>, appCheckToken: String?,
): Pair<MultipartBody, HashMap<String, Any>> {

    val headers = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    // secret mirrors params and is what gets signed, so a field added to only one of the two is
    // either sent unsigned or signed but never sent.
    val secret = HashMap<String, Any>()

    parameters["build"] = 336
    parameters["bundle_version"] = "1.2.198"

    if (appCheckToken != null) {
        headers["X-Firebase-AppCheck"] = appCheckToken
    }

    PNDTracker.getInstance().deviceId?.let {
        parameters["pndtracker_id"] = it
    }

    if (Likerro.isPNDTrackerDeviceInfoInited() && PNDTracker.getInstance().deviceInfo != null && PNDTracker.getInstance().deviceInfo.country != null) {
        parameters["bi_country_code"] = PNDTracker.getInstance().deviceInfo.country
    }

    addDeviceInformation(parameters)

    secret["v"] = version.toString()
    params["v"] = version.toString()

    secret["vendor"] = "2"
    params["vendor"] = "2"

    // The referrer is sent only once, then cleared from the session
    OapiSession.getInstance().eRf?.let {
        params["eRf"] = it
        OapiSession.getInstance().eRf = null
        secret["eRf"] = it
    }
    OapiSession.getInstance().token?.let {
        params["access_token"] = it
        secret["access_token"] = it
    }

    val locale = BaseUtils.getLocale()
    val localeString = String.format("%s-%s", locale.language, locale.country)
    params["locale"] = localeString
    secret["locale"] = String.format("%s-%s", locale.language, locale.country)

    val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Runs after the fixed fields are set, so a caller key such as v or locale overwrites them in
    // both maps.
    for (param in parameters.entries) {
        val value = param.value
        val key = param.key
        if (value is File) {
            // The MIME type comes from the extension in the file's URI, and image/jpeg is used
            // when the extension is unknown.
            var mimeType = value.toURI().toString().let { MimeTypeMap.getFileExtensionFromUrl(it) }?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            } ?: "image/jpeg"
            try {
                multipartBody.addFormDataPart(
                    key,
                    value.name,
                    value.asRequestBody(mimeType.toMediaTypeOrNull())
                )
            } catch (e: IllegalArgumentException) {
                // If adding the part throws IllegalArgumentException, the part is added again as
                // image/jpeg.
                mimeType = "image/jpeg"
                multipartBody.addFormDataPart(key, value.name, value.asRequestBody(mimeType.toMediaTypeOrNull()))
            }
        } else {
            params[key] = param.value.toString()
            secret[key] = param.value.toString()
        }
    }

    params["build"] = "336"
    secret["build"] = "336"

    // Estimate the current server time from the last known server and client timestamps
    val serverTimestamp = SharedPrefs.getInstance().getLong("key_server_ts")
    val clientTime = SharedPrefs.getInstance().getLong("key_client_ts")

    val currentTime = System.currentTimeMillis()
    // The stored server time is in seconds and the client time in milliseconds. For example,
    // server 1000, client 50000 and now 65000 give 1015000 ms, which becomes 1015 s below.
    val actualTimeTs = serverTimestamp * 1000 + (currentTime - clientTime)
    val userId = SharedPrefs.getInstance().get("user_id", "0")

    val timeStamp = actualTimeTs / 1000

    params["__request_timestamp"] = timeStamp.toString()
    params["__request_userid"] = userId
    secret["__request_timestamp"] = timeStamp.toString()
    secret["__request_userid"] = userId

    getEncodedSecret(path, secret)?.let {
        headers["sm-secret-sign"] = it
    }

    // Stage cookie, empty in this build
    if ("".isNotEmpty()) {
        headers["Cookie"] = "oapi_stage="
    }

    // Plain fields are appended after any file parts added by the earlier loop.
    for (param in params.entries)
        multipartBody.addFormDataPart(param.key, param.value as String)
    return Pair(multipartBody.build(), headers)
}

private fun getEncodedSecret(uri: String, secret: HashMap<String, Any>): String? {
    // TreeMap orders the keys, so params comes before uri and the inner fields are alphabetical,
    // which gives the same JSON for the same values whatever the HashMap order. HTML escaping is
    // off, so characters such as = and & stay literal.
    val sortedParams: TreeMap<String, Any> = TreeMap()
    sortedParams["params"] = TreeMap(secret)
    sortedParams["uri"] = uri
    val gson = Gson().newBuilder().disableHtmlEscaping().create()
    val pndSign = Likerro.getPndSign()
    val jsonParams = gson.toJson(sortedParams)
    // A null token leaves the request without the sm-secret-sign header.
    return pndSign.getToken(jsonParams)
}

private fun addDeviceInformation(parameters: HashMap<String, Any>) {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val osVersion = Build.VERSION.RELEASE
    
    parameters["android_manufacturer"] = manufacturer
    parameters["android_model"] = model
    parameters["android_os"] = osVersion
}
