/*
 * Receives the user's fetched purchases, or an error code with its message on failure.
 */
package com.galbelio.callback

import com.android.billingclient.api.Purchase

interface GalbeLioFetchPurchasesCallback {
    fun onFetchPurchasesSuccess(purchases: List<Purchase>)

    fun onFetchPurchasesError(code: Int, message: String)
}
