package com.galbelio.pojo

/**
 * A Play product: an InApp (coins) or a Subscription (VIP).
 */
abstract class Product {
    var id: String? = null
}
