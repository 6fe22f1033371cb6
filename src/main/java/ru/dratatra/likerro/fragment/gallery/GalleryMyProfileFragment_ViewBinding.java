/*
 * Binds the my-profile gallery fragment's top, bottom, moderation and progress views from the
 * inflated layout, on top of the fields the base gallery binding fills. It also routes debounced
 * clicks on the make-avatar view to the fragment's onMakeAvatarClick. The constructor fills the
 * fragment's fields. unbind clears them, detaches the click listener and then hands off to the
 * base class. A second unbind throws, because the first call nulls the target.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.likerro.R;

public class GalleryMyProfileFragment_ViewBinding extends BaseGalleryFragment_ViewBinding {
    private GalleryMyProfileFragment target;

    /**
     * Holds the clicked view so that unbind can remove its listener after the fragment's own field
     * has been cleared.
     */
    private View viewMakeAvatar;

    public GalleryMyProfileFragment_ViewBinding(final GalleryMyProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTopView = Utils.findRequiredView(source, R.id.gallery_my_profile_top_view_container, "field 'mTopView'");
        target.mBottomView = Utils.findRequiredView(source, R.id.gallery_my_profile_bottom_view_container, "field 'mBottomView'");
        view = Utils.findRequiredView(source, R.id.gallery_my_profile_make_avatar_text_view, "field 'mMakeAvatarView' and method 'onMakeAvatarClick'");
        target.mMakeAvatarView = view;
        viewMakeAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMakeAvatarClick();
            }
        });
        target.mModerationView = Utils.findRequiredView(source, R.id.gallery_my_profile_on_moderation_text_view, "field 'mModerationView'");
        target.mProgressView = Utils.findRequiredView(source, R.id.gallery_my_profile_progress_view, "field 'mProgressView'");
    }

    @Override
    public void unbind() {
        GalleryMyProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before anything else is cleared, so a repeated call fails at the
        // check above instead of clearing bindings twice.
        this.target = null;

        target.mTopView = null;
        target.mBottomView = null;
        target.mMakeAvatarView = null;
        target.mModerationView = null;
        target.mProgressView = null;

        viewMakeAvatar.setOnClickListener(null);
        viewMakeAvatar = null;

        // Runs last, so the base class clears its bindings only after this subclass has released
        // its own.
        super.unbind();
    }
}
