/*
 * TextView that counts down from a number of seconds and shows the remaining time as hh:mm:ss.
 * startTimer replaces any running countdown with one that ticks every half second. Each tick
 * redraws the text, and both ticks and the finish go to an optional listener.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView{

	private OnTimerListener onTimerListener;

	private CountDownTimer timer;
	
	public interface OnTimerListener{
	
		public void onTick(TimerTextView textView, long millisUntilFinished);
		
		public void onFinish(TimerTextView textView);
	}
	
	
	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public TimerTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public void setOnTimerListener(OnTimerListener onTimerListener){
		this.onTimerListener = onTimerListener;
	}
	
	public void startTimer(int seconds){
		stopTimer();
		timer = new CountDownTimer(1000L * seconds, 500);
		timer.start();
		// The starting value is written directly as well, e.g. 90 shows 00:01:30.
		setSeconds(seconds);
	}
	
	public void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	private void setSeconds(int seconds){
		this.setText(getFormattedSeconds(seconds));
	}
	
	/**
	 * Splits the seconds into hours, minutes and a remainder, padding each value below 10 with a
	 * zero. For example, 3725 gives 1 hour, the leftover 125 gives 2 minutes, and 5 seconds
	 * remain, producing 01:02:05. Hours above 99 print all their digits.
	 */
	protected String getFormattedSeconds(int seconds){
		
		int hours = seconds / 3600;
		seconds -= hours * 3600;
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		
		return new StringBuilder("")
		.append(hours < 10 ? "0" + hours : hours).append(":")
		.append(minutes < 10 ? "0" + minutes : minutes).append(":")
		.append(seconds < 10 ? "0" + seconds : seconds).toString();
	}
	
	private class CountDownTimer extends android.os.CountDownTimer{

		public CountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
			// Rounding to the nearest second means 4,600 ms left shows 5 and 4,400 ms shows 4.
			setSeconds(Math.round(millisUntilFinished / 1000f));
			
			if(onTimerListener != null)
				onTimerListener.onTick(TimerTextView.this, millisUntilFinished);
		}

		@Override
		public void onFinish() {
			
			if(onTimerListener != null)
				onTimerListener.onFinish(TimerTextView.this);
		}
		
		
		
	}
	
}
