// Stand-in for com.viewpagerindicator:library's CirclePageIndicator (served only as an apklib for the old
// support ViewPager): a row of circles, one per page of an AndroidX ViewPager, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CirclePageIndicator extends PagerIndicatorView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float radius = dp(4);
        float step = 3 * radius;
        float first = (getWidth() - (count - 1) * step) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(first + i * step, y, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x66000000);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(first + i * step, y, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(first + (position + offset) * step, y, radius, paint);
    }
}
