/*
 * RelativeLayout that implements SoftKeyboardResponsiveLayout by handing its measure passes to a
 * SoftKeyboardLayoutManager built for this view. Each onMeasure gives the incoming size specs to
 * the manager before the normal measure and signals it afterwards. The listener setter and the
 * keyboard query just forward to that manager.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ru.dratatra.likerro.utils.SoftKeyboardLayoutManager;

public class SoftKeyboardResponsiveRelativeLayout extends RelativeLayout implements SoftKeyboardResponsiveLayout{
    /**
     * Created in every constructor, so onMeasure and the forwarding methods never see it null.
     */
    private SoftKeyboardLayoutManager softKeyboardLayoutManager;

    public SoftKeyboardResponsiveRelativeLayout(Context context) {
        super(context);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    public SoftKeyboardResponsiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    public SoftKeyboardResponsiveRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    public SoftKeyboardResponsiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The manager receives the specs before the children are measured and is told once
        // measurement is done; keep this order when changing the override.
        softKeyboardLayoutManager.beforeMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        softKeyboardLayoutManager.afterMeasure();
    }

    public void setOnSoftKeyboardListener(SoftKeyboardLayoutManager.OnSoftKeyboardListener onSoftKeyboardListener) {
        softKeyboardLayoutManager.setOnSoftKeyboardListener(onSoftKeyboardListener);
    }

    public boolean isSoftKeyboardShown() {
        return softKeyboardLayoutManager.isSoftKeyboardShown();
    }



}
