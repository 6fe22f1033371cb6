/*
 * Shows one of the user's own photos in the profile sub-list. When a listener was given, taps
 * report the profile item and the photo's id. The delegate's profile item and listener are shared,
 * through the inner class, by every holder it creates.
 */
package ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.likerro.models.userprofile.OnPhotoClickListener;
import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItem;

public class MyProfileSubItemPhotoDelegate implements IUserProfileSubViewHolderDelegate {
    private OnPhotoClickListener onPhotoClickListener;
    private UserProfileItem userProfileItem;

    public MyProfileSubItemPhotoDelegate(UserProfileItem userProfileItem, OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.userProfileItem = userProfileItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_profile_sub_photo_item, parent, false));
    }

    /**
     * The item must be a MyProfilePhoto, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfilePhoto)item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
        }

        public void bind(MyProfilePhoto model) {
            // Clipping to the outline lets the image follow the view's background shape. Picasso
            // loads the URL asynchronously, and a new load into a reused holder replaces the
            // earlier request.
            imgPhoto.setClipToOutline(true);
            Picasso.get().load(model.getUrl()).into(imgPhoto);

            // The listener is fixed per delegate, so either every bound holder gets a tap handler
            // or none does. With a null listener the photos simply do nothing when tapped.
            if(onPhotoClickListener != null) {
                imgPhoto.setOnClickListener(view -> {
                    onPhotoClickListener.onPhotoClick(userProfileItem, model.getId());
                });
            }
        }
    }
}
