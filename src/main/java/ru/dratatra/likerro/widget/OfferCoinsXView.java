/*
 * Shows a countdown until the current user's coin offer ends and reports clicks and expiry to a
 * listener. Construction reads two text sizes from XML. Then, only when a current user exists, it
 * inflates the layout, applies the sizes and starts a main-thread Handler loop that runs once per
 * second. Each run subtracts a second, redraws hours, minutes and seconds, and reschedules itself;
 * at zero it clears the stored offer time, notifies the listener and stops. Detaching stops the
 * loop and drops the listener.
 */
package ru.dratatra.likerro.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.simple_classes.SimpleAnimationListener;

import timber.log.Timber;

public class OfferCoinsXView extends FrameLayout{

    /**
     * The tick interval, which is also the amount taken off the remaining time on each run.
     */
    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000;

    private Handler mHandler;
    /**
     * Milliseconds left in the offer, counted down by the loop rather than re-read from the clock.
     */
    private long    mOfferCoinsXTime;
    private TextView mTimerTextView;

    private float mTimerTextSize;
    private float mDescriptionTextSize;

    private OnActionListener mOnActionListener;

    public OfferCoinsXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributesFromXml(attrs);
        init();
    }

    public OfferCoinsXView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributesFromXml(attrs);
        init();
    }

    public OfferCoinsXView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributesFromXml(attrs);
        init();
    }

    public void setOnActionListener(OnActionListener listener){
        mOnActionListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        destroyTimer();
        mOnActionListener = null;
        super.onDetachedFromWindow();
    }

    public void hide() {
        // Disabling first means clicks during the fade-out are ignored, and GONE is set only once
        // the alpha animation ends.
        setEnabled(false);
        animate().alpha(0f).setListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        }).start();
    }

    private void applyAttributesFromXml(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OfferCoinsXView, 0, 0);

        // Index 1 is the timer size and index 0 the description size within
        // R.styleable.OfferCoinsXView, both in pixels.
        mTimerTextSize = typedArray.getDimension(1, (int) getResources().getDimension(R.dimen.nav_offer_coins_x_default_timer_text_size));
        mDescriptionTextSize = typedArray.getDimension(0, (int) getResources().getDimension(R.dimen.nav_offer_coins_x_default_description_text_size));

        typedArray.recycle();
    }

    private void init(){
        // With no current user nothing is inflated, so the text views and the Handler stay null
        // and the view stays hidden.
        if(! CurrentUserManager.getInstance().exists()){
            setVisibility(View.GONE);
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.offer_coins_x, this, true);

        mTimerTextView = (TextView) findViewById(R.id.offer_coins_x_timer_text_view);
        mTimerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimerTextSize);

        TextView descriptionTextView = (TextView) findViewById(R.id.offer_coins_x_timer_description_text_view);
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescriptionTextSize);

        // In the editor preview the view gets no click handler and no running timer.
        if (isInEditMode()) return;

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.onActionClick(v);
                }
            }
        });

        initTimer();
    }

    private void initTimer() {
        mHandler = new Handler();
        mOfferCoinsXTime =  CurrentUserManager.getInstance().get().getOfferCoinsXTime() - System.currentTimeMillis();
        final String formatTimerString = getResources().getString(R.string.offer_coins_x_timer_format);

        mHandler.post(new Runnable() {
            public void run() {
                // The first run is posted without delay and subtracts a second before drawing. For
                // example, 3,726,000 ms left becomes 3,725,000 ms and is drawn as hours 1, minutes
                // 2, seconds 5.
                mOfferCoinsXTime -= TIMER_PERIOD_UPDATE_IN_MS;
                if (mOfferCoinsXTime > 0) {
                    Timber.d("mHandler: mOfferCoinsXTime > 0");
                    long hours = TimeUnit.MILLISECONDS.toHours(mOfferCoinsXTime) % 24;
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(mOfferCoinsXTime) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(mOfferCoinsXTime) % 60;
                    mTimerTextView.setText(String.format(Locale.getDefault(), formatTimerString, hours, minutes, seconds));
                    mHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);
                } else {
                    Timber.d("mHandler: mOfferCoinsXTime <= 0; destroy timer");
                    // destroy timer
                    UserModelCurrent currentUserModel = CurrentUserManager.getInstance().get();
                    currentUserModel.setOfferCoinsXTime(0);
                    CurrentUserManager.getInstance().set(currentUserModel);
                    if (mOnActionListener != null) {
                        mOnActionListener.onOfferCoinsXTimeExpired();
                    }
                    destroyTimer();
                }
            }
        });
    }

    private void destroyTimer() {
        // The null check lets this run on expiry and again on detach; removing all callbacks and
        // messages drops any pending run.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Callbacks for a click on the whole view and for the moment the offer countdown reaches zero.
     */
    public interface OnActionListener {

        void onActionClick(View v);

        void onOfferCoinsXTimeExpired();

    }

}
