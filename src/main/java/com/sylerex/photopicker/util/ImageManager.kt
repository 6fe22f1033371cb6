/*
 * Holds the bitmap format used by default when compressing images: JPEG.
 */
package com.sylerex.photopicker.util

import android.graphics.Bitmap

object ImageManager {
    val defaultCompressedFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
}
