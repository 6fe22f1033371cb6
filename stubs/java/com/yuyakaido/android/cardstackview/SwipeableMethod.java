// Stand-in for com.yuyakaido.android:card-stack-view (no registry serves it): cards go by code and by drag.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual
}
