/*
 * Pages profile photos given as Uris in a ViewPager, one full-size SimpleDraweeView per page.
 * setDataSet copies the list and refreshes the pager. Because getItemPosition returns
 * POSITION_NONE, every refresh makes the pager destroy and rebuild its current pages.
 * instantiateItem loads the Uri, tags the view with the Uri's path and attaches the click listener
 * if one is already set.
 */
package ru.dratatra.likerro.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;

public class MyProfilePhotosPagerAdapter extends PagerAdapter {
    private List<Uri> mDataSet;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClickListener(View view, int position);
    }

    public MyProfilePhotosPagerAdapter() {
        super();
    }

    /**
     * Goes through setDataSet so that the list is copied here too.
     */
    public MyProfilePhotosPagerAdapter(List<Uri> dataSet) {
        this();
        setDataSet(dataSet);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to rebuild all pages on
        // notifyDataSetChanged, so changed Uris appear even at unchanged positions.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public Uri getItem(int position) {
        // Returns null only while no data set exists; otherwise position must be in range.
        return mDataSet == null ? null : mDataSet.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        final View item = layoutInflater.inflate(R.layout.profile_photos_item, container, false);

        // The page is added with MATCH_PARENT in both directions, replacing the inflated layout's
        // own size.
        container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        SimpleDraweeView photoView = (SimpleDraweeView) item.findViewById(R.id.photo);
        // Focusing on the top centre keeps the upper part of a cropped photo visible.
        photoView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
        final Uri data = mDataSet.get(position);
        // The Uri's path is stored as the view's tag so that holders of the view can read which
        // photo it shows.
        photoView.setTag(data.getPath());
        photoView.setImageURI(data);

        // The listener is read when the page is created, so a listener set later applies only to
        // pages built afterwards, for example after the next refresh.
        if (mOnItemClickListener != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClickListener(item, position);
                }
            });
        }

        return item;
    }

    public void setDataSet(List<Uri> dataSet) {
        // Copying keeps later changes to the caller's list from reaching the pager; a null list
        // throws from the ArrayList constructor.
        mDataSet = new ArrayList<>(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
