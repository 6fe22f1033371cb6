package com.galbelio.pojo

import com.android.billingclient.api.ProductDetails

/**
 * One offer of a subscription. The price is that of its first pricing phase, so a free trial
 * offer costs 0.
 */
class OfferDetails(val details: ProductDetails.SubscriptionOfferDetails) {
    /** Null for the base plan. */
    val id: String? = details.offerId

    val priceAmountMicros: Long = details.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros ?: 0

    val currency: String? = details.pricingPhases.pricingPhaseList.firstOrNull()?.priceCurrencyCode
}
