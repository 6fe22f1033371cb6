/*
 * Builds the inline view for a Pangle native ad. createAdView inflates the Pangle layout and
 * records the unit and requested placement in the inherited static fields. showAd then fills the
 * title, description, icon, button, logo and media from the ad data and registers the views with
 * the SDK, whose callbacks log AD_WATCHED when the ad is shown and a click event when it is
 * clicked. The static fields are shared by every holder and are replaced by each later
 * createAdView, so their values are captured when the ad is bound and written back before each
 * callback logs.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;

public class AdsInlinePangleViewholder extends AdsInlineBaseViewholder{

    public static View createAdView(Context context, ViewGroup parent, Object adData, AdsProviderUnit unit, String realRequestedPlacementId) {
        // Any other object, null included, yields null and leaves the shared fields untouched.
        if (!(adData instanceof PAGNativeAd)) {
            return null;
        }

        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // view.
        View adView = LayoutInflater.from(context).inflate(R.layout.inline_ad_view_pangle, parent, false);

        setRealPlacementId(realRequestedPlacementId);
        setProviderUnit(unit);

        showAd((PAGNativeAd) adData, adView, context);
        return adView;
    }

    private static void showAd(PAGNativeAd nativeAd, View adView, Context context) {
        RelativeLayout container = adView.findViewById(R.id.ad_inline_layout_container);
        PAGMediaView mediaView = adView.findViewById(R.id.ad_inline_media_videoview);
        TextView titleView = adView.findViewById(R.id.ad_inline_headline);
        TextView bodyView = adView.findViewById(R.id.ad_inline_body);
        TextView advertiserNameView = adView.findViewById(R.id.ad_inline_advertiser_name);
        ImageView adIconView = adView.findViewById(R.id.ad_inline_icon);
        Button goButton = adView.findViewById(R.id.ad_inline_btn_go);
        RelativeLayout layoutForAddDefAdLogo = adView.findViewById(R.id.ad_inline_ad);

        // Each looked-up view is null if the layout lacks it, so each one is filled only when
        // found.
        if (titleView != null) {
            titleView.setText(nativeAd.getNativeAdData().getTitle());
        }

        if (bodyView != null) {
            bodyView.setText(nativeAd.getNativeAdData().getDescription());
        }

        if (adIconView != null) {
            adIconView.setVisibility(View.VISIBLE);
            PAGImageItem itemIcon = nativeAd.getNativeAdData().getIcon();
            // The icon loads through Glide with the application context. Without an icon URL the
            // view is still made visible but stays empty.
            if (itemIcon != null && itemIcon.getImageUrl() != null) {
                Glide.with(Likerro.getAppContext()).load(itemIcon.getImageUrl()).into(adIconView);
            }
        }

        if (goButton != null) {
            String buttonText;
            // Falls back to the btn_go string resource when the SDK gives no button text or an
            // empty one.
            if (nativeAd.getNativeAdData().getButtonText() == null || TextUtils.isEmpty(nativeAd.getNativeAdData().getButtonText())) {
                buttonText = Likerro.getAppContext().getString(R.string.btn_go);
            } else {
                buttonText = nativeAd.getNativeAdData().getButtonText();
            }

            goButton.setText(buttonText);
        }


        // The SDK's logo view is cast to ImageView and stretched to fill the ad_inline_ad layout.
        ImageView logoView = (ImageView) nativeAd.getNativeAdData().getAdLogoView();
        if (layoutForAddDefAdLogo != null && logoView != null) {
            layoutForAddDefAdLogo.addView(logoView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (mediaView != null) {
            // Old children are cleared first so the container holds only this ad's media view.
            mediaView.removeAllViews();
            mediaView.addView(nativeAd.getNativeAdData().getMediaView());
        }

        // Every ad view goes into the registered list, but the button alone is put in the
        // clickable list.
        List<View> viewList = new ArrayList<>();
        viewList.add(titleView);
        viewList.add(goButton);
        viewList.add(bodyView);
        viewList.add(layoutForAddDefAdLogo);
        viewList.add(advertiserNameView);
        viewList.add(adIconView);
        viewList.add(mediaView);

        // Берем кнопку для СТА
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(goButton);

        // The shared static fields may point to another ad by the time a callback runs, so this
        // ad's unit and placement are captured now.
        final AdsProviderUnit unitForCallbacks = providerUnit;
        final String placementForCallbacks = realPlacementId;
        nativeAd.registerViewForInteraction(container, viewList, clickableViews, null, new PAGNativeAdInteractionCallback() {
            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // Restores this ad's values into the shared fields before logging; the fields keep
                // these values afterwards.
                setProviderUnit(unitForCallbacks);
                setRealPlacementId(placementForCallbacks);
                sendShowAdDetailToTracker();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                setProviderUnit(unitForCallbacks);
                setRealPlacementId(placementForCallbacks);
                sendAdClickEvent();
            }
        });
    }

    /**
     * Click logging reuses the event keyed by the unit's requested placement id but, unlike the
     * watched log, sets no state, revenue, precision or unit type.
     */
    private static void sendAdClickEvent() {
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance().getOrCreate(providerUnit.getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                    .setAdGroup(providerUnit.getGroup())
                    .setPlacementId(providerUnit.getPlacementId())
                    .setProviderTitle(providerUnit.getProviderTitle())
                    .setBlockId(providerUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    private static void sendShowAdDetailToTracker() {
        // Skipped for a null unit or one whose details-from-mediator flag is false; the requested
        // placement is resolved by name from realPlacementId.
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
