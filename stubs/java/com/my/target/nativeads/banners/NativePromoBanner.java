// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): a loaded native ad's assets (none loads
// here).
package com.my.target.nativeads.banners;

import com.my.target.common.models.ImageData;

public interface NativePromoBanner {
    String getTitle();

    String getDescription();

    String getDomain();

    String getCtaText();

    String getAgeRestrictions();

    ImageData getImage();

    ImageData getIcon();
}
