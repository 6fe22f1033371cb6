/*
 * RelativeLayout that measures itself as a square, taking the side from its width, its height or
 * the smaller of the two. The side is capped by an optional maximum size from XML. It then
 * measures its children again with exact specs of that side, so they are laid out within the
 * square.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ru.dratatra.likerro.R;

public class SquareView extends RelativeLayout {

    /**
     * Policy for which measured side becomes the square's side; the ids match the integer values
     * read from XML.
     */
    public enum Sizing {
        USE_MIN(0),
        USE_WIDTH(1),
        USE_HEIGHT(2);

        int id;

        Sizing(int id) {
            this.id = id;
        }

        /**
         * A linear search over the values; any id without a match gives USE_MIN.
         */
        static Sizing fromId(int id) {
            for (Sizing v : values()) {
                if (v.id == id) return v;
            }
            return USE_MIN;
        }
    }

    private Sizing sizing;
    private int    maxSize;

    public SquareView(Context context) {
        super(context);

        parseStyleAttrs(context, null, 0, 0);
    }

    public SquareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    public SquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SquareView, defStyleAttr, defStyleRes);

        sizing = Sizing.fromId(styledAttrs.getInt(1, Sizing.USE_MIN.id));
        // Integer.MAX_VALUE when unset, so the cap has no effect unless a maximum size is given.
        maxSize = styledAttrs.getDimensionPixelSize(0, Integer.MAX_VALUE);

        styledAttrs.recycle();
    }

    public Sizing getSizing() {
        return sizing;
    }

    public void setSizing(Sizing sizing) {
        this.sizing = sizing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size;
        switch (sizing) {
            case USE_WIDTH:
                size = getMeasuredWidth();
                break;
            case USE_HEIGHT:
                size = getMeasuredHeight();
                break;
            case USE_MIN:
            default:
                size = Math.min(getMeasuredWidth(), getMeasuredHeight());
                break;
        }

        // For example, a 400 by 300 measure with USE_MIN gives 300, and a maximum size of 250 cuts
        // it to 250.
        size = Math.min(maxSize, size);
        setMeasuredDimension(size, size);

        // The second super call measures the children against an exact square of size pixels,
        // replacing the sizes they got in the first pass.
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

}
