// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served): the container a native ad's media goes in.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PAGMediaView extends FrameLayout {

    public PAGMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
