/*
 * A pager of layout-based pages in which each Page object is the pager's key for that page. On
 * instantiation a Page inflates its layout, binds it with ButterKnife and attaches it to the
 * pager. Pages can be appended or inserted at an index, and each change refreshes the pager.
 * getItemPosition finds a Page by identity, or a layout id by the first matching page, and returns
 * POSITION_NONE when nothing matches, so pages removed by clear are dropped from the pager.
 * Subclasses customise a page by overriding prepareView, which runs after the view is attached.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter для VIP страниц.
 */
public class VipPagerAdapter extends PagerAdapter {

    /**
     * Holds one layout id and, while the page is instantiated, the inflated view and its
     * ButterKnife binding. mView is what identifies the page to the pager.
     */
    public static class Page {
        private int mLayoutResId;
        private Unbinder mUnbinder;
        private View mView;
        /**
         * Taken from the inflater's context at construction, for use by subclasses.
         */
        protected final Resources mResources;
        private LayoutInflater mInflater;

        public Page(LayoutInflater inflater, int layoutResId) {
            mLayoutResId = layoutResId;
            mInflater = inflater;
            mResources = inflater.getContext().getResources();
        }

        public Page(Context context, int layoutResId) {
            this(LayoutInflater.from(context), layoutResId);
        }

        /**
         * The order matters. Binding happens before attaching, and prepareView runs last, so an
         * override sees bound fields and a view that is already in the container. Each call
         * inflates a fresh view and replaces the stored view and unbinder.
         */
        public final View addView(ViewGroup container) {
            mView = mInflater.inflate(mLayoutResId, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            container.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            prepareView(mView);
            return mView;
        }

        /**
         * Unbinds, detaches and drops the view. Until the next addView, isViewFromObject cannot
         * match this page.
         */
        public void releaseView() {
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
            if (mView != null && mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            mView = null;
        }

        /**
         * Does nothing here; subclasses override it to fill in the attached view.
         */
        protected void prepareView(View view) {
        }

    }

    private List<Page> mPages = new ArrayList<>();
    private LayoutInflater mInflater;

    public VipPagerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addPage(int layoutResId) {
        addPage(new Page(mInflater, layoutResId));
    }

    public void addPage(Page page) {
        mPages.add(page);
        notifyDataSetChanged();
    }

    public void addPage(int position, int layoutResId) {
        addPage(position, new Page(mInflater, layoutResId));
    }

    public void addPage(int position, Page page) {
        mPages.add(position, page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    public Page getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Page page = getItem(position);
        page.addView(container);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. Unbinding happens in releaseView.
        container.removeView(((Page)object).mView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((Page)object).mView;
    }

    @Override
    public int getItemPosition(Object object) {
        // An Integer is treated as a layout id, not as an index.
        if (object instanceof Integer) {
            return getItemPosition(((Integer)object).intValue());
        } else if (object instanceof Page) {
            return getItemPosition((Page)object);
        } else {
            return super.getItemPosition(object);
        }
    }

    /**
     * Returns the first page with that layout id; for example, two pages built on the same layout
     * both resolve to the earlier index.
     */
    public int getItemPosition(int layoutResId) {
        for (int i = 0; i < mPages.size(); ++i) {
            if (mPages.get(i).mLayoutResId == layoutResId) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    /**
     * Compares by reference, so a different Page built on the same layout is not matched.
     */
    public int getItemPosition(Page page) {
        for (int i = 0; i < mPages.size(); ++i) {
            if (mPages.get(i) == page) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    public void clear() {
        // Releases each page while the list still holds it, so every view is unbound and detached.
        // Once the list is cleared, any Page resolves to POSITION_NONE.
        for (Page page : mPages) {
            page.releaseView();
        }
        mPages.clear();
        notifyDataSetChanged();
    }

}
