/*
 * Lays out one child view, the one at index 0, as a card of fixed proportions inside the space
 * that is left after an optional top margin (action bar plus status bar) and an optional bottom
 * margin. Any other children are never measured or placed. init reads the attributes once.
 * onMeasure and onLayout each repeat the same fitting math, one from the measure specs and one
 * from the final bounds, so any change has to be made in both. onLayout reports the card size and
 * centring offsets to an optional listener before it places the child. In to-bottom mode the child
 * runs to the bottom edge and gets top padding instead.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.Utils;

public class GameCardTabletRootLayout extends ViewGroup {

    private boolean mApplyMarginTop;
    private int mMarginTop;
    private boolean mToBottom;
    /**
     * The ratio is used as height divided by width, so the default 1.5 makes a 400px-wide card
     * 600px tall.
     */
    private float mWidthToHeightRatio = 1.5f;
    private int mGameBottomMargin;
    private int mMinWidth;

    /**
     * This value is subtracted from the child's top in both measure and layout. The setter does
     * not request a new layout, so a change takes effect on the next measure and layout pass.
     */
    private int mAdditionalTopPadding = 0;

    private OnViewParamsReadyListener mOnViewParamsReadyListener;

    public GameCardTabletRootLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GameCardTabletRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GameCardTabletRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public GameCardTabletRootLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by position in the styleable array (0 apply-margin-top, 1 to-bottom,
        // 2 ratio), so reordering that array changes which value is read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GameCardTabletRootLayout, defStyleAttr, 0);

        if (a == null) {
            return;
        }

        mApplyMarginTop = a.getBoolean(0, false);
        mToBottom = a.getBoolean(1, false);
        mWidthToHeightRatio = a.getFloat(2, 1.5f);
        a.recycle();

        if (mApplyMarginTop) {
            // The top margin is computed only when the attribute is set; otherwise it stays 0.
            mMarginTop = Utils.getThemeAttributeDimensionSize(context, android.R.attr.actionBarSize) + Utils.getStatusBarHeight(context);
        }

        mGameBottomMargin = getResources().getDimensionPixelSize(R.dimen.game_photo_padding_bottom);
        // This is a 500dp minimum width in pixels. It is applied only when the area is wider than
        // tall, and the scaling step below can still shrink the card under it.
        mMinWidth = (int) (getResources().getDisplayMetrics().density * 500);
    }

    public void setAdditionalTopPadding(int padding) {
        mAdditionalTopPadding = padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() != 0) {
            int width = 0;
            int height = 0;

            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec) - mMarginTop - (mToBottom ? mGameBottomMargin : 0);

            int boundHeight = height;

            // A wide area takes its width from the height; a tall area takes its height from the
            // width. For example, 600x800 at ratio 1.5 gives a height of 900, which the step below
            // scales to about 533x800.
            if (width > height) {
                width = Math.max((int) (height / mWidthToHeightRatio), mMinWidth);
            } else {
                height = (int) (width * mWidthToHeightRatio);
            }

            // The scale factor keeps the ratio and fits the card into whichever bound it overflows
            // the most.
            if (width > MeasureSpec.getSize(widthMeasureSpec) || height > boundHeight) {
                float factor = 1;
                factor = Math.min(MeasureSpec.getSize(widthMeasureSpec) / (float) width, boundHeight / (float) height);

                width *= factor;
                height *= factor;
            }

            // In to-bottom mode the child gets the full spec height rather than the card height.
            // In both modes the additional top padding is taken off.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((mToBottom ? MeasureSpec.getSize(heightMeasureSpec) : height) - mAdditionalTopPadding, MeasureSpec.EXACTLY));
        }
        // The default View measurement sets this view's own size straight from the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        int width = right - left;
        // This is the same fitting as in onMeasure, but it uses the laid-out bounds instead of the
        // spec sizes.
        int height = bottom - top - mMarginTop - (mToBottom ? mGameBottomMargin : 0);

        int boundHeight = height;
        int boundWidth = width;

        if (width > height) {
            width = Math.max((int) (height / mWidthToHeightRatio), mMinWidth);
        } else {
            height = (int) (width * mWidthToHeightRatio);
        }

        if (width > boundWidth || height > boundHeight) {
            float factor = 1;
            factor = Math.min(boundWidth / (float) width, boundHeight / (float) height);

            width *= factor;
            height *= factor;
        }

        // These offsets centre the card horizontally and vertically within the bounds.
        int offsetLeft = (int) ((boundWidth - width) / (float) 2);
        int offsetTop = (int) ((boundHeight - height) / (float) 2);

        if (mOnViewParamsReadyListener != null) {
            // Note the argument order: height first, then width.
            mOnViewParamsReadyListener.onViewParamsReady(height, width, offsetLeft, offsetTop);
        }

        if (mToBottom) {
            // The top padding pushes the child's content down to the card top, while the child
            // itself spans to this view's bottom.
            getChildAt(0).setPadding(0, offsetTop + mMarginTop, 0, 0);
            getChildAt(0).layout(offsetLeft, top + mAdditionalTopPadding, offsetLeft + width, bottom);
        } else {
            // Otherwise the child fills exactly the card rectangle, shifted down by the top
            // margin.
            getChildAt(0).layout(offsetLeft, mMarginTop + offsetTop + mAdditionalTopPadding, offsetLeft + width, mMarginTop + offsetTop + height);
        }
    }

    public void setOnViewParamsReadyListener(OnViewParamsReadyListener onViewParamsReadyListener) {
        this.mOnViewParamsReadyListener = onViewParamsReadyListener;
    }

    public interface OnViewParamsReadyListener {
        void onViewParamsReady(int height, int width, int left, int top);
    }
}
