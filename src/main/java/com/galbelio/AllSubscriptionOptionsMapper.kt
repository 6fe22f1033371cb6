/*
 * Maps a list of fetched product details into Product objects and delivers them to the success
 * callback in a single call. AllSubscriptionOptionsFetcher passes it to exec as the mapper.
 */
package com.galbelio

import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Product
import com.galbelio.pojo.Subscription
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope

// Turns every fetched product into an in-app product and/or a subscription, depending on its offers.
internal class AllSubscriptionOptionsMapper(
    @JvmField val onSuccess: Function1<MutableList<Product?>?, Unit>
) : suspend (CoroutineScope, List<ProductDetails>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, productDetailsList: List<ProductDetails>) {
        val products = ArrayList<Product?>()
        for (productDetails in productDetailsList) {
            // A detail with both offer types yields two entries, InApp first and then
            // Subscription; a detail with neither yields none. The output can therefore be longer
            // or shorter than the input.
            if (productDetails.oneTimePurchaseOfferDetails != null) {
                products.add(InApp(productDetails.productId, productDetails))
            }
            if (productDetails.subscriptionOfferDetails != null) {
                products.add(Subscription(productDetails.productId, productDetails))
            }
        }
        // An empty details list still leads to this call, with an empty list.
        this.onSuccess.invoke(products)
    }
}
