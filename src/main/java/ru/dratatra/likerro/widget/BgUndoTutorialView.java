/*
 * Draws one red circle used as a tutorial background, and nothing else. Each of the four
 * constructors calls init, which sets a 40dp inset and the paint. onDraw centres the circle one
 * inset in from the top-right corner. Its radius is the full measured width, so it covers most of
 * the view.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.dratatra.likerro.R;

public class BgUndoTutorialView extends View {

    private Paint mPaint;
    private int mPadding;

    public BgUndoTutorialView(Context context) {
        super(context);
        init();
    }

    public BgUndoTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BgUndoTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BgUndoTutorialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Converts 40dp to pixels; at density 2.0 this gives 80 px.
        mPadding = (int) (40 * getResources().getDisplayMetrics().density);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.sm_red));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a width of 1080 and an inset of 80, the centre is (1000, 80) and the radius is 1080.
        // The paint keeps its default fill style, so the circle is solid.
        canvas.drawCircle(getMeasuredWidth() - mPadding, mPadding, getMeasuredWidth(), mPaint);
    }
}
