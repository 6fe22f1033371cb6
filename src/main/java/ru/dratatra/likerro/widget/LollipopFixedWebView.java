/*
 * A WebView whose constructors each pass their context through getFixedContext. That method
 * returns its argument unchanged, so the view behaves as a plain WebView.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    /**
     * This is the single point through which every constructor's context passes.
     */
    private static Context getFixedContext(Context context) {
        return context;
    }
}
