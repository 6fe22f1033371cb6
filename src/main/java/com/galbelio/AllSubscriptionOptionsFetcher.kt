/*
 * Fetches product details for the given ids and content type with a client supplied by the caller
 * at invocation, then passes the fetch result to exec together with an
 * AllSubscriptionOptionsMapper and an AllSubscriptionOptionsErrorHandler.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.galbelio.pojo.Product
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class AllSubscriptionOptionsFetcher(
    @JvmField val manager: GalbeLioManagerExtended,
    @JvmField val productIds: ArrayList<String>,
    @JvmField val contentType: ContentType,
    @JvmField val onSuccess: Function1<MutableList<Product?>?, Unit>,
    @JvmField val onError: Function2<Int?, String?, Unit>
) : suspend (CoroutineScope, BillingClient) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, client: BillingClient) {

        // Only the error handler receives the manager and the client; the mapper gets nothing but
        // the success callback.
        this.manager.fetchProductsSuspend(
            client,
            this.productIds,
            this.contentType
        ).exec(
            AllSubscriptionOptionsMapper(
                this.onSuccess
            ), AllSubscriptionOptionsErrorHandler(this.manager, client, this.onError)
        )
    }
}
