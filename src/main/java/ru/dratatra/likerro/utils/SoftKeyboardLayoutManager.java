/*
 * Detects the soft keyboard appearing or disappearing from height changes seen while a view
 * measures itself. The host view calls beforeMeasure with its incoming measure specs before its
 * own measuring updates getMeasuredHeight, and calls afterMeasure afterwards. afterMeasure throws
 * unless beforeMeasure ran since the previous afterMeasure. beforeMeasure compares the old
 * measured height with the new size and records a transition; afterMeasure reports it to the
 * listener and resets it. keyboardShown persists between passes, so each listener callback fires
 * only when the state flips.
 */
package ru.dratatra.likerro.utils;

import android.view.View;

public class SoftKeyboardLayoutManager {

    private boolean keyboardShown = false;
    private ChangeType keyboardChangeType = ChangeType.NONE;
    /**
     * oldSpec holds the previous measured height and newSpec the size from the height spec, both
     * in pixels; both are passed to the listener.
     */
    private int oldSpec;
    private int newSpec;
    private boolean beforeMeasureCalled = false;
    private View view;
    private int requiredSizeForChange = 0;
    private OnSoftKeyboardListener onSoftKeyboardListener;

    public SoftKeyboardLayoutManager(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        // Threshold of 100dp in pixels, e.g. density 3.0 gives 300.
        requiredSizeForChange = (int) (100 * density);
    }

    public void beforeMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(view != null){
            beforeMeasureCalled = true;
            newSpec = View.MeasureSpec.getSize(heightMeasureSpec);
            oldSpec = view.getMeasuredHeight();
            keyboardChangeType = ChangeType.NONE;

            // With a 300 threshold, a drop from 1800 to 1100 (700) marks the keyboard shown, while
            // a change of 200 is ignored.
            if (Math.abs(oldSpec - newSpec) > requiredSizeForChange) {
                if (oldSpec > newSpec) {
                    // Only the first shrink after a hidden state reports SHOWN; later shrinks keep
                    // keyboardShown true without an event.
                    if(!keyboardShown){
                        keyboardChangeType = ChangeType.SHOWN;
                    }
                    keyboardShown = true;
                }else if(oldSpec < newSpec){
                    if(keyboardShown){
                        keyboardChangeType = ChangeType.HIDDEN;
                    }
                    keyboardShown = false;
                }
            }
        }
    }

    public void afterMeasure() {
        if (!beforeMeasureCalled) {
            throw new IllegalStateException(getClass().getSimpleName() + "afterMeasure can only be called after beforeMeasure");
        }

        if (onSoftKeyboardListener != null) {
            switch (keyboardChangeType) {
                case NONE:

                    break;
                case SHOWN:
                    onSoftKeyboardListener.onSoftKeyboardShow(oldSpec, newSpec);
                    break;
                case HIDDEN:
                    onSoftKeyboardListener.onSoftKeyboardHide(oldSpec, newSpec);
                    break;
            }
        }
        // Reset so that a pass without a fresh change cannot report the same event twice.
        keyboardChangeType = ChangeType.NONE;
        beforeMeasureCalled = false;
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        onSoftKeyboardListener = listener;
    }

    public boolean isSoftKeyboardShown() {
        return keyboardShown;
    }


    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShow(int oldSize, int newSize);
        void onSoftKeyboardHide(int oldSize, int newSize);
    }

    private enum ChangeType {
        NONE, SHOWN, HIDDEN
    }
}
