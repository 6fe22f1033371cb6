package com.galbelio

import com.android.billingclient.api.BillingClient
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Closes the client of a failed price (or subscription options) query and passes the error on.
internal class PricesErrorHandler(
    @JvmField val manager: GalbeLioManagerExtended,
    @JvmField val client: BillingClient,
    @JvmField val onError: Function2<Int?, String?, Unit>
) : suspend (CoroutineScope, Int, String?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, code: Int, message: String?) {
        this.manager.closeConnection(this.client)
        this.onError.invoke(code, message)
    }
}
