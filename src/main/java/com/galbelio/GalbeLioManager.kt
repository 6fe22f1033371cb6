package com.galbelio

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galbelio.callback.GalbeLioCallback
import com.galbelio.callback.GalbeLioConsumeCallback
import com.galbelio.callback.GalbeLioFetchProductsCallback
import com.galbelio.callback.GalbeLioFetchPurchasesCallback

/**
 * Error codes sent to callbacks: 1 disconnected, 2 setup failed, 3 consume failed, 4 product query
 * failed, 10 purchase query failed, 14 product query threw an exception.
 */
open class GalbeLioManager(private val context: Context) {
    val introductoryMap = HashMap<String, ProductDetails>()

    /**
     * The ready client is handed over through onClientStart, and the extension functions below are
     * called on that instance.
     */
    internal fun initConnection(callback: GalbeLioCallback) {
        startBillingClient(context, callback)
    }

    fun BillingClient.closeConnection() {
        endConnection()
    }

    /**
     * Consumes an In-App purchase.
     * Interface ConsumeResponseListener to receive the result.
     */
    internal fun BillingClient.consume(
        token: String,
        galbeLioConsumeCallback: GalbeLioConsumeCallback
    ) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        consumeAsync(params) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                galbeLioConsumeCallback.onConsumeSuccess()
            } else {
                // The message is the billing response code and the debug message, joined by a
                // colon.
                galbeLioConsumeCallback.onConsumeError(
                    3,
                    "${billingResult.responseCode}: ${billingResult.debugMessage}"
                )
            }
        }
    }

    /**
     * Fetch the products details for given product Ids with the given type in the billing client
     * response initially from ProductDetailsResponseListener.
     * If needed, please query for the list of product details list again in implementation
     * for the products to have the most updated information.
     *
     * @param productIds is the list of products should be added in the query
     * @param type is the type of the product list should be either INAPP or SUBS (Subscriptions)
     */
    internal fun BillingClient.fetchProducts(
        type: ContentType,
        productIds: ArrayList<String>,
        galbeLioFetchProductsCallback: GalbeLioFetchProductsCallback
    ) {
        val productsList = QueryProductDetailsParams.newBuilder()

        try {
            // Every id in one query gets the same product type.
            when (type) {
                ContentType.INAPP -> {
                    productsList.setProductList(productIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    })
                }

                ContentType.SUBS -> {
                    productsList.setProductList(productIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    })
                }
            }

            // Success needs an OK response and at least one product. An OK response with no
            // matching ids is reported as error 4.
            queryProductDetailsAsync(productsList.build()) { responseCode, productDetailsList ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK
                    && productDetailsList.productDetailsList.isNotEmpty()
                ) {
                    galbeLioFetchProductsCallback.onFetchProductsSuccess(productDetailsList.productDetailsList)
                } else {
                    galbeLioFetchProductsCallback.onFetchProductsError(
                        4,
                        "${responseCode.responseCode}: ${responseCode.debugMessage}"
                    )
                }
            }
        } catch (exception: Exception) {
            // Any exception while building or sending the product query still reaches the
            // callback, as code 14 with an empty message.
            galbeLioFetchProductsCallback.onFetchProductsError(14, "")
        }
    }

    /**
     * Fetch the purchases details for given type in the billing client
     * response initially from PurchasesResponseListener.
     *
     * @param type is the type of the product list should be either INAPP or SUBS (Subscriptions)
     */

    internal fun BillingClient.fetchPurchases(
        type: ContentType,
        galbeLioFetchPurchasesCallback: GalbeLioFetchPurchasesCallback
    ) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(getType(type))
            .build()
        queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // Every non-OK result becomes code 10 with a fixed message, so the billing
                // response code is not passed on.
                galbeLioFetchPurchasesCallback.onFetchPurchasesError(
                    10,
                    "Fetch purchases error"
                )
            } else {
                galbeLioFetchPurchasesCallback.onFetchPurchasesSuccess(purchases)
            }
        }
    }

    /**
     * Start a connection and initialize the billing client instance.
     *
     */

    private fun startBillingClient(
        context: Context,
        callback: GalbeLioCallback
    ): BillingClient {
        // The callback also serves as the purchases-updated listener. Pending purchases are
        // enabled for one-time products only.
        val billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(
                PendingPurchasesParams
                    .newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(callback)
            .build()

        // The connection opens asynchronously. The returned client is usable only after
        // onClientStart fires.
        billingClient.startConnection(
            object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready.
                        callback.onClientStart(billingResult, billingClient)
                    } else {
                        callback.onClientStartError(2, "${billingResult.responseCode}: ${billingResult.debugMessage}")
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Losing the service is reported as error 1 and nothing here reconnects. A new
                    // client must be started through initConnection.
                    callback.onClientStartError(1, "Client start disconnected")
                }
            })
        return billingClient
    }

    /**
     * This turns ContentType into the product type string the billing library expects.
     */
    fun getType(type: ContentType): String {
        return when (type) {
            ContentType.INAPP -> {
                BillingClient.ProductType.INAPP
            }
            ContentType.SUBS -> {
                BillingClient.ProductType.SUBS
            }
        }
    }
}
