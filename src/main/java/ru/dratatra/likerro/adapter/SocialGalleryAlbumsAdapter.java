/*
 * Lists social photo albums, each row showing a cover image, a title and a photo count.
 * setPhotoAlbums swaps in the album list and refreshes, and until it is called the count is zero.
 * getView reuses rows through a ViewHolder kept as the view's tag. Each bind starts a Glide load
 * of the cover at the size given to the constructor and shows a preloader until the load succeeds
 * or fails.
 */
package ru.dratatra.likerro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.social.Social;

public class SocialGalleryAlbumsAdapter extends BaseAdapter {

    private Social.PhotoAlbumsList photoAlbums = null;
    /**
     * Passed to getCoverUrl on every cover load.
     */
    private int imageSize = 0;
    private LayoutInflater layoutInflater;

    private class ViewHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView countView;
        public final View preloaderView;

        public ViewHolder(View root) {
            coverView = (ImageView)root.findViewById(R.id.social_gallery_album_cover);
            titleView = (TextView)root.findViewById(R.id.social_gallery_album_title);
            countView = (TextView)root.findViewById(R.id.social_gallery_album_count);
            preloaderView = root.findViewById(R.id.social_gallery_album_cover_preloader);
            root.setTag(this);
        }

        public void setData(Social.PhotoAlbum data) {
            titleView.setText(data.getTitle());
            countView.setText(Integer.toString(data.getCount()));
            // Shown again on every bind, because a recycled row may have hidden its preloader
            // after an earlier load.
            preloaderView.setVisibility(View.VISIBLE);
            Glide.with(Likerro.getAppContext())
                    .load(data.getCoverUrl(imageSize))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            preloaderView.setVisibility(View.GONE);
                            // Returning false lets Glide continue its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            preloaderView.setVisibility(View.GONE);
                            // Returning false lets Glide still place the drawable into coverView.
                            return false;
                        }
                    })
                    .into(coverView);
        }
    }

    public SocialGalleryAlbumsAdapter(Context context, int imageSize) {
        this.layoutInflater = LayoutInflater.from(context);
        this.imageSize = imageSize;
    }

    public void setPhotoAlbums(Social.PhotoAlbumsList photoAlbums) {
        this.photoAlbums = photoAlbums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows appear before setPhotoAlbums is called.
        return photoAlbums == null ? 0 : photoAlbums.size();
    }

    @Override
    public Social.PhotoAlbum getItem(int position) {
        return photoAlbums == null ? null : photoAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return photoAlbums.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_social_gallery_album, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.setData(getItem(position));
        return convertView;
    }
}
