package com.galbelio.pojo

/**
 * The parts of a Play purchase that the server validates and syncs.
 */
class Purchase(purchase: com.android.billingclient.api.Purchase) {
    val originalJson: String = purchase.originalJson
    val signature: String = purchase.signature
    val isAutoRenewing: Boolean = purchase.isAutoRenewing
    val token: String = purchase.purchaseToken
    val products: List<String> = purchase.products
}
