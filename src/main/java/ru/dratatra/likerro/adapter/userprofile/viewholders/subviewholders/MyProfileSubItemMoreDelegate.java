/*
 * Shows a photo cell with a text label that stands for the rest of the gallery, and opens the
 * gallery when tapped. Like the other profile delegates, it keeps the profile item and listener
 * from its constructor, and its inner holders read them at click time. Unlike the single-photo
 * cells, the tap reports only the profile, with no photo id.
 */
package ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.likerro.models.userprofile.OnPhotoClickListener;
import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileMorePhoto;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItem;

public class MyProfileSubItemMoreDelegate implements IUserProfileSubViewHolderDelegate {
    private OnPhotoClickListener onPhotoClickListener;
    private UserProfileItem userProfileItem;

    public MyProfileSubItemMoreDelegate(UserProfileItem userProfileItem, OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.userProfileItem = userProfileItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_profile_sub_more_photos_item, parent, false));
    }

    /**
     * The item must be a MyProfileMorePhoto, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileMorePhoto)item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPhoto;
        private TextView tvPhotoCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            tvPhotoCount = itemView.findViewById(R.id.tvPhotoCount);
        }

        public void bind(MyProfileMorePhoto model) {
            imgPhoto.setClipToOutline(true);
            // The label is set at once, while the image arrives asynchronously from Picasso.
            tvPhotoCount.setText(model.getPlaceholder());
            Picasso.get().load(model.getUrl()).into(imgPhoto);

            // The whole cell takes the tap, not just the image. The handler is replaced on every
            // bind and calls the listener directly, so the listener must be non-null when tapped.
            itemView.setOnClickListener(view -> {
                onPhotoClickListener.onGalleryClick(userProfileItem);
            });
        }
    }
}
