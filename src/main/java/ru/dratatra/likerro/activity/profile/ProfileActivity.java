/*
 * Shows another user's profile and runs the profile screen's ads around it. onCreate picks the old
 * or new profile fragment from a preference and starts the inline-ad cycle. It can also schedule
 * one fullscreen ad attempt 1000 ms later, unless the intent asks for the ad on exit, in which
 * case onDestroy makes that attempt. A fullscreen attempt goes prepareAdvert, then sendAdLogIntent
 * for logging, then showAdPreloader, which may wait behind a progress dialog, then showAdvert.
 * Inline ads reload in a self-rescheduling Handler loop that onStop cancels, together with any
 * pending fullscreen runnable. On tablets the like, dislike and message buttons are set up here
 * from the intent's user model.
 */
package ru.dratatra.likerro.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseGiftActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.VipPromoActivity;
import ru.dratatra.likerro.fragment.profile.ProfileFragment;
import ru.dratatra.likerro.fragment.profile.ProfileNewFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.advert.PlacementItemConfig;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.widget.GameCardTabletRootLayout;

public class ProfileActivity extends BaseProfileActivity {

    /**
     * Intent extra key; isGiftPageBlocked reads it as a boolean that defaults to false.
     */
    public static final String PARAM_GIFT_PAGE_LOCK = "ProfileActivity.PARAM_GIFT_PAGE_LOCK";

    /**
     * Main-thread handler used only to post the delayed fullscreen ad attempt held in
     * mRunnableAds.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept so onStop can clear it; each listener also clears this field after its first callback.
     */
    private GameCardTabletRootLayout.OnViewParamsReadyListener mOnViewParamsReadyListener;

    // --- INLINE-ADS ---
    private FrameLayout mAdContainer;
    /**
     * Inline reload period used when no preference is stored. It is in milliseconds, while a
     * stored preference value is read as seconds (see initInlineAd).
     */
    private static int DEFAULT_AD_DELAY = 40000;
    /**
     * Reload period in milliseconds, computed once in initInlineAd.
     */
    private int mAdInlineDelay;
    /**
     * Created anew for each preloader; its single delayed message hides the progress dialog and
     * shows the fullscreen ad.
     */
    private Handler mPreloaderHandler;
    /**
     * True while the preloader is counting down, so a second call to showAdPreloader does not
     * start another one before the first ad is shown.
     */
    private boolean isInAdShowingState = false;
    /**
     * Each message loads an inline ad into mAdContainer and then posts the next message after
     * mAdInlineDelay, so one message keeps the loop running until onStop removes pending messages.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadInlineAdvertFromHandler();
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });
    /**
     * Pending delayed fullscreen attempt; it is null when none is scheduled, so onStop only
     * cancels a live one.
     */
    private Runnable mRunnableAds = null;

    /**
     * Read from the intent in onCreate. When true, the fullscreen ad is tried in onDestroy instead
     * of 1000 ms after creation.
     */
    private boolean isNeedShowAdvertOnExit;

    private FullscreenAdvertsLoaderProvider routerMediation;

    public ProfileActivity() {
        // Shared singleton that hands out the fullscreen ad loader for each placement.
        routerMediation = FullscreenAdvertsLoaderProvider.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "on_start");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects ProfileNewFragment over ProfileFragment; when no value is stored, the old
        // fragment is used.
        boolean useNewUserProfile = SharedPrefs.getInstance().getBoolean("enableNewUserProfile", false);
        isNeedShowAdvertOnExit = getIntent().getBooleanExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", false);

        // The fragment is set up before the ads, so the content frame is filled even when the ad
        // code returns early.
        initProfileFragment(savedInstanceState, useNewUserProfile);

        if (isNeedShowAdvertOnExit){
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ACTIVITY_PROFILE", "on_start_from_reward");
        }

        initInlineAd();

        if (getIntent().hasExtra("source")) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"PROFILE_SOURCES", getIntent().getStringExtra("source"));
            // The extra is removed after it is sent, so a recreated activity, which keeps the same
            // intent, does not report the source again.
            getIntent().removeExtra("source");
        }
        // All three must hold: ads enabled for this user, the global ad timer due, and no
        // ad-on-exit request. The last one keeps a single fullscreen attempt per visit, since
        // onDestroy handles the exit case.
        if (adsEnabled() && Likerro.isTimeToShowAdvert() && !isNeedShowAdvertOnExit) {
            mRunnableAds = new Runnable() {
                @Override
                public void run() {
                    StatisticsManager.getInstance().send("ADS", "try_show_profile");
                    prepareAdvert();
                    // The runnable has already run; nulling the field tells onStop there is
                    // nothing left to cancel.
                    mHandler.removeCallbacks(mRunnableAds);
                    mRunnableAds = null;
                }
            };
            mHandler.postDelayed(mRunnableAds, 1000);
        }
    }


    /**
     * Подготавливаем рекламу - проверяем, инициализирована ли она, и проверяем возможность показа
     */
    private void prepareAdvert() {
        // VIP users never get the fullscreen ad. This check also covers the onDestroy path, which
        // only tests adsEnabled.
        if (CurrentUserManager.getInstance().get().isVip()) {
            return;
        }
        AdsFullscreenMediation routerProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
       
        // No mediation provider is configured for the profile placement, so nothing is logged and
        // no preloader runs.
        if (routerProvider.getCurrentProvider() == null) {
            return;
        }

        // The intent is logged before showAdPreloader checks whether an ad is loaded and due, so
        // an intent is recorded even when no ad is then shown.
        sendAdLogIntent(routerProvider);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "fullscreen_intent");

        //--AdStats
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "feed");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", params);

        HashMap<String, String> paramsGmail = new HashMap<>();
        paramsGmail.put("name", "advert_try_trigger");
        paramsGmail.put("placement", "feed");
        Statistic.getInstance().incrementEvent(paramsGmail);

        showAdPreloader();
    }

    /**
     * Records the ad intent to the internal counter, Snowplow and the mediation log. When the
     * fake-advert timer for the profile place is not yet due, the entries are marked with block=1
     * and logged as suppressed. Otherwise they are logged as AD_INTENT and the fake-advert
     * timestamp for the place is reset.
     */
    private void sendAdLogIntent(AdsFullscreenMediation routerProvider) {
        HashMap<String, String> paramGmail = new HashMap<>();
        HashMap<String, Object> paramsSnowplow = new HashMap<>();
        // Any NullPointerException in this block, for example from a missing current ad unit, ends
        // all logging in this method with nothing sent.
        try {
            String placementTitle = routerProvider.getCurrentAdUnit().getPlacementId();
            String placementStatId = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(routerProvider.getRealPlaceId()));
            paramGmail.put("name", "perfect_intent");
            paramGmail.put("place_id", placementTitle);
            paramGmail.put("stat_placement_id", String.valueOf(placementStatId));
            paramGmail.put("place_status", routerProvider.getPlaceStatus());

            paramsSnowplow.put("place_id", placementTitle);
            paramsSnowplow.put("stat_placement_id", placementStatId);

            if (!Likerro.isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE.PROFILE)) {
                paramGmail.put("block", "1");
                paramsSnowplow.put("block", "1");

                MediationPNDProvider.getInstance().getOrCreate(routerProvider.getPlaceId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(routerProvider.getRealPlaceId()))
                        .setAdGroup(routerProvider.getCurrentAdUnit().getGroup())
                        .setPlacementId(routerProvider.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntentSuppressed();
            } else {
                MediationPNDProvider.getInstance().getOrCreate(routerProvider.getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(routerProvider.getRealPlaceId()))
                        .setAdGroup(routerProvider.getCurrentAdUnit().getGroup())
                        .setPlacementId(routerProvider.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();

                // Stores the time under a key built from the prefix and the place, read by
                // Likerro.isTimeToShowFakeAdvertInPlace on the next attempt.
                SharedPrefs.getInstance().set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFakeFullscreenAdvertShown", PlacementItemConfig.PLACE.PROFILE), System.currentTimeMillis());
            }

            Statistic.getInstance().incrementEvent(paramGmail);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", paramsSnowplow);

        }
        catch (NullPointerException e){}
    }

    /**
     * Показываем прелоадер перед рекламой с периодичностью
     */
    private void showAdPreloader() {
        AdsFullscreenMediation routerProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        // An ad is only shown when it is already loaded and no preloader is counting down. Any
        // other case goes to the else branch, which reports the state and starts loading if
        // needed.
        if (routerProvider != null && routerProvider.isLoaded() && !isInAdShowingState) { //если загружена
            // Preloader wait in milliseconds, 1000 by default.
            int adPreloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
            boolean needShowPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", false);
            //нужно ли показывать
            boolean isTimeToShowAdvert = Likerro.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.PROFILE);
            if (!isTimeToShowAdvert) {
                return;
            }

            if (needShowPreloader) {
                mPreloaderHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Clears the flag before showAdvert, so a later attempt can start a new
                        // preloader.
                        hideProgress();
                        isInAdShowingState = false;
                        showAdvert();
                        return true;
                    }
                });
                showProgress(getResources().getString(R.string.ad_preloader_text));
                // Example: with adPreloaderDelayInMilis at 1500, the progress text stays on screen
                // for 1.5 s and then the ad appears.
                mPreloaderHandler.sendEmptyMessageDelayed(0, adPreloaderDelay);
                isInAdShowingState = true;
            } else {
                showAdvert();
            }
        } else {
            if (routerProvider != null)
                routerProvider.sendAdvertStateEvent();

            // Loading starts only when the ad is neither loaded nor already loading, so a load
            // already in progress is not restarted.
            if (routerProvider != null && !routerProvider.isLoaded() && !routerProvider.isLoading()) {
                routerProvider.init(this);
            }
        }
    }

    /**
     * Показываем рекламу
     */
    private void showAdvert() {
        AdsFullscreenMediation routerProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        // A result of 1 means the ad was shown; any other value re-initialises the loader so a
        // later attempt has an ad ready.
        int result = routerProvider.showAdvert();

        // 1 - реклама показана
        if (result == 1) {
            // Two timestamps are written: the global one and one per placement, whose key is the
            // prefix plus "_" plus the place name.
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis());
            SharedPrefs.getInstance().set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFullscreenAdvertShown", PlacementItemConfig.PLACE.PROFILE.name()), System.currentTimeMillis());
            if (isNeedShowAdvertOnExit){
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_PROFILE", "show_advert_on_exit");
            }
        } else {
            routerProvider.init(this);
        }
    }

    /**
     * проверяем, нужно ли показывать рекламу
     */
    private boolean isTimeToShowAdvert() {
        long lastTimeFullscreenAdvertShown = SharedPrefs.getInstance().getLong("lastTimeFullscreenAdvertShown", 0);
        long countdownTimeForAdvert = SharedPrefs.getInstance().getLong("countdownTimeForAdvert", Likerro.getDefaultDelayForFullscreenAd());
        return ((System.currentTimeMillis() - lastTimeFullscreenAdvertShown) >= countdownTimeForAdvert);
    }


    /**
     * Fills R.id.content_frame with the profile fragment. The user comes from a server request
     * when PARAM_USER_ID is given, which only the new profile supports, or from the
     * PARAM_USER_MODEL parcelable otherwise. On recreation the fragment manager restores the
     * fragment, and it is only looked up.
     */
    private void initProfileFragment(Bundle savedInstanceState, boolean useNewUserProfile) {

        if (useNewUserProfile) {
            ProfileNewFragment fragment ;
            
            if (getIntent().getStringExtra("ProfileActivity.PARAM_USER_ID") != null) {
                String userId = getIntent().getStringExtra("ProfileActivity.PARAM_USER_ID");
                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put("user_id", userId);

                // The fragment is added only when the request succeeds. On error the content frame
                // stays empty, and the tablet buttons are not set up on this path.
                new OapiRequest("meeting.getUser", parameters).send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        UserModel userModel = new UserModel(result.getAsJsonObject());
                        ProfileNewFragment fragment = ProfileNewFragment.newInstance(userModel, getIntent().getStringExtra("ProfileActivity.PARAM_FROM"));
                        // commitAllowingStateLoss is used because the callback can arrive after
                        // the activity has saved its state, when a plain commit would throw.
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError oapiError) {

                    }
                });
            } else {
                // savedInstanceState is null only on first creation. After recreation the fragment
                // manager has already re-added the fragment, so replacing it again would create a
                // duplicate.
                if (savedInstanceState == null) {
                    fragment = ProfileNewFragment.newInstance((UserModel) getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL"), getIntent().getStringExtra("ProfileActivity.PARAM_FROM"));
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
                } else {
                    fragment = (ProfileNewFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                }

                if (isTablet()) {
                    // добавление кнопок
                    initActionButtonsForTablet();
                    if (fragment != null) {
                        // The listener runs once: after the first layout report it passes the
                        // content top to updateActionButtonsPosition and clears the field.
                        mOnViewParamsReadyListener = new GameCardTabletRootLayout.OnViewParamsReadyListener() {
                            @Override
                            public void onViewParamsReady(int left, int top, int right, int bottom) {
                                updateActionButtonsPosition(top);
                                mOnViewParamsReadyListener = null;
                            }
                        };
                        fragment.setOnViewParamsReadyListener(mOnViewParamsReadyListener);
                    }
                }
            }
        } else {
            ProfileFragment fragment = null;

            if (savedInstanceState == null) {
                fragment = ProfileFragment.newInstance((UserModel) getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL"), getIntent().getStringExtra("ProfileActivity.PARAM_FROM"));
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            } else {
                try {
                    // If the restored fragment is a ProfileNewFragment, the cast fails and
                    // fragment stays null, so no layout listener is set.
                    fragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                } catch (ClassCastException e) {
                }
            }

            if (isTablet()) {
                initActionButtonsForTablet();
                if (fragment != null) {
                    mOnViewParamsReadyListener = new GameCardTabletRootLayout.OnViewParamsReadyListener() {
                        @Override
                        public void onViewParamsReady(int left, int top, int right, int bottom) {
                            updateActionButtonsPosition(top);
                            mOnViewParamsReadyListener = null;
                        }
                    };
                    fragment.setOnViewParamsReadyListener(mOnViewParamsReadyListener);
                }
            }
        }
    }

    /**
     * Fullscreen ads need a logged-in, non-VIP user and the showAdvertOnProfile preference
     * switched on.
     */
    protected boolean adsEnabled() {
        CurrentUserManager manager = CurrentUserManager.getInstance();
        return manager.exists() && !manager.get().isVip() && SharedPrefs.getInstance().getBoolean("showAdvertOnProfile");
    }

    @Override
    protected void onStop() {
        mOnViewParamsReadyListener = null;
        // Removing message 0 ends the inline reload loop, since each handled message is what posts
        // the next one.
        if (mAdHandler != null)
            mAdHandler.removeMessages(0);
        super.onStop();
        // A fullscreen attempt still waiting on its 1000 ms delay is dropped, so no ad appears
        // after the screen is left.
        if (mRunnableAds != null && mHandler != null) {
            mHandler.removeCallbacks(mRunnableAds);
            mRunnableAds = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The gift button is handled here; every other view goes to BaseProfileActivity.
        if (view.getId() == R.id.profile_gift_action_button) {
            onSendGiftClick();
            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_gift_icn");
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onSendMessageClick() {
        // Only the PARAM_USER_MODEL extra is read. A profile opened by user id alone has no model,
        // and this method then does nothing.
        UserModel currentProfile = getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");

        if (currentProfile == null) {
            return;
        }
        // The VIP promo is shown only when all three hold: the current user is not VIP, the like
        // is not mutual, and the conversationOpened preference is not set. If any one fails, the
        // conversation opens directly.
        if (!CurrentUserManager.getInstance().get().isVip() && !currentProfile.isMutualConfirmed() &&
                !SharedPrefs.getInstance().getBoolean("conversationOpened")) {
            Intent intent = new Intent(this, VipPromoActivity.class);

            intent.putExtra("VipPromoActivity.PARAM_USER", currentProfile);
            goToActivity(intent);
        } else {
            openConversation();
        }
    }

    public boolean isGiftPageBlocked() {
        return getIntent().getBooleanExtra(PARAM_GIFT_PAGE_LOCK, false);
    }

    private void initActionButtonsForTablet() {
        UserModel currentProfile = getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");

        View actionGroupLikes = findViewById(R.id.profile_first_action_buttons_container);
        View actionGroupMessage = findViewById(R.id.profile_second_action_buttons_container);
        View likeButton = findViewById(R.id.profile_like_action_button);
        View dislikeButton = findViewById(R.id.profile_dislike_action_button);
        View actionSendMessage = findViewById(R.id.profile_send_message_action_button);

        // Same-gender profiles that are neither a Sweety nor a support user get no like buttons,
        // and the message group is visible only to VIP users. No click listeners are attached in
        // this branch.
        if ((currentProfile != null && CurrentUserManager.getInstance().exists() &&
                CurrentUserManager.getInstance().get().getGender() == currentProfile.getGender())
                && !Likerro.isSweety(currentProfile) && !Likerro.isSupportUser(currentProfile)) {
            // INVISIBLE keeps the space the group takes in the layout, while the mutual and
            // non-mutual branches below use GONE to collapse it.
            actionGroupLikes.setVisibility(View.INVISIBLE);
            actionGroupMessage.setVisibility(CurrentUserManager.getInstance().get().isVip() ? View.VISIBLE : View.INVISIBLE);
        } else {
            if (likeButton != null) {
                likeButton.setOnClickListener(this);
            }
            if (dislikeButton != null) {
                dislikeButton.setOnClickListener(this);
            }
            if (actionSendMessage != null) {
                actionSendMessage.setOnClickListener(this);
            }
            if (getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION")) {
                BaseProfileActivity.AllowAction action = (BaseProfileActivity.AllowAction) getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION");
                // AllowAction.NONE hides both groups and returns before the mutual-like check
                // below, which would otherwise make one group visible again.
                if (action == BaseProfileActivity.AllowAction.NONE) {
                    if (actionGroupLikes != null) {
                        actionGroupLikes.setVisibility(View.INVISIBLE);
                    }
                    if (actionGroupMessage != null) {
                        actionGroupMessage.setVisibility(View.INVISIBLE);
                    }
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "all_actions_hidden");
                    return;
                }
            }

            // A non-mutual like shows the like/dislike group. A mutual like, or a missing user
            // model, shows the message button instead.
            if ((currentProfile != null) && (currentProfile.isMutualConfirmed() == false)) {// симпатия не взаимная
                //Показываем блок с лайками/дизлайками
                if (actionGroupLikes != null) {
                    actionGroupLikes.setVisibility(View.VISIBLE);
                }
                if (actionGroupMessage != null) {
                    actionGroupMessage.setVisibility(View.GONE);
                }
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "show_likes_group_btn");
            } else { // взаимная симпатия (показываем кнопку начала диалога)
                if (actionGroupLikes != null) {
                    actionGroupLikes.setVisibility(View.GONE);
                }
                if (actionGroupMessage != null) {
                    actionGroupMessage.setVisibility(View.VISIBLE);
                }
                if ((currentProfile != null) && (Likerro.isSupportUser(currentProfile) || (Likerro.isSweety(currentProfile)))) {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "show_message_btn");
                } else {
                    StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "show_message_btn");
                }
                // Counts a gift-button show whenever the message group is made visible.
                Statistic.getInstance().increment(Statistic.FIELD_GIFT_BUTTON_SHOWS);
            }
        }
    }

    private void updateActionButtonsPosition(int contentTop) {
        int screenWidth = Utils.getScreenWidth(getApplicationContext()) / 2;

        Math.ceil(contentTop / 2 * 0.675);
    }

    public void onSendGiftClick() {
        UserModel user = getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");

        // Opens the gift screen for the profile's user, with PROFILE as the redirect place.
        Intent giftIntent = new Intent(this, GiftActivity.class);
        giftIntent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);

        giftIntent.putExtra("GiftActivity.PARAM_USER", user);
        goToActivity(giftIntent);

    }

    /**
     * Инициализация инлайн-рекламы
     */
    private void initInlineAd() {

        // Without a current user there is no VIP status to check, so inline ads are not started.
        if (CurrentUserManager.getInstance().get() == null){
            return;
        }

        boolean isCurrentUserVip =  CurrentUserManager.getInstance().get().isVip();
        boolean isInlineEnabled = SharedPrefs.getInstance().getBoolean("showInlineAdvertInProfile", false);

        if (!isCurrentUserVip && isInlineEnabled) {

            mAdContainer = (FrameLayout) findViewById(R.id.inline_ads_container);
            // The layout may have no inline ad container; in that case the loop is never started.
            if (mAdContainer == null) return;

            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // A stored value is taken as seconds and converted: 30 becomes 30000 ms. The default
            // 40000 is already in milliseconds and is kept as is. A stored value of exactly 40000
            // is also kept as 40000 ms.
            mAdInlineDelay = (mAdInlineDelay != DEFAULT_AD_DELAY) ? mAdInlineDelay * 1000 : mAdInlineDelay;

            mAdContainer.setVisibility(View.VISIBLE);
            // The first message is sent with no delay, so an inline ad loads straight away and the
            // handler then reschedules itself.
            mAdHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Загрузка инлайн-рекламы
     */
    private void loadInlineAdvertFromHandler() {
        InlineAdvertsLoaderProvider adsLoader = InlineAdvertsLoaderProvider.getInstance();
        // Loads into mAdContainer, which initInlineAd set before starting the loop that calls this
        // method.
        adsLoader.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_INLINE.getId()).init(this, this, mAdContainer);
    }


    @Override
    protected void onDestroy() {

        // The ad-on-exit attempt. The source is set to "profile" on the loader before the attempt
        // starts, while the activity is finishing.
        if (adsEnabled() && isNeedShowAdvertOnExit){
            AdsFullscreenMediation routerProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
            if (routerProvider != null)
                routerProvider.setSource("profile");

            StatisticsManager.getInstance().send("ADS", "try_show_profile");

            prepareAdvert();
        }

        super.onDestroy();
    }
}
