/*
 * Gives grid cells offsets so that the gaps between columns and rows equal the given spacing,
 * optionally with the same spacing at the outer edges; the column is the adapter position modulo
 * the span count.
 */
package ru.dratatra.likerro.widget.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private boolean mIncludeEdge;
	private int mSpanCount;
	
	private int mSpacing;
	
	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.mSpanCount = spanCount;
		this.mSpacing = spacing;
		this.mIncludeEdge = includeEdge;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % mSpanCount;
		
		if(mIncludeEdge) {
			// With 3 spans and spacing 12, the columns get left/right 12/4, 8/8 and 4/12, so every
			// gap and both edges come to 12.
			outRect.left = mSpacing - column * mSpacing / mSpanCount;
			outRect.right = (column + 1) * mSpacing / mSpanCount;
			
			if(position < mSpanCount) {
				outRect.top = mSpacing;
			}
			outRect.bottom = mSpacing; 
		} else {
			// With 3 spans and spacing 12, the columns get 0/8, 4/4 and 8/0: gaps of 12 and no
			// edge space.
			outRect.left = column * mSpacing / mSpanCount;
			outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
			// The first row gets no top offset, so spacing only separates rows.
			if(position >= mSpanCount) {
				outRect.top = mSpacing;
			}
		}
	}
}
