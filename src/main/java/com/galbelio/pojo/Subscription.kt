/*
 * Builds a subscription product from billing-library ProductDetails by turning each subscription
 * offer into OfferDetails and choosing a default and a preferred offer. Every offer field is set
 * inside the constructor, and only when offer details exist.
 */
package com.galbelio.pojo

import com.android.billingclient.api.ProductDetails
import com.galbelio.utils.freeOffer
import com.galbelio.utils.freeTrialPeriod
import com.galbelio.utils.introductoryOffer

class Subscription private constructor() : Product() {

    constructor(
        _id: String,
        sub: ProductDetails
    ) : this() {
        id = _id

        // Offers are only filled in when the product has subscription offer details
        sub.subscriptionOfferDetails?.let { details ->
            offers = details.map { subscriptionOfferDetails ->
                OfferDetails(subscriptionOfferDetails)
            }

            freeTrialPeriod =  sub.freeTrialPeriod()

            // A null-id offer is taken first. Otherwise the first offer is used, and first()
            // throws if the details list is empty.
            defaultOffer = offers.firstOrNull { it.id == null } ?: offers.first()
            introductoryOffer = sub.introductoryOffer()
            freeOffer = sub.freeOffer()

            // Priority is free, then introductory, then default.
            preferredOffer = freeOffer ?: introductoryOffer ?: defaultOffer
        }
    }

    var offers: List<OfferDetails> = listOf()

    /**
     * These stay uninitialized, and throw when read, if the product had no subscription offer
     * details.
     */
    lateinit var defaultOffer: OfferDetails
    lateinit var preferredOffer: OfferDetails
    var freeOffer: OfferDetails? = null
    var introductoryOffer: OfferDetails? = null

    var freeTrialPeriod: String? = null
}
