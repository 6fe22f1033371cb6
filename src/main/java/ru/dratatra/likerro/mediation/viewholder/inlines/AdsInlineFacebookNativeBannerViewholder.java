/*
 * Builds a Facebook native banner view. A layout holding a NativeAdLayout is inflated, and a unit
 * layout is inflated into it. The ad options view, title, social context, sponsored label and call
 * to action are filled, the title and button are registered as clickable, and the impression is
 * logged. The tracker reads the placement name and provider unit that createAdView stores in the
 * shared base fields before calling showAd, so that order must hold.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsInlineFacebookNativeBannerViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String realPlacementId) {
        if (ad instanceof NativeBannerAd == false) {
            return null;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View adView = li.inflate(R.layout.game_inline_ad_facebook_native_banner, parent, false);

        setRealPlacementId(realPlacementId);
        setProviderUnit(providerUnit);
        showAd((NativeBannerAd)ad, adView, context);

        return adView;
    }


    private static void showAd(NativeBannerAd ad, View view, Context context) {
        // Detaches the ad from any views it was registered with earlier, so the same ad object can
        // be bound to this freshly inflated layout.
        ad.unregisterView();
        NativeAdLayout adView = view.findViewById(R.id.inline_banner_adview);

        // Inflated with attachToRoot false so it picks up the NativeAdLayout's layout params, then
        // added explicitly on the next line.
        LinearLayout adUnit =
                (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.native_banner_ad_unit, adView, false);
        adView.addView(adUnit);

        // вставка AdOptionsView в контейнер ad choices
        RelativeLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
        // The options view is built against the NativeAdLayout. Its container is emptied first, so
        // exactly one options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(
                context,
                ad,
                adView
        );
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // вставка данных о рекламе
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adUnit.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

        // присваивание данных
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // The title view shows the advertiser name, not a headline.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // регистрация кликабельных элементов

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The whole unit is the registered container and the icon MediaView serves as the ad's
        // icon. Only the title and the button respond to clicks.
        ad.registerViewForInteraction(
                adUnit,
                nativeAdIcon,
                clickableViews);



        sendShowAdDetailToTracker();
    }

    private static void sendShowAdDetailToTracker() {
        // Logging needs a provider unit with mediator details. It reads realPlacementId from the
        // base class to resolve the requested placement id, so createAdView must have stored it.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlineBaseViewholder.realPlacementId))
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
