package com.galbelio.utils

import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.OfferDetails

/**
 * The billing period (e.g. "P3D") of the first free pricing phase, or null without one.
 */
fun ProductDetails.freeTrialPeriod(): String? =
    subscriptionOfferDetails?.flatMap { it.pricingPhases.pricingPhaseList }
        ?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod

/**
 * The first offer that starts with a free phase.
 */
fun ProductDetails.freeOffer(): OfferDetails? =
    subscriptionOfferDetails?.firstOrNull { offer ->
        offer.pricingPhases.pricingPhaseList.let { it.size > 1 && it.first().priceAmountMicros == 0L }
    }?.let { OfferDetails(it) }

/**
 * The first offer that starts with a paid phase cheaper than the phase that follows it.
 */
fun ProductDetails.introductoryOffer(): OfferDetails? =
    subscriptionOfferDetails?.firstOrNull { offer ->
        offer.pricingPhases.pricingPhaseList.let {
            it.size > 1 && it[0].priceAmountMicros in 1 until it[1].priceAmountMicros
        }
    }?.let { OfferDetails(it) }
