/*
 * Builds the inline view for a myTarget native ad. It inflates the native layout, fills the
 * headline, body, age label and call-to-action from the ad's NativePromoBanner, and inserts a
 * media view. It then registers the container and its clickable children with the NativeAd and
 * logs an ad-watched event. Placement and provider unit are kept in the base class's static state
 * between these steps.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsInlineMyTargetViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context fragmentContext,
                                    ViewGroup container,
                                    Object ad,
                                    AdsProviderUnit adsProviderUnit,
                                    String realPlacementId) {
        // Any other ad type yields null, which the caller must handle.
        if (!(ad instanceof NativeAd)) {
            return null;
        }

        View inlineMainView;
        // Inflated with the container's layout params but not attached; the caller adds the
        // returned view.
        inlineMainView = LayoutInflater
                .from(fragmentContext)
                .inflate(R.layout.fragment_inline_ad_mytarget_native, container, false);

        // Set before showAd because its tracker call reads these static fields.
        setRealPlacementId(realPlacementId);
        setProviderUnit(adsProviderUnit);
        showAd((NativeAd) ad, inlineMainView, fragmentContext);

        return inlineMainView;
    }

    private static void showAd(NativeAd ad, View item, Context context) {
        TextView title = item.findViewById(R.id.ad_inline_headline);
        TextView description = item.findViewById(R.id.ad_inline_body);
        TextView age = item.findViewById(R.id.ad_inline_age);
        Button btn = item.findViewById(R.id.ad_inline_btn_go);
        RelativeLayout clickableLayout = item.findViewById(R.id.ad_inline_layout_container);

        if (ad == null) {
            return;
        }

        NativePromoBanner nativePromoBanner = ad.getBanner();
        // Without a banner the inflated layout is returned unfilled, with no registration and no
        // event logged.
        if (nativePromoBanner == null) {
            return;
        }

        // The container is made visible only once there is a banner to show.
        clickableLayout.setVisibility(View.VISIBLE);

        // Each text is set only when both the view and the banner value exist; otherwise the
        // layout's own text stays.
        if (age != null && nativePromoBanner.getAgeRestrictions() != null) {
            age.setText(nativePromoBanner.getAgeRestrictions());
        }
        if (title != null && nativePromoBanner.getTitle() != null) {
            title.setText(nativePromoBanner.getTitle());
        }
        if (description != null && nativePromoBanner.getDescription() != null) {
            description.setText(nativePromoBanner.getDescription());
        }

        // A new media view is created on every call and given the layout's media id.
        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(context);
        mediaAdView.setId(R.id.ad_inline_media);
        // It goes under the headline, in the layout's column of views.
        ((ViewGroup) clickableLayout.getChildAt(0)).addView(mediaAdView, 1);
        // The button is a click target only when it shows call-to-action text; the media view, the
        // text views and the container are always added.
        List<View> clickAbleViews = new ArrayList<>();
        if (btn != null && nativePromoBanner.getCtaText() != null) {
            btn.setText(nativePromoBanner.getCtaText());
            clickAbleViews.add(btn);
        }
        clickAbleViews.add(mediaAdView);
        clickAbleViews.add(title);
        clickAbleViews.add(description);
        clickAbleViews.add(age);
        clickAbleViews.add(clickableLayout);

        if (clickAbleViews.size() > 0) {
            // Ties the container to the ad so the SDK can track it, with the listed views as click
            // targets.
            ad.registerView(clickableLayout, clickAbleViews);
        } else {
            ad.registerView(clickableLayout);
        }
        // The watched event is logged as soon as the view is bound, not when the SDK reports a
        // show.
        sendShowAdDetailToTracker();
    }

    private static void sendShowAdDetailToTracker() {
        if (providerUnit == null ||
            !providerUnit.isHasDetailsFromAdmediaotr()) return;

        // The event is keyed by the unit's requested placement id. It is marked AD_WATCHED,
        // carries the unit's predicted revenue and precision, and is tagged as an inline unit.
        MediationPNDProvider.getInstance().getOrCreate(providerUnit.getRequestedPlacementId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                .setAdGroup(providerUnit.getGroup())
                .setPlacementId(providerUnit.getPlacementId())
                .setProviderTitle(providerUnit.getProviderTitle())
                .setBlockId(providerUnit.getBlockId())
                .setRevenue(providerUnit.getPredicatedRevenue())
                .setPrecision(providerUnit.getPredicatedPrecision())
                .setUnitType(MediationPNDEvent.UnitType.inline)
                .sendLogAdWatched();
    }
}
