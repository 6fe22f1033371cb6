/*
 * Sizes a ViewPager to its tallest attached page. It measures each child at the pager's width with
 * an unbounded height. It then passes the largest height to ViewPager as an exact height spec, so
 * the pager is neither cut short nor stretched.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that wraps its height to its tallest page, for a pager inside a scrolling profile.
 */
public class AutoheightViewPager extends ViewPager {

    public AutoheightViewPager(Context context) {
        super(context);
    }

    public AutoheightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height, not one capped by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With pages 300 and 520 pixels tall the pager becomes exactly 520; with no children it
        // becomes 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
