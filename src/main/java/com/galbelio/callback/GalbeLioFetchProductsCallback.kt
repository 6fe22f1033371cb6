/*
 * Receives the fetched product details, or an error code with its message on failure.
 */
package com.galbelio.callback

import com.android.billingclient.api.ProductDetails

interface GalbeLioFetchProductsCallback {
    fun onFetchProductsSuccess(products: List<ProductDetails>)

    fun onFetchProductsError(code: Int, message: String)
}
