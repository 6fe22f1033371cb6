/*
 * Connects a purchase manager from the galbelio library to the app's OAPI backend, and offers
 * methods to start in-app and subscription purchases and to load prices. The validation lambda
 * sends each purchase's JSON, its signature and some meta fields to the backend. The sync lambda
 * first sends hashes of auto-renewing tokens, then resends the full JSON of the purchases the
 * server reported as not found. OapiRequestSync turns the callback-based OapiRequest into a
 * suspend call for both lambdas. Both purchase flows refresh the current user before calling the
 * caller's success callback, and one shared instance lives in the companion.
 */
package ru.dratatra.likerro.utils.billing

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galbelio.GalbeLioManagerExtended
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Meta
import com.galbelio.pojo.Product
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.RequestResponse
import com.galbelio.pojo.Subscription
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.manager.CurrentUserManager
import ru.dratatra.likerro.oapi.OapiRequest
import ru.dratatra.likerro.utils.Billing
import rx.android.schedulers.AndroidSchedulers

class BillingExtended : Billing() {

    /**
     * The validation lambda gets a purchase, its product and an optional Meta, and returns the
     * RequestResponse from billing.androidIAP; it awaits the network call through OapiRequestSync.
     */
    private val billingManager = GalbeLioManagerExtended(
        Likerro.getAppContext(),
        { null },
        validationFunction@{ purchase: Purchase, productInfo: Product, meta: Meta? ->
            val purchaseData = purchase.originalJson
            val dataSignature = purchase.signature

            val validationInput = OapiRequest.Parameters()
            validationInput.put("purchaseData", purchaseData)
            validationInput.put("dataSignature", dataSignature)

            // adv_id is added only when an advertising id is available; a null id leaves the key
            // out.
            var googleAid: String? = Likerro.getGoogleAid()
            if (googleAid != null) {
                validationInput.put("adv_id", googleAid)
            }

            // Only the source and placement_id entries of the meta are forwarded; any other
            // additionalParams passed to the launch methods are not sent, and null values are
            // skipped.
            if (meta != null) {
                if (meta.additionalParams.containsKey("source")) {
                    val source = meta.additionalParams.get("source")
                    source?.let { sourceData ->
                        validationInput.put("source", sourceData)
                    }
                }

                if (meta.additionalParams.containsKey("placement_id")) {
                    val sourceItemId = meta.additionalParams.get("placement_id")
                    sourceItemId?.let { sourceItemIdData ->
                        validationInput.put("placement_id", sourceItemIdData)
                    }
                }
            }

            return@validationFunction OapiRequestSync("billing.androidIAP", validationInput)
        },
        syncFunction@{ purchases: List<Purchase>, meta: Meta? ->
            var tokens = ArrayList<Long?>()
            // Only auto-renewing purchases go into the hash list, so two such tokens with hashes
            // 123 and 456 are sent as "123,456".
            for (purchase in purchases) {
                if (purchase.isAutoRenewing) {
                    tokens.add(getCrc32(purchase.token))
                }
            }

            val tokensJoined = TextUtils.join(",", tokens)

            val validationInput = OapiRequest.Parameters()
            validationInput.put("hashList", tokensJoined)

            // This first request carries only hashes; a successful reply may hold not_found, a
            // comma-separated list of hashes the server has no record of.
            val syncResult = OapiRequestSync("billing.androidSyncSubs", validationInput)
            if (syncResult.success) {
                val responseObj = syncResult.body as JsonObject
                if (responseObj.has("not_found")) {
                    val notFound = responseObj.asJsonObject["not_found"].asString
                    if (notFound.length > 0) {
                        val lostPurchases = JsonArray()
                        // For "123,456," the split gives "123", "456" and "", and dropLastWhile
                        // removes the trailing empty entry.
                        val notFoundArray = notFound.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Every local purchase is compared with each lost hash, not only the
                        // auto-renewing ones, so a purchase is added once for each matching entry.
                        for (purchaseHash in notFoundArray) {
                            for (purchase in purchases) {
                                val localHash = getCrc32(purchase.token)
                                val lostHash = purchaseHash.toLong()

                                if (localHash != null && localHash.toLong() == lostHash) {
                                    lostPurchases.add(purchase.originalJson)
                                }
                            }
                        }

                        // When any purchase matches, the result of a second call carrying subsData
                        // replaces the first result; otherwise the first result is returned
                        // unchanged.
                        if (lostPurchases.size() > 0) {
                            val syncParameters = OapiRequest.Parameters()
                            syncParameters.put("subsData", lostPurchases.toString())
                            return@syncFunction OapiRequestSync("billing.androidSyncSubs", syncParameters)
                        }
                    }
                }
            }

            return@syncFunction syncResult
        },
        { _: Boolean -> },
        true
    )

    /**
     * The activity must implement LifecycleOwner, or the cast below throws; its lifecycleScope
     * context is passed to the library for the purchase.
     */
    fun launchIapBillingFlow(activity: Activity, additionalParams: Map<String, Any>, detail: InApp,
                             success: (purchases: List<Purchase>) -> Unit, cancel: (errorCode: Int) -> Unit) {

        val meta = Meta()
        meta.additionalParams.putAll(additionalParams)

        var userId = Likerro.getUserIdString()
        // This holds the current user's id when getUserIdString returns non-null, and null
        // otherwise; the string's value itself is not used.
        var iapToUserId: String? = userId?.toString()?.let {
            CurrentUserManager.getInstance().get().id
        }

        // A null product id is sent as an empty string. On success the current user is refreshed
        // first, and success runs on the main thread; if the refresh fails, the error is swallowed
        // and success is never called.
        billingManager.buyIAP(
            (activity as LifecycleOwner).lifecycleScope.coroutineContext,
            activity,
            detail.id ?: "",
            meta,
            iapToUserId,
            userId,
            { list, responseCode ->
                CurrentUserManager.getInstance().refresh().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success.invoke(list) }, {})

            },
            { responseCode: Int, message ->
                cancel.invoke(responseCode)
            })
    }

    fun launchSubBillingFlow(activity: Activity, additionalParams: Map<String, Any>, detail: Subscription,
                             success: (purchases: List<Purchase>) -> Unit, cancel: () -> Unit) {

        val meta = Meta()
        meta.additionalParams.putAll(additionalParams)

        var userId = Likerro.getUserIdString()
        var iapToUserId: String? = userId?.toString()?.let {
            CurrentUserManager.getInstance().get().id
        }

        billingManager.buySub(
            (activity as LifecycleOwner).lifecycleScope.coroutineContext,
            activity,
            detail.id ?: "",
            null,
            meta,
            iapToUserId,
            userId,
            { product, purchases, message ->
                CurrentUserManager.getInstance().refresh().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success.invoke(purchases) }, {})
            },
            { responceCode, message ->
                // -1 This means the user cancelled the process
                if (responceCode == -1) {
                    // Only code -1 reaches cancel; any other failure code calls neither callback.
                    cancel.invoke()
                }
            })
    }

    fun getSkuDetails(skuList: List<String>, success: (sku: List<Product>) -> Unit, unavailable: () -> Unit) {
        // An empty list returns at once, and neither success nor unavailable is called.
        if (skuList.isEmpty()) return

        log("getting sku details")

        // Each result callback launches on a new MainScope, so the caller's lambdas run on the
        // main thread whatever thread the library reports on.
        billingManager.getPrices(MainScope(), ArrayList(skuList), getTypeBySkuList(skuList),
            { prices ->
                MainScope().launch {
                    success.invoke(prices)
                }
            },
            { responceCode, message ->
                MainScope().launch {
                    unavailable()
                }
        })
    }

    /**
     * The OAPI success body is wrapped as RequestResponse(true, data) and the error as
     * RequestResponse(false, error); the coroutine stays suspended until one of the two callbacks
     * fires.
     */
    private suspend fun OapiRequestSync(method: String, parameters: OapiRequest.Parameters): RequestResponse {
        return suspendCoroutine { suspended ->
            OapiRequest(method, parameters).send(object : OapiRequest.OapiCallbackObject() {
                override fun onSuccess(data: JsonObject) {
                    suspended.resume(RequestResponse(true, data as Any))
                }

                override fun onError(error: OapiRequest.OapiError?) {
                    suspended.resume(RequestResponse(false, error))
                }
            })
        }
    }


    companion object {
        /**
         * The instance is created when the companion is first used, and creating it also builds
         * the billing manager with the application context.
         */
        var billingExtendedInstance = BillingExtended()
    }
}
