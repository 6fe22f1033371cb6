/*
 * A TextView that applies the medium Roboto typeface through the application's helper in every
 * constructor. The step is skipped in the layout editor preview.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.dratatra.likerro.Likerro;

public class MediumTextView extends TextView {
    public MediumTextView(Context context) {
        super(context);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // Edit mode is the layout editor preview, where the application class and its typeface are
        // unavailable.
        if(isInEditMode()) {
            return;
        }

        // This cast throws a ClassCastException unless the application context is a Likerro.
        Likerro application = (Likerro) getContext().getApplicationContext();
        Likerro.setRobotoMediumTypeface(this);
    }

}
