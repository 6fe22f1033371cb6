/*
 * Builds the inline view for a Yandex native ad. createAdView inflates the Yandex layout and
 * stores the unit and requested placement in the inherited static fields. showAd attaches an event
 * listener, and showContentAd binds the layout's views to the ad and logs AD_WATCHED from those
 * fields. Clicks are logged later from the listener, using the unit and placement captured when
 * the listener was attached, so a later createAdView that replaces the shared fields does not
 * change which ad a click is reported for.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsInlineYandexViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, Object adData, AdsProviderUnit unit, String realRequestedPlacementId) {
        // Any other object, null included, gives null without touching the shared fields.
        if (!(adData instanceof NativeAd)) {
            return null;
        }

        View adView = LayoutInflater.from(context).inflate(R.layout.fragment_inline_ad_yandex_native, parent, false);

        setRealPlacementId(realRequestedPlacementId);
        setProviderUnit(unit);

        showAd((NativeAd) adData, adView);
        return adView;
    }

    private static void showAd(NativeAd ad, View adView) {
        if (ad != null) {
            // Captured now because the static fields can be replaced before the user leaves the
            // app through this ad.
            final AdsProviderUnit unit = providerUnit;
            final String placementId = realPlacementId;
            ad.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdClicked() {}

                @Override
                public void onLeftApplication() {
                    // A click is counted only when the ad sends the user out of the app; the other
                    // callbacks do nothing.
                    onClickStat(unit, placementId);
                }

                @Override
                public void onReturnedToApplication() {}

                @Override
                public void onImpression(ImpressionData impressionData) {}
            });
            final NativeAdView yandexAdView = adView.findViewById(R.id.ad_inline_content_ad_view);
            showContentAd(ad, yandexAdView, adView);
        }
    }

    private static void showContentAd(final NativeAd nativeAd, final NativeAdView yandexLayoutForAd, final View adView) {
        // Maps each view of the layout to its role in the ad; a view missing from the layout is
        // passed as null.
        NativeAdViewBinder binder = new NativeAdViewBinder
                .Builder(yandexLayoutForAd)
                .setTitleView((TextView) adView.findViewById(R.id.ad_inline_content_headline))
                .setDomainView((TextView) adView.findViewById(R.id.ad_inline_content_domain))
                .setWarningView((TextView) adView.findViewById(R.id.ad_inline_content_warning))
                .setSponsoredView((TextView) adView.findViewById(R.id.ad_inline_content_sponsored))
                .setFeedbackView((ImageView) adView.findViewById(R.id.ad_feedback_view))
                .setCallToActionView((TextView) adView.findViewById(R.id.ad_inline_content_btn_go))
                .setMediaView((MediaView) adView.findViewById(R.id.ad_inline_content_media))
                .setIconView((ImageView) adView.findViewById(R.id.ad_inline_content_icon))
                .setPriceView((TextView) adView.findViewById(R.id.ad_inline_content_price))
                .setFaviconView((ImageView) adView.findViewById(R.id.ad_inline_content_favicon))
                .setBodyView((TextView) adView.findViewById(R.id.ad_inline_content_body))
                .build();

        // A binding failure is only printed, and the watched event below is still sent.
        try {
            nativeAd.bindNativeAd(binder);
        } catch (NativeAdException e) {
            e.printStackTrace();
        }

        // Reads the shared fields rather than captured values. They hold this ad's unit here
        // because showContentAd runs within the same createAdView call that set them.
        sendShowAdDetailToTracker();
    }

    /**
     * Only forwards the captured values to sendAdClickEvent.
     */
    private static void onClickStat(AdsProviderUnit unit, String placementId) { //Обработка клика в дополнительную логику по провайдеру
        sendAdClickEvent(unit, placementId);
    }

    /**
     * Uses the passed unit and placement, not the shared fields. Skipped for a null unit or one
     * without details from the mediator, and it sets no state, revenue or unit type.
     */
    private static void sendAdClickEvent(AdsProviderUnit unit, String placementId) {
        if (unit != null && unit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(unit.getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(placementId))
                    .setAdGroup(unit.getGroup())
                    .setPlacementId(unit.getPlacementId())
                    .setProviderTitle(unit.getProviderTitle())
                    .setBlockId(unit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    private static void sendShowAdDetailToTracker() {
        // Keyed by the unit's requested placement id; the requested placement field is overwritten
        // with the id resolved by name from realPlacementId.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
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

}
