/*
 * Wraps an already loaded AdMob banner in an inflated inline layout. createAdView checks the ad's
 * type and records the provider unit in the shared base field, then showAd moves the banner into
 * the layout's container.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

public class AdsInlineAdmobBannerViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit) {
        // Any other ad type, including null, yields null, and the factory's wrapper passes that
        // null straight through.
        if (ad instanceof AdView == false) {
            return null;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View adView = li.inflate(R.layout.game_inline_ad_admob_banner, parent, false);

        setProviderUnit(providerUnit);
        showAd((AdView)ad, adView);

        return adView;
    }

    private static void showAd(AdView adView, View view) {

        FrameLayout adViewContainer = view.findViewById(R.id.inline_banner_adview);

        if (adView != null) {
            adViewContainer.removeAllViews();
            // A View can have only one parent, so the banner is detached from any layout it was
            // shown in before being re-added here.
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            adViewContainer.addView(adView);
        }
    }
}
