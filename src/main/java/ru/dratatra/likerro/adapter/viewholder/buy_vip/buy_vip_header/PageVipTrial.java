/*
 * Shows a pager page for a trial VIP product, with a plural day-count label read from resources
 * and an hours, minutes and seconds countdown to the product's end time. prepareView sets the
 * label, cancels any running timer, and starts a new one only while time remains. releaseView
 * cancels the timer. The inner timer fills the three digit views on each tick and sets them all to
 * "00" when it finishes.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import java.util.Date;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;
import ru.dratatra.likerro.models.products.ProductVip;

public class PageVipTrial extends VipPagerAdapter.Page {

    @BindView(R.id.vip_trial_days)
    TextView days;

    /**
     * Index 0 holds hours, 1 holds minutes and 2 holds seconds, following the order of the ids.
     */
    @BindViews({R.id.vip_trial_timer_digit1, R.id.vip_trial_timer_digit2, R.id.vip_trial_timer_digit3})
    List<TextView> mDigitTextViewList;

    private ProductVip trialProduct;
    private CountDownTimer timer;

    public PageVipTrial(Context context, int viewResId, ProductVip productVip) {
        super(context, viewResId);
        this.trialProduct = productVip;
    }

    @Override
    protected void prepareView(View view) {
        super.prepareView(view);

        // get count of days
        int daysCount = mResources.getInteger(R.integer.vip_trial_days);
        // set days count to views
        days.setText(mResources.getQuantityString(R.plurals.day_count, daysCount, daysCount));

        // count down
        long currentTime = trialProduct.getEndTime().getTime() - new Date().getTime();

        // Cancelling first keeps a single timer per page across repeated prepares.
        stopTimer();

        // At or past the end time no timer starts, and the digits keep their existing text.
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
            // Integer division drops the part of a second: 59,999 ms gives 59 s, shown as "00",
            // "00", "59". The display therefore trails the exact remaining time by less than a
            // second.
            int secs = (int) (millisUntilFinished/1000);
            int hours = secs / 60 / 60;
            secs -= hours * 3600;
            int min = secs / 60;
            secs -= min * 60;

            mDigitTextViewList.get(0).setText(String.format("%s%d", hours < 10 ? "0" : "", hours));
            mDigitTextViewList.get(1).setText(String.format("%s%d", min < 10 ? "0" : "", min));
            mDigitTextViewList.get(2).setText(String.format("%s%d", secs < 10 ? "0" : "", secs));
        }

        @Override
        public void onFinish() {
            mDigitTextViewList.get(0).setText("00");
            mDigitTextViewList.get(1).setText("00");
            mDigitTextViewList.get(2).setText("00");
        }
    }
}
