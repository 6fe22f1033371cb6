/*
 * Card stack that steals quick horizontal swipes from its children and leaves clicks and slower
 * touches to the base class. It also wraps swipe, rewind and onLayout in try blocks. When one of
 * them throws, the exception is caught and a debug statistics event is sent to the SNOW_PLOW
 * provider.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yuyakaido.android.cardstackview.CardStackView;

import java.util.HashMap;

import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class ExtendedCardStackView extends CardStackView {

    private boolean proceedUp = true;
    private boolean isCardBlocked = false;

    public ExtendedCardStackView(Context context) {
        this(context, null);
    }

    public ExtendedCardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendedCardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsCardBlocked(boolean cardBlocked) {
        isCardBlocked = cardBlocked;
    }

    /**
     * Set on ACTION_DOWN and compared on the following ACTION_UP; they hold only the latest
     * gesture.
     */
    float downX, downY, upX, upY;
    long downTime;
    long upTime = 0;
    /**
     * The 100 ms limit separates a quick gesture from a slower touch.
     */
    int CLICK_DURATION = 100;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            }

            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();
                upTime = System.currentTimeMillis();

                //if it's a click, then return. don't intercept it.
                if (downX == upX && downY == upY && upTime - downTime < CLICK_DURATION) {
                    return super.onInterceptTouchEvent(event);
                }

                //if it's a long touch, then return. don't intercept it.
                if (upTime - downTime >= CLICK_DURATION) {
                    return super.onInterceptTouchEvent(event);
                }

                //it's a quick horizontal swipe - intercept it
                if (downX > upX) {
                    return true;
                }
                else if (upX > downX) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isDownPressed;

    @Override
    public void swipe() {
        try {
            super.swipe();
        }
        catch (Exception e) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("place", "swipe()");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEBUG", "card_layout", params);
        }
    }

    @Override
    public void rewind() {
        try {
            super.rewind();
        }
        catch (Exception e) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("place", "rewind()");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEBUG", "card_layout", params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        }
        catch (Exception e) {
            // Layout failures use their own event name and carry no parameters.
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEBUG", "card_layout_on_layout");
        }
    }
}
