/*
 * Base ViewPager adapter whose pages are plain layouts: a subclass supplies an array of layout
 * ids, and each page is inflated from its id when shown and removed from the container when
 * destroyed.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseLoginSliderAdapter extends PagerAdapter {

    private LayoutInflater inflater;

    public BaseLoginSliderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return getViewResIds().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(getViewResIds()[position], container, false);
        // The page is inflated without attaching, then added explicitly at match-parent size.
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a changed
        // id array is picked up.
        return POSITION_NONE;
    }

    protected abstract int[] getViewResIds();
}
