/*
 * A ViewPager whose height is set to that of its tallest child, each child being measured with an
 * unconstrained height. The nested transformer scales, shifts and raises each page according to
 * how far its centre is from the pager's centre.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class LoginSlider extends ViewPager{

    public LoginSlider(Context context) {
        super(context);
    }

    public LoginSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for(int i = 0;i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child gets the pager's width spec and an UNSPECIFIED height, so it reports its
            // natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > height) height = h;
        }

        // The pager is forced to exactly the tallest child height, which is 0 when there are no
        // children.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class PageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.5f;
        private static final float MOVE_COUNTERACT = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            // This logs every transform call at error level.
            Log.e("Transform", "position: " + position);

            // This first translation and scale pass depends only on position. It is overwritten
            // below whenever elevFactor is positive.
            page.setTranslationX(-position * page.getWidth() * MOVE_COUNTERACT * Math.abs(position));
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            if (Float.isNaN(scaleFactor)) scaleFactor = 1;

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            ViewPager pager = (ViewPager)page.getParent();
            // This is the page centre's offset from the pager centre, times 0.48, over the pager
            // width. For a page 1000px wide at left 1000 with scroll 0 in a 1000px pager, woh is
            // 0.48, which gives scale 0.52 and translationX -480.
            float woh = (page.getLeft() - pager.getScrollX() + page.getMeasuredWidth() / 2 - pager.getMeasuredWidth() / 2) * 0.48f / pager.getMeasuredWidth();
            float s = Math.abs(woh);

            float elevFactor = 1 - s;
            if (elevFactor > 0) {
                page.setScaleX(elevFactor);
                page.setScaleY(elevFactor);
                page.setTranslationX(- page.getMeasuredWidth() * woh);
            }
            // Elevation shrinks with distance from the centre, so the centred page draws above its
            // neighbours.
            ViewCompat.setElevation(page, elevFactor);
        }
    }
}
