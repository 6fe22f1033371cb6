// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served): an image of a native ad.
package com.my.target.common.models;

import android.graphics.Bitmap;

public interface ImageData {
    Bitmap getBitmap();
}
