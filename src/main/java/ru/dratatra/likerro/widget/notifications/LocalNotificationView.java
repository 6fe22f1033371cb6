/*
 * Base for in-app notification banners that slide down into a container, follow a horizontal
 * finger drag and fade out sideways once dragged far enough. show() adds the view and plays the
 * entry animation. onTouchEvent() turns drags into translation and alpha, and either calls
 * backToBeginPosition() on release or calls removeFromContentView() once a threshold is crossed.
 * The flags mIsAnimating and mIsRemoving are shared by these paths: moves are ignored while either
 * is set, and once removal starts a release no longer snaps the view back. Subclasses build their
 * content in init() and report their type.
 */
package ru.dratatra.likerro.widget.notifications;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ru.dratatra.likerro.models.local_notifications.LocalNotificationType;
import ru.dratatra.likerro.utils.simple_classes.SimpleAnimationListener;

public abstract class LocalNotificationView extends FrameLayout {

    /**
     * Fractions of the measured width a drag must exceed to dismiss the banner: more than half to
     * the left, more than 60 percent to the right.
     */
    private static final float SWIPE_LEFT_TOLERANCE = 0.5f;
    private static final float SWIPE_RIGHT_TOLERANCE = 0.6f;

    protected OnNotificationSwipeListener mOnSwipeListener;
    protected OnNotificationClickListener mOnRedirectClickListener;

    /**
     * System touch slop in pixels; horizontal movement must exceed it before a drag is recognised.
     */
    private int mSlop;
    /**
     * Set once a move qualifies as a horizontal drag; nothing in this class resets it, so later
     * moves keep dragging without re-checking the slop.
     */
    private boolean mSwiping;
    /**
     * Signed slop subtracted from the translation so the view does not jump by the slop distance
     * at the moment dragging begins.
     */
    private int mSwipingSlop;
    protected float mDownX;
    protected float mDownY;

    protected boolean mIsAnimating;
    /**
     * Set when the exit animation starts and never cleared in this class, so later moves are
     * ignored and releases no longer snap back.
     */
    protected boolean mIsRemoving;

    protected LocalNotificationView(final Context context) {
        super(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract LocalNotificationType getNotificationType();

    public void setOnRedirectClickListener(final OnNotificationClickListener onRedirectClickListener) {
        mOnRedirectClickListener = onRedirectClickListener;
    }

    public void setOnSwipeListener(final OnNotificationSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    protected abstract void init();

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the reference point is not shifted by the
                // view's own translation while it moves.
                mDownY = event.getRawY();
                mDownX = event.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
                mDownY = 0f;
                mDownX = 0f;
                if (!mIsRemoving) {
                    backToBeginPosition();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsAnimating && !mIsRemoving) {
                    float deltaX = event.getRawX() - mDownX;
                    float deltaY = event.getRawY() - mDownY;
                    // A drag starts when horizontal movement exceeds the slop and vertical
                    // movement stays under half of it; with slop 20, deltaX 100 and deltaY 30, 100
                    // > 20 and 30 < 50, so swiping begins with mSwipingSlop 20 and translation 80.
                    if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        mSwiping = true;
                        mSwipingSlop = (deltaX > 0f ? mSlop : -mSlop);
                    }
                    if (mSwiping) {
                        setTranslationX(deltaX - mSwipingSlop);
                        // Alpha falls linearly to 0 at half the width and is clamped to 0..1;
                        // deltaX 100 on a 1000 px view gives 1 - 200/1000 = 0.8.
                        setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / getMeasuredWidth())));
                        if (mOnSwipeListener != null) {
                            // On a 1000 px view a rightward drag past 600 or a leftward drag past
                            // 500 notifies the listener and starts a 300 ms exit in that
                            // direction; without a listener the view only follows the finger.
                            if (deltaX > 0 && deltaX > getMeasuredWidth() * SWIPE_RIGHT_TOLERANCE) {
                                mOnSwipeListener.onSwipe(this);
                                removeFromContentView(true, 300);
                                return true;
                            } else if (deltaX < 0 && Math.abs(deltaX) > getMeasuredWidth() * SWIPE_LEFT_TOLERANCE) {
                                mOnSwipeListener.onSwipe(this);
                                removeFromContentView(false, 300);
                                return true;
                            }
                        }
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public void show(final ViewGroup contentView) {
        setAlpha(0f);
        contentView.addView(this);
        // The margins place the view one container height above its normal spot, and translating
        // by the same height brings it back, so it slides down while fading in from alpha 0 over
        // 300 ms.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.setMargins(0, -contentView.getHeight(), 0, contentView.getHeight());
        animate()
                .setDuration(300)
                .alpha(1f)
                .translationY(contentView.getHeight())
                .setListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        // Blocks drag handling for the length of the entry animation.
                        mIsAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        mIsAnimating = false;
                    }
                })
                .start();
    }

    public void hide() {
        // Dismisses to the right over a slower 1000 ms than a swipe does.
        removeFromContentView(true, 1000);
    }

    protected void backToBeginPosition() {
        // Set before starting so moves are ignored until the view is back at translation 0 and
        // full alpha.
        mIsAnimating = true;
        animate()
                .translationX(0).alpha(1).setDuration(300)
                .setListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        mIsAnimating = false;
                    }
                })
                .start();
    }

    /**
     * Slides the view a full width left or right while fading it out; no listener is attached, so
     * both flags stay set afterwards.
     */
    protected void removeFromContentView(final boolean toRight, final int duration) {
        mIsAnimating = true;
        mIsRemoving = true;
        animate()
                .translationX(getWidth() * (toRight ? 1 : -1))
                .alpha(0f)
                .setDuration(duration)
                .start();
    }

    public interface OnNotificationClickListener {
        void onNotificationActionViewClick();
    }

    public interface OnNotificationSwipeListener {
        void onSwipe(final LocalNotificationView localNotificationView);
    }
}
