/*
 * Shows a VIP trial row with a countdown to the product's end time and tells an OnVipTrialListener
 * when the countdown finishes. The holder registers itself as the timer's listener in its
 * constructor. Each setData restarts the timer with the seconds still remaining.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip;

import android.view.View;

import java.util.Date;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.products.ProductVip;
import ru.dratatra.likerro.widget.TimerTextView;

public class TrialBuyVipViewHolder extends BaseBuyVipViewHolder implements TimerTextView.OnTimerListener {
  private TimerTextView mTimerTextView;
  private OnVipTrialListener mOnVipTrialListener;

  public TrialBuyVipViewHolder(View view) {
    super(view);
    mTimerTextView = (TimerTextView) view.findViewById(R.id.vip_trial_timer);
    mTimerTextView.setOnTimerListener(this);
  }

  public void setOnVipTrialListener(OnVipTrialListener onVipTrialListener) {
    mOnVipTrialListener = onVipTrialListener;
  }

  @Override
  public void setData(ProductVip product, boolean selected) {
    super.setData(product, selected);
    // The milliseconds left are divided by 1000 and truncated to int: 90500 ms left gives 90
    // seconds, and an end time already past gives a negative count.
    int seconds = (int) ((product.getEndTime().getTime() - new Date().getTime()) / 1000);
    mTimerTextView.startTimer(seconds);
  }

  @Override
  public void onTick(TimerTextView view, long millisUntilFinished) {

  }

  @Override
  public void onFinish(TimerTextView view) {
    if (mOnVipTrialListener != null) {
      mOnVipTrialListener.onVipTrialEnd();
    }
  }

  public interface OnVipTrialListener {
    void onVipTrialEnd();
  }
}
