// Stand-in for com.appyvet:materialrangebar (no registry serves it): a bar of ticks from tickStart to tickEnd
// every tickInterval with two pins (or, once setSeekPinByValue is used, one pin), each showing its value;
// the pins are set by value or dragged to the nearest tick, and every change goes to the listener.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a tick bar from tickStart to tickEnd with one or two pins and moves them by value or by
 * touch, reporting each pin change to the listener. A touch grabs the pin nearest its x, snaps it
 * to the nearest tick and clamps it so the left pin never passes the right. A valid tick change
 * resets the pins to both ends without telling the listener.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private boolean isRangeBar = true;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private final int accent;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the theme's accent colour is read here; the attribute set goes no further than
        // View, so the library's own XML attributes, such as its tick and pin settings, have no
        // effect.
        super(context, attrs, defStyleAttr);
        TypedValue value = new TypedValue();
        accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : 0xFF2196F3;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        ticksChanged();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        ticksChanged();
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        ticksChanged();
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    /** Values outside the ticks, or a left above the right, are refused. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        // Out-of-range values return silently here, where the library throws
        // IllegalArgumentException.
        if (leftPinValue < tickStart || rightPinValue > tickEnd || leftPinValue > rightPinValue) {
            return;
        }
        setPins(indexOf(leftPinValue), indexOf(rightPinValue));
    }

    /** Makes this a seek bar with one pin (the right one), set to the value. */
    public void setSeekPinByValue(float value) {
        isRangeBar = false;
        if (value >= tickStart && value <= tickEnd) {
            setPins(0, indexOf(value));
        }
    }

    private int tickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval + 1e-4f) + 1;
    }

    private int indexOf(float value) {
        return Math.min(tickCount() - 1, Math.round((value - tickStart) / tickInterval));
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** New ticks put the pins at the ends, silently: the callers set the pins next. */
    private void ticksChanged() {
        if (tickEnd > tickStart && tickInterval > 0) {
            leftIndex = 0;
            rightIndex = tickCount() - 1;
            invalidate();
        }
    }

    private void setPins(int left, int right) {
        leftIndex = isRangeBar ? left : 0;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float barLeft() {
        return getPaddingLeft() + 12 * dp;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - 12 * dp - barLeft();
    }

    private float xOf(int index) {
        return barLeft() + (tickCount() > 1 ? barWidth() * index / (tickCount() - 1) : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * dp) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 14 * dp;
        int color = isEnabled() ? accent : 0xFF9E9E9E;
        paint.setColor(0xFFD0D0D0);
        paint.setStrokeWidth(2 * dp);
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
        for (int i = 0; i < tickCount(); i++) {
            canvas.drawCircle(xOf(i), y, 1.5f * dp, paint);
        }
        paint.setColor(color);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        for (int index : isRangeBar ? new int[]{leftIndex, rightIndex} : new int[]{rightIndex}) {
            paint.setColor(color);
            canvas.drawCircle(xOf(index), y, 8 * dp, paint);
            paint.setColor(0xFF212121);
            canvas.drawText(valueAt(index), xOf(index), y - 14 * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tickCount() < 1) {
            return false;
        }
        int index = Math.max(0, Math.min(tickCount() - 1, Math.round((event.getX() - barLeft()) / barWidth() * (tickCount() - 1))));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                draggingLeft = isRangeBar && Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex));
                if (listener != null) {
                    listener.onTouchStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return true;
        }
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            setPins(left, right);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onTouchEnded(this);
        }
        return true;
    }
}
