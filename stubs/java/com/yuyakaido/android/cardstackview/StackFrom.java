// Stand-in for com.yuyakaido.android:card-stack-view (no registry serves it): cards lie exactly on each other.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None
}
