/*
 * Feeds a ViewPager with a user's profile photos, one zoomable page per photo URL, and can end the
 * gallery with an upload-encouragement page instead of the later photos. representData builds
 * mDataSet from the user's photo array and the visibility flag, using the PHOTO_MOTIVATOR marker
 * string to stand for that page. getCount, getItem and instantiateItem all read that list. Because
 * getItemPosition reports every page as gone, each notifyDataSetChanged makes the pager rebuild
 * all pages.
 */
package ru.dratatra.likerro.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import java.util.Arrays;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.widget.motivators.PhotoUploadMotivatorView;

public class GalleryProfileAdapter extends PagerAdapter {
    /**
     * Marker stored in mDataSet in place of a URL; instantiateItem compares each entry with it to
     * choose the page kind, and it is also set as the motivator view's tag.
     */
    public static final String PHOTO_MOTIVATOR = "PhotoUploadMotivator";
    public static final int PHOTO_MOTIVATOR_POSITION = 3;

    private boolean mIsPhotoMotivatorVisibility;

    private UserModel mUser;

    /**
     * Pages in display order: photo URLs, possibly ending with PHOTO_MOTIVATOR; representData
     * replaces the whole list rather than editing it.
     */
    private List<String> mDataSet = new ArrayList<>();

    private OnPhotoTapListener mOnPhotoTapListener;
    private OnPhotoUploadClickListener mOnPhotoUploadClickListener;

    public GalleryProfileAdapter(final UserModel user, final boolean isPhotoMotivatorVisible) {
        mUser = user;
        mIsPhotoMotivatorVisibility = isPhotoMotivatorVisible;
        representData();
    }

    public void setPhotoMotivatorVisibility(final boolean visibility) {
        mIsPhotoMotivatorVisibility = visibility;
        representData();
        notifyDataSetChanged();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setOnPhotoUploadClickListener(OnPhotoUploadClickListener listener) {
        mOnPhotoUploadClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE tells ViewPager that no existing page survives a data change, so
        // notifyDataSetChanged destroys and reinstantiates every page and a page cannot keep
        // showing stale content after the motivator toggles.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view;

        if (!mDataSet.get(position).equals(PHOTO_MOTIVATOR)) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_profile_item, container, false);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            PhotoView photoView = view.findViewById(R.id.gallery_profile_item_image_view);
            // The weak reference lets the asynchronous callback skip work if the page view has
            // been released; the local photoView keeps it reachable until into() runs.
            final WeakReference<PhotoView> weakPhotoView = new WeakReference<>(photoView);

            Glide.with(Likerro.getAppContext())
                    .asBitmap()
                    .load(mDataSet.get(position))
                    .addListener(new RequestListener< Bitmap >() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target< Bitmap > target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target< Bitmap > target, DataSource dataSource, boolean isFirstResource) {
                            PhotoView view = weakPhotoView.get();
                            // The tap listener is read when the bitmap arrives, so a listener set
                            // after loading finished is not attached to this page.
                            if (view != null && mOnPhotoTapListener != null) {
                                PhotoViewAttacher attacher = new PhotoViewAttacher(view);
                                attacher.setOnPhotoTapListener(new OnPhotoTapListener() {
                                    @Override
                                    public void onPhotoTap(ImageView view, float x, float y) {
                                        mOnPhotoTapListener.onPhotoTap(view, x, y);
                                    }
                                });
                            }

                            // false means the resource is not consumed here, so Glide still sets
                            // the bitmap into the PhotoView.
                            return false;
                        }
                    })
                    .into(weakPhotoView.get());
        } else {
            View itemView = new PhotoUploadMotivatorView(container.getContext(), mUser);
            itemView.setTag(PHOTO_MOTIVATOR);
            ((PhotoUploadMotivatorView)itemView).setOnPhotoUploadClickListener(new PhotoUploadMotivatorView.OnPhotoUploadClickListener() {
                @Override
                public void onPhotoUploadClick(View view) {
                    if (mOnPhotoUploadClickListener != null) {
                        // Passes the whole motivator view, not the clicked child, and looks the
                        // listener up at click time.
                        mOnPhotoUploadClickListener.onClick(itemView);
                    }
                }
            });

            view = itemView;
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return view;
    }

    private void representData() {
        // With more than three photos and the flag on, only the first two photos are kept and the
        // marker is appended, e.g. five photos give three pages [photo0, photo1, marker]; with
        // three or fewer photos every photo gets a page and the flag has no effect.
        if (mUser.getPhotos().length > 3 && mIsPhotoMotivatorVisibility) {
            mDataSet = new ArrayList<>();
            mDataSet.add(mUser.getPhotos()[0]);
            mDataSet.add(mUser.getPhotos()[1]);
            mDataSet.add(PHOTO_MOTIVATOR);
        } else {
            mDataSet = new ArrayList<>(Arrays.asList(mUser.getPhotos()));
        }
    }

    /**
     * May return PHOTO_MOTIVATOR rather than a URL.
     */
    public String getItem(int position) {
        return mDataSet.get(position);
    }

    public interface OnPhotoUploadClickListener {
        void onClick(View view);
    }
}
