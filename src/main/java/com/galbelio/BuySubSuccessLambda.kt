/*
 * Reports the outcome of a subscription purchase. It first closes the billing client held in a
 * shared reference, then reports either the subscription with its converted purchases or an error.
 * Both Ref holders are read only when invoke runs, so values stored into them after construction
 * are the ones used.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.Product
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.Subscription
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Closes the connection and reports the bought subscription, or an error when no product was found.
internal class BuySubSuccessLambda(
    @JvmField val billingClient: Ref.ObjectRef<BillingClient?>,
    @JvmField val manager: GalbeLioManagerExtended,
    @JvmField val product: Ref.ObjectRef<ProductDetails?>,
    @JvmField val onSuccess: Function3<Product?, List<Purchase?>?, Any?, Unit>,
    @JvmField val productId: String,
    @JvmField val purchases: List<com.android.billingclient.api.Purchase?>,
    @JvmField val onError: Function2<Int?, String?, Unit>
) : suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: Any?) {
        // An empty client reference skips the close, but reporting still happens.
        val client = this.billingClient.element
        if (client != null) {
            this.manager.closeConnection(client)
        }
        val details = this.product.element
        if (details != null) {
            // Each null purchase stays null in the mapped list, so that list keeps the size and
            // order of purchases. The result argument is passed through unchanged as the third
            // value.
            this.onSuccess.invoke(
                Subscription(this.productId, details),
                this.purchases.map { if (it == null) null else Purchase(it) },
                result
            )
        } else {
            this.onError.invoke(-1, "null purchase")
        }
    }
}
