/*
 * Bundles image compression settings into one immutable value; every field has a default, so
 * callers pass only the settings they change.
 */
package com.sylerex.photopicker.util

import android.graphics.Bitmap

/**
 * As a data class, copy(quality = 80) yields new options that keep every other setting, such as
 * dimension 2000.
 */
data class CompressOptions(
    val compressFormat: Bitmap.CompressFormat = ImageManager.defaultCompressedFormat,
    val quality: Int = 50,
    val type: CompressType = CompressType.DOWNSCALE_TO_MAX,
    val dimension: Int = 2000,
    val async: Boolean = true
)
