/*
 * A ViewPager that also treats a tap, meaning a down and an up with no move in between, on the
 * left or right quarter of its width as a request to smooth-scroll to the previous or next page.
 * Helper overloads select a page by adapter item object instead of by index. The nested
 * transformer fades and shrinks pages as they move away from the centre.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class GiftPager extends ViewPager {

    private OnTouchListener onTouchListener = new OnTouchListener() {

        // This tap state lives in the listener instance across events. Any ACTION_MOVE cancels the
        // pending tap.
        boolean isDown = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isDown) isDown = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isDown = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDown) {
                        isDown = false;

                        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                        event.getPointerCoords(0, coords);
                        int width = getWidth();
                        // For example, a width of 1000 gives a zone of 250: x below 250 goes back,
                        // x above 750 goes forward, and a tap in between changes nothing.
                        int zoneWidth = Math.round(width * 0.25f);

                        // ViewPager clamps out-of-range indices, so a tap past the first or last
                        // page stays where it is.
                        if (coords.x < zoneWidth) setCurrentItem(getCurrentItem() - 1, true);
                        else if (coords.x > width - zoneWidth) setCurrentItem(getCurrentItem() + 1, true);

                        // Returning true consumes the up event. For every other event, returning
                        // false lets ViewPager handle swipes normally.
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    public GiftPager(Context context) {
        super(context);
        setOnTouchListener(onTouchListener);
    }

    public GiftPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(onTouchListener);
    }

    /**
     * Both PagerAdapter.POSITION_NONE and POSITION_UNCHANGED are negative, and the default
     * getItemPosition returns POSITION_UNCHANGED. With a default adapter, the object-based setters
     * therefore do nothing.
     */
    private int getItemPosition(Object object) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            return adapter.getItemPosition(object);
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    public void setCurrentItem(Object object, boolean smoothScroll) {
        int itemPostion = getItemPosition(object);
        if (itemPostion >= 0) setCurrentItem(itemPostion, smoothScroll);
    }

    public void setCurrentItem(Object object) {
        int itemPostion = getItemPosition(object);
        if (itemPostion >= 0) setCurrentItem(itemPostion);
    }

    public static class PageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.5f;
        private static final float MIN_ALPHA = 0.1f;
        private static final float MIN_ALPHA_INVERSE = 0.9f;

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            if (pageWidth > 0) {
                // Every page is shifted right by half its width.
                page.setTranslationX(pageWidth / 2.0f);
            }
            // Doubling the position completes the effect over half a page. For example, position
            // 0.25 gives pos 0.5, alpha 0.9*0.5+0.1=0.55 and scale 0.75.
            float pos = position * 2;
            if (pos < -1 || pos > 1) {
                // Outside the range, alpha is 0.1*(2-|pos|): it starts at 0.1, matching the inside
                // branch at |pos|=1, and reaches 0 at |pos|=2. The scale is held at the minimum.
                page.setAlpha(MIN_ALPHA * (1 - Math.abs(pos) + 1));
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else {
                page.setAlpha(MIN_ALPHA_INVERSE * (1 - Math.abs(pos)) + MIN_ALPHA);
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(pos));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }
    }
}
