/*
 * Shows the user's avatar as one cell of the profile sub-list and reports taps on it. The delegate
 * keeps the profile item and click listener from its constructor. Each holder is an inner class
 * that reads them, so a tap reports that profile together with the tapped avatar's id.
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
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileAvatar;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItem;

public class MyProfileSubItemAvatarDelegate implements IUserProfileSubViewHolderDelegate {
    OnPhotoClickListener onPhotoClickListener;
    UserProfileItem userProfileItem;

    public MyProfileSubItemAvatarDelegate(UserProfileItem userProfileItem, OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        this.userProfileItem = userProfileItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_profile_sub_avatar_item, parent, false));
    }

    /**
     * The item must be a MyProfileAvatar, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileAvatar)item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
        }

        public void bind(MyProfileAvatar model) {

            // Clips the drawn image to the view's outline, such as a rounded background, so the
            // photo follows that shape.
            imgPhoto.setClipToOutline(true);
            // Picasso loads the URL asynchronously, and a new load into the same reused view
            // replaces its earlier request.
            Picasso.get().load(model.getUrl()).into(imgPhoto);

            // The handler is replaced on every bind, so a recycled holder reports the current
            // avatar's id. The listener is called directly, so it must be non-null when the cell
            // is tapped.
            imgPhoto.setOnClickListener(view -> onPhotoClickListener.onPhotoClick(userProfileItem, model.getId()));
        }
    }
}
