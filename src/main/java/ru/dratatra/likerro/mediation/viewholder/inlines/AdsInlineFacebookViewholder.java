/*
 * Binds a Facebook native ad to an inflated inline layout and logs it as watched. createAdView
 * checks the type and stores the placement name and provider unit in the shared base fields before
 * showAd runs, because the tracker at the end reads them. showAd adds the ad options view and
 * fills each text view the layout provides. It registers the root view with the media, icon and
 * clickable views, then sends the AD_WATCHED event.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsInlineFacebookViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String realPlacementId) {

        if (ad instanceof NativeAd == false) {
            return null;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View adView = li.inflate(R.layout.inline_ad_view_facebook, parent, false);

        setRealPlacementId(realPlacementId);
        setProviderUnit(providerUnit);
        showAd((NativeAd)ad, adView, context);

        return adView;
    }


    private static void showAd(NativeAd ad, View view, Context context) {


        NativeAdLayout adView = view.findViewById(R.id.ad_inline_layout_container);
        RelativeLayout sponsored = view.findViewById(R.id.ad_inline_sponsored);

        // The options view is added only when the layout has the sponsored container and a context
        // is available. The container is cleared first, so it holds exactly one.
        if (sponsored != null && context != null) {
            AdOptionsView adOptionsView = new AdOptionsView(context, ad, adView);
            sponsored.removeAllViews();
            sponsored.addView(adOptionsView, 0);
        }

        TextView name = view.findViewById(R.id.ad_inline_headline);
        TextView body = view.findViewById(R.id.ad_inline_body);
        TextView advertiserName = view.findViewById(R.id.ad_inline_advertiser_name);
        TextView buttonCTA = view.findViewById(R.id.ad_inline_btn_go);
        TextView age = view.findViewById(R.id.ad_inline_age);

        // Each text view is filled only if the layout has it, so layouts without some of these ids
        // still bind. The headline view gets the advertiser name and the advertiser view gets the
        // social context.
        if (name != null) {
            name.setText(ad.getAdvertiserName());
        }

        if (body != null) {
            body.setText(ad.getAdBodyText());
        }

        if (advertiserName != null) {
            advertiserName.setText(ad.getAdSocialContext());
        }

        if (buttonCTA != null) {
            // GONE collapses the button when the ad has no call to action, unlike the native
            // banner layout, which keeps the button's space.
            buttonCTA.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
            buttonCTA.setText(ad.getAdCallToAction());
        }

        if (age != null) {
            // The age view carries the sponsored label text.
            age.setText(ad.getSponsoredTranslation());
        }

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(name);
        clickableViews.add(buttonCTA);

        // The whole inflated view is the registered container. The media and icon views are looked
        // up by id and cast to the SDK's MediaView.
        ad.registerViewForInteraction(
                view,
                (MediaView) view.findViewById(R.id.ad_inline_media),
                (MediaView) view.findViewById(R.id.ad_inline_icon),
                clickableViews);

        sendShowAdDetailToTracker();
    }

    private static void sendShowAdDetailToTracker() {
        // Logging happens only for a provider unit that has mediator details. The requested
        // placement id is resolved from the stored placement name.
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
