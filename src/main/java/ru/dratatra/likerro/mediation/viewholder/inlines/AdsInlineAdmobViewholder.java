/*
 * Binds an AdMob native ad to an inflated inline layout. createAdView rejects anything that is not
 * a NativeAd, stores the provider unit in the shared base field and calls showAd. showAd copies
 * the headline, body, call-to-action and advertiser text into the layout's views, registers those
 * views as the ad's assets on the NativeAdView and attaches the ad last.
 */
package ru.dratatra.likerro.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;

public class AdsInlineAdmobViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit) {
        if (ad instanceof NativeAd == false) {
            return null;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View adView = li.inflate(R.layout.game_inline_ad_admob, parent, false);

        setProviderUnit(providerUnit);
        showAd((NativeAd)ad, adView);

        return adView;
    }

    private static void showAd(NativeAd ad, View adView) {

        NativeAdView inlineAdView = adView.findViewById(R.id.game_admob_inline);
        String headline = ad.getHeadline();
        String body = ad.getBody();
        MediaView mediaView = adView.findViewById(R.id.game_admob_inline_media);
        TextView inlineHeadline = adView.findViewById(R.id.game_admob_inline_headline);
        TextView inlineBody = adView.findViewById(R.id.game_admob_inline_body);

        Button btnGo = adView.findViewById(R.id.game_admob_inline_btn_go);
        ImageView image = adView.findViewById(R.id.game_admob_inline_image);

        TextView adertiser = adView.findViewById(R.id.game_admob_inline_warning);
        TextView age = adView.findViewById(R.id.game_admob_inline_age);

        inlineHeadline.setText(headline);
        inlineBody.setText(body);
        btnGo.setText(ad.getCallToAction());

        // The advertiser line is optional in both the ad and the layout, so text is set only when
        // both are present.
        if(ad.getAdvertiser() != null && adertiser != null) {
            adertiser.setText(ad.getAdvertiser());
        }

        // The SDK adds its own child views to the MediaView, so this listener is set before
        // setMediaView. Any ImageView child then keeps its aspect ratio and fills the area by
        // cropping.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {}
        });

        // Without the NativeAdView wrapper, no asset is registered and the ad is not attached, so
        // only the text set above is shown.
        if (inlineAdView != null) {
            mediaView.setVisibility(View.VISIBLE);
            inlineAdView.setMediaView(mediaView);

            inlineAdView.setBodyView(inlineBody);
            inlineAdView.setHeadlineView(inlineHeadline);
            inlineAdView.setCallToActionView(btnGo);
            // A missing icon clears the image rather than leaving a drawable from earlier content.
            image.setImageDrawable(ad.getIcon() != null ? ad.getIcon().getDrawable() : null);
            image.setVisibility(View.VISIBLE);
            inlineAdView.setIconView(image);

            if(adertiser != null) {
                inlineAdView.setAdvertiserView(adertiser);
            }

            inlineAdView.setVisibility(View.VISIBLE);
            // Called after every asset view is assigned, so the ad is bound to the complete set.
            inlineAdView.setNativeAd(ad);
        }
    }
}
