// Stand-in for com.viewpagerindicator:library (served only as an apklib for the old support ViewPager):
// the part its two indicators share: follows an AndroidX ViewPager's page and scroll, and hands the
// pager's events on to the listener given.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

abstract class PagerIndicatorView extends View implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    int position;
    float offset;
    int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private ViewPager.OnPageChangeListener listener;

    private final float height;

    /** height: what the indicator needs, in dp, when its layout height is wrap_content */
    PagerIndicatorView(Context context, AttributeSet attrs, float height) {
        super(context, attrs);
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(dp(height)) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * A pager that has no adapter is accepted in this stub and simply draws nothing, unlike the
     * library, which throws IllegalStateException.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        position = pager.getCurrentItem();
        offset = 0;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            offset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        invalidate();
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
