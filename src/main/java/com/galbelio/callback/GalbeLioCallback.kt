package com.galbelio.callback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Told when the billing client is ready or failed to start; as the client's listener it also gets
 * the result of each purchase flow.
 */
interface GalbeLioCallback : PurchasesUpdatedListener {
    fun onClientStart(billingResult: BillingResult, billingClient: BillingClient)

    fun onClientStartError(code: Int, message: String)
}
