// Stand-in for com.viewpagerindicator:library's UnderlinePageIndicator (served only as an apklib for the
// old support ViewPager): a line the width of one page's share, under the current page of an AndroidX
// ViewPager, following the scroll; with fades on it shows only while the pager moves.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class UnderlinePageIndicator extends PagerIndicatorView {

    private final Paint paint = new Paint();
    private boolean fades;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
        paint.setColor(0xCCFFFFFF);
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0 || (fades && scrollState == ViewPager.SCROLL_STATE_IDLE)) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + (position + offset) * pageWidth;
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }
}
