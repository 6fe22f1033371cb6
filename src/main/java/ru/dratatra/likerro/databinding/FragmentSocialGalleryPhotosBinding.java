/*
 * Binds the social gallery photos layout: a FrameLayout root holding a progress indicator and a
 * GridView. inflate loads the layout and passes its root to bind, which finds both children by ID,
 * checking preloader before social_photos. It throws a NullPointerException naming the first one
 * that is missing.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentSocialGalleryPhotosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar preloader;

    @NonNull
    public final GridView socialPhotos;

    private FragmentSocialGalleryPhotosBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar preloader, @NonNull GridView socialPhotos) {
        this.rootView = rootView;
        this.preloader = preloader;
        this.socialPhotos = socialPhotos;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSocialGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSocialGalleryPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_social_gallery_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSocialGalleryPhotosBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.preloader;
            ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            // Reached only if preloader was found, so a layout missing both views reports
            // preloader.
            id = R.id.social_photos;
            GridView socialPhotos = ViewBindings.findChildViewById(rootView, id);
            if (socialPhotos == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, or ClassCastException is
            // thrown.
            return new FragmentSocialGalleryPhotosBinding((FrameLayout) rootView, preloader,
                    socialPhotos);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
