/*
 * Turns one inflated tree, built from R.layout.view_native_card_admob_advert, into an object with
 * typed, final references to thirteen of its descendant views, which include the Google Mobile Ads
 * MediaView and NativeAdView. Both inflate() overloads build the tree and hand its root to bind().
 * bind() looks up each child by ID and passes the results to the private constructor. bind() can
 * also be called on a tree inflated elsewhere. Each field is set once, so the binding stays tied
 * to the one tree it was built from.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;

public final class ViewNativeCardAdmobAdvertBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(). Code that uses the binding reaches the
     * card's top view through the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView adInlineAdvertiserAge;

    @NonNull
    public final TextView adInlineAdvertiserName;

    @NonNull
    public final TextView adInlineBody;

    @NonNull
    public final Button adInlineBtnGo;

    @NonNull
    public final TextView adInlineHeadline;

    @NonNull
    public final ImageView adInlineIcon;

    @NonNull
    public final ImageView adInlineImage;

    /**
     * Typed as the ads SDK's MediaView, while the Max card binding in this package holds the same
     * R.id.ad_inline_media as a FrameLayout.
     */
    @NonNull
    public final MediaView adInlineMedia;

    /**
     * Found among the root's descendants rather than being the root. NativeAdView is not a
     * RelativeLayout, so it sits inside the card's RelativeLayout root.
     */
    @NonNull
    public final NativeAdView adInlineNativeAd;

    @NonNull
    public final TextView adInlineWarning;

    @NonNull
    public final LinearLayout adOptionsView;

    @NonNull
    public final LinearLayout llTextContainer;

    @NonNull
    public final RelativeLayout rlContent;

    /**
     * Private, so bind() is the only place instances are made. By the time it runs, every argument
     * has already passed a null check.
     */
    private ViewNativeCardAdmobAdvertBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView adInlineAdvertiserAge, @NonNull TextView adInlineAdvertiserName,
            @NonNull TextView adInlineBody, @NonNull Button adInlineBtnGo,
            @NonNull TextView adInlineHeadline, @NonNull ImageView adInlineIcon,
            @NonNull ImageView adInlineImage, @NonNull MediaView adInlineMedia,
            @NonNull NativeAdView adInlineNativeAd, @NonNull TextView adInlineWarning,
            @NonNull LinearLayout adOptionsView, @NonNull LinearLayout llTextContainer,
            @NonNull RelativeLayout rlContent) {
        this.rootView = rootView;
        this.adInlineAdvertiserAge = adInlineAdvertiserAge;
        this.adInlineAdvertiserName = adInlineAdvertiserName;
        this.adInlineBody = adInlineBody;
        this.adInlineBtnGo = adInlineBtnGo;
        this.adInlineHeadline = adInlineHeadline;
        this.adInlineIcon = adInlineIcon;
        this.adInlineImage = adInlineImage;
        this.adInlineMedia = adInlineMedia;
        this.adInlineNativeAd = adInlineNativeAd;
        this.adInlineWarning = adInlineWarning;
        this.adOptionsView = adOptionsView;
        this.llTextContainer = llTextContainer;
        this.rlContent = rlContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNativeCardAdmobAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has nothing from which to build LayoutParams for the
        // root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNativeCardAdmobAdvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate() would return the parent rather
        // than the card's root, which bind() needs. The parent still supplies LayoutParams, and
        // attaching happens by hand below.
        View root = inflater.inflate(R.layout.view_native_card_admob_advert, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNativeCardAdmobAdvertBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching. When a break leaves this block, id still
        // names the view that was not found. Lookups run in the order written, so only the first
        // missing ID is reported.
        missingId: {
            id = R.id.ad_inline_advertiser_age;
            // findChildViewById returns null when nothing matches, and that null drives the break.
            // If a view of another class carries this ID, the assignment fails with a
            // ClassCastException instead.
            TextView adInlineAdvertiserAge = ViewBindings.findChildViewById(rootView, id);
            if (adInlineAdvertiserAge == null) {
                break missingId;
            }

            id = R.id.ad_inline_advertiser_name;
            TextView adInlineAdvertiserName = ViewBindings.findChildViewById(rootView, id);
            if (adInlineAdvertiserName == null) {
                break missingId;
            }

            id = R.id.ad_inline_body;
            TextView adInlineBody = ViewBindings.findChildViewById(rootView, id);
            if (adInlineBody == null) {
                break missingId;
            }

            id = R.id.ad_inline_btn_go;
            Button adInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
            if (adInlineBtnGo == null) {
                break missingId;
            }

            id = R.id.ad_inline_headline;
            TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adInlineHeadline == null) {
                break missingId;
            }

            id = R.id.ad_inline_icon;
            ImageView adInlineIcon = ViewBindings.findChildViewById(rootView, id);
            if (adInlineIcon == null) {
                break missingId;
            }

            id = R.id.ad_inline_image;
            ImageView adInlineImage = ViewBindings.findChildViewById(rootView, id);
            if (adInlineImage == null) {
                break missingId;
            }

            id = R.id.ad_inline_media;
            MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, id);
            if (adInlineMedia == null) {
                break missingId;
            }

            id = R.id.ad_inline_native_ad;
            NativeAdView adInlineNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (adInlineNativeAd == null) {
                break missingId;
            }

            id = R.id.ad_inline_warning;
            TextView adInlineWarning = ViewBindings.findChildViewById(rootView, id);
            if (adInlineWarning == null) {
                break missingId;
            }

            id = R.id.ad_options_view;
            LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
            if (adOptionsView == null) {
                break missingId;
            }

            id = R.id.llTextContainer;
            LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTextContainer == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The cast throws a
            // ClassCastException if the bound root is not a RelativeLayout.
            return new ViewNativeCardAdmobAdvertBinding((RelativeLayout) rootView,
                    adInlineAdvertiserAge, adInlineAdvertiserName, adInlineBody, adInlineBtnGo,
                    adInlineHeadline, adInlineIcon, adInlineImage, adInlineMedia, adInlineNativeAd,
                    adInlineWarning, adOptionsView, llTextContainer, rlContent);
        }
        // Example: if only ad_inline_body is absent, id still holds R.id.ad_inline_body, and the
        // message ends with that resource's full name in package:type/entry form. The local
        // variable shares the label's name, which Java allows because labels and variables are
        // kept apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
