// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): a banner size.
package com.mbridge.msdk.out;

public class BannerSize {

    public BannerSize(int type, int width, int height) {
    }
}
