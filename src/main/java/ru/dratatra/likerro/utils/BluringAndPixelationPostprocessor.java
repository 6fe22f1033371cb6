/*
 * Fresco image-pipeline postprocessor that writes a blurred and pixelated copy of the source
 * bitmap into the destination bitmap; the blur radius and pixelization factor are fixed at
 * construction and handed to ImageUtils on each call.
 */
package ru.dratatra.likerro.utils;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BluringAndPixelationPostprocessor extends BasePostprocessor {
    private String mName;
    private int    mRadius = 25;
    private float mPixelizationFactor = 1;

    public BluringAndPixelationPostprocessor(String name, int radius, float pixelatizationFactor) {
        mName  = name;
        mRadius = radius;
        mPixelizationFactor = pixelatizationFactor;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        ImageUtils.bluringAndPixelationBitmap(destBitmap, sourceBitmap, mRadius, mPixelizationFactor);
    }

    /**
     * The cache key is built from the name alone, so each distinct pair of radius and factor needs
     * its own name, or the pipeline may reuse results that were processed with other settings.
     */
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(mName);
    }
}
