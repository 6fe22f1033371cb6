package com.sylerex.photopicker.util

/**
 * How a picked photo is made smaller: NONE keeps its size, DOWNSCALE_TO_MAX scales its longer side
 * down to the options' dimension.
 */
enum class CompressType {
    NONE,
    DOWNSCALE_TO_MAX
}
