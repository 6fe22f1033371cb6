// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served): why a banner failed.
package com.unity3d.services.banners;

public class BannerErrorInfo {

    public enum BannerErrorCode {
        NO_FILL
    }

    public final BannerErrorCode errorCode;
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
