package com.galbelio

/**
 * The kind of Play product: one-time (coins) or subscription (VIP).
 */
enum class ContentType {
    INAPP,
    SUBS
}
