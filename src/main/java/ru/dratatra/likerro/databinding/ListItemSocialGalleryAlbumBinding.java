/*
 * Binds a list_item_social_gallery_album view, whose FrameLayout root holds a count text, a square
 * cover image, a progress bar for the cover and a title text. inflate builds the views from the
 * layout resource and passes the root to bind. bind finds the four children in a fixed order and
 * calls the private constructor only after every lookup has succeeded. A missing child makes bind
 * throw a NullPointerException that names its resource id.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.SquareImageView;

/**
 * View binding for the {@code list_item_social_gallery_album} layout.
 */
public final class ListItemSocialGalleryAlbumBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView socialGalleryAlbumCount;

    /**
     * A SquareImageView from the app's widget package. The layout must use that class for this id,
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SquareImageView socialGalleryAlbumCover;

    /**
     * A ProgressBar distinct from the cover image. Both are separate children that bind must find,
     * and neither is optional.
     */
    @NonNull
    public final ProgressBar socialGalleryAlbumCoverPreloader;

    @NonNull
    public final TextView socialGalleryAlbumTitle;

    private ListItemSocialGalleryAlbumBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView socialGalleryAlbumCount,
            @NonNull SquareImageView socialGalleryAlbumCover,
            @NonNull ProgressBar socialGalleryAlbumCoverPreloader,
            @NonNull TextView socialGalleryAlbumTitle) {
        this.rootView = rootView;
        this.socialGalleryAlbumCount = socialGalleryAlbumCount;
        this.socialGalleryAlbumCover = socialGalleryAlbumCover;
        this.socialGalleryAlbumCoverPreloader = socialGalleryAlbumCoverPreloader;
        this.socialGalleryAlbumTitle = socialGalleryAlbumTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSocialGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root carries no parent layout params and is left
        // for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSocialGalleryAlbumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params, and attaching is done explicitly below. A
        // true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_social_gallery_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSocialGalleryAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is count, cover, cover preloader, then title. Each step stores its id
            // first, so if the cover and the title were both absent, the message would name
            // social_gallery_album_cover.
            id = R.id.social_gallery_album_count;
            TextView socialGalleryAlbumCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (socialGalleryAlbumCount == null) {
                break missingId;
            }

            id = R.id.social_gallery_album_cover;
            SquareImageView socialGalleryAlbumCover = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (socialGalleryAlbumCover == null) {
                break missingId;
            }

            id = R.id.social_gallery_album_cover_preloader;
            ProgressBar socialGalleryAlbumCoverPreloader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (socialGalleryAlbumCoverPreloader == null) {
                break missingId;
            }

            id = R.id.social_gallery_album_title;
            TextView socialGalleryAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (socialGalleryAlbumTitle == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root that is not a FrameLayout throws
            // ClassCastException only once every child has been found.
            return new ListItemSocialGalleryAlbumBinding((FrameLayout) rootView,
                    socialGalleryAlbumCount, socialGalleryAlbumCover, socialGalleryAlbumCoverPreloader,
                    socialGalleryAlbumTitle);
        }
        // Only the four looked-up ids can reach this line. getResourceName expands the failing one
        // into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
