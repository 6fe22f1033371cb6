/*
 * Binds the profile_instagram layout. Its LinearLayout section holds a connect button, an offer
 * container, a divider sub-layout, and a photo area made of an AutoheightViewPager, an
 * UnderlinePageIndicator from the viewpagerindicator library and a ProgressBar. bind looks up
 * seven children in a fixed order and wraps the divider view in its own
 * DefaultSelectableDividerBinding. It then takes the root itself as the root container field. Any
 * absent child aborts with an exception naming its id; otherwise inflate and bind return the same
 * fully populated binding.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.AutoheightViewPager;

public final class ProfileInstagramBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView profileInstagramConnectButton;

    @NonNull
    public final FrameLayout profileInstagramConnectOfferContainer;

    /**
     * Holds the nested binding made by DefaultSelectableDividerBinding.bind from the view with the
     * divider id, not the raw view.
     */
    @NonNull
    public final DefaultSelectableDividerBinding profileInstagramDivider;

    @NonNull
    public final LinearLayout profileInstagramPhotoContainer;

    @NonNull
    public final UnderlinePageIndicator profileInstagramPhotoIndicator;

    @NonNull
    public final ProgressBar profileInstagramPhotoPreloader;

    @NonNull
    public final AutoheightViewPager profileInstagramPhotoViewPager;

    /**
     * Refers to the same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final LinearLayout profileInstagramRootContainer;

    private ProfileInstagramBinding(@NonNull LinearLayout rootView,
            @NonNull TextView profileInstagramConnectButton,
            @NonNull FrameLayout profileInstagramConnectOfferContainer,
            @NonNull DefaultSelectableDividerBinding profileInstagramDivider,
            @NonNull LinearLayout profileInstagramPhotoContainer,
            @NonNull UnderlinePageIndicator profileInstagramPhotoIndicator,
            @NonNull ProgressBar profileInstagramPhotoPreloader,
            @NonNull AutoheightViewPager profileInstagramPhotoViewPager,
            @NonNull LinearLayout profileInstagramRootContainer) {
        this.rootView = rootView;
        this.profileInstagramConnectButton = profileInstagramConnectButton;
        this.profileInstagramConnectOfferContainer = profileInstagramConnectOfferContainer;
        this.profileInstagramDivider = profileInstagramDivider;
        this.profileInstagramPhotoContainer = profileInstagramPhotoContainer;
        this.profileInstagramPhotoIndicator = profileInstagramPhotoIndicator;
        this.profileInstagramPhotoPreloader = profileInstagramPhotoPreloader;
        this.profileInstagramPhotoViewPager = profileInstagramPhotoViewPager;
        this.profileInstagramRootContainer = profileInstagramRootContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileInstagramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileInstagramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate(inflater) passes a null parent and false, so that path yields a detached view
        // without parent-derived layout params.
        View root = inflater.inflate(R.layout.profile_instagram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileInstagramBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.profile_instagram_connect_button;
            TextView profileInstagramConnectButton = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramConnectButton == null) {
                break missingId;
            }

            id = R.id.profile_instagram_connect_offer_container;
            FrameLayout profileInstagramConnectOfferContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramConnectOfferContainer == null) {
                break missingId;
            }

            id = R.id.profile_instagram_divider;
            // Looked up as a plain View and then handed to DefaultSelectableDividerBinding.bind;
            // if that call throws, its exception propagates out of this method unchanged.
            View profileInstagramDivider = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramDivider == null) {
                break missingId;
            }
            DefaultSelectableDividerBinding profileInstagramDividerBinding = DefaultSelectableDividerBinding.bind(profileInstagramDivider);

            id = R.id.profile_instagram_photo_container;
            LinearLayout profileInstagramPhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramPhotoContainer == null) {
                break missingId;
            }

            // The indicator and pager are both required, so a layout variant lacking the photo
            // area cannot be bound by this class.
            id = R.id.profile_instagram_photo_indicator;
            UnderlinePageIndicator profileInstagramPhotoIndicator = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramPhotoIndicator == null) {
                break missingId;
            }

            id = R.id.profile_instagram_photo_preloader;
            ProgressBar profileInstagramPhotoPreloader = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramPhotoPreloader == null) {
                break missingId;
            }

            id = R.id.profile_instagram_photo_view_pager;
            AutoheightViewPager profileInstagramPhotoViewPager = ViewBindings.findChildViewById(rootView, id);
            if (profileInstagramPhotoViewPager == null) {
                break missingId;
            }

            // No lookup is made for the root container: the root view itself is cast and used, so
            // the layout root must be a LinearLayout for both this cast and the one below.
            LinearLayout profileInstagramRootContainer = (LinearLayout) rootView;

            return new ProfileInstagramBinding((LinearLayout) rootView, profileInstagramConnectButton,
                    profileInstagramConnectOfferContainer, profileInstagramDividerBinding, profileInstagramPhotoContainer,
                    profileInstagramPhotoIndicator, profileInstagramPhotoPreloader,
                    profileInstagramPhotoViewPager, profileInstagramRootContainer);
        }
        // id holds whichever lookup failed, for example profile_instagram_photo_preloader when
        // only the progress bar is missing. getResourceName turns it into the name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
