/*
 * Splits a Social.PhotoList into ViewPager pages of up to PHOTOS_PER_PAGE photos. setPhotos stores
 * the list and refreshes the pager. getCount derives the page count from the list size, and
 * getPage returns the slice of photos for one page index. instantiateItem inflates a page layout,
 * adds it to the container and returns it as the page key.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.Unbinder;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.social.Social;

public class InstagrammPhotosAdapter extends PagerAdapter {

    private static final int PHOTOS_PER_PAGE = 6;
    private static final int ROWS_PER_PAGE = 2;
    private static final int PHOTOS_PER_ROW = 3;

    private LayoutInflater mLayoutInflater;
    private Unbinder mUnbinder;
    private Social.PhotoList mPhotos;
    private int mWindowWidth;
    private OnInstagramPhotoClickListener mOnInstagramPhotoClickListener;

    public interface OnInstagramPhotoClickListener {
        public void onInstagramMoreClick();
        public void onInstagramPhotoClick(Social.Photo photo);
    }

    public InstagrammPhotosAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mWindowWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setPhotos(Social.PhotoList photos) {
        mPhotos = photos;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One slot is counted beyond the photos before dividing: 6 photos give ceil(7/6) = 2
        // pages, and 5 photos give ceil(6/6) = 1. A null or empty list gives 0 pages.
        return mPhotos == null || mPhotos.size() == 0 ? 0 : (int) Math.ceil((float)(mPhotos.size() + 1) / PHOTOS_PER_PAGE);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Returns null before any photos are set.
     */
    public List<Social.Photo> getPage(final int page) {
        if (mPhotos == null) {
            return null;
        }

        int toIndex;
        // For page 1 with 8 photos, fromIndex is 6; since 6 + 6 > 8, toIndex is 8 and the slice
        // covers indices 6 and 7.
        int fromIndex = page * PHOTOS_PER_PAGE;

        if (fromIndex + PHOTOS_PER_PAGE <= mPhotos.size()) {
            toIndex = fromIndex + PHOTOS_PER_PAGE;
        } else {
            toIndex = mPhotos.size();
        }

        return mPhotos.subList(fromIndex, toIndex);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ViewGroup viewGroup = (ViewGroup) mLayoutInflater.inflate(R.layout.pager_item_ig_photos, container, false);
        container.addView(viewGroup);

        getPage(position);

        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnInstagramPhotoClickListener(OnInstagramPhotoClickListener onInstagramPhotoClickListener) {
        mOnInstagramPhotoClickListener = onInstagramPhotoClickListener;
    }
}
