/*
 * Shows a pager page with an hours, minutes and seconds countdown to the end time of a discounts
 * offer. prepareView works out the remaining milliseconds, cancels any running timer, and starts a
 * new one only while time remains. releaseView cancels the timer so ticks stop when the view goes
 * away. The inner timer writes into the three bound digit views on each tick and sets them to "00"
 * when it finishes.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;

import java.util.Date;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;

public class PageVipDiscounts extends VipPagerAdapter.Page {

    /**
     * Bound in the order of the ids, so index 0 holds hours, 1 holds minutes and 2 holds seconds.
     */
    @BindViews({R.id.vip_trial_timer_digit1, R.id.vip_trial_timer_digit2, R.id.vip_trial_timer_digit3})
    List<TextView> digits;

    private CountDownTimer timer;
    /**
     * May be null, in which case no countdown is started.
     */
    private Date mDiscountsEndTime;

    public PageVipDiscounts(Context context, int viewResId, Date discountsOfferEndTime) {
        super(context, viewResId);
        this.mDiscountsEndTime = discountsOfferEndTime;
    }

    @Override
    protected void prepareView(View view) {
        super.prepareView(view);

        // Stays 0 for a null end time and is zero or negative once the offer has ended, so no
        // timer starts and the digits keep what they already show.
        long currentTime = 0;
        if(mDiscountsEndTime != null) {
            currentTime = mDiscountsEndTime.getTime() - new Date().getTime();
        }

        // Cancelling first keeps at most one timer per page when the view is prepared again.
        stopTimer();

        if(currentTime > 0) {
            // Ticks every 500 ms, so the seconds field is refreshed at least once per second.
            timer = new CountDownTimer(currentTime, 500);
            timer.start();
        }
    }

    @Override
    public void releaseView() {
        stopTimer();

        super.releaseView();
    }

    private void stopTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class CountDownTimer extends android.os.CountDownTimer {

        public CountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the time into whole hours, minutes and seconds: 3,725,000 ms gives 3725 s,
            // then 1 h with 125 s left, then 2 min with 5 s left, shown as "01", "02", "05". Hours
            // do not wrap at 24, so 100 hours or more print three digits.
            int secs = (int) (millisUntilFinished/1000);
            int hours = secs / 60 / 60;
            secs -= hours * 3600;
            int min = secs / 60;
            secs -= min * 60;

            digits.get(0).setText(String.format("%s%d", hours < 10 ? "0" : "", hours));
            digits.get(1).setText(String.format("%s%d", min < 10 ? "0" : "", min));
            digits.get(2).setText(String.format("%s%d", secs < 10 ? "0" : "", secs));
        }

        @Override
        public void onFinish() {
            digits.get(0).setText("00");
            digits.get(1).setText("00");
            digits.get(2).setText("00");
        }
    }
}
