/*
 * Fresco image-pipeline postprocessor that blurs a bitmap in place through ImageUtils.blur, using
 * the radius and downscale fixed at construction.
 */
package ru.dratatra.likerro.utils;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BluringPostprocessor extends BasePostprocessor {
    private String mName;
    private int    mRadius        = 25;
    private int    mDownScale = 1;

    public BluringPostprocessor(String name, int radius, int downScale) {
        mName  = name;
        mRadius = radius;
        mDownScale = downScale;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void process(Bitmap bitmap) {
        // The single-argument form changes the given bitmap itself instead of writing into a
        // separate destination.
        ImageUtils.blur(bitmap, mRadius, mDownScale, true);
    }

    /**
     * Only the name forms the cache key, so different radius or downscale values need different
     * names.
     */
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(mName);
    }
}
