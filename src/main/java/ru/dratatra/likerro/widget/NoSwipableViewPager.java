/*
 * ViewPager that ignores touch: both handlers return false, so swipes are neither intercepted nor
 * consumed, and pages change only when code selects them.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSwipableViewPager extends ViewPager
{

	public NoSwipableViewPager(Context context)
	{
		super(context);
	}

	public NoSwipableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return false;
	}

}
