/*
 * Text view that can draw its text struck through. Each constructor passes its style arguments to
 * parseStyleAttrs. That method reads one boolean from the CustomTextView styleable and, if it is
 * true, adds the strike-through paint flag.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.dratatra.likerro.R;

public class CustomTextView extends TextView {

    /**
     * Read once at construction; nothing later in this class clears it or the paint flag.
     */
    private boolean mStrike = false;

    public CustomTextView(Context context) {
        super(context);
        parseStyleAttrs(context, null, 0, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseStyleAttrs(context, attrs, 0, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyleAttrs(context, attrs,defStyleAttr, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // With null attrs and zero style arguments, as in the single-argument constructor, the
        // array holds only defaults, so strike-through stays off.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyle, defStyleRes);
        // Index 0 must be the first attribute declared for the CustomTextView styleable.
        mStrike = array.getBoolean(0, false);
        array.recycle();

        if (mStrike) {
            // OR-ing keeps the paint flags already set, such as antialiasing, and only adds
            // strike-through.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
