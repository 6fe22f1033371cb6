/*
 * Draws a waveform as a row of vertical bars centred on the view's middle line and coloured by
 * playback progress. setData takes an array whose first value is the bar count, followed by
 * heights from 0 to 1, as the recorder produces. updatePlayerPercent moves the progress mark and
 * redraws. Sizes cached in onLayout drive the bar layout in onDraw.
 */
package ru.dratatra.likerro.utils.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;

public class AudioPeeksVisualizerBarView extends View {

    private Paint mUnselectedStatePaint = new Paint();
    private Paint mHighlightedStatePaint = new Paint();
    private Paint mMiddleLinePaint = new Paint();
    /**
     * Not copied, and setData does not invalidate, so a new array shows only on the next redraw,
     * such as one from updatePlayerPercent.
     */
    private float[] mData;
    private int mWidth;
    private int mHeight;
    /**
     * Fraction of playback from 0 to 1; bars whose index is below ceil(fraction times count) use
     * the highlighted paint.
     */
    private float mPlayerDurationPercent;

    private int mUnselectedColor;
    private int mHighlightedColor;

    public AudioPeeksVisualizerBarView(Context context){
        super(context);
        init();
    }

    public AudioPeeksVisualizerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
        mUnselectedStatePaint.setColor(mUnselectedColor);
    }

    public void setHighlightedColor(int color) {
        mHighlightedColor = color;
        mHighlightedStatePaint.setColor(mHighlightedColor);
    }

    private void init() {
        mData = null;
        mUnselectedColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.sm_white);
        mHighlightedColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.color_accent);
        int mMiddleLineColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.gray);

        mUnselectedStatePaint.setStrokeWidth(1f);
        mUnselectedStatePaint.setAntiAlias(true);
        mUnselectedStatePaint.setColor(mUnselectedColor);

        mHighlightedStatePaint.setStrokeWidth(1f);
        mHighlightedStatePaint.setAntiAlias(true);
        mHighlightedStatePaint.setColor(mHighlightedColor);

        mMiddleLinePaint.setStrokeWidth(1f);
        mMiddleLinePaint.setAntiAlias(true);
        mMiddleLinePaint.setColor(mMiddleLineColor);
    }

    public void setData(float[] data) {
        mData = data;
    }

    public void updatePlayerPercent(float percent) {
        this.mPlayerDurationPercent = percent;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mWidth  = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until data is set and layout has given a width.
        if (mData == null || mWidth == 0) return;

        // mData[0] holds the number of bars, the peaks follow it
        float barWidth = (float) mWidth / mData[0] - 2f;
        // Each bar gets its share of the width minus a 2 px gap: 300 px and 100 bars give 1 px
        // bars at a 3 px pitch. Below 2 px per bar the width falls to 0.1.
        if (barWidth <= 0) barWidth = 0.1f;
        float startX = 0f;
        float endX = barWidth;
        float centerY = mHeight / 2;
        // With percent 0.25 and 100 bars this is 25, so bars 0 to 24 are highlighted.
        int percentStep = (int) Math.ceil(mPlayerDurationPercent * mData[0]);
        for (int i = 0; i < mData[0]; ++i) {
            // Half the value times the height goes above and below the centre, so a value of 1
            // spans the full height.
            float amplitude = (mData[i+1] * mHeight) / 2f;
            canvas.drawRect(startX, centerY-amplitude, endX, centerY+amplitude, percentStep <= i ? mUnselectedStatePaint : mHighlightedStatePaint);
            startX += barWidth + 2f;
            endX += barWidth + 2f;

        }
    }
}
