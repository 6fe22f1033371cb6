/*
 * Extends ViewPager with id-based page selection and an optional timer that advances one page at a
 * time, wrapping from the last page to the first. Both constructors add a page-change listener
 * that drives the timer. Each return to idle schedules one delayed call to scrollToNextPage, and
 * the start of a drag cancels the pending call. mAutoScrollEnabled decides whether idle reposts.
 * The Handler and Runnable are created on first use and shared by enabling, pausing and the
 * listener.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class VipPager extends ViewPager {

	private boolean mAutoScrollEnabled = false;
	private long mAutoScrollInterval = 0;
	private Handler mAutoScrollHandler = null;
	private Runnable mAutoScrollRunnable = null;

	public VipPager(Context context) {
		super(context);

		preinitAutoScroll();
	}

	public VipPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		preinitAutoScroll();
	}

	private void preinitAutoScroll() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
					case ViewPager.SCROLL_STATE_IDLE:
						// Each idle state posts a fresh delayed tick. This is what makes the
						// timer repeat, because the runnable itself posts nothing. It also
						// restarts the countdown after a manual swipe.
						if (mAutoScrollEnabled) {
							enableAutoScrollInner();
						}
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:
						if (mAutoScrollEnabled) {
							pauseAutoScroll();
						}
						break;
				}
			}

		});
	}

	/**
	 * Passes the id, boxed, to the adapter's getItemPosition, so the adapter must map ids to
	 * positions; with no adapter the result is POSITION_NONE, which is negative.
	 */
	private int getItemPosition(int id) {
		PagerAdapter adapter = getAdapter();
		if (adapter != null) {
			return adapter.getItemPosition(id);
		} else {
			return PagerAdapter.POSITION_NONE;
		}
	}

	public void setCurrentItemById(int id, boolean smoothScroll) {
		int position = getItemPosition(id);
		// Only a non-negative position is used, so POSITION_NONE or any other negative code from
		// the adapter leaves the current page as it is.
		if (position >= 0) {
			setCurrentItem(position, smoothScroll);
		}
	}

	public void setCurrentItemById(int id) {
		int position = getItemPosition(id);
		if (position >= 0) {
			setCurrentItem(position);
		}
	}

	public void scrollToNextPage() {
		PagerAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0) {
			int currentPosition = getCurrentItem();
			// The modulo wraps the last page to the first: with 3 pages, position 2 goes to 0.
			int nextPosition = (currentPosition + 1) % adapter.getCount();
			setCurrentItem(nextPosition);
		}
	}

	public void enableAutoScroll() {
		// Needs a positive interval and does nothing when already enabled, so repeated calls do
		// not stack ticks.
		if (mAutoScrollInterval > 0 && !mAutoScrollEnabled) {
			mAutoScrollEnabled = true;
			enableAutoScrollInner();
		}
	}

	public void enableAutoScroll(long interval) {
		// The new interval is stored even when scrolling is already on; it then applies from the
		// next tick that is posted.
		mAutoScrollInterval = interval;
		enableAutoScroll();
	}

	private void enableAutoScrollInner() {
		// Built on first use; new Handler() binds to the calling thread's Looper, and the tick
		// changes the page, so enabling belongs on the UI thread.
		if (mAutoScrollHandler == null) {
			mAutoScrollHandler = new Handler();
			mAutoScrollRunnable = new Runnable() {
				@Override
				public void run() {
					scrollToNextPage();
				}
			};
		}
		// Removing first keeps at most one tick pending when idle fires again before the last one
		// ran.
		mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
		mAutoScrollHandler.postDelayed(mAutoScrollRunnable, mAutoScrollInterval);
	}

	public void disableAutoScroll() {
		if (mAutoScrollEnabled) {
			mAutoScrollEnabled = false;
			pauseAutoScroll();
		}
	}

	public void pauseAutoScroll() {
		// Cancels only the pending tick and keeps the enabled flag, so the next idle state starts
		// the timer again; before any enable there is no Handler and nothing to cancel.
		if (mAutoScrollHandler != null) {
			mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
		}
	}

}
