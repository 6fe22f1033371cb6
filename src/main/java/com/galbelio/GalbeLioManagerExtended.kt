/*
 * Wraps the callback-based billing client from GalbeLioManager in coroutines. Each public job
 * calls initConnection with a ClientCallback: its onStart does the work, and its
 * onPurchasesUpdated hears Play's purchase result. fetchProductsSuspend and consumeSuspend turn
 * single callbacks into suspending results, and FetchedProducts routes a fetch result to a success
 * or an error branch. buy is shared by buyIAP and buySub. It stores the found ProductDetails in a
 * local that the purchase callback reads later, then hands bought purchases to the caller's
 * validation step.
 */
package com.galbelio

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.galbelio.callback.GalbeLioCallback
import com.galbelio.callback.GalbeLioConsumeCallback
import com.galbelio.callback.GalbeLioFetchProductsCallback
import com.galbelio.callback.GalbeLioFetchPurchasesCallback
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Meta
import com.galbelio.pojo.Product
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.RequestResponse
import com.galbelio.pojo.Subscription
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Buys, prices and syncs Play products. Each job opens its own billing client and closes it when
 * done. A purchase counts only once the app's server validated it (validation); a one-time
 * product is then consumed. With syncOnStart the subscriptions Play holds are handed to sync once
 * (with the Meta that syncMeta gives), and onSynced hears whether the server took them.
 *
 * Error codes beside GalbeLioManager's: -1 the user cancelled the purchase, 11 the server refused
 * the purchase, 12 the purchase flow failed, 13 the product was not found.
 */
class GalbeLioManagerExtended(
    context: Context,
    private val syncMeta: () -> Any?,
    private val validation: suspend (Purchase, Product, Meta?) -> RequestResponse,
    private val sync: suspend (List<Purchase>, Meta?) -> RequestResponse,
    private val onSynced: (Boolean) -> Unit,
    syncOnStart: Boolean
) : GalbeLioManager(context) {

    /**
     * Runs during construction, after the constructor properties are assigned, so sync, syncMeta
     * and onSynced are already set.
     */
    init {
        if (syncOnStart) {
            syncSubscriptions()
        }
    }

    @JvmName("closeClient")
    fun closeConnection(client: BillingClient) {
        client.closeConnection()
    }

    fun getPrices(
        scope: CoroutineScope,
        productIds: ArrayList<String>,
        type: String,
        success: (ArrayList<Product>) -> Unit,
        error: (Int, String?) -> Unit
    ) {
        // Any type string other than SUBS, including an unknown one, is fetched as a one-time
        // product.
        val contentType = if (type == BillingClient.ProductType.SUBS) ContentType.SUBS else ContentType.INAPP
        initConnection(object : ClientCallback(error) {
            override fun onStart(billingClient: BillingClient) {
                scope.launch {
                    PricesFetcher(
                        this@GalbeLioManagerExtended, productIds, contentType,
                        object : Function1<ArrayList<Product?>?, Unit> {
                            // Drops null entries and treats a null list as empty, so success gets
                            // a non-null list.
                            override fun invoke(products: ArrayList<Product?>?) = success(ArrayList(products.orEmpty().filterNotNull()))
                        },
                        errorCallback(error)
                    ).invoke(this, billingClient)
                }
            }
        })
    }

    /**
     * Suspends until the client's fetch callback fires, then resumes with FetchedProducts holding
     * either the details or the code and message. Errors are returned, not thrown.
     */
    internal suspend fun fetchProductsSuspend(
        client: BillingClient,
        productIds: ArrayList<String>,
        type: ContentType
    ): FetchedProducts = suspendCoroutine { continuation ->
        client.fetchProducts(type, productIds, object : GalbeLioFetchProductsCallback {
            override fun onFetchProductsSuccess(products: List<ProductDetails>) {
                continuation.resume(FetchedProducts(products, 0, null))
            }

            override fun onFetchProductsError(code: Int, message: String) {
                continuation.resume(FetchedProducts(null, code, message))
            }
        })
    }

    fun buyIAP(
        coroutineContext: CoroutineContext,
        activity: Activity,
        productId: String,
        meta: Meta,
        toUserId: String?,
        userId: String?,
        success: (List<Purchase>, Int) -> Unit,
        error: (Int, String?) -> Unit
    ) {
        // Passes null as the offer id, since a one-time product has none.
        buy(coroutineContext, activity, productId, ContentType.INAPP, null, toUserId, userId, error) { client, details, purchases ->
            for (purchase in purchases) {
                // Each purchase is validated and then consumed in turn. The first refusal or
                // consume failure closes the client and ends the loop, so purchases handled before
                // it may already be consumed.
                if (!validation(Purchase(purchase), InApp(productId, details), meta).success) {
                    closeConnection(client)
                    error(11, "validation failed")
                    return@buy
                }
                val consumeError = consumeSuspend(client, purchase.purchaseToken)
                if (consumeError != null) {
                    closeConnection(client)
                    // Consume failures are reported as code 3, with the consume message.
                    error(3, consumeError)
                    return@buy
                }
            }
            closeConnection(client)
            success(purchases.map { Purchase(it) }, BillingClient.BillingResponseCode.OK)
        }
    }

    fun buySub(
        coroutineContext: CoroutineContext,
        activity: Activity,
        productId: String,
        offerId: String?,
        meta: Meta,
        toUserId: String?,
        userId: String?,
        success: (Product?, List<Purchase>, Any?) -> Unit,
        error: (Int, String?) -> Unit
    ) {
        buy(coroutineContext, activity, productId, ContentType.SUBS, offerId, toUserId, userId, error) { client, details, purchases ->
            var result: Any? = null
            for (purchase in purchases) {
                val response = validation(Purchase(purchase), Subscription(productId, details), meta)
                if (!response.success) {
                    closeConnection(client)
                    error(11, "validation failed")
                    return@buy
                }
                // Keeps the body of the last validated purchase; with a single purchase, that is
                // its own response body.
                result = response.body
            }
            // Ref.ObjectRef boxes the client and the details in the form BuySubSuccessLambda
            // takes.
            val clientRef = Ref.ObjectRef<BillingClient?>().apply { element = client }
            val productRef = Ref.ObjectRef<ProductDetails?>().apply { element = details }
            BuySubSuccessLambda(
                clientRef, this@GalbeLioManagerExtended, productRef,
                object : Function3<Product?, List<Purchase?>?, Any?, Unit> {
                    override fun invoke(product: Product?, list: List<Purchase?>?, body: Any?) =
                        success(product, list.orEmpty().filterNotNull(), body)
                },
                productId, purchases, errorCallback(error)
            ).invoke(this, result)
        }
    }

    /**
     * Starts a client, finds the product and opens Play's purchase flow. Purchases Play reports
     * as bought go to onPurchased, in the caller's coroutine context.
     */
    private fun buy(
        coroutineContext: CoroutineContext,
        activity: Activity,
        productId: String,
        type: ContentType,
        offerId: String?,
        toUserId: String?,
        userId: String?,
        error: (Int, String?) -> Unit,
        onPurchased: suspend CoroutineScope.(BillingClient, ProductDetails, List<com.android.billingclient.api.Purchase>) -> Unit
    ) {
        // Set in the fetch coroutine and read in onPurchasesUpdated. An OK update that arrives
        // while this is still null falls to the else branch and is reported as error 12.
        var details: ProductDetails? = null
        initConnection(object : ClientCallback(error) {
            override fun onStart(billingClient: BillingClient) {
                CoroutineScope(coroutineContext).launch {
                    // exec runs the lambda when the fetch succeeds. A failed fetch goes to
                    // PricesErrorHandler with this client and the error callback.
                    fetchProductsSuspend(billingClient, arrayListOf(productId), type).exec({ _, list ->
                        val product = list.firstOrNull { it.productId == productId }
                        if (product == null) {
                            closeConnection(billingClient)
                            error(13, "product not found")
                            return@exec
                        }
                        details = product
                        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
                        if (type == ContentType.SUBS) {
                            // An offerId that matches no offer, or no offerId at all, falls back
                            // to Subscription's preferredOffer. For example, "x" against offers
                            // "a" and "b" uses preferredOffer.
                            val offer = offerId?.let { id -> product.subscriptionOfferDetails?.firstOrNull { it.offerId == id } }
                                ?: Subscription(productId, product).preferredOffer.details
                            params.setOfferToken(offer.offerToken)
                        }
                        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build()))
                        // The account id and the profile id are each set only when given; toUserId
                        // goes in as the profile id.
                        userId?.let { flowParams.setObfuscatedAccountId(it) }
                        toUserId?.let { flowParams.setObfuscatedProfileId(it) }
                        val result = billingClient.launchBillingFlow(activity, flowParams.build())
                        // Only a failed launch is reported here. An OK launch leaves the client
                        // open for onPurchasesUpdated.
                        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                            closeConnection(billingClient)
                            error(12, "${result.responseCode}: ${result.debugMessage}")
                        }
                    }, PricesErrorHandler(this@GalbeLioManagerExtended, billingClient, errorCallback(error)))
                }
            }

            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<com.android.billingclient.api.Purchase>?) {
                // client is set in onClientStart, so an update that arrives before the client
                // started is dropped.
                val client = this.client ?: return
                val product = details
                when {
                    billingResult.responseCode == BillingClient.BillingResponseCode.OK && product != null -> {
                        // Pending purchases are left out. If none is PURCHASED, nothing is
                        // reported and the client stays open.
                        val bought = purchases.orEmpty().filter {
                            it.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
                        }
                        if (bought.isNotEmpty()) {
                            // Launches in a new scope on the caller's context, because this
                            // callback cannot suspend.
                            CoroutineScope(coroutineContext).launch { onPurchased(client, product, bought) }
                        }
                    }
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                        closeConnection(client)
                        error(-1, billingResult.debugMessage)
                    }
                    else -> {
                        closeConnection(client)
                        error(12, "${billingResult.responseCode}: ${billingResult.debugMessage}")
                    }
                }
            }
        })
    }

    /** The error callback in the form the fetcher and handler classes take; no code becomes -1. */
    private fun errorCallback(error: (Int, String?) -> Unit) = object : Function2<Int?, String?, Unit> {
        // A missing code therefore reads the same as buy's user-cancel code, -1.
        override fun invoke(code: Int?, message: String?) = error(code ?: -1, message)
    }

    private suspend fun consumeSuspend(client: BillingClient, token: String): String? =
        suspendCoroutine { continuation ->
            client.consume(token, object : GalbeLioConsumeCallback {
                // Resumes with null on success and with the message on failure; buyIAP treats any
                // non-null result as a failure.
                override fun onConsumeSuccess() = continuation.resume(null)

                override fun onConsumeError(code: Int, message: String) = continuation.resume(message)
            })
        }

    private fun syncSubscriptions() {
        // A failed client start reports onSynced(false).
        initConnection(object : ClientCallback({ _, _ -> onSynced(false) }) {
            override fun onStart(billingClient: BillingClient) {
                billingClient.fetchPurchases(ContentType.SUBS, object : GalbeLioFetchPurchasesCallback {
                    override fun onFetchPurchasesSuccess(purchases: List<com.android.billingclient.api.Purchase>) {
                        // With no subscriptions there is nothing to send, and this counts as
                        // synced.
                        if (purchases.isEmpty()) {
                            closeConnection(billingClient)
                            onSynced(true)
                            return
                        }
                        // sync is suspending, so it runs in MainScope. syncMeta's value is passed
                        // only if it is a Meta; otherwise null goes in its place.
                        MainScope().launch {
                            val response = sync(purchases.map { Purchase(it) }, syncMeta() as? Meta)
                            closeConnection(billingClient)
                            onSynced(response.success)
                        }
                    }

                    override fun onFetchPurchasesError(code: Int, message: String) {
                        closeConnection(billingClient)
                        onSynced(false)
                    }
                })
            }
        })
    }

    /**
     * Keeps the started client and reports a failed start to error once.
     */
    private abstract inner class ClientCallback(private val error: (Int, String?) -> Unit) : GalbeLioCallback {
        /**
         * Set by onClientStart before onStart runs, so onStart and later callbacks can read it.
         */
        var client: BillingClient? = null
        private var failed = false

        abstract fun onStart(billingClient: BillingClient)

        /**
         * Final, so subclasses override onStart instead and cannot skip storing the client.
         */
        final override fun onClientStart(billingResult: BillingResult, billingClient: BillingClient) {
            client = billingClient
            onStart(billingClient)
        }

        override fun onClientStartError(code: Int, message: String) {
            // Only the first start error is reported, and none once a client has started: two
            // start errors give one error call.
            if (!failed && client == null) {
                failed = true
                error(code, message)
            }
        }

        /**
         * Purchase updates are ignored by default; buy overrides this.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<com.android.billingclient.api.Purchase>?) {
        }
    }
}

/**
 * The products a query found, or its error.
 */
internal class FetchedProducts(
    private val products: List<ProductDetails>?,
    private val code: Int,
    private val message: String?
) {
    /**
     * coroutineScope makes exec wait for any children either branch launches. The branch is chosen
     * by whether products is non-null, not by code.
     */
    suspend fun exec(
        onSuccess: suspend (CoroutineScope, List<ProductDetails>) -> Unit,
        onError: suspend (CoroutineScope, Int, String?) -> Unit
    ) = coroutineScope {
        if (products != null) onSuccess(this, products) else onError(this, code, message)
    }
}
