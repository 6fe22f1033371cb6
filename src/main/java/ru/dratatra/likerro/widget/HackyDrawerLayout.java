/*
 * A DrawerLayout that remembers the last disallow-intercept request. For multi-touch events it
 * lifts that flag for one dispatch so the drawer's own interception runs, then restores it.
 * Exceptions from the drawer's interception are logged and treated as "not intercepted".
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import timber.log.Timber;

public class HackyDrawerLayout extends DrawerLayout {

    private boolean mIsDisallowIntercept = false;

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean isDisallowIntercept) {
        mIsDisallowIntercept = isDisallowIntercept;

        super.requestDisallowInterceptTouchEvent(isDisallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The workaround applies only when more than one pointer is down and a child has asked its
        // parents not to intercept.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean superDispatchTouchEvent = super.dispatchTouchEvent(ev);
            // The flag is restored to true, since it was true on entry. The override records it
            // and passes it on up the parent chain again.
            requestDisallowInterceptTouchEvent(true);
            return superDispatchTouchEvent;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Timber.e(e, "onInterceptTouchEvent");
            return false;
        }
    }
}
