/*
 * Binds the Yandex native ad layout to typed view references, so callers can reach each ad element
 * without repeated lookups. A caller either uses one of the inflate overloads, which end in bind,
 * or passes an already inflated root to bind directly. bind looks up eighteen child views in a
 * fixed order and wraps the ads label child in its own binding. It takes the root itself as the ad
 * container and builds the holder only when every lookup succeeds. Otherwise it throws and names
 * the first id it could not find.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.likerro.R;

// Generated from activity_yandex_native_ad.xml.
public final class ActivityYandexNativeAdBinding implements ViewBinding {

    /**
     * Root of the inflated tree. The only constructor call, in bind, passes the same NativeAdView
     * object here and to nativeContentAdContainer, so the two fields always refer to one view.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull public final ImageView adCloser;
    @NonNull public final CardView adControlWrapper;
    @NonNull public final ImageView adFeedbackView;
    @NonNull public final TextView adInlineContentBody;
    @NonNull public final Button adInlineContentBtnGo;
    @NonNull public final TextView adInlineContentDomain;
    @NonNull public final ImageView adInlineContentFavicon;
    @NonNull public final TextView adInlineContentHeadline;
    @NonNull public final ImageView adInlineContentIcon;
    @NonNull public final MediaView adInlineContentMedia;
    @NonNull public final TextView adInlineContentPrice;
    @NonNull public final TextView adInlineContentSponsored;
    @NonNull public final TextView adInlineContentWarning;
    @NonNull public final RelativeLayout adMisclickOverlay;
    /**
     * Holds a nested binding for the ads label sub-layout rather than the raw view. bind builds it
     * from the view found under the ads_label id.
     */
    @NonNull public final ViewAdsLabelBinding adsLabel;
    /**
     * Typed as a plain View, so bind applies no cast to it and any view class under that id is
     * accepted.
     */
    @NonNull public final View fakeview;
    @NonNull public final ConstraintLayout lMain;
    /**
     * Same object as the root view. The root is taken as this container instead of being searched
     * for among the children.
     */
    @NonNull public final NativeAdView nativeContentAdContainer;
    @NonNull public final TextView refuseAdvert;

    /**
     * Private, so instances come only from bind, which supplies every argument non-null. Several
     * parameters share a type, so a swapped pair in the call from bind would still compile; the
     * argument order must match the field order exactly.
     */
    private ActivityYandexNativeAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adCloser, @NonNull CardView adControlWrapper, @NonNull ImageView adFeedbackView, @NonNull TextView adInlineContentBody, @NonNull Button adInlineContentBtnGo, @NonNull TextView adInlineContentDomain, @NonNull ImageView adInlineContentFavicon, @NonNull TextView adInlineContentHeadline, @NonNull ImageView adInlineContentIcon, @NonNull MediaView adInlineContentMedia, @NonNull TextView adInlineContentPrice, @NonNull TextView adInlineContentSponsored, @NonNull TextView adInlineContentWarning, @NonNull RelativeLayout adMisclickOverlay, @NonNull ViewAdsLabelBinding adsLabel, @NonNull View fakeview, @NonNull ConstraintLayout lMain, @NonNull NativeAdView nativeContentAdContainer, @NonNull TextView refuseAdvert) {
        this.rootView = rootView;
        this.adCloser = adCloser;
        this.adControlWrapper = adControlWrapper;
        this.adFeedbackView = adFeedbackView;
        this.adInlineContentBody = adInlineContentBody;
        this.adInlineContentBtnGo = adInlineContentBtnGo;
        this.adInlineContentDomain = adInlineContentDomain;
        this.adInlineContentFavicon = adInlineContentFavicon;
        this.adInlineContentHeadline = adInlineContentHeadline;
        this.adInlineContentIcon = adInlineContentIcon;
        this.adInlineContentMedia = adInlineContentMedia;
        this.adInlineContentPrice = adInlineContentPrice;
        this.adInlineContentSponsored = adInlineContentSponsored;
        this.adInlineContentWarning = adInlineContentWarning;
        this.adMisclickOverlay = adMisclickOverlay;
        this.adsLabel = adsLabel;
        this.fakeview = fakeview;
        this.lMain = lMain;
        this.nativeContentAdContainer = nativeContentAdContainer;
        this.refuseAdvert = refuseAdvert;
    }

    /**
     * Returns the root as its concrete NativeAdView type, narrowing the ViewBinding return type,
     * so callers get the ad view without a cast.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the inflater has no ViewGroup
     * from which to build layout params for the root.
     */
    @NonNull
    public static ActivityYandexNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYandexNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can create matching layout params. attachToRoot is
        // always false, so the returned view is the inflated root rather than the parent, and
        // attaching is left to addView below.
        View root = inflater.inflate(R.layout.activity_yandex_native_ad, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYandexNativeAdBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so when a check fails the exception
        // after the nested ifs names exactly the first missing view. For example, if ad_closer and
        // ad_control_wrapper exist but ad_feedback_view does not, id is still
        // R.id.ad_feedback_view when control falls through, and no later id is searched.
        int id = R.id.ad_closer;
        // findChildViewById searches the children of rootView and their subtrees and returns null
        // when no view has the id. A view that exists but has a different class makes the cast
        // throw ClassCastException instead of reaching the missing-view error.
        ImageView adCloser = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (adCloser != null) {
            id = R.id.ad_control_wrapper;
            CardView adControlWrapper = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (adControlWrapper != null) {
                id = R.id.ad_feedback_view;
                ImageView adFeedbackView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (adFeedbackView != null) {
                    id = R.id.ad_inline_content_body;
                    TextView adInlineContentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (adInlineContentBody != null) {
                        id = R.id.ad_inline_content_btn_go;
                        Button adInlineContentBtnGo = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (adInlineContentBtnGo != null) {
                            id = R.id.ad_inline_content_domain;
                            TextView adInlineContentDomain = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (adInlineContentDomain != null) {
                                id = R.id.ad_inline_content_favicon;
                                ImageView adInlineContentFavicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (adInlineContentFavicon != null) {
                                    id = R.id.ad_inline_content_headline;
                                    TextView adInlineContentHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (adInlineContentHeadline != null) {
                                        id = R.id.ad_inline_content_icon;
                                        ImageView adInlineContentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (adInlineContentIcon != null) {
                                            id = R.id.ad_inline_content_media;
                                            MediaView adInlineContentMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
                                            if (adInlineContentMedia != null) {
                                                id = R.id.ad_inline_content_price;
                                                TextView adInlineContentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (adInlineContentPrice != null) {
                                                    id = R.id.ad_inline_content_sponsored;
                                                    TextView adInlineContentSponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (adInlineContentSponsored != null) {
                                                        id = R.id.ad_inline_content_warning;
                                                        TextView adInlineContentWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (adInlineContentWarning != null) {
                                                            id = R.id.ad_misclick_overlay;
                                                            RelativeLayout adMisclickOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (adMisclickOverlay != null) {
                                                                id = R.id.ads_label;
                                                                // Kept as a plain View because only its presence is
                                                                // checked here. Its typing is left to the nested
                                                                // binding built next.
                                                                View adsLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (adsLabel != null) {
                                                                    // The nested binding is created before the remaining
                                                                    // lookups. If ViewAdsLabelBinding.bind throws, it
                                                                    // does so before fakeview, lMain or refuse_advert
                                                                    // are checked.
                                                                    ViewAdsLabelBinding adsLabelBinding = ViewAdsLabelBinding.bind(adsLabel);
                                                                    id = R.id.fakeview;
                                                                    View fakeview = ViewBindings.findChildViewById(rootView, id);
                                                                    if (fakeview != null) {
                                                                        id = R.id.lMain;
                                                                        ConstraintLayout lMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (lMain != null) {
                                                                            // The root is cast rather than looked up, so
                                                                            // rootView must be a NativeAdView. This cast runs
                                                                            // only after lMain is found, so a root of another
                                                                            // type fails with ClassCastException only when every
                                                                            // earlier view is present.
                                                                            NativeAdView nativeContentAdContainer = (NativeAdView) rootView;
                                                                            id = R.id.refuse_advert;
                                                                            TextView refuseAdvert = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (refuseAdvert != null) {
                                                                                // nativeContentAdContainer is passed twice, filling
                                                                                // both the private rootView field and the public
                                                                                // container field.
                                                                                return new ActivityYandexNativeAdBinding(nativeContentAdContainer, adCloser, adControlWrapper, adFeedbackView, adInlineContentBody, adInlineContentBtnGo, adInlineContentDomain, adInlineContentFavicon, adInlineContentHeadline, adInlineContentIcon, adInlineContentMedia, adInlineContentPrice, adInlineContentSponsored, adInlineContentWarning, adMisclickOverlay, adsLabelBinding, fakeview, lMain, nativeContentAdContainer, refuseAdvert);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the integer id held in id
        // into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
