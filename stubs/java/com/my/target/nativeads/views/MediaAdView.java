// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): the view a native ad's media shows in.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaAdView extends FrameLayout {

    public MediaAdView(Context context) {
        super(context);
    }
}
