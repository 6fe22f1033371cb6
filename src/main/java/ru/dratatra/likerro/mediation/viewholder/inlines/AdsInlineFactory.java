/*
 * Picks a viewholder by provider, builds the inline ad view from the loaded ad object and wraps it
 * in a layout with an ads label. Viewholders that take an Object return null for a mismatched ad
 * type, and the wrapper passes that null through. Cases that cast the ad here throw
 * ClassCastException instead. A provider without a case leaves the result null.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.mbridge.msdk.out.MBBannerView;
import com.unity3d.services.banners.BannerView;
import com.yandex.mobile.ads.banner.BannerAdView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.NativeAd;

public class AdsInlineFactory {

    public static View createInlineAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String realPlacementId, AdsMediationBase.Providers provider) {
        View adView = null;
        // A null provider makes this enum switch throw NullPointerException.
        switch (provider) {
            case YANDEX_NATIVE:
                adView = AdsInlineYandexViewholder.createAdView(context, parent, ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case ADMOB_NATIVE:
                // AdMob viewholders take no placement name, so realPlacementId in the base class
                // keeps whatever value was stored last.
                adView = AdsInlineAdmobViewholder.createAdView(context, parent, ad, providerUnit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case ADMOB_BANNER:
                adView = AdsInlineAdmobBannerViewholder.createAdView(context, parent, ad, providerUnit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case FACEBOOK_NATIVE:
                adView = AdsInlineFacebookViewholder.createAdView(context, parent, ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case FACEBOOK_BANNER:
                adView = AdsInlineFacebookBannerViewholder.createAdView(context, parent, ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case FACEBOOK_NATIVE_BANNER:
                adView = AdsInlineFacebookNativeBannerViewholder.createAdView(context, parent, ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case MAX_BANNER:
                // The MAX, Pangle banner, Mintegral, Unity, Yandex banner and Bigo cases cast
                // here, so a wrong ad object fails with ClassCastException before the viewholder
                // runs.
                adView = AdsInlineMaxBannerViewHolder.createAdView(context, (MaxAdView) ad, providerUnit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case MAX_NATIVE:
                // The MAX native viewholder keeps the unit in its own field, not in the shared
                // base field.
                adView = AdsInlineMaxNativeViewHolder.createAdView(context, (MaxNativeAdView) ad, providerUnit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case PANGLE_NATIVE:
                adView = AdsInlinePangleViewholder.createAdView(context, parent, ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case PANGLE_BANNER:
                adView = AdsInlinePangleBannerViewHolder.createAdView(context, (PAGBannerAd) ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case MINTEGRAL_BANNER:
                adView = AdsInlineMintegralBannerViewHolder.createAdView(context, (MBBannerView) ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case UNITY_BANNER:
                adView = AdsInlineUnityBannerViewHolder.createAdView(context, parent, (BannerView) ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case YANDEX_BANNER:
                adView = AdsInlineYandexBannerViewHolder.createAdView(context, parent, (BannerAdView) ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case BIGO_BANNER:
                adView = AdsInlineBigoBannerViewHolder.createAdView(context, (BannerAd) ad, providerUnit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;

            case BIGO_NATIVE:
                // The ad is cast to Bigo's NativeAd, the one imported here, before being passed on
                // as Object.
                adView = AdsInlineBigoNativeViewholder.createAdView(context, parent, (NativeAd) ad, providerUnit, realPlacementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
        }

        return adView;
    }

    /**
     * Returns null for null input. Otherwise it moves the ad view into the ads_container of a
     * newly inflated labeled layout and returns that layout.
     */
    public static View wrapWithAdsLabel(Context context, ViewGroup parent, View adView) {
        if (adView == null) {
            return null;
        }

        // A View can have only one parent, and views supplied by SDKs may already be attached.
        // Without this removal, addView below would throw IllegalStateException.
        ViewParent parentView = adView.getParent();

        if (parentView instanceof ViewGroup) {
            ((ViewGroup)parentView).removeView(adView);
        }

        LayoutInflater li = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the wrapper layout params suited to that
        // parent without adding it there.
        View adViewWithLabel = li.inflate(R.layout.view_inline_with_ads_label, parent, false);

        RelativeLayout adContainer = adViewWithLabel.findViewById(R.id.ads_container);

        adContainer.addView(adView);

        return adViewWithLabel;
    }
}
