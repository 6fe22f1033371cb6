/*
 * Shows an add-photo cell in the profile sub-list that calls the listener's add-photo callback
 * when tapped. When the bound placeholder is flagged as first, its icon starts a pulse. scaleUp
 * and scaleDown each schedule the other as their end action, so the loop keeps running until the
 * view's animation is cancelled.
 */
package ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.likerro.models.userprofile.OnPhotoClickListener;
import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfilePlaceHolder;

public class MyProfileSubItemPlaceholderDelegate implements IUserProfileSubViewHolderDelegate {
    private OnPhotoClickListener onPhotoClickListener;

    public MyProfileSubItemPlaceholderDelegate(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_profile_sub_placeholder_item, parent, false));
    }

    /**
     * The item must be a MyProfilePlaceHolder, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfilePlaceHolder)item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAddPhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAddPhoto = itemView.findViewById(R.id.ivAddPhoto);
        }

        public void bind(MyProfilePlaceHolder model) {
            // Only a placeholder flagged as first starts the pulse.
            if(model.isFirst()) {
                scaleUp();
            }

            itemView.setOnClickListener(view -> {
                onPhotoClickListener.onAddPhotoClick();
            });
        }

        // Pulses the add-photo icon by alternating scale-up and scale-down animations
        private void scaleUp() {
            ViewPropertyAnimator animator = ivAddPhoto.animate();
            // Grows the icon to 120% over 500 ms. Together with the 500 ms shrink back to 100% in
            // scaleDown, one full pulse takes 1000 ms.
            animator.scaleY(1.2f).scaleX(1.2f);
            animator.setDuration(500);
            // withEndAction runs only when the animation ends normally, so cancelling the view's
            // animation breaks the chain.
            animator.withEndAction(() -> scaleDown());
            animator.start();
        }

        private void scaleDown() {
            // animate() returns the view's own animator, so this call reconfigures that animator
            // rather than adding a second one.
            ViewPropertyAnimator animator = ivAddPhoto.animate();
            animator.scaleY(1.0f).scaleX(1.0f);
            animator.setDuration(500);
            animator.withEndAction(() -> scaleUp());
            animator.start();
        }
    }
}
