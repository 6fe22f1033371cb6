// Stand-in for com.yuyakaido.android:card-stack-view (no registry serves it): lays the items from the top
// position on as a stack (the top card drawn last), lets the top card be dragged and sends it out left or
// right by drag past the threshold or by swipe(), and tells the CardStackListener.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private int visibleCount = 3;
    private List<Direction> directions = Direction.HORIZONTAL;
    private float swipeThreshold = 0.3f;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition;
    // offset of the top card from its place, by drag or by animation
    private float dx;
    private float dy;
    private ValueAnimator animator;
    private View appearedView;
    private int appearedPosition = -1;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** AutomaticAndManual, the one method there is: cards go by code and by drag. */
    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
    }

    /** None, the one stacking there is: the cards lie exactly on each other. */
    public void setStackFrom(StackFrom stackFrom) {
    }

    /**
     * A count below 1 is raised to 1 here, unlike card-stack-view, whose setVisibleCount throws
     * IllegalArgumentException for a count below 1.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    /**
     * Any value is taken here, unlike card-stack-view, whose setSwipeThreshold throws
     * IllegalArgumentException for a threshold outside 0 to 1.
     */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        topPosition = Math.min(topPosition, state.getItemCount());
        int last = Math.min(state.getItemCount(), topPosition + visibleCount) - 1;
        for (int i = last; i >= topPosition; i--) {
            View card = recycler.getViewForPosition(i);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + getDecoratedMeasuredWidth(card), getPaddingTop() + getDecoratedMeasuredHeight(card));
            card.setTranslationX(0);
            card.setTranslationY(0);
            card.setRotation(0);
        }
        View top = topView();
        if (top == null) {
            return;
        }
        moveTop();
        if (top != appearedView || topPosition != appearedPosition) {
            appearedView = top;
            appearedPosition = topPosition;
            // told after the layout pass, so the listener may change the adapter
            final int position = topPosition;
            top.post(() -> listener.onCardAppeared(top, position));
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        appearedView = null;
    }

    /** Told by CardStackView at once when the adapter removes items. */
    void onItemsRemoved(int positionStart, int itemCount) {
        // cards that already went stay counted in the top position; removing them moves it back
        if (positionStart < topPosition) {
            topPosition -= Math.min(itemCount, topPosition - positionStart);
        }
        if (positionStart <= topPosition) {
            appearedView = null;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && animator == null;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && animator == null;
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return drag(-delta, 0) ? delta : 0;
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return drag(0, -delta) ? delta : 0;
    }

    private boolean drag(float x, float y) {
        if (topView() == null || animator != null) {
            return false;
        }
        dx += x;
        dy += y;
        moveTop();
        listener.onCardDragging(direction(), ratio());
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // the finger let go (and any fling ended): the card goes past the threshold, else it comes back
        if (state != RecyclerView.SCROLL_STATE_IDLE || animator != null || (dx == 0 && dy == 0)) {
            return;
        }
        Direction direction = direction();
        if (ratio() >= swipeThreshold && directions.contains(direction)) {
            swipe(direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        } else {
            animate(0, 0, 150, new DecelerateInterpolator(), listener::onCardCanceled);
        }
    }

    void swipe() {
        if (animator == null && topPosition < getItemCount()) {
            swipe(swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        }
    }

    /**
     * The previous card comes back at once, with no animation, unlike card-stack-view, where
     * rewinding animates the card back onto the stack.
     */
    void rewind() {
        if (animator == null && topPosition > 0) {
            topPosition--;
            requestLayout();
            listener.onCardRewound();
        }
    }

    private void swipe(final Direction direction, int duration, Interpolator interpolator) {
        View top = topView();
        if (top != null) {
            listener.onCardDisappeared(top, topPosition);
        }
        float outX = direction == Direction.Left ? -1.5f * getWidth() : direction == Direction.Right ? 1.5f * getWidth() : dx;
        float outY = direction == Direction.Top ? -1.5f * getHeight() : direction == Direction.Bottom ? 1.5f * getHeight() : dy;
        animate(outX, outY, duration, interpolator, () -> {
            dx = 0;
            dy = 0;
            topPosition++;
            requestLayout();
            listener.onCardSwiped(direction);
        });
    }

    private void animate(final float toX, final float toY, int duration, Interpolator interpolator, final Runnable end) {
        final float fromX = dx;
        final float fromY = dy;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            dx = fromX + (toX - fromX) * f;
            dy = fromY + (toY - fromY) * f;
            moveTop();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                end.run();
            }
        });
        animator.start();
    }

    private View topView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void moveTop() {
        View top = topView();
        if (top != null) {
            top.setTranslationX(dx);
            top.setTranslationY(dy);
            top.setRotation(getWidth() == 0 ? 0 : 20f * dx / getWidth());
        }
    }

    private Direction direction() {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratio() {
        float ratio = Math.abs(dx) >= Math.abs(dy)
                ? Math.abs(dx) / Math.max(1, getWidth()) : Math.abs(dy) / Math.max(1, getHeight());
        return Math.min(1f, ratio);
    }
}
