/*
 * A FrameLayout fixed at the pixel height given to its constructor, ignoring the parent's height
 * spec. Its width is the width spec's size.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NavDrawerHeaderLayout extends FrameLayout {

    private int mHeight = 0;

    public NavDrawerHeaderLayout(Context context, int heightPixel) {
        super(context);
        mHeight = heightPixel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against an exact height equal to the fixed height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        // This overrides whatever size FrameLayout computed, so the header is always the spec
        // width by the fixed height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
    }
}
