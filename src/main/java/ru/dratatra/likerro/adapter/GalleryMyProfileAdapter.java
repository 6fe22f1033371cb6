/*
 * Supplies ViewPager pages, one per photo entry, each inflated from a layout and filled by Glide
 * with the entry's photo URL. The entry list is copied at construction, so later edits to the
 * caller's list do not reach the pager. Tap handling is attached only after a bitmap has loaded,
 * and it forwards taps to the listener set through setOnPhotoTapListener. Pages whose image fails
 * to load, or that loaded while no listener was set, get no tap forwarding.
 */
package ru.dratatra.likerro.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.PhotoManager;

public class GalleryMyProfileAdapter extends PagerAdapter {

    private List<PhotoManager.Entry> mDataSet;
    private OnPhotoTapListener mOnPhotoTapListener;

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        mOnPhotoTapListener = onPhotoTapListener;
    }

    public GalleryMyProfileAdapter(List<PhotoManager.Entry> dataSet) {
        mDataSet = new ArrayList<>(dataSet);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    public PhotoManager.Entry getItem(int position) {
        // Returns null instead of throwing for indexes outside the list, including -1.
        return position >= 0 && position < mDataSet.size() ? mDataSet.get(position) : null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        View layout = inflater.inflate(R.layout.gallery_profile_item, container, false);
        container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        String src = "";

        // Entries without a photo leave src empty and still go through the Glide request.
        if (mDataSet.get(position).photo != null) {
            src = mDataSet.get(position).photo.getUrl();
        }

        // The load listener reaches the view only through this weak reference and checks it for
        // null before use.
        final WeakReference<PhotoView> imageViewWeakRef = new WeakReference<PhotoView>((PhotoView)layout.findViewById(R.id.gallery_profile_item_image_view));

        Glide.with(Likerro.getAppContext())
                .asBitmap()
                .load(src)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        PhotoView photoView = imageViewWeakRef.get();
                        if (photoView != null && mOnPhotoTapListener != null) {
                            new PhotoViewAttacher(photoView).setOnPhotoTapListener(new OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(ImageView view, float x, float y) {
                                    mOnPhotoTapListener.onPhotoTap(view, x, y);
                                }
                            });
                        }

                        // Returning false lets Glide still put the bitmap into the view after the
                        // tap handler is attached.
                        return false;
                    }
                })
                .into(imageViewWeakRef.get());

        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is identified by its own layout view, matching what instantiateItem returns.
        return  view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager rebuild all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
