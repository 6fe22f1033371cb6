/*
 * Fills a gallery cell with a flat colour taken from a mock photo item instead of loading an
 * image. Its holder is a static class, so it depends only on the item it is bound to.
 */
package ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileSubPhotoMock;

public class UserProfileSubItemMockPhotoDelegate implements IUserProfileSubViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_sub_gallery_one_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((UserProfileSubPhotoMock) item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.user_profile_photo_view);
        }

        public void bind(UserProfileSubPhotoMock photoItem) {
            // A null item leaves the holder as it was, keeping any colour from its previous
            // binding.
            if(photoItem == null) {
                return;
            }

            // The view is null when the inflated layout lacks that id. Color.parseColor accepts
            // forms such as "#FF0000" (opaque red) or "#80FF0000" (half-transparent red), and
            // throws IllegalArgumentException for anything it cannot parse.
            if(photoView != null) {
                photoView.setBackgroundColor(Color.parseColor(photoItem.getColor()));
            }
        }
    }
}
