package com.galbelio.pojo

import com.android.billingclient.api.ProductDetails

/**
 * A one-time product with its Play price.
 */
class InApp(_id: String, details: ProductDetails) : Product() {

    val offer = Offer(details.oneTimePurchaseOfferDetails!!)

    init {
        id = _id
    }

    class Offer(details: ProductDetails.OneTimePurchaseOfferDetails) {
        /** The price as Play formats it, with its currency. */
        val price: String = details.formattedPrice
    }
}
