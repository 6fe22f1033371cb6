/*
 * ImageView that forces a square size after the normal measure. It takes the side from its width,
 * its height or the smaller of the two, as chosen by a SquareView.Sizing value read from XML or
 * set in code.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ru.dratatra.likerro.R;

public class SquareImageView extends ImageView {

    private SquareView.Sizing sizing;

    public SquareImageView(Context context) {
        super(context);
        // This constructor reads no attributes and uses the smaller side.
        sizing = SquareView.Sizing.USE_MIN;
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SquareView, defStyleAttr, defStyleRes);

        // Index 1 of the shared R.styleable.SquareView; an unset or unknown value falls back to
        // USE_MIN through fromId.
        sizing = SquareView.Sizing.fromId(styledAttrs.getInt(1, SquareView.Sizing.USE_MIN.id));

        styledAttrs.recycle();
    }

    public SquareView.Sizing getSizing() {
        return sizing;
    }

    /**
     * The new value applies on the next measure pass, since this setter does not request a layout
     * itself.
     */
    public void setSizing(SquareView.Sizing sizing) {
        this.sizing = sizing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The image is measured normally first, then both sides are replaced. For example, a 300
        // by 200 result becomes 200 by 200 with USE_MIN, or 300 by 300 with USE_WIDTH.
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

        setMeasuredDimension(size, size);
    }

}
