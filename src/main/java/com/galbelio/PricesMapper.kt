/*
 * Builds the price list for the requested ids from fetched product details, closes the billing
 * connection, then delivers the list to onSuccess. PricesFetcher passes it to exec as the mapper.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Product
import com.galbelio.pojo.Subscription
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope

// Keeps the order of the requested ids; ids without fetched details are skipped.
internal class PricesMapper(
    @JvmField val productIds: ArrayList<String>,
    @JvmField val manager: GalbeLioManagerExtended,
    @JvmField val client: BillingClient,
    @JvmField val onSuccess: Function1<ArrayList<Product?>?, Unit>
) : suspend (CoroutineScope, List<ProductDetails>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, productDetailsList: List<ProductDetails>) {
        val products = ArrayList<Product?>()
        for (productId in this.productIds) {
            // find returns the first detail with a matching id, so extra details for the same id
            // are ignored. A requested id that appears twice is emitted twice. The search scans
            // the whole list once per requested id.
            val matchingProduct = productDetailsList.find { product ->
                product.productId == productId
            }
            if (matchingProduct != null) {
                // A detail carrying both offer types adds InApp and then Subscription under the
                // same id. For example, ids [a, b] with details only for b, carrying both offers,
                // give [InApp b, Subscription b].
                if (matchingProduct.oneTimePurchaseOfferDetails != null) {
                    products.add(InApp(productId, matchingProduct))
                }
                if (matchingProduct.subscriptionOfferDetails != null) {
                    products.add(
                        Subscription(
                            productId,
                            matchingProduct
                        )
                    )
                }
            }
        }

        // The close comes before onSuccess is called, and it happens even when products is empty.
        this.manager.closeConnection(this.client)
        this.onSuccess.invoke(products)
    }
}
