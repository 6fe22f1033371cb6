/*
 * Base screen that most activities extend. It binds the layout and the drawer toolbar, handles
 * back presses with a fade-out, and watches photo uploads and rejected main photos. It also routes
 * drawer selections to other screens, and loads and shows the drawer fullscreen advert. onCreate
 * records whether the screen was opened from the drawer (isFromDrawer, isAdvertWillShow), and
 * onStart reads those flags in checkRateAppAvailableToShow to choose between the rate-app popup
 * and an advert. Delayed navigation and finish calls go through mHandler, and Rx subscriptions go
 * into mUnsubscribeOnDestroy; onDestroy clears both. Advert cooldowns and one-time popups persist
 * across screens through SharedPrefs keys.
 */
package ru.dratatra.likerro.activity.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AvatarModerationActivity;
import ru.dratatra.likerro.activity.BaseConversationsActivity;
import ru.dratatra.likerro.activity.GameKidActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.LikesActivity;
import ru.dratatra.likerro.activity.ModernEventsActivity;
import ru.dratatra.likerro.activity.RateAppActivity;
import ru.dratatra.likerro.activity.WelcomeActivityExtended;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.activity.settings.DebugSettingsActivity;
import ru.dratatra.likerro.fragment.NavDrawerFragment;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.fragment.dialog.MyProfileUploadPhotoPopup;
import ru.dratatra.likerro.interfaces.WantHere;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsFullscreenMediation;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.EventsConfigProvider;
import ru.dratatra.likerro.providers.RateAppConfigProvider;
import ru.dratatra.likerro.providers.advert.PlacementItemConfig;
import ru.dratatra.likerro.utils.BaseActivityExtended;
import ru.dratatra.likerro.utils.LifecycleHandler;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.widget.CustomProgressDialog;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BaseActivity extends BaseActivityExtended implements BaseNavDrawerFragment.OnNavDrawerItemSelectedListener, DrawerLayout.DrawerListener {

    /**
     * Milliseconds. The fade-out length is also the delay goToActivity waits before starting the
     * next screen, so the old content is fully transparent when the switch happens.
     */
    private static final int MAIN_CONTENT_FADEOUT_DURATION = 150;
    private static final int MAIN_CONTENT_FADEIN_DURATION = 250;

    /**
     * Longer than the 150 ms fade-out, so the drawer close and the content fade start before the
     * target screen is launched.
     */
    private static final int NAVDRAWER_LAUNCH_DELAY = 250;

    private static final String TAG = "BaseActivity";

    /**
     * True while the preloader dialog is counting down to an advert, so a second
     * showAdvertWithPreloader call cannot start another preloader; the preloader message handler
     * sets it back to false.
     */
    private boolean isInAdShowingState;

    /**
     * Created in onCreate. All delayed navigation and finish runnables are posted here, and
     * onDestroy drops any that have not yet run.
     */
    private Handler mHandler;

    /**
     * Created lazily by onCreate or unsubscribeOnDestroy. onDestroy unsubscribes everything in it
     * and then sets it to null.
     */
    private CompositeSubscription mUnsubscribeOnDestroy;
    /**
     * At most one progress dialog is tracked, because showProgress hides the previous one before
     * creating a new one.
     */
    private CustomProgressDialog mProgressDialog;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout mDrawerLayout;
    /**
     * Built in setSupportActionBar, and only when both the drawer layout and the drawer root view
     * are bound.
     */
    protected ActionBarDrawerToggle mDrawerToggle;

    @BindView(R.id.nav_drawer_root)
    View mNavDrawerRoot;

    /**
     * Used in onResume for the profile fullscreen place; routerMediation below is used for the
     * drawer place.
     */
    private FullscreenAdvertsLoaderProvider mMediation = FullscreenAdvertsLoaderProvider.getInstance();
    private FullscreenAdvertsLoaderProvider routerMediation = FullscreenAdvertsLoaderProvider.getInstance();
    private Handler mPreloaderHandler;
    /**
     * Read from the "showAdvertInDrawer" preference (default true) in onCreate; it gates initAd,
     * prepareAdvert and the advert check before the rate-app popup.
     */
    private boolean isDrawerAdEnabled = false;
    /**
     * Set only by the support menu item, so the BI navigate event reports "support" as the source
     * instead of getScreenName().
     */
    private boolean isSupportChat = false;

    /**
     * Starts at the game item, so the first drawer navigation labels the previous screen "feed";
     * each goToNavDrawerItem call updates it.
     */
    private int lastItemId = BaseNavDrawerFragment.MENU_ITEM_GAME;

    /**
     * A non-zero id is inflated and bound with ButterKnife in onCreate; returning 0 makes onCreate
     * call overrideBinding instead.
     */
    public abstract int getLayoutResource();

    /**
     * The default matches no real item, so every drawer selection navigates; a subclass returns
     * its own item so that picking it only closes the drawer.
     */
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_INVALID;
    }

    public boolean isDualPane() {
        return false;
    }

    public void overrideBinding() {}

    /**
     * Once the rate popup has been skipped in favour of an advert, this blocks later rate checks
     * in this instance; onCreate resets it.
     */
    private boolean isRateAppLockForThisActivity = false;
    /**
     * True when opened through a drawer item; every rate check that gets past the EM early return
     * sets it back to false.
     */
    private boolean isFromDrawer = false;
    private boolean isAdvertWillShow = false;

    @Override
    public void onCompleted(List<? extends Uri> selectedUrisList, boolean isOverwriteSelection) {
        List<Uri> uriList = new ArrayList<>();
        for (java.lang.Object obj: selectedUrisList) {
            uriList.add((Uri) obj);
        }
        if (MultipickerWrapper.mListener != null){
            MultipickerWrapper.mListener.onPhotosSelected(uriList);
            MultipickerWrapper.mListener = null;
        }

    }

    @Override
    public void onCancelled(boolean isOverwriteSelection) {
        if (MultipickerWrapper.mListener != null) {
            MultipickerWrapper.mListener = null;
        }
    }
    /**
     * Batch upload state: uploadPhotos sets both fields, and each finished upload removes its Uri
     * until the list is empty.
     */
    MultipickerWrapper.UploadImagesListener mListener = null;
    List<Uri> mUrisToUpload = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // OnBackPressedDispatcher runs the most recently added enabled callback first. This one is
        // added only when no enabled callback exists yet, so a callback registered earlier keeps
        // handling back presses.
        if (!getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // An open drawer takes the back press and nothing else happens.
                    if (tryToCloseDrawer()) return;

                    // Fragments pushed onto the back stack are popped before the activity itself
                    // is left.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                        sendOnBackArrowStat();
                    } else {
                        sendOnBackArrowStat();
                        fadeOutMainContent();
                        // mHandler is assigned further down in onCreate; the lambda reads it only
                        // when back is pressed. The 150 ms wait matches the fade-out, and the
                        // transition is disabled so the fade serves as the exit animation.
                        mHandler.postDelayed(() -> {
                            finish();
                            overridePendingTransition(0, 0);
                        }, 150);
                    }

                }
            });
        }

        mHandler = new Handler();

        // Keeps any subscriptions already added through unsubscribeOnDestroy before this point.
        if (mUnsubscribeOnDestroy == null) {
            mUnsubscribeOnDestroy = new CompositeSubscription();
        }

        if(getLayoutResource() != 0) {

            setContentView(getLayoutResource());

            ButterKnife.bind(this);

        } else {

            overrideBinding();

        }

        // The setSupportActionBar override also builds the drawer toggle, so the drawer views must
        // already be bound here.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        isDrawerAdEnabled = SharedPrefs.getInstance().getBoolean("showAdvertInDrawer", true);

        // The drawer listener is registered only when the layout contains a NavDrawerFragment
        // under R.id.nav_drawer.
        NavDrawerFragment navDrawerFragment = getNavDrawerFragment();
        if (navDrawerFragment != null) {
            navDrawerFragment.setOnNavDrawerItemSelectedListener(this);

            if (mDrawerLayout != null) {
                mDrawerLayout.addDrawerListener(this);
            }
        }

        if (OapiSession.getInstance().getToken() != null) {
            CurrentUserManager.getInstance().exists();
        }

        isRateAppLockForThisActivity = false;

        // Only the main and likes screens preload the drawer advert at creation, and only when its
        // loader is neither loaded nor loading.
        boolean isProfileActualScreen = this instanceof LikerroMainActivity || this instanceof LikesActivity;
        AdsFullscreenMediation currentWaterfall = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);
        if (!currentWaterfall.isLoaded() && !currentWaterfall.isLoading() && isProfileActualScreen) {
            initAd();
        }

        // A null emission is ignored. A non-null error shows one toast and is then cleared, so the
        // same error is not reported again.
        unsubscribeOnDestroy(PhotoManager.getInstance().uploadPhotoObs().subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable ) {
                if (throwable == null){
                    return;
                }
                Toast.makeText(BaseActivity.this, R.string.msg_cannot_upload_photo, Toast.LENGTH_SHORT).show();
                PhotoManager.getInstance().clearUploadError();
            }
        }));
        // Skipped while MyProfileActivity is the last opened screen. Each emitted list is cut down
        // to its main photos, and empty results are dropped. Example: [a (not main), b (main)]
        // becomes [b], b's URL opens the moderation screen, and b is cleared.
        unsubscribeOnDestroy(PhotoManager.getInstance().getRejectedObs()
                .filter(photos -> !LifecycleHandler.sLastOpenedActivityName.equals("MyProfileActivity"))
                .flatMap(new Func1<List<Photo>, Observable<List<Photo>>>() {
                    @Override
                    public Observable<List<Photo>> call(List<Photo> photos) {
                        return Observable.from(photos).filter(new Func1<Photo, Boolean>() {
                            @Override
                            public Boolean call(Photo photo) {
                                return photo.isMain();
                            }
                        }).toList();
                    }
                })
                .filter(new Func1<List<Photo>, Boolean>() {
                    @Override
                    public Boolean call(List<Photo> photos) {
                        return photos != null && !photos.isEmpty();
                    }
                })
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(final List<Photo> rejected) {
                        // This is the same photo as rejected.get(0) used in the moderation list
                        // below.
                        Photo photo = rejected.get(0);
                        if (CurrentUserManager.getInstance().exists()) {
                            AvatarModerationActivity.show(BaseActivity.this, new ArrayList<String>(1) {{
                                add(rejected.get(0).getUrl());
                            }});
                        }

                        // Cleared even when no current user exists, so the same rejection is not
                        // handled again.
                        PhotoManager.getInstance().clearRejected(photo);
                    }
                }));

        // goToNavDrawerItem adds this extra to its target intent. It is removed after reading, so
        // later reads of this intent in this instance no longer see it.
        if (getIntent().hasExtra("navigateFromDrawer")) {
            if (getIntent().getBooleanExtra("navigateFromDrawer", true)) {
                isFromDrawer = true;

                // ProfileActivity checks the PROFILE placement; every other screen checks TABS.
                isAdvertWillShow = Likerro.isAdvertWillShow(
                    this instanceof ProfileActivity ? PlacementItemConfig.PLACE.PROFILE : PlacementItemConfig.PLACE.TABS
                );

                // The result is ignored; prepareAdvert may start showing the drawer advert
                // straight away.
                prepareAdvert();
            }
            getIntent().removeExtra("navigateFromDrawer");
        }
    }

    /**
     * With EM logic, the popup is considered only on drawer arrivals, and it is skipped in favour
     * of an advert when one is ready. Example: from the drawer, loader loaded and not loading,
     * isAdvertWillShow true, non-VIP, drawer ads enabled, so the popup is locked out. If the
     * loader were still loading, RateAppActivity would start instead. With other logic, the popup
     * opens whenever the screen qualifies.
     */
    private void checkRateAppAvailableToShow() {
        if (Likerro.isNeedRatePopupOnFragmentOpen(this.getClass()) && !isRateAppLockForThisActivity) {
            if (RateAppConfigProvider.getInstance().getShowLogic() == RateAppConfigProvider.RATE_LOGIC.EM) {
                if (isFromDrawer) {
                    AdsFullscreenMediation currentFullscreenWaterfall = FullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(
                            this instanceof ProfileActivity ?
                                AdsMediationBase.Places.PROFILE_FULLSCREEN : AdsMediationBase.Places.DRAWER_INTERNATIONAL
                        );

                    // True when there is no loader, it is not loaded, or it is still loading,
                    // meaning no advert is ready to show.
                    boolean isLoadedOrLoadingNow = (currentFullscreenWaterfall == null || (!currentFullscreenWaterfall.isLoaded() || currentFullscreenWaterfall.isLoading()));

                    // This local shadows the field; it is true only when an advert is ready and
                    // onCreate expected one to show.
                    boolean isAdvertWillShow = !isLoadedOrLoadingNow && this.isAdvertWillShow;

                    boolean isAdvertEnabled;
                    // VIP users never get the advert, so for them the popup is not suppressed.
                    if (CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip()) {
                        isAdvertEnabled = false;
                    } else {
                        isAdvertEnabled = isDrawerAdEnabled;
                    }

                    if (isAdvertWillShow && isAdvertEnabled) {
                        isRateAppLockForThisActivity = true;
                        isFromDrawer = false;
                        return;
                    }
                } else {
                    // Under EM logic a screen not reached from the drawer never shows the popup.
                    return;
                }
            }

            Intent it = new Intent(this, RateAppActivity.class);
            it.putExtra("param.screenName", this.getScreenName());
            it.putExtra("param.createdActivityName", this.getClass().getSimpleName());
            startActivityWithReferrer(it);
        }

        // Reset so that a later onStart, such as returning to this screen, is not treated as a
        // drawer arrival.
        isFromDrawer = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        CountersManager.getInstance().resetBadges();

        checkRateAppAvailableToShow();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no current user, the user counts as non-VIP.
        boolean isVip = CurrentUserManager.getInstance().get() == null
                ? false
                : CurrentUserManager.getInstance().get().isVip();

        // The profile fullscreen loader is preloaded on every resume when union placement is off,
        // the user is not VIP, the screen is not the welcome screen and the loader is idle.
        if (!AdvertSettingsProvider.getInstance().isUnionPlacementEnable() && !isVip) {
            AdsMediationBase advertLoader = mMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);

            if (advertLoader != null && !advertLoader.isLoaded() && !advertLoader.isLoading() && !(this instanceof WelcomeActivityExtended)) {
                advertLoader.init(this);
                advertLoader.setSource("profile");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses any progress dialog, including the advert preloader, when the screen loses the
        // foreground.
        hideProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {

        // Subscriptions are dropped before the superclass teardown, so their callbacks cannot
        // touch a destroyed activity.
        if (mUnsubscribeOnDestroy != null) {
            mUnsubscribeOnDestroy.unsubscribe();
            mUnsubscribeOnDestroy = null;
        }

        NavDrawerFragment navDrawerFragment = getNavDrawerFragment();
        if (navDrawerFragment != null) {
            navDrawerFragment.setOnNavDrawerItemSelectedListener(null);
            if (mDrawerLayout != null) {
                mDrawerLayout.removeDrawerListener(this);
                mDrawerLayout.removeDrawerListener(mDrawerToggle);
            }
        }

        // Drops pending delayed navigation, finish and launch runnables so they cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }


    /**
     * DrawerLayout.DrawerListener override methods
     */

    @Override
    public void onDrawerSlide(View view, float v) {}
    @Override
    public void onDrawerStateChanged(int i) {}
    @Override
    public void onDrawerClosed(View view) {}

    @Override
    public void onDrawerOpened(View view) {
        // Refreshes the want-here view each time the drawer opens, but only when the fragment
        // implements WantHere. It also hides the keyboard so it does not cover the drawer.
        if (getNavDrawerFragment() != null && getNavDrawerFragment() instanceof WantHere) {
            getNavDrawerFragment().updateWantHereView();
        }

        Utils.hideKeyboard(view.getContext(), view.getWindowToken());
    }

    /**
     * Map subscription to destroy
     */
    protected void unsubscribeOnDestroy(Subscription s) {
        // Lazy creation makes this usable even before onCreate has run, and after onDestroy has
        // set the field to null.
        if (mUnsubscribeOnDestroy == null) {
            mUnsubscribeOnDestroy = new CompositeSubscription();
        }
        mUnsubscribeOnDestroy.add(s);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    public NavDrawerFragment getNavDrawerFragment() {
        // Returns null when the layout has no fragment with this id.
        return ((NavDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.nav_drawer));
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // Each call adds a fresh toggle as a drawer listener, and the drawer root width is set
        // from Utils.calculateNavDrawerWidth.
        if (mDrawerLayout != null && mNavDrawerRoot != null) {
            mDrawerToggle = new ActionBarDrawerToggle(
                    this, mDrawerLayout, R.string.app_name, R.string.app_name);
            mDrawerLayout.addDrawerListener(mDrawerToggle);
            mNavDrawerRoot.getLayoutParams().width = Utils.calculateNavDrawerWidth(this);
        }

        ActionBar ab = getSupportActionBar();

        // Home-as-up is enabled on every screen; onOptionsItemSelected decides whether it toggles
        // the drawer or acts as back.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // Run after state restore, so the toggle icon matches whether the drawer was left
            // open.
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Every resume fades the content in from alpha 0 over 250 ms. This undoes
        // fadeOutMainContent when the user comes back to a screen that faded out before
        // navigating.
        View mainContent = findViewById(R.id.main_content);
        if (mainContent != null) {
            mainContent.setAlpha(0);
            mainContent.animate().alpha(1).setDuration(MAIN_CONTENT_FADEIN_DURATION);
        } else {
            Timber.i("No view with ID main_content to fade in.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When a drawer layout exists, the toggle gets the item first, so home opens or closes the
        // drawer.
        if (mDrawerLayout != null) {
            if (mDrawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }

        if (item.getItemId() == android.R.id.home) {
            // Otherwise home goes through the back dispatcher, taking the same path as the system
            // back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Закрываем шторку если она открыта
     * @return - true если успешно закрыта, false если не было открыто
     */
    public boolean tryToCloseDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        }

        return false;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void openDrawer() {
        if (mDrawerLayout != null && mNavDrawerRoot != null) {
            // The open check uses the drawer root view, but the drawer opens by START gravity.
            if (!mDrawerLayout.isDrawerOpen(mNavDrawerRoot)) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    public void onNavDrawerItemSelected(final int itemID) {
        if (mDrawerLayout == null) return;

        // Picking the item for the current screen only closes the drawer, with no navigation or
        // fade.
        if (itemID == getSelfNavDrawerItem()) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // Navigation waits 250 ms while the content fades out and the drawer closes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNavDrawerItem(itemID);
            }
        }, NAVDRAWER_LAUNCH_DELAY);
        fadeOutMainContent();

        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Adds a top padding equal to the status bar height, to the app bar when one exists and to the
     * toolbar otherwise.
     */
    protected void applyToolbarPadding() {
        if (mAppBarLayout != null) {
            mAppBarLayout.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        } else {
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    /**
     * Each drawer item records its statistics, builds an intent marked with navigateFromDrawer and
     * a "menu" referrer, and starts it at once through createBackStack. The debug item adds no
     * "place", so the BI event is skipped, although incrementEvent still runs at the end.
     */
    private void goToNavDrawerItem(int item) {

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "click");
        params.put("target", "tab_menu");

        Intent intent = null;

        // Reset here so only the support case marks the source as support.
        isSupportChat = false;

        Bundle data = new Bundle();
        // Labels for the previous and the new item, from getStringItem; the previous label comes
        // from the last drawer navigation.
        data.putString("lastScreen", getStringItem(lastItemId));
        data.putString("currentScreen", getStringItem(item));

        switch (item) {
            case BaseNavDrawerFragment.MENU_ITEM_MY_PROFILE:
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_PROFILE_SELF);
                StatisticsManager.getInstance().send("MENU", "header_my_profile");
                intent = new Intent(BaseActivity.this, MyProfileActivity.class);
                intent.putExtra("navigateFromDrawer", true);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "my_profile");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_GAME:
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_MEETING);
                StatisticsManager.getInstance().send("MENU", "nav_meeting");
                // Kid accounts open the kid game screen instead of the main feed.
                intent = new Intent(BaseActivity.this,
                        CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isKid() ?
                                GameKidActivity.class : LikerroMainActivity.class);

                intent.putExtra("navigateFromDrawer", true);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "feed");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_MESSAGES:
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_MESSAGES);
                StatisticsManager.getInstance().send("MENU", "nav_messages");
                intent = new Intent(BaseActivity.this, LikerroMainActivity.class);
                // Several items open LikerroMainActivity and pick the section through the
                // "navigate" extra.
                intent.putExtra("navigate", "chat");
                intent.putExtra("navigateFromDrawer", true);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "contacts");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_WHO_WANNA_MEET:
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_WHO_WANNA_MEET);
                StatisticsManager.getInstance().send("MENU", "nav_who_wanna_meet");
                intent = new Intent(BaseActivity.this, LikerroMainActivity.class);
                intent.putExtra("navigate", "wwm");
                intent.putExtra("navigateFromDrawer", true);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "wwm");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_ACTIVITY_FEED:
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_EVENTS);
                StatisticsManager.getInstance().send("MENU", "nav_events");
                // Events config version 2 opens the dedicated events screen; any other version
                // opens the events section of the main screen.
                if (EventsConfigProvider.getInstance().getVersion() != 2) {
                    intent = new Intent(BaseActivity.this, LikerroMainActivity.class);
                    intent.putExtra("navigate", "events");
                    intent.putExtra("navigateFromDrawer", true);
                } else {
                    intent = new Intent(BaseActivity.this, ModernEventsActivity.class);
                    intent.putExtra("navigateFromDrawer", true);
                }

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "events");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_LIKES:
                StatisticsManager.getInstance().send("MENU", "nav_likes");
                intent = new Intent(BaseActivity.this, LikesActivity.class);
                intent.putExtra("navigateFromDrawer", true);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "likes");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_SETTINGS:
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_SETTINGS);
                StatisticsManager.getInstance().send("MENU", "nav_settings");
                intent = new Intent(BaseActivity.this, LikerroMainActivity.class);
                intent.putExtra("navigate", "settings");
                intent.putExtra("navigateFromDrawer", true);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "settings");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_SUPPORT:
                isSupportChat = true;
                Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_HELP);
                StatisticsManager.getInstance().send("MENU", "nav_help");
                intent = new Intent(BaseActivity.this, LikerroMainActivity.class);
                intent.putExtra("navigate", "chat");
                intent.putExtra("ChatFragment.SOURCE", "support");
                intent.putExtra("navigateFromDrawer", true);
                // Opens the chat with the support user id, and the redirect type asks the
                // conversations screen to destroy itself.
                intent.putExtra("ChatFragment.PARAM_USER_ID", Likerro.getSupportUserId());
                intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                params.put("place", "support");
                break;
            case BaseNavDrawerFragment.MENU_ITEM_DEBUG:
                intent = new Intent(BaseActivity.this, DebugSettingsActivity.class);

                ReferrerUtilsKt.putReferrerIntoIntent(intent, "menu");

                createBackStack(intent);
                break;
        }

        // BI navigation is reported only for items that set a place.
        if (params.get("place") != null) {
            BIDashboardEvents biEvents = new BIDashboardEvents();
            biEvents.sendApNavigate(params.get("place"), !isSupportChat ? getScreenName() : "support");
        }

        // Updated after every navigation, so the next call reports this item as the previous
        // screen.
        lastItemId = item;

        if (intent != null) {
            intent.putExtra("navigateStat", data);
        }

        Statistic.getInstance().incrementEvent(params);
    }

    /**
     * Labels used in the navigateStat bundle; they differ from the "place" values, for example
     * messages is "chat" here but "contacts" as a place. Debug and unknown ids return "unknown".
     */
    private String getStringItem(int item) {
        switch (item) {
            case BaseNavDrawerFragment.MENU_ITEM_MY_PROFILE:
                return "my_profile";
            case BaseNavDrawerFragment.MENU_ITEM_MESSAGES:
                return "chat";
            case BaseNavDrawerFragment.MENU_ITEM_GAME:
                return "feed";
            case BaseNavDrawerFragment.MENU_ITEM_WHO_WANNA_MEET:
                return "wanna_meet";
            case BaseNavDrawerFragment.MENU_ITEM_LIKES:
                return "likes";
            case BaseNavDrawerFragment.MENU_ITEM_ACTIVITY_FEED:
                return "activity";
            case BaseNavDrawerFragment.MENU_ITEM_SETTINGS:
                return "settings";
            case BaseNavDrawerFragment.MENU_ITEM_SUPPORT:
                return "support";
        }

        return "unknown";
    }

    public void createBackStack(Intent targetIntent) {
        // создаем искусственно back-stack для последующей навигации назад
        ReferrerUtilsKt.putReferrerIntoIntent(targetIntent, ReferrerUtilsKt.getFixedReferrerName(this));
        // addNextIntentWithParentStack puts the target's manifest parent chain below it, so back
        // from the target goes through its parents. This activity is not finished here.
        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addNextIntentWithParentStack(targetIntent);
        builder.startActivities();
        overridePendingTransition(0, 0);
    }

    private void fadeOutMainContent() {
        // Only animates the content; callers schedule the actual navigation themselves.
        View mainContent = findViewById(R.id.main_content);
        if (mainContent != null) {
            mainContent.animate().alpha(0).setDuration(MAIN_CONTENT_FADEOUT_DURATION);
        }
    }

    /**
     * Starts the next screen after the 150 ms fade-out with the transition disabled; the runnable
     * is dropped if the activity is destroyed first.
     */
    public void goToActivity(String target, final Intent intent) {

        fadeOutMainContent();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReferrerUtilsKt.startActivityWithReferrer(BaseActivity.this, target, intent);
                overridePendingTransition(0, 0);
            }
        }, MAIN_CONTENT_FADEOUT_DURATION);
    }

    public void goToActivity(final Intent intent) {
        fadeOutMainContent();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityWithReferrer(intent);
                overridePendingTransition(0, 0);
            }
        }, MAIN_CONTENT_FADEOUT_DURATION);
    }

    /**
     * Same fade-then-start sequence as the variants above, but the result is delivered through the
     * request code.
     */
    public void goToActivity(final Intent intent, final int requestCode) {
        fadeOutMainContent();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityForResultWithReferrer(intent, requestCode);
                overridePendingTransition(0, 0);
            }
        }, MAIN_CONTENT_FADEOUT_DURATION);
    }

    public boolean isTablet() {
        // A false portrait_only resource means the device counts as a tablet.
        return !getResources().getBoolean(R.bool.portrait_only);
    }

    public void showProgress() {
        // Replaces any existing dialog. This variant checks only isDestroyed, while the message
        // variant also refuses while finishing.
        if (isDestroyed()) return;
        hideProgress();
        mProgressDialog = new CustomProgressDialog(this, null);
        mProgressDialog.show();
    }

    public void showProgress(String message) {
        if (isDestroyed() || isFinishing()) return;
        hideProgress();
        mProgressDialog = new CustomProgressDialog(this, message);
        mProgressDialog.show();
    }

    public void hideProgress() {
        // Does nothing while finishing or destroyed, so a dialog shown then is not dismissed here.
        if (isDestroyed() || isFinishing()) return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }



    /****************************   Advert   ******************************/

    public void initAd() {
        // Skipped for VIP users and when drawer ads are off. Otherwise the drawer loader starts
        // loading with source "tabs"; this runs again after an advert closes or fails to show, to
        // preload the next one.
        if ((CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip()) || !isDrawerAdEnabled)
            return;

        AdsFullscreenMediation advertLoader = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);

        advertLoader.init(this);
        advertLoader.setSource("tabs");
    }

    /**
     * Returns true when it has attempted to show an advert, not when one was actually displayed.
     */
    private boolean prepareAdvert() {
        boolean isVip = CurrentUserManager.getInstance().get() == null
                ? false
                : CurrentUserManager.getInstance().get().isVip();

        if (isDrawerAdEnabled && !isVip) {
            // Both values are read from preferences; showAdvert writes the last-shown time after a
            // successful show.
            long lastPreshowAdTime = SharedPrefs.getInstance().getLong("lastTimeShownAdvertInDrawer", 0);
            long delay = SharedPrefs.getInstance().getLong("delayToShowAdvertInDrawer", 15 * 1000);

            PlacementItemConfig itemPlace = AdvertSettingsProvider.getInstance().getConfigByPlace(PlacementItemConfig.PLACE.TABS);

            long nowInMillis = System.currentTimeMillis();
            // Example: last shown at 100000, now 110000, delay 15000. The gap of 10000 is not
            // greater than 15000, so the attempt goes ahead only if the TABS config is missing or
            // its cooldown flag is set.
            if (((nowInMillis - lastPreshowAdTime > delay)) || itemPlace == null || itemPlace.isCooldownEnable()) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "try_show_tabs");

                AdsFullscreenMediation currentWaterfall = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);

                // Without a current provider nothing is logged or shown, and false is returned.
                if (currentWaterfall.getCurrentProvider() != null) {
                    sendLogAdIntent(currentWaterfall);

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "fullscreen_intent");

                    HashMap<String, Object> paramsSnow = new HashMap<>();
                    paramsSnow.put("type", "tabs");

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", paramsSnow);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "advert_try_trigger");
                    params.put("placement", "tabs");
                    Statistic.getInstance().incrementEvent(params);

                    showAdvertWithPreloader();
                    return true;
                }

                return false;
            }
        }

        return false;
    }

    /**
     * A missing ad unit or id throws NullPointerException, which is caught, so neither the
     * dashboard nor the SnowPlow intent event is sent. When the fake-advert check for TABS fails,
     * the intent is marked block=1 and logged as suppressed. Otherwise it is logged as AD_INTENT
     * and the time is stored under a key built from the TABS placement.
     */
    protected void sendLogAdIntent(AdsMediationBase currentWaterfall) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> paramsSnow = new HashMap<>();

        try {
            String placeId = currentWaterfall.getCurrentAdUnit().getPlacementId();
            String statPlaceId = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(currentWaterfall.getRealPlaceId()));

            params.put("name", "perfect_intent");
            params.put("place_id", placeId);
            params.put("stat_placement_id", String.valueOf(statPlaceId));
            params.put("place_status", currentWaterfall.getPlaceStatus());

            paramsSnow.put("place_id", placeId);
            paramsSnow.put("stat_placement_id", statPlaceId);

            if (!Likerro.isTimeToShowFakeAdvertInPlace( PlacementItemConfig.PLACE.TABS)) {
                params.put("block", "1");
                paramsSnow.put("block", "1");

                // The suppressed branch looks up the mediation event by the waterfall's place id;
                // the other branch uses the current ad unit's requested placement id.
                MediationPNDProvider.getInstance().getOrCreate(currentWaterfall.getPlaceId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(currentWaterfall.getRealPlaceId()))
                        .setAdGroup(currentWaterfall.getCurrentAdUnit().getGroup())
                        .setPlacementId(currentWaterfall.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntentSuppressed();
            } else {
                MediationPNDProvider.getInstance().getOrCreate(currentWaterfall.getCurrentAdUnit().getRequestedPlacementId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(currentWaterfall.getRealPlaceId()))
                        .setAdGroup(currentWaterfall.getCurrentAdUnit().getGroup())
                        .setPlacementId(currentWaterfall.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();

                SharedPrefs.getInstance().set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFakeFullscreenAdvertShown", PlacementItemConfig.PLACE.TABS), System.currentTimeMillis());
            }

            Statistic.getInstance().incrementEvent(params);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", paramsSnow);
        } catch (NullPointerException e) {}
    }

    /**
     * With a loaded advert and no preloader running, the advert shows either at once or after a
     * progress dialog lasting adPreloaderDelayInMilis (default 1000 ms). Without a loaded advert,
     * it reports the loader state and starts loading if the loader is idle.
     */
    private void showAdvertWithPreloader() {
        AdsFullscreenMediation currentWaterfall  = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);
        if (currentWaterfall != null && currentWaterfall.isLoaded() && !isInAdShowingState) {
            int preloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
            boolean isShowPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", false);

            // Returning here changes no state and shows no preloader.
            if (!Likerro.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.TABS)) return;

            if (isShowPreloader) {
                // The no-looper Handler constructor uses the current thread's looper, so the
                // delayed message runs on the main thread.
                mPreloaderHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        hideProgress();
                        isInAdShowingState = false;

                        showAdvert();

                        return true;
                    }
                });

                showProgress(getResources().getString(R.string.ad_preloader_text));
                mPreloaderHandler.sendEmptyMessageDelayed(0, preloaderDelay);

                // Set after the delayed message is scheduled; the message handler clears it before
                // showing the advert.
                isInAdShowingState = true;
            } else {
                showAdvert();
            }
        } else {
            if (currentWaterfall != null) {
                currentWaterfall.sendAdvertStateEvent();
            }

            if (currentWaterfall != null && !currentWaterfall.isLoaded() && !currentWaterfall.isLoading()) {
                initAd();
            }
        }
    }

    private void showAdvert() {
        // The close listener reloads the advert once it has been dismissed.
        int status = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL, (AdsMediationBase.OnAdvertCloseListener) () -> initAd()).showAdvert();

        // Status 1 records both the drawer and the TABS fullscreen show times; any other status
        // reloads the advert instead.
        if (status == 1) {
            SharedPrefs.getInstance().set("lastTimeShownAdvertInDrawer", System.currentTimeMillis());
            SharedPrefs.getInstance().set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFullscreenAdvertShown", PlacementItemConfig.PLACE.TABS.name()), System.currentTimeMillis());
        } else {
            initAd();
        }
    }

    private boolean isTimeToShowAdvert() {
        // Uses the unsuffixed "lastTimeFullscreenAdvertShown" key. Example: with no stored time
        // (0), the result is true whenever the current time is at least the countdown.
        long lastAdvertShownTime = SharedPrefs.getInstance().getLong("lastTimeFullscreenAdvertShown", 0);
        long countdownTime = SharedPrefs.getInstance().getLong("countdownTimeForAdvert", Likerro.getDefaultDelayForFullscreenAd());

        return (System.currentTimeMillis() - lastAdvertShownTime) >= countdownTime;
    }









    /****************************   Upload photo   ******************************/
    protected void showUploadPhotoDialog(MultipickerWrapper.OnPhotoSelectedListener listener) {
        // The listener goes to MultipickerWrapper, and onCompleted delivers the picked photos to
        // it later.
        MultipickerWrapper.goToPickPhotoActivity(this, listener);
    }

    /**
     * Every upload, whether it succeeds or fails, removes its Uri, and the upload that empties the
     * list calls onEndUpload. Example: three Uris with two successes and then an error end in the
     * error handler, so the feed popup is not considered.
     */
    protected void uploadPhoto(final Uri photGalleryUri, boolean isAvatar) {
        Subscription s = PhotoManager.getInstance().uploadPhoto(photGalleryUri, isAvatar).
                subscribe(new Action1<Photo>() {
                    @Override
                    public void call(Photo photo) {
                        mUrisToUpload.remove(photGalleryUri);
                        if (mUrisToUpload.size() == 0) {
                            mListener.onEndUpload();
                            // The upload popup is offered at most once, and only when the feed
                            // flag is on.
                            if (SharedPrefs.getInstance().getBoolean("showMyProfileUploadPhotoPopupInFeed", false)) {
                                if (!SharedPrefs.getInstance().getBoolean("my_profile_upload_dialog_was_shown", false)) {
                                    showMyProfileUploadPhotoPopupInFeed();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mUrisToUpload.remove(photGalleryUri);
                        if (mUrisToUpload.size() == 0) {
                            mListener.onEndUpload();
                        }
                    }
                });
        unsubscribeOnDestroy(s);
    }

    /**
     * The caller's list is stored by reference, so the removals in uploadPhoto change that same
     * list.
     */
    protected void uploadPhotos(List<Uri> urisToUpload, MultipickerWrapper.UploadImagesListener listener) {
        mListener = listener;
        mUrisToUpload = urisToUpload;
        // Taken before startUpload so that an upload callback which empties the list during
        // startUpload cannot lead to a second onEndUpload call from here.
        boolean nothingToUpload = mUrisToUpload.isEmpty();
        startUpload();
        // With uploads started, the listener gets onEndUpload when the last upload callback
        // empties the list.
        if (nothingToUpload)
            endUpload();
    }

    private void startUpload() {
        try {
            if (mListener != null) mListener.onStartUpload();
            for(int i = 0; i < mUrisToUpload.size(); i++) {
                // Only the first Uri is uploaded as the avatar, and only when the user has no
                // avatar yet. An exception stops the remaining uploads and is swallowed.
                uploadPhoto(mUrisToUpload.get(i), i == 0 && !PhotoManager.getInstance().hasAvatar());
            }
        } catch (Exception ignored) {}
    }

    private void endUpload() {
        try {
            if (mListener != null) mListener.onEndUpload();
        } catch (Exception ignored) {}
    }

    protected void sendOnBackArrowStat() {
        // Reads the navigateStat bundle from the intent; without it no statistic is sent.
        final Bundle data = getIntent().getBundleExtra("navigateStat");
        if (data == null) return;

        data.getString("lastScreen", "unknown");
        String currentScreen = data.getString("currentScreen", "unknown");

        HashMap<String, Object> paramsSnow = new HashMap<>();
        HashMap<String, String> paramsDashboard = new HashMap<>();

        paramsSnow.put("currentScreen", currentScreen);

        paramsDashboard.put("name", "click");
        paramsDashboard.put("type", "system_back");
        paramsDashboard.put("place", currentScreen);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", paramsSnow);
        Statistic.getInstance().incrementEvent(paramsDashboard);

        // Removed after sending, so only the first back press on this intent is reported.
        getIntent().removeExtra("navigateStat");
    }

    /**
     * Subclasses override this; it is used as the BI navigation source and as the rate-app
     * screenName extra.
     */
    public String getScreenName() {
        return "base";
    }



    protected void showMyProfileUploadPhotoPopupInFeed() {
        // The popup shows only if it has not been shown before, and the flag is then set in either
        // case.
        if (!SharedPrefs.getInstance().getBoolean("my_profile_upload_dialog_was_shown", false))
            MyProfileUploadPhotoPopup.newInstance().show(getSupportFragmentManager(), "MyProfileUploadPhotoPopup");

        SharedPrefs.getInstance().set("my_profile_upload_dialog_was_shown", true);
    }

}
