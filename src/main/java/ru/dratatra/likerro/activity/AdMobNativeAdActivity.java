/*
 * Shows one loaded native ad full-screen, drawn from the fullscreen mediation loader for the
 * placement named in the launching intent, and sends display, close, VIP, misclick and
 * source-specific statistics. onCreate wires a back-press guard, binds close and VIP handlers,
 * starts the timers that unlock closing, then calls mountAd, which finishes the activity when no
 * native ad can be obtained. mountAd picks an app layout or a content layout with adHasOnlyStore,
 * fills it, registers its asset views on the NativeAdView and only then attaches the ad. onPause
 * and onResume share a toggled flag and timestamp so that a return within MISCLICK_LIMIT_MS counts
 * as a misclick.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.AdMobNativeAdManager;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class AdMobNativeAdActivity extends BaseActivity {

    @BindView(R.id.native_ad_view)
    NativeAdView mNativeAdView;

    @BindView(R.id.app_image)
    MediaView mAppAdMedia;

    @BindView(R.id.app_title)
    TextView mAppAdTitle;

    @BindView(R.id.app_store)
    TextView mAppStore;

    @BindView(R.id.app_call_to_action)
    Button mAppClickToAction;

    @BindView(R.id.native_app_ad_container)
    RelativeLayout mAppAdView;

    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;

    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;

    @BindView(R.id.app_icon)
    ImageView mAppAdIcon;

    @BindView(R.id.app_icon_wrapper)
    LinearLayout mAppIconWrapper;

    @BindView(R.id.content_title)
    TextView mContentTitle;

    @BindView(R.id.content_body)
    TextView mContentBody;

    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;

    @BindView(R.id.app_ad_media_container)
    RelativeLayout mAppAdMediaContainer;

    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;

    @BindView(R.id.content_call_to_action)
    Button mContentClickToAction;

    @BindView(R.id.content_domain)
    TextView mContentDomain;

    @BindView(R.id.app_rating)
    RatingBar mAppRating;

    @BindView(R.id.app_body)
    TextView mAppBody;

    @BindView(R.id.content_favicon)
    ImageView mContentFavicon;

    @BindView(R.id.content_favicon_wrapper)
    LinearLayout mContentFaviconWrapper;

    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableView;

    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;

    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;

    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;

    @BindView(R.id.ad_alternative_wrapper)
    LinearLayout mAdControlWrapperAlt;

    @BindView(R.id.ad_closer_image_alt)
    ImageView mAdCloserImageAlt;

    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    @BindView(R.id.refuse_advert_alt)
    TextView mRefuseCloserAlt;

    /**
     * True from onCreate until the 3010 ms timer fires; while set, back presses are ignored.
     */
    private boolean mBackPressLocked = false;
    /**
     * Non-null only when the intent carried "keyAdInStore"; onPause uses it to decide whether to
     * mark the adapter as shown.
     */
    private String keyInStore;
    private String mPlacementId;
    /**
     * Key for FullscreenAdvertsLoaderProvider lookups in mountAd, onPause and onDestroy, and sent
     * as "placement_string_real" in statistics when non-null.
     */
    private String placementRealId;
    private String placementRequestedId;
    private String mProviderId;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderTitle;

    /**
     * Upper bound in milliseconds between leaving the activity and coming back for the return to
     * be reported as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped by onPause and reset by onResume, so it is true only between a pause and the next
     * resume.
     */
    private boolean isLeftFromApplication = false;

    private long mOnLeftTimestamp;
    /**
     * Taken from the "source" extra; onShowStats maps it to one extra event and then clears it so
     * that event is sent once.
     */
    private String mSource;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_admob_native_ad;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered against this activity's lifecycle, so it is removed when the activity is
        // destroyed; back finishes only after the lock is released.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked) return;
                finish();
            }
        });

        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // bindClicks must run before mountAd, since mountAd may call finish;
        // startDelayForUnlockCloser sets the lock before any back press can be handled.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }


    private void startDelayForUnlockCloser() {
        // Locked here rather than in the field initializer so that each onCreate restarts the
        // three-second wait.
        mBackPressLocked = true;
        // A no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the runnables may touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // Only the closer matching the current setting fades to 0.7 alpha; the other one
                // is hidden by bindClicks.
                if (AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled()) {
                    if (mAdCloserImage != null)
                        mAdCloserImage.animate().setDuration(100).alpha(0.7f);
                } else {
                    if (mAdCloserImageAlt != null)
                        mAdCloserImageAlt.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The overlay that blocks touches is removed after 1500 ms, halfway to the
                // back-press unlock.
                if (mAdDisableView != null) mAdDisableView.setVisibility(View.GONE);
            }
        }, 1500);
    }


    private void bindClicks() {
        // Without the closer frame nothing is wired, including the alternative closer and the
        // refuse buttons.
        if (mAdCloser == null) return;

        if (mAdControlWrapper != null) {
            // The same setting picks which control wrapper is shown: the card when extended close
            // area is on, the alternative row otherwise, so exactly one is visible.
            mAdControlWrapper.setVisibility(AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled() ? View.VISIBLE : View.GONE);
            // An empty listener makes the card clickable, so taps on it are consumed and not
            // passed to the ad views under it.
            mAdControlWrapper.setOnClickListener(v -> {
            });
        }
        if (mAdControlWrapperAlt != null) {
            mAdControlWrapperAlt.setVisibility(AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled() ? View.GONE : View.VISIBLE);
        }

        if (AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled()) {
            // With the extended close area, the whole closer frame closes the ad; otherwise only
            // the alternative image does.
            mAdCloser.setOnClickListener(v -> onCloseButtonClick());
            if (mRefuseCloser != null) {
                mRefuseCloser.setOnClickListener(v -> {
                    // The legacy event carries no fields; the second event repeats placement,
                    // provider and block identifiers, adding real and requested placement strings
                    // only when non-null.
                    StatisticsManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> fields = new HashMap<>();
                    fields.put("placement_id", mPlacementId);
                    if (placementRealId != null)
                        fields.put("placement_string_real", placementRealId);
                    if (placementRequestedId != null)
                        fields.put("placement_string_requested", placementRequestedId);
                    fields.put("provider_id", mProviderId);
                    fields.put("block_id", mBlockId);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", fields);

                    Intent vipIntent = new Intent(this, VipStatusActivity.class);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_SOURCE", 10);
                    // The VIP screen opens with the redirect flag and source 10; this activity is
                    // not finished here.
                    goToActivity(vipIntent);
                });
            }

        } else {
            if (mAdCloserImageAlt != null) {
                mAdCloserImageAlt.setOnClickListener(v -> onCloseButtonClick());
            }
            if (mRefuseCloserAlt != null) {
                // Same VIP handling as the extended-area branch, bound to the alternative refuse
                // text instead.
                mRefuseCloserAlt.setOnClickListener(v -> {
                    StatisticsManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> fields = new HashMap<>();
                    fields.put("placement_id", mPlacementId);
                    if (placementRealId != null)
                        fields.put("placement_string_real", placementRealId);
                    if (placementRequestedId != null)
                        fields.put("placement_string_requested", placementRequestedId);
                    fields.put("provider_id", mProviderId);
                    fields.put("block_id", mBlockId);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", fields);

                    Intent vipIntent = new Intent(this, VipStatusActivity.class);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_SOURCE", 10);
                    goToActivity(vipIntent);
                });
            }
        }

        if (mAdCloserImage != null) {
            // The primary closer image also closes in both modes, in addition to the mode-specific
            // handler above.
            mAdCloserImage.setOnClickListener(v -> onCloseButtonClick());
        }

        if (mContentAdTextLayout != null) {
            // Empty listener that makes the content text area clickable and absorbs its taps.
            mContentAdTextLayout.setOnClickListener((v) -> {

            });
        }
    }


    private void mountAd() {
        // Stays null unless the loader's current adapter returns an object that casts to NativeAd.
        NativeAd nativeAd = null;

        Intent intent = getIntent();
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            // The revenue and precision extras are stored but not read elsewhere in this class.
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            placementRealId = intent.getStringExtra("placement_real_id");
            placementRequestedId = intent.getStringExtra("placement_requested_id");

            // The loader is looked up by the real placement id; the same lookup is repeated later
            // for metrics.
            AdsFullscreenMediation advertLoaderByProvider =
                    FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);


            if (advertLoaderByProvider.getCurrentAdapter() != null && advertLoaderByProvider.getCurrentAdapter().getAd() != null) {
                try {
                    // A ClassCastException from an adapter holding another ad type is caught and
                    // treated as no ad.
                    nativeAd = (NativeAd) advertLoaderByProvider.getCurrentAdapter().getAd();
                } catch (Exception castError) {
                    nativeAd = null;
                }
            }
        }

        if (nativeAd == null) {
            // With no ad the activity closes immediately, and no display statistics are sent.
            this.finish();
        } else {
            String store = nativeAd.getStore();
            Double starsRating = nativeAd.getStarRating();
            String advertiser = nativeAd.getAdvertiser();
            String headline = nativeAd.getHeadline();
            String body = nativeAd.getBody();
            NativeAd.Image icon = nativeAd.getIcon();
            MediaContent mediaContent = nativeAd.getMediaContent();
            // Video decides below whether the media container is stretched to the parent's bottom.
            boolean hasVideoContent = mediaContent != null && mediaContent.hasVideoContent();

            // Found by the same id that mContentDomain is bound to, and passed to the NativeAdView
            // as the advertiser view.
            TextView contentDomainView = findViewById(R.id.content_domain);

            TextView advertSponsor = findViewById(R.id.content_ad_sponsor);

            // True only when the ad names a store and no advertiser; for example store "X" with
            // advertiser null picks the app layout, while store "X" with advertiser "Y" picks the
            // content layout.
            boolean isApp = adHasOnlyStore(nativeAd);

            if (isApp) {
                if (mAppAdView != null) {
                    mAppAdView.setVisibility(View.VISIBLE);
                }

                if (mContentAdView != null) {
                    mContentAdView.setVisibility(View.GONE);
                }

                if (mAppBody != null) {
                    if (TextUtils.isEmpty(body)) {
                        // INVISIBLE rather than GONE keeps the empty body's space so the app
                        // layout does not shift.
                        mAppBody.setVisibility(View.INVISIBLE);
                    } else {
                        mAppBody.setText(body);
                    }
                }
                if (mAppAdTitle != null) {
                    mAppAdTitle.setText(headline);
                }

                if (mAppStore != null) {
                    mAppStore.setText(store);
                }

                if (mAppClickToAction != null) {
                    mAppClickToAction.setText(nativeAd.getCallToAction());
                }

                if (mAppRating != null) {
                    // A missing or zero rating hides the bar; 4.3 shows as 4.3 of 5 stars.
                    if (starsRating != null && starsRating > 0) {
                        mAppRating.setVisibility(View.VISIBLE);
                        mAppRating.setMax(5);
                        mAppRating.setRating(starsRating.floatValue());
                    } else {
                        mAppRating.setVisibility(View.INVISIBLE);
                    }
                }

                if (mAppAdIcon != null) {
                    if (icon != null) {
                        mAppAdIcon.setImageDrawable(icon.getDrawable());
                    } else {
                        // Both the icon and its wrapper are hidden, again keeping their space.
                        mAppAdIcon.setVisibility(View.INVISIBLE);
                        if (mAppIconWrapper != null) {
                            mAppIconWrapper.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // This container click goes to the ad held by AdMobNativeAdManager, not to the
                // local nativeAd, and does nothing if that manager holds no ad.
                mAppAdView.setOnClickListener(view -> {
                    NativeAd nAd = AdMobNativeAdManager.getInstance().getAd();
                    if (nAd != null) {
                        nAd.performClick(new Bundle());
                    }
                });

                if (mAppAdMedia != null) {
                    mAppAdMedia.setVisibility(View.VISIBLE);
                    // CENTER_CROP fills the media view with image content, cropping overflow
                    // rather than letterboxing.
                    mAppAdMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                if (hasVideoContent) {
                    expandMediaContainerToFullscreen(mAppAdMediaContainer);
                }

                // Registering these views before setNativeAd lets the SDK attach its click and
                // impression handling to them; the app layout registers no advertiser view.
                if (mNativeAdView != null) {
                    mNativeAdView.setCallToActionView(mAppClickToAction);
                    mNativeAdView.setMediaView(mAppAdMedia);
                    mNativeAdView.setBodyView(mAppBody);
                    mNativeAdView.setHeadlineView(mAppAdTitle);
                    mNativeAdView.setIconView(mAppAdIcon);
                    mNativeAdView.setStarRatingView(mAppRating);
                }

            } else {
                if (mContentAdView != null) {
                    mContentAdView.setVisibility(View.VISIBLE);
                }

                if (mAppAdView != null) {
                    mAppAdView.setVisibility(View.GONE);
                }

                if (mContentFavicon != null) {
                    if (icon != null) {
                        mContentFavicon.setImageDrawable(icon.getDrawable());
                    } else {
                        // Missing icon hides the favicon and its wrapper, leaving a blank slot in
                        // the content layout.
                        mContentFavicon.setVisibility(View.INVISIBLE);
                        if (mContentFaviconWrapper != null) {
                            mContentFaviconWrapper.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                if (mContentDomain != null) {
                    if (TextUtils.isEmpty(advertiser)) {
                        // The advertiser is empty only if the layout was chosen for other reasons,
                        // since a non-empty advertiser always leads here; hiding keeps the space.
                        mContentDomain.setVisibility(View.INVISIBLE);
                    } else {
                        mContentDomain.setText(advertiser);
                    }
                }

                if (mContentBody != null) {
                    if (TextUtils.isEmpty(body)) {
                        mContentBody.setVisibility(View.INVISIBLE);
                    } else {
                        mContentBody.setText(body);
                    }
                }


                if (mContentTitle != null) {
                    mContentTitle.setText(headline);
                }

                if (mContentClickToAction != null) {
                    mContentClickToAction.setText(nativeAd.getCallToAction());
                }

                // Writes the advertiser into the view found at the top; its visibility is left as
                // set above.
                if (nativeAd.getAdvertiser() != null && contentDomainView != null) {
                    contentDomainView.setText(nativeAd.getAdvertiser());
                }

                if (mContentAdView != null) {
                    // A tap anywhere on the content container is forwarded to the title, which is
                    // the registered headline asset, so the SDK treats it as an ad click.
                    mContentAdView.setOnClickListener(v -> {
                        if (mContentTitle != null) {
                            mContentTitle.performClick();
                        }
                    });
                }

                if (mContentAdMedia != null) {
                    mContentAdMedia.setVisibility(View.VISIBLE);
                    mContentAdMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                if (hasVideoContent) {
                    expandMediaContainerToFullscreen(mContentAdMediaContainer);
                }


                // Content layout assets; the advertiser view is registered only when found, and no
                // star rating view is registered.
                if (mNativeAdView != null) {
                    mNativeAdView.setCallToActionView(mContentClickToAction);
                    mNativeAdView.setMediaView(mContentAdMedia);
                    mNativeAdView.setBodyView(mContentBody);
                    mNativeAdView.setHeadlineView(mContentTitle);
                    mNativeAdView.setIconView(mContentFavicon);

                    if (contentDomainView != null) {
                        mNativeAdView.setAdvertiserView(contentDomainView);
                    }
                }
            }

            // add ads metrics
            AdsFullscreenMediation advertLoaderByProvider =
                    FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider((placementRealId));

            // Metrics are sent only when the loader has a current ad unit; the network name and
            // block id come from the current adapter's event details.
            if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdUnit() != null) {

                MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getCurrentAdUnit().getRequestedPlacementId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                        .setAdGroup(advertLoaderByProvider.getCurrentAdUnit().getGroup())
                        .setPlacementId(advertLoaderByProvider.getCurrentAdUnit().getPlacementId())
                        .setProviderTitle(advertLoaderByProvider.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                        .setBlockId(advertLoaderByProvider.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                        .sendLogAdDisplayed();

            }

            // Attaching the ad comes last so every asset view above is already registered.
            mNativeAdView.setNativeAd(nativeAd);

            // Show statistics are sent once per successful mount.
            onShowStats();
        }
    }


    /**
     * Sends two misclick events: one tagged admob and native, and one with the placement, provider
     * and block identifiers.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("placement_id", mPlacementId);
        if (placementRealId != null) fields.put("placement_string_real", placementRealId);
        if (placementRequestedId != null)
            fields.put("placement_string_requested", placementRequestedId);
        fields.put("provider_id", mProviderId);
        fields.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", fields);
    }


    /**
     * Dropping ABOVE and adding ALIGN_PARENT_BOTTOM lets the media container extend down to the
     * bottom of its parent for video; containers with other layout params are left unchanged.
     */
    private void expandMediaContainerToFullscreen(View view) {
        if (view == null) {
            return;
        }

        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * Equivalent to store non-empty and advertiser empty; null and "" count as empty through
     * TextUtils.isEmpty.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !(TextUtils.isEmpty(store) || !TextUtils.isEmpty(advertiser));
    }

    @Override
    protected void onPause() {
        // The adapter is marked as shown on every pause while a store key exists, not only the
        // first.
        if (keyInStore != null) {
            AdsFullscreenMediation advertLoaderByProvider =
                    FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

            if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdapter() != null) {
                advertLoaderByProvider.getCurrentAdapter().setShowState();
            }
        }

        // Toggled rather than set: after a resume reset it becomes true, and mOnLeftTimestamp
        // records when the user left.
        isLeftFromApplication = !isLeftFromApplication;
        if ((isLeftFromApplication)) mOnLeftTimestamp = System.currentTimeMillis();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            // Despite its name this is milliseconds; pausing at t and resuming at t plus 1200
            // gives 1200, which is within 3000 and reports a misclick.
            long secondsInApp = System.currentTimeMillis() - mOnLeftTimestamp;
            // Reset before reporting so the next pause starts a new measurement.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (secondsInApp <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }

        }
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy and the manager's ad release run only when the helper invokes the
        // callback; the lambda returns null to satisfy a Kotlin function returning Unit.
        ShowOnStartChatFullscreenAdvertHelper.Companion.onDestroyAdsActivity(placementRealId, () -> {
            super.onDestroy();
            AdMobNativeAdManager.getInstance().destroyAd();
            return null;
        });
    }


    private void onCloseButtonClick() {
        // Legacy close event first, then the detailed one, then finish; back press does not send
        // these events.
        StatisticsManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("placement_id", mPlacementId);
        if (placementRealId != null) fields.put("placement_string_real", placementRealId);
        if (placementRequestedId != null)
            fields.put("placement_string_requested", placementRequestedId);
        fields.put("provider_id", mProviderId);
        fields.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", fields);

        finish();
    }

    private void onShowStats() {
        // Increments the show counter and sends a generic shown event before the per-placement
        // event record.
        Statistic.getInstance().increment(Statistic.FIELD_ADVERT_NEW_SHOW);
        StatisticsManager.getInstance().send("ADS", "shown");

        HashMap<String, String> values = new HashMap<>();
        values.put("name", "advert_view");
        values.put("placement_id", mPlacementId);
        if (placementRealId != null) values.put("placement_string_real", placementRealId);
        if (placementRequestedId != null)
            values.put("placement_string_requested", placementRequestedId);

        // Unlike the other event maps, this one carries no provider id.
        values.put("block_id", mBlockId);

        Statistic.getInstance().incrementEvent(values);

        if (mSource != null) {
            // Unknown sources send no extra event but are still logged and cleared below.
            switch (mSource) {
                case "feed":
                    StatisticsManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    StatisticsManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "after_message":
                    StatisticsManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "tabs":
                    StatisticsManager.getInstance().send("ADS", "tabs_shown");
                    break;
            }
            Log.e("==adv", "admob from source: " + mSource);
            mSource = null;
        }


    }
}
