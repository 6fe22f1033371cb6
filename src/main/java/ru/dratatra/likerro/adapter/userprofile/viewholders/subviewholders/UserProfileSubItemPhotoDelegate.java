/*
 * Shows one photo of a profile's gallery: sharp when open, blurred under an overlay when locked.
 * Taps on open photos open the gallery. The delegate passes its URL list and listener into each
 * holder it creates. bind then picks the load path and the tap handler from the item's locked
 * flag, setting both on every bind so recycled holders carry nothing over.
 */
package ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.likerro.models.userprofile.OnGalleryClickListener;
import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileSubPhoto;

public class UserProfileSubItemPhotoDelegate implements IUserProfileSubViewHolderDelegate {
    /**
     * The list handed to the gallery on a tap; it is copied at tap time, so the listener gets its
     * contents as they are then.
     */
    private List<String> originalGalleryUrls;
    private OnGalleryClickListener listener;

    public UserProfileSubItemPhotoDelegate(List<String> originalGalleryUrls,
            OnGalleryClickListener listener) {
        this.originalGalleryUrls = originalGalleryUrls;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_sub_gallery_one_view, parent, false),
                listener, originalGalleryUrls
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((UserProfileSubPhoto) item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        List<String> urls;

        OnGalleryClickListener onGalleryClickListener;
        View lockOverlayView;

        public ViewHolder(@NonNull View itemView, OnGalleryClickListener onGalleryClickListener, List<String> urls) {
            super(itemView);
            photoView = itemView.findViewById(R.id.user_profile_photo_view);
            lockOverlayView = itemView.findViewById(R.id.overlay);

            this.onGalleryClickListener = onGalleryClickListener;
            this.urls = urls;
        }

        public void bind(UserProfileSubPhoto photoItem) {
            if(photoItem == null) {
                return;
            }

            // The overlay is shown or hidden on every bind, so a holder reused from a locked photo
            // loses it.
            if(lockOverlayView != null) {
                lockOverlayView.setVisibility(photoItem.isLocked() ? View.VISIBLE : View.GONE);
            }

            if(photoView != null) {
                if (!photoItem.isLocked()) {
                    // Scales the image to cover 800x800 and keeps the central square. For example,
                    // a 1600x1200 photo becomes about 1067x800 and then loses about 133 pixels
                    // from each side.
                    Picasso.get().load(photoItem.getUrl()).placeholder(R.drawable.bg_75_light_purple_rounded).resize(800, 800).centerCrop().into(photoView);
                } else {
                    // Locked photos still load from the same URL, but blurred with radius 100 and
                    // resized like open ones.
                    Picasso.get().load(photoItem.getUrl()).placeholder(R.drawable.bg_75_light_purple_rounded)
                            .transform(new BlurTransformation(itemView.getContext(), 100)).resize(800, 800).centerCrop().into(photoView);
                }

                if(onGalleryClickListener != null) {
                    if(!photoItem.isLocked()) {
                        // getAdapterPosition is read at tap time and shifted by one, so the third
                        // cell (position 2) passes 3. With no position it returns NO_POSITION
                        // (-1), which gives 0.
                        photoView.setOnClickListener(view -> onGalleryClickListener.onPhotoClick(new ArrayList<String>(urls), getAdapterPosition() + 1));
                    } else {
                        // Clears any handler left by an earlier unlocked item, so a recycled
                        // holder showing a locked photo cannot be opened.
                        photoView.setOnClickListener(null);
                    }
                }
            }
        }
    }
}
