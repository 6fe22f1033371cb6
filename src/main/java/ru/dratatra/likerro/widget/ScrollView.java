/*
 * ScrollView that ignores focus requests coming from GridViewEx and ListView children, so a nested
 * list gaining focus does not make the scroll view jump to it. All other focus requests get the
 * normal handling, which scrolls the focused child into view.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ScrollView extends android.widget.ScrollView
{

	public ScrollView(Context context)
	{
		super(context);
	}

	public ScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyleAttr,
					  int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void requestChildFocus(View child, View focused)
	{

		if (focused instanceof GridViewEx)
			return;

		if (focused instanceof ListView)
			return;

		super.requestChildFocus(child, focused);
	}

}
