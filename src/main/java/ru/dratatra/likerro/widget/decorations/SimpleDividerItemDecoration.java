/*
 * Draws a drawable between adjacent items of a list laid out by a LinearLayoutManager and reserves
 * room for it before every item except the first. getItemOffsets reads the orientation from the
 * layout manager and stores it in mOrientation. onDraw later uses that value to choose between
 * vertical strips between columns and horizontal strips between rows.
 */
package ru.dratatra.likerro.widget.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
	
	private Drawable mDivider;
	
	/**
	 * Written only by getItemOffsets, and only for items past the first; onDraw uses the last
	 * value stored.
	 */
	private int mOrientation;
	
	public SimpleDividerItemDecoration(Drawable dividerDrawable) {
		mDivider = dividerDrawable;
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if(mOrientation == LinearLayoutManager.HORIZONTAL) {
			drawHorizontalDividers(c, parent);
		} else if (mOrientation == LinearLayoutManager.VERTICAL) {
			drawVerticalDividers(c, parent);
		}
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		
		// The first item gets no offset, so the space goes only between items.
		if(parent.getChildAdapterPosition(view) == 0) {
			return;
		}
		
		// The cast requires a LinearLayoutManager; any other layout manager throws
		// ClassCastException here.
		mOrientation = ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
		
		if(mOrientation == LinearLayoutManager.HORIZONTAL) {
			outRect.left = mDivider.getIntrinsicWidth();
		} else if(mOrientation == LinearLayoutManager.VERTICAL) {
			outRect.top = mDivider.getIntrinsicHeight();
		}
	}
	
	private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
		// For a horizontal list each divider spans the parent's height inside its top and bottom
		// padding; left and right here hold those top and bottom bounds.
		final int left = parent.getPaddingTop();
		final int right = parent.getHeight() - parent.getPaddingBottom();
		
		final int childCount = parent.getChildCount();
		// Stops one short of the child count so nothing is drawn after the last visible child;
		// each strip starts just past the child's right margin and is as wide as the drawable.
		for(int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int l = child.getRight() + params.rightMargin;
			final int r = l + mDivider.getIntrinsicWidth();

			mDivider.setBounds(l, left, r, right);
			mDivider.draw(c);
		}
	}
	
	private void drawVerticalDividers(Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		
		final int childCount = parent.getChildCount();
		for(int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Each divider starts below the child's bottom margin and is as tall as the drawable,
			// matching the top offset reserved for the next item.
			final int t = child.getBottom() + params.bottomMargin;
			final int b = t + mDivider.getIntrinsicHeight();

			mDivider.setBounds(left, t, right, b);
			mDivider.draw(c);
		}
	}
}
