/*
 * Maps the view tree of R.layout.view_native_card_max_advert onto nine typed, final child-view
 * fields plus its RelativeLayout root. Unlike the AdMob card, this binding holds no ads-SDK view
 * classes. The media slot is a plain FrameLayout, and there are no age, image, native-ad or
 * warning views. inflate() builds the tree and defers to bind(). bind() either returns a complete
 * binding or throws, so a caller never holds a partly filled one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ViewNativeCardMaxAdvertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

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

    /**
     * A FrameLayout rather than an SDK MediaView. Whatever media content is shown must be added
     * into this container as a child by the caller.
     */
    @NonNull
    public final FrameLayout adInlineMedia;

    @NonNull
    public final LinearLayout adOptionsView;

    @NonNull
    public final LinearLayout llTextContainer;

    @NonNull
    public final RelativeLayout rlContent;

    private ViewNativeCardMaxAdvertBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineBody,
            @NonNull Button adInlineBtnGo, @NonNull TextView adInlineHeadline,
            @NonNull ImageView adInlineIcon, @NonNull FrameLayout adInlineMedia,
            @NonNull LinearLayout adOptionsView, @NonNull LinearLayout llTextContainer,
            @NonNull RelativeLayout rlContent) {
        this.rootView = rootView;
        this.adInlineAdvertiserName = adInlineAdvertiserName;
        this.adInlineBody = adInlineBody;
        this.adInlineBtnGo = adInlineBtnGo;
        this.adInlineHeadline = adInlineHeadline;
        this.adInlineIcon = adInlineIcon;
        this.adInlineMedia = adInlineMedia;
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
    public static ViewNativeCardMaxAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false. The caller must
        // add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNativeCardMaxAdvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the card's own root.
        // Passing parent still lets the inflater turn the layout's size attributes into matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.view_native_card_max_advert, parent, false);
        // A true flag with a null parent throws a NullPointerException here, before bind() runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNativeCardMaxAdvertBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id keeps
        // the failing value. The first absent ID in this order is the one reported, even if others
        // are also missing.
        missingId: {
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

            id = R.id.ad_inline_media;
            // Declared as FrameLayout, so a view of a different class under ad_inline_media makes
            // this assignment throw a ClassCastException rather than yielding null.
            FrameLayout adInlineMedia = ViewBindings.findChildViewById(rootView, id);
            if (adInlineMedia == null) {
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

            // Only reached when all nine lookups found a view. The root cast throws if the tree's
            // top view is not a RelativeLayout.
            return new ViewNativeCardMaxAdvertBinding((RelativeLayout) rootView,
                    adInlineAdvertiserName, adInlineBody, adInlineBtnGo, adInlineHeadline,
                    adInlineIcon, adInlineMedia, adOptionsView, llTextContainer, rlContent);
        }
        // Converts the numeric ID into its resource name, such as package:id/rlContent when
        // rlContent was the missing view, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
