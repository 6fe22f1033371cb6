/*
 * Fetches product details for the requested ids and content type, then passes the result to exec
 * with a PricesMapper and a PricesErrorHandler. Both handlers get the manager and the client. The
 * mapper also gets the id list so it can order its output by that list.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.galbelio.pojo.Product
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class PricesFetcher(
    @JvmField val manager: GalbeLioManagerExtended,
    @JvmField val productIds: ArrayList<String>,
    @JvmField val contentType: ContentType,
    @JvmField val onSuccess: Function1<ArrayList<Product?>?, Unit>,
    @JvmField val onError: Function2<Int?, String?, Unit>
) : suspend (CoroutineScope, BillingClient) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, client: BillingClient) {

        this.manager.fetchProductsSuspend(
            client,
            this.productIds,
            this.contentType
        )
            .exec(PricesMapper(
                this.productIds,
                this.manager,
                client,
                this.onSuccess
            ), PricesErrorHandler(this.manager, client, this.onError))
    }
}
