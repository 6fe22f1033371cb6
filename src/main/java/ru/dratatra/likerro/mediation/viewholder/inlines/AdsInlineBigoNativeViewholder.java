/*
 * Fills an inflated layout from a Bigo native ad. createAdView rejects other ad types and stores
 * the placement name and provider unit in the shared base fields. showAd then writes the title,
 * description, advertiser, call-to-action and warning text. It hands the container, media, icon
 * and options views to the SDK through registerViewForInteraction.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;

public class AdsInlineBigoNativeViewholder extends  AdsInlineBaseViewholder{
    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String realPlacementId) {
        if (ad instanceof NativeAd == false) {
            return null;
        }
        LayoutInflater li = LayoutInflater.from(context);
        View adView = li.inflate(R.layout.fragment_inline_ad_bigo_native, parent, false);
        setRealPlacementId(realPlacementId);
        setProviderUnit(providerUnit);
        showAd((NativeAd)ad, adView, context);

        return adView;
    }

    private static void showAd(NativeAd ad, View adView, Context context) {
        RelativeLayout layout = adView.findViewById(R.id.ad_inline_layout_container);

        TextView name = adView.findViewById(R.id.ad_inline_headline);
        TextView body = adView.findViewById(R.id.ad_inline_body);
        TextView advertiserName = adView.findViewById(R.id.ad_inline_advertiser_name);
        Button buttonCTA = adView.findViewById(R.id.ad_inline_btn_go);
        MediaView mediaView = adView.findViewById(R.id.ad_inline_media);
        ImageView adIcon = adView.findViewById(R.id.ad_inline_icon);
        TextView warning = adView.findViewById(R.id.ad_inline_warning);
        AdOptionsView adOptionsView = adView.findViewById(R.id.native_option_view);

        if (ad == null) {
            return;
        }

        name.setTag(2);
        name.setText(ad.getTitle());
        body.setTag(6);
        body.setText(ad.getDescription());
        advertiserName.setText(ad.getAdvertiser());
        buttonCTA.setTag(7);
        // A missing or empty call to action falls back to the app's btn_go string, so "" shows
        // that string instead of a blank button.
        buttonCTA.setText((ad.getCallToAction() == null || ad.getCallToAction().isEmpty()) ? context.getString(R.string.btn_go) : ad.getCallToAction());
        warning.setTag(8);
        warning.setText(ad.getWarning());

        // Only the headline, body and button are listed as clickable views. The advertiser and
        // warning text are shown but left out of the list.
        ad.registerViewForInteraction(
                layout,
                mediaView,
                adIcon,
                adOptionsView,
                Arrays.asList(name, body, buttonCTA)
        );
    }
}
