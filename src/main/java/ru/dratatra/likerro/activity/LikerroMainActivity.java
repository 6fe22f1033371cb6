/*
 * Hosts the main screen: bottom-bar selections swap fragments into content_frame, keep a list of
 * visited tabs for back navigation, pick an inline ad place, and may trigger a fullscreen tab ad.
 * Local in-app notifications are queued and shown one at a time in a container, hidden after 10
 * seconds, with a growing pause between them stored in preferences. onCreate wires navigation and
 * fetches payment results. onStart sets up notifications. onResume restarts ads, session reporting
 * and the popup subscription. onStop undoes the notification and inline-ad work so the next
 * onStart/onResume can start it again.
 */
package ru.dratatra.likerro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.popup.ResultsPopupActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.fragment.GameEmptyFragment;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.fragment.GameHelperBoxUploadAvatarFragment;
import ru.dratatra.likerro.fragment.UpdateDialogFragment;
import ru.dratatra.likerro.fragment.WhoWannaMeetFragment;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.fragment.dialog.FeedMutalRewardPopupDialog;
import ru.dratatra.likerro.fragment.dialog.IFeedMutualRewardActionListener;
import ru.dratatra.likerro.fragment.dialog.RecordGreetingAfterPhotoUploadDialog;
import ru.dratatra.likerro.fragment.dialog.RequestPhotoInFeedDialog;
import ru.dratatra.likerro.fragment.dialog.VipStateHoldPopupDialog;
import ru.dratatra.likerro.fragment.settings.SettingsFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.models.CountersData;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.models.local_notifications.LocalNotification;
import ru.dratatra.likerro.models.local_notifications.LocalNotificationType;
import ru.dratatra.likerro.models.local_notifications.MutualLocalNotification;
import ru.dratatra.likerro.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.likerro.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.FeedConfigProvider;
import ru.dratatra.likerro.providers.SystemConfigProvider;
import ru.dratatra.likerro.providers.advert.PlacementItemConfig;
import ru.dratatra.likerro.services.EVENT_STATUS_CODE;
import ru.dratatra.likerro.services.EVENT_TYPE;
import ru.dratatra.likerro.services.LikerroEventBus;
import ru.dratatra.likerro.utils.LocalNotificationManager;
import ru.dratatra.likerro.utils.LocationUtils;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.widget.notifications.LocalNotificationView;
import ru.dratatra.likerro.widget.notifications.MutualNotificationView;
import ru.dratatra.likerro.widget.notifications.NewMessageNotificationView;
import ru.dratatra.likerro.widget.notifications.WannaMeetNotificationView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Main Screen: Menu, Notifications etc
 */
public class LikerroMainActivity extends BaseActivity
        implements GameHelperBoxUploadAvatarFragment.Listener,
        MultipickerWrapper.OnPhotoSelectedListener {

    /**
     * Preference keys keep the "GameActivity." prefix, so any code reading or writing these
     * settings must use exactly these strings.
     */
    public static final String PREFS_KEY_GENDER_TYPE = "GameActivity.PREFS_KEY_GENDER_TYPE";
    public static final String PREFS_KEY_SEARCH_FROM = "GameActivity.PREFS_KEY_SEARCH_FROM";
    public static final String PREFS_KEY_SEARCH_TO = "GameActivity.PREFS_KEY_SEARCH_TO";
    public static final String PREFS_KEY_UNDO_TUTORIAL = "GameActivity.PREFS_KEY_UNDO_TUTORIAL";
    /**
     * Read by isOfferCompleted and cleared by removeExtraOfferCompleted; both act on the intent
     * that launched this activity.
     */
    public static final String EXTRA_OFFER_COMPLETED = "GameActivity.EXTRA_OFFER_COMPLETED";
    /**
     * onActivityResult hands results carrying this request code to LocationUtils before the
     * superclass and the content fragment see them.
     */
    public static final int REQUEST_CODE_PERMISSIONS_GEO = 666;

    /**
     * Bundle keys used by onSaveInstanceState to store the notification visibility flag and the
     * pending queue.
     */
    private static final String PARAM_LOCAL_NOTIFICATION_VISIBILITY = "GameActivity.PARAM_LOCAL_NOTIFICATION_VISIBILITY";
    private static final String PARAM_LOCAL_NOTIFICATION_LIST = "GameActivity.PARAM_LOCAL_NOTIFICATION_LIST";
    /**
     * How long a shown local notification stays before mDefaultHideNotificationRunnable is posted
     * to hide it.
     */
    private static final int SHOW_NOTIFICATION_IN_MS = 10000; // 10 sec
    /**
     * Ban length passed to disableLocalNotification when the user swipes a notification away; it
     * blocks that type for this long after its last show.
     */
    private static final long PERMANENT_BAN_TIME_IN_MS = 86400000; // 24 hours

    /**
     * Steps of the pause between notifications. incrementDelayBetweenLocalNotifications moves 15 s
     * to 30 s to 60 s to 3 min and resets any other stored value, including 3 min, to 15 s. They
     * are ints so they can serve as switch labels against the cast stored long.
     */
    private static final int DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS = 15000;   // 15 sec
    private static final int DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS = 30000;  // 30 sec
    private static final int DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS = 60000;  // 60 sec
    private static final int DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS = 180000; // 3 min

    public static final String EXTRA_KEY_EMAIL_CONFIRMED = "extra_email_confirmed";
    public static final String EXTRA_KEY_FROM_EMAIL = "extra_from_email";

    /**
     * Container for inline adverts. initInlineAd and loadInlineAdvertFromHandler make it visible,
     * and pauseAndHideInlineAd puts a pseudo ad into it.
     */
    @BindView(R.id.inline_ads_container)
    FrameLayout mAdContainer;

    /**
     * Drives all tab switching through the listener set in onCreate. checkNavigationIntent and the
     * back handler also select tabs through it, so their selections run the same listener code.
     */
    @BindView(R.id.game_bottombarmenu)
    BottomNavigationView mBottomBarNavigation;

    @BindView(R.id.game_toolbar_title_text_view)
    TextView mTitleTextView;

    /**
     * Tab that is currently selected, set only by addToBottomBackstack. onResume reads its id
     * without a null check, so it depends on onCreate having seeded it with the first menu item.
     */
    private MenuItem mCurrentBottomItem;

    /**
     * Counter badge dot that initIndicator scales in or out as counters change.
     */
    @BindView(R.id.indicator_counters_in_menu)
    View mIndicatorInMenu;

    /**
     * Holds the upload-avatar helper box. initHelperBox, removeHelperBox, hideMotivator and
     * shakeHelperBox all look the fragment up by this container id.
     */
    @BindView(R.id.game_helper_container)
    FrameLayout mHelperContainer;

    /**
     * Shows local notification views. It is also the view whose post and postDelayed schedule the
     * show, hide and check runnables, so removeCallbacks on it cancels them.
     */
    @BindView(R.id.game_notification_container)
    FrameLayout mNotificationContainer;

    @BindView(R.id.undo_tutorial)
    View mUndoTutorial;

    /**
     * Feed swipe countdown views. Every method that touches them returns early unless the
     * "enableCountdownSwipeViewInFeed" preference is true.
     */
    @BindView(R.id.advert_countdown_layout)
    FrameLayout mAdvertSwipeCountdownLayout;

    @BindView(R.id.advert_swipe_progress_bar)
    ProgressBar mAdvertSwipeProgress;

    @BindView(R.id.advert_swipe_start_soon_container)
    LinearLayout mAdvertSwipeStartSoonContainer;

    @BindView(R.id.advert_swipe_progress_textview)
    TextView mAdvertSwipeTextView;

    /**
     * Set to the creation time in onCreate, alongside the tab-ad delay read from preferences with
     * a default of 15000 ms.
     */
    private long mLastAdTabTime;
    private long mBottomTabsAdDelay;
    /**
     * Preference key of the current tab's inline ad place. It also selects the mediation place in
     * getPlace, the name returned by getScreenName, and whether the mutual-reward popup may
     * appear.
     */
    private String mCurrentAdPlace;
    private Handler mPreloaderHandler;

    /**
     * A new instance is created on every showGame call. It stays null until the feed is first
     * shown and is what onResume passes to LocationUtils.checkLocation.
     */
    private GameFragment mGameFragment;

    /**
     * Only the latest meeting.getUser call from loadUser is kept here; onStop cancels it so its
     * callbacks do not fire after the activity stops.
     */
    private Call mGetUserRequest;
    /**
     * Event-bus subscription for mutual-reward popups. It is replaced on each onResume, and the
     * previous one is unsubscribed first.
     */
    private Subscription mPopupSubscription;
    /**
     * Time of the back press that showed the exit toast. A second press within 1500 ms finishes
     * the activity.
     */
    private long mBackPressedTime = 0;
    /**
     * Set by hideMotivator so that onResume does not put the helper box back on the feed tab.
     * initHelperBox and removeHelperBox clear it.
     */
    private boolean isHiding = false;
    /**
     * Whether the upload-avatar helper box is on screen; showMotivator and hideMotivator check it
     * before acting.
     */
    private boolean isUploadMotivatorShown = false;
    /**
     * Becomes null in onStop. The check runnable tests it, so queued notifications stop being
     * shown until onStart installs a new listener.
     */
    private LocalNotificationManager.OnLocalNotificationListener mLocalNotificationListener;
    private Runnable mCheckShowNotificationRunnable;
    private Runnable mDefaultHideNotificationRunnable;
    /**
     * True while a notification view is displayed. tryShowLocalNotification refuses every show
     * while it is set, and hide, click or the hide runnable clears it.
     */
    private boolean mIsLocalNotificationVisible;
    /**
     * Pending notifications, newest first, holding at most one entry per type. It survives onStop
     * because initLocalNotification only creates it when null.
     */
    private ArrayList<LocalNotification> mLocalNotificationList;

    /**
     * Bottom items in order of first visit, without duplicates. The back handler walks it one step
     * back from mCurrentBottomItem.
     */
    private ArrayList<MenuItem> mPreviousItems = new ArrayList<>();

    private boolean isInlineAdInited = false;
    /**
     * Milliseconds between inline ad reloads, computed in initInlineAd and used by mAdHandler to
     * reschedule itself.
     */
    private int mAdInlineDelay;
    /**
     * Settings and feed share the "showInlineAdvertInGame" ad place, so this flag is what makes
     * getScreenName report "settings" instead of "feed".
     */
    private boolean isSettings = false;
    private FullscreenAdvertsLoaderProvider routerMediation = FullscreenAdvertsLoaderProvider.getInstance();

    /**
     * True while the fullscreen preloader progress is on screen. showAdPreloader will not start a
     * second preload while it is set.
     */
    private boolean isInAdShowingState = false;
    private boolean isBottomBarAdEnable = false;
    /**
     * Set by checkNavigationIntent so that the tab selection it triggers skips prepareToShowAd.
     * The listener clears it after every selection.
     */
    private boolean isFromNavigateIntent = false;
    /**
     * Message what=0 loads an inline ad and then posts itself again after mAdInlineDelay, forming
     * a reload loop. The loop runs until removeMessages(0) is called in onStop,
     * pauseAndHideInlineAd or the restart in initInlineAd.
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
     * Drawer item reported by getSelfNavDrawerItem. The tab listener updates it alongside the
     * drawer's checked item.
     */
    int mCurrentNavDrawerItem = BaseNavDrawerFragment.MENU_ITEM_GAME;


    /**
     * Asks for POST_NOTIFICATIONS only on API 33 and above, and only when it is not already
     * granted. Older versions need no runtime request.
     */
    private void requestPushNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }
    }

    /**
     * Order matters. The back handler and tab listener must exist before checkNavigationIntent
     * selects a tab, and the first menu item is seeded into the back list so mCurrentBottomItem is
     * set before onResume reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoManager.getInstance().refresh();
        Utils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        requestPushNotificationsPermission();

        // Back handling runs in order: close the drawer if open, otherwise step back through
        // visited tabs, otherwise require a double press to exit.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (tryToCloseDrawer()) {
                    return;
                }

                // Example: visits feed, events, chat give the list [feed, events, chat] with chat
                // current, so lastIndex is 2. Events gets selected and chat is removed. When the
                // current tab is at index 0 the code falls through to the exit check.
                if (!mPreviousItems.isEmpty() && mBottomBarNavigation != null) {
                    int lastIndex = mPreviousItems.indexOf(mCurrentBottomItem);
                    if (lastIndex != 0) {
                        MenuItem currentItem = mPreviousItems.get(lastIndex);
                        MenuItem lastItem = mPreviousItems.get(lastIndex-1);
                        Bundle statBundle = new Bundle();
                        statBundle.putString("lastScreen", getItemString(lastItem));
                        statBundle.putString("currentScreen", getItemString(currentItem));
                        // The from/to screen names are put on the intent under "navigateStat"
                        // before sendOnBackArrowStat runs.
                        getIntent().putExtra("navigateStat", statBundle);
                        sendOnBackArrowStat();
                        // Selecting goes through the tab listener, which calls
                        // addToBottomBackstack on an item already in the list, so it only becomes
                        // current. The remove that follows then drops the tab being left.
                        // prepareToShowAd also runs, since isFromNavigateIntent is false here.
                        mBottomBarNavigation.setSelectedItemId(mPreviousItems.get(lastIndex - 1).getItemId());
                        mPreviousItems.remove(lastIndex);
                        return;
                    }
                }

                // Exit only when this press comes within 1500 ms of the one that showed the toast.
                // Otherwise the timestamp is reset and the toast is shown again.
                if (System.currentTimeMillis() - mBackPressedTime < 1500) {
                    finish();
                } else {
                    mBackPressedTime = System.currentTimeMillis();
                    Toast.makeText(LikerroMainActivity.this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mDrawerToggle.setDrawerIndicatorEnabled(true);

        showBoxCoins();
        initIndicator();

        // Visibility comes from the "showBottomNavigationMenu" preference, which defaults to
        // hidden. The listener is installed either way, because navigation intents and back
        // presses select tabs through it even when it is hidden.
        if (mBottomBarNavigation != null) {
            boolean isShowBottomBar = SharedPrefs.getInstance().getBoolean("showBottomNavigationMenu", false);

            mBottomBarNavigation.setVisibility(isShowBottomBar ? View.VISIBLE : View.GONE);
            // Seeds the back list and mCurrentBottomItem with the first menu item, giving back
            // navigation a root.
            addToBottomBackstack(mBottomBarNavigation.getMenu().getItem(0));
            mBottomBarNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Each branch does the same steps. The helper box is kept only on the feed,
                    // and the drawer selection is synced. The tab goes onto the back list, its
                    // content is swapped, and its inline ad place is set. Settings reuses the game
                    // ad place.
                    switch (item.getItemId()) {
                        case R.id.action_events:
                            removeHelperBox();
                            setSelfNavDrawerItem(BaseNavDrawerFragment.MENU_ITEM_ACTIVITY_FEED);
                            getNavDrawerFragment().setCheckedItem(BaseNavDrawerFragment.MENU_ITEM_ACTIVITY_FEED);
                            addToBottomBackstack(item);
                            showEvents();
                            mCurrentAdPlace = "showInlineAdvertInEvent";
                            initInlineAd(mCurrentAdPlace);
                            break;
                        case R.id.action_feed:
                            initHelperBox();
                            setSelfNavDrawerItem(BaseNavDrawerFragment.MENU_ITEM_GAME);
                            getNavDrawerFragment().setCheckedItem(BaseNavDrawerFragment.MENU_ITEM_GAME);
                            addToBottomBackstack(item);
                            showGame();
                            mCurrentAdPlace = "showInlineAdvertInGame";
                            initInlineAd(mCurrentAdPlace);
                            break;
                        case R.id.action_messages:
                            removeHelperBox();
                            setSelfNavDrawerItem(BaseNavDrawerFragment.MENU_ITEM_MESSAGES);
                            getNavDrawerFragment().setCheckedItem(BaseNavDrawerFragment.MENU_ITEM_MESSAGES);
                            addToBottomBackstack(item);
                            showMessages();
                            mCurrentAdPlace = "showInlineAdvertInConversations";
                            initInlineAd(mCurrentAdPlace);
                            break;
                        case R.id.action_who_wanna_meet:
                            removeHelperBox();
                            setSelfNavDrawerItem(BaseNavDrawerFragment.MENU_ITEM_WHO_WANNA_MEET);
                            getNavDrawerFragment().setCheckedItem(BaseNavDrawerFragment.MENU_ITEM_WHO_WANNA_MEET);
                            addToBottomBackstack(item);
                            showLikes();
                            mCurrentAdPlace = "showInlineAdvertInMutual";
                            initInlineAd(mCurrentAdPlace);
                            break;
                        case R.id.action_settings:
                            removeHelperBox();
                            setSelfNavDrawerItem(BaseNavDrawerFragment.MENU_ITEM_SETTINGS);
                            getNavDrawerFragment().setCheckedItem(BaseNavDrawerFragment.MENU_ITEM_SETTINGS);
                            addToBottomBackstack(item);
                            showSettings();
                            mCurrentAdPlace = "showInlineAdvertInGame";
                            initInlineAd(mCurrentAdPlace);
                            break;
                    }

                    // A tab change made by the user may lead to a fullscreen tab ad. One coming
                    // from a navigation intent does not.
                    if (!isFromNavigateIntent) {
                        prepareToShowAd();
                    }
                    isFromNavigateIntent = false;
                    return true;
                }
            });
        }

        // The weak reference lets the activity be collected while the request is pending. The
        // response is dropped unless the activity is still usable.
        WeakReference<LikerroMainActivity> weakReference = new WeakReference<>(this);
        new OapiRequest("meeting.checkPaymentResult").send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray data) {
                LikerroMainActivity activity = weakReference.get();
                if (!Utils.isActivityAvailable(activity)) {
                    return;
                }

                // Each result element opens its own ResultsPopupActivity. "boost" passes shows and
                // likes, "wanthere" passes shows and views, and any other type is skipped.
                for (int i = 0; i < data.size(); i++) {
                    JsonObject jsonObject = data.get(i).getAsJsonObject();
                    String type = jsonObject.get("type").getAsString();
                    switch (type) {
                        case "boost":
                            int shows = jsonObject.get("shows").getAsInt();
                            int likes = jsonObject.get("likes").getAsInt();
                            Intent intent = new Intent(activity, ResultsPopupActivity.class);
                            intent.putExtra("ResultsPopupActivity.PARAM_TYPE", type);
                            intent.putExtra("ResultsPopupActivity.PARAM_SHOWS", shows);
                            intent.putExtra("ResultsPopupActivity.PARAM_LIKES", likes);
                            activity.startActivityWithReferrer(intent);
                            break;
                        case "wanthere":
                            int views = jsonObject.get("views").getAsInt();
                            int shows2 = jsonObject.get("shows").getAsInt();
                            Intent intent2 = new Intent(activity, ResultsPopupActivity.class);
                            intent2.putExtra("ResultsPopupActivity.PARAM_TYPE", type);
                            intent2.putExtra("ResultsPopupActivity.PARAM_SHOWS", shows2);
                            intent2.putExtra("ResultsPopupActivity.PARAM_VIEWS", views);
                            activity.startActivityWithReferrer(intent2);
                            break;
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                //do nothing
            }
        });

        // Tab-ad settings come from preferences: disabled by default, with a 15000 ms delay unless
        // configured otherwise.
        isBottomBarAdEnable = SharedPrefs.getInstance().getBoolean("showBottomTabsFullscreenAdvert", false);
        mBottomTabsAdDelay = SharedPrefs.getInstance().getLong("timeForShowBottomTabsAdvert", 15000L);
        mLastAdTabTime = System.currentTimeMillis();


        // setup listener and subscribe on counters notification
        subscribeOnCounterNotifications();

        // Defaults the target to "feed" so the checkNavigationIntent call below always selects a
        // tab on launch.
        if (!getIntent().hasExtra("navigate")) {
            getIntent().putExtra("navigate", "feed");
        }

        checkNavigationIntent();

        // The photo request dialog appears at most once. showRequestPhotoPopup sets the preference
        // flag checked here.
        if (FeedConfigProvider.getInstance().isRequestPhotoInFeedEnable()
                && !SharedPrefs.getInstance().getBoolean("request_photo_for_woman_dialog_was_shown", false)) {
            showRequestPhotoPopup();
        }
    }

    /**
     * Maps a tab to the screen name used in back-navigation stats. Ids outside the five tabs give
     * "unknown".
     */
    private String getItemString(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_events:
                return "activity";
            case R.id.action_feed:
                return "feed";
            case R.id.action_messages:
                return "chat";
            case R.id.action_settings:
                return "settings";
            case R.id.action_who_wanna_meet:
                return  "wanna_meet";
        }
        return "unknown";
    }

    /**
     * The location permission result is handled before the superclass. The result is then also
     * forwarded to whatever fragment fills content_frame, since tab fragments are added here
     * rather than started as activities.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PERMISSIONS_GEO) {
            LocationUtils.getInstance().afterRequestPermissions(this, resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The notification listener and runnables are rebuilt on each start because onStop drops
        // them.
        initLocalNotification();
        checkForUpdates();
    }

    /**
     * Reports the saved session only while the "session_data_saved" flag is set. Each stored value
     * falls back to the tracker's current value. The flag is removed only on success, so a failed
     * send is retried on the next onResume.
     */
    private void sendSessionInfo() {
        if (!SharedPrefs.getInstance().getBoolean("session_data_saved", false)) {
            return;
        }

        long sessionId = SharedPrefs.getInstance().getLong("session_id", PNDTracker.getInstance().getSessionId());
        long sessionNumber = SharedPrefs.getInstance().getLong("session_number", PNDTracker.getInstance().getSessionNumber());
        boolean sessionFirst = SharedPrefs.getInstance().getBoolean("session_first", PNDTracker.getInstance().getDeviceInfo().isFirstStart());
        long timeFirstOpen = SharedPrefs.getInstance().getLong("first_time_open", PNDTracker.getInstance().getFirstOpenTime());
        boolean isPostAttributionEnabled = SharedPrefs.getInstance().getBoolean("allow_attribution", PNDTracker.getInstance().isAllowPostAttribution());

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("session_id", sessionId);
        params.put("session_number", sessionNumber);
        params.put("session_first_start", sessionFirst);
        params.put("first_open_time", timeFirstOpen);
        params.put("is_allow_post_attribution", isPostAttributionEnabled);

        OapiRequest request = new OapiRequest("user.sessionStarted", params, 1);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement result) {
                SharedPrefs.getInstance().remove("session_data_saved");
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                //do nothing
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendSessionInfo();

        // Uses mGameFragment as it stands, which is null when the feed has not been shown yet.
        LocationUtils.getInstance().checkLocation(this, mGameFragment);

        // Restores the helper box on the feed tab unless hideMotivator removed it on purpose.
        if (mCurrentBottomItem.getItemId() == R.id.action_feed && !isHiding) {
            initHelperBox();
        }

        // Defaults to the feed inline ad place when no tab has set one yet.
        if (mCurrentAdPlace == null) {
            mCurrentAdPlace = "showInlineAdvertInGame";
        }
        initInlineAd(mCurrentAdPlace);

        // Starts loading the fullscreen drawer ad in the background so a later tab switch can show
        // it. It is skipped while an ad is loaded or loading.
        AdsMediationBase mediation = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);

        if (!mediation.isLoaded() && !mediation.isLoading()) {
            initAd();
        }

        // Preloads the rewarded ad used by the mutual-reward popup when that feature is on and the
        // ad is neither loaded nor loading.
        if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
            AdsRewardedMediation rewardedLoader = RewardedAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
            if (!rewardedLoader.isLoaded() && !rewardedLoader.isLoading()) {
                rewardedLoader.init(this);
            }
        }

        checkSubscriptionState();

        // Unsubscribing first prevents a second subscription stacking on each resume.
        if (mPopupSubscription != null) {
            mPopupSubscription.unsubscribe();
        }
        // A popup is shown only for successful POPUP events whose payload has a "user", while the
        // game ad place is current (feed or settings), and only once the rewarded ad is loaded.
        // The queue is cleared after showing, and errors are swallowed.
        mPopupSubscription = LikerroEventBus.getInstance().getSweetBusQueue()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> event.getStatus() == EVENT_STATUS_CODE.OK)
                .filter(event -> event.getType() == EVENT_TYPE.POPUP)
                .filter(event -> event.getPayload().get("user") != null)
                .filter(event -> Objects.equals(mCurrentAdPlace, "showInlineAdvertInGame"))
                .filter(event -> RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD).isLoaded())
                .subscribe(event -> {
                    UserModel user = (UserModel) event.getPayload().get("user");
                    createMutualRewardPopup(user);
                    LikerroEventBus.getInstance().clearQueue();
                }, throwable -> {
                });
        unsubscribeOnDestroy(mPopupSubscription);
    }

    /**
     * Marks the dialog as shown right after showing it; closing the dialog hides the upload
     * motivator.
     */
    private void showRequestPhotoPopup() {
        RequestPhotoInFeedDialog dialog = RequestPhotoInFeedDialog.newInstance();
        dialog.setListener(this::hideMotivator);
        dialog.show(getSupportFragmentManager(), "RequestPhotoInFeedDialog");
        SharedPrefs.getInstance().set("request_photo_for_woman_dialog_was_shown", true);
    }

    /**
     * The dialog offers a reward ad. Completing it opens the matched user's profile from the game,
     * with all actions allowed.
     */
    private void createMutualRewardPopup(UserModel user) {
        FeedMutalRewardPopupDialog dialog = FeedMutalRewardPopupDialog.newInstance();
        dialog.setMutualUserModel(user);
        dialog.setActionListener(new IFeedMutualRewardActionListener() {
            @Override
            public void onCloseClick() {
                //do nothing
            }

            // The dialog is dismissed, the server gets an advert.reward call for this user, and a
            // "started" stat is sent at once. The rewarded ad itself is logged and shown 800 ms
            // later.
            @Override
            public void onRewardClick() {
                if (dialog.isVisible()) {
                    dialog.dismiss();
                }

                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("place", "wwm-reward");
                params.put("uid", user.getId());
                OapiRequest oapiRequest = new OapiRequest("advert.reward", params);
                oapiRequest.send();

                // A no-argument Handler binds to the current thread's looper, here the thread
                // running the click callback.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    AdsRewardedMediation rewardedAdvertLoader = RewardedAdvertsLoaderProvider
                            .getInstance()
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);

                    if (rewardedAdvertLoader == null) {
                        return;
                    }

                    // Logs the ad intent with the requested placement id, the ad group and the
                    // placement of the loader's current ad unit before the ad is shown.
                    MediationPNDProvider.getInstance()
                            .getOrCreate(rewardedAdvertLoader.getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardedAdvertLoader.getRealPlaceId()))
                            .setAdGroup(rewardedAdvertLoader.getCurrentAdUnit().getGroup())
                            .setPlacementId(rewardedAdvertLoader.getCurrentAdUnit().getPlacementId())
                            .sendLogAdIntent();

                    // The profile opens only on reward completion; declining does nothing.
                    rewardedAdvertLoader
                            .setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
                                @Override
                                public void onRewardComplete() {
                                    StatisticsManager.getInstance().send(
                                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                            "ACTIVITY_MEETING",
                                            "on_mutual_reward_complete"
                                    );
                                    Intent intent = new Intent(
                                            LikerroMainActivity.this,
                                            ProfileActivity.class
                                    );
                                    intent.putExtra("ProfileActivity.PARAM_USER_ID",
                                            user.getId());
                                    intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
                                    intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION",
                                            BaseProfileActivity.AllowAction.ALL);
                                    intent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true);
                                    intent.putExtra("source", "mutual_reward_popup");
                                    startActivityForResultWithReferrer(intent, BaseProfileActivity.REQUEST_CODE);
                                }

                                @Override
                                public void onRewardDecline() {
                                    //do nothing
                                }
                            })
                            .showAdvert();
                }, 800);
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING",
                        "on_mutual_reward_started"
                );

            }
        });
        dialog.show(getSupportFragmentManager(), "FeedMutualRewardPopupDialog");
    }

    /**
     * Queries VIP state only while the hold popup has not been marked as shown. A failed query is
     * ignored and retried on the next resume.
     */
    private void checkSubscriptionState() {
        if (!SharedPrefs.getInstance().getBoolean("subscription_popup_shown", false)) {
            VipActiveStateProvider
                    .getInstance()
                    .request(new VipActiveStateProvider.OnVipStateRequestListener() {
                        @Override
                        public void onReceive() {
                            handleSubscriptionState();
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }
    }

    /**
     * The flag is read again because it can change while the request is in flight. Only the status
     * "hold" leads to the popup.
     */
    private void handleSubscriptionState() {
        boolean subscriptionPopupShown = SharedPrefs.getInstance()
                .getBoolean("subscription_popup_shown", false);
        String subscriptionState = VipActiveStateProvider.getInstance().get().getStatus();
        if ("hold".equals(subscriptionState) && !subscriptionPopupShown) {
            showSubscriptionHoldPopup();
        }
    }

    private void showSubscriptionHoldPopup() {
        VipStateHoldPopupDialog dialog = VipStateHoldPopupDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "VipStateHoldPopupDialog");
    }

    /**
     * Cancels the pending user request and the notification pipeline: the listener is dropped, the
     * hide and check runnables are cancelled and the manager is destroyed. The inline ad loop is
     * also stopped; onStart and onResume set all of this up again.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mGetUserRequest != null) {
            mGetUserRequest.cancel();
            mGetUserRequest = null;
        }

        mLocalNotificationListener = null;
        mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
        mNotificationContainer.removeCallbacks(mCheckShowNotificationRunnable);
        LocalNotificationManager.getInstance().destroy();

        isInlineAdInited = false;
        if (mAdHandler.hasMessages(0)) {
            mAdHandler.removeMessages(0);
        }
    }

    /**
     * Stores the visibility flag and the pending queue before the superclass writes its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putBoolean(PARAM_LOCAL_NOTIFICATION_VISIBILITY, mIsLocalNotificationVisible);
        outState.putParcelableArrayList(PARAM_LOCAL_NOTIFICATION_LIST, mLocalNotificationList);

        super.onSaveInstanceState(outState);
    }

    @Override
    public int getSelfNavDrawerItem() {
        return mCurrentNavDrawerItem;
    }

    public void setSelfNavDrawerItem(int item) {
        mCurrentNavDrawerItem = item;
    }

    /**
     * The list keeps first-visit order. Re-selecting a tab only makes it current and does not move
     * it. Example: feed, events, feed gives [feed, events] with feed current, so back from there
     * reaches the exit check.
     */
    private void addToBottomBackstack(MenuItem item) {
        if (!mPreviousItems.contains(item)) {
            mPreviousItems.add(item);
        }
        mCurrentBottomItem = item;
    }

    /**
     * Maps the "navigate" extra to a tab: events, feed or cards, chat, settings, wwm. The extra is
     * removed afterwards. An unknown value selects nothing but leaves isFromNavigateIntent set, so
     * the next tab selection skips the tab ad once.
     */
    private void checkNavigationIntent() {
        if (!getIntent().hasExtra("navigate")) {
            getIntent().putExtra("navigate", "feed");
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("navigate")) {
            String target = getIntent().getStringExtra("navigate");
            isFromNavigateIntent = true;
            switch (target) {
                case "events":
                    mBottomBarNavigation.setSelectedItemId(R.id.action_events);
                    break;
                case "feed": case "cards":
                    mBottomBarNavigation.setSelectedItemId(R.id.action_feed);
                    break;
                case "chat":
                    mBottomBarNavigation.setSelectedItemId(R.id.action_messages);
                    break;
                case "settings":
                    mBottomBarNavigation.setSelectedItemId(R.id.action_settings);
                    break;
                case "wwm":
                    mBottomBarNavigation.setSelectedItemId(R.id.action_who_wanna_meet);
                    break;
            }

            getIntent().removeExtra("navigate");
        }
    }

    /**
     * Titles go to the custom toolbar text view and are ignored until it is bound.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(titleId);
        }
    }

    public boolean isOfferCompleted() {
        return (getIntent() != null && getIntent().getBooleanExtra(EXTRA_OFFER_COMPLETED, false));
    }

    public void removeExtraOfferCompleted() {
        if (getIntent() != null) {
            getIntent().removeExtra(EXTRA_OFFER_COMPLETED);
        }
    }

    /**
     * The badge fades and scales out over 500 ms when counters are empty and back in otherwise.
     * The subscription is released on destroy.
     */
    public void initIndicator() {
        CountersManager countersManager = CountersManager.getInstance();

        if (mIndicatorInMenu != null) {
            unsubscribeOnDestroy(countersManager.countersDataObs().subscribe(new Action1<CountersData>() {
                @Override
                public void call(CountersData countersData) {
                    if (countersData.isEmpty()) {
                        mIndicatorInMenu.animate()
                                .setDuration(500)
                                .scaleX(0f)
                                .scaleY(0f)
                                .alpha(0f)
                                .start();
                    } else {
                        mIndicatorInMenu.animate()
                                .setDuration(500)
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .start();
                    }
                }
            }));
        }
    }

    /**
     * Uses commit, so it must run before state is saved, as it does from onCreate.
     */
    public void showBoxCoins() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(true, false))
                .commit();
    }

    /**
     * Replaces content with a new feed fragment and shows the swipe countdown, which only the feed
     * uses. It also records a feed "enter" event. commitAllowingStateLoss lets tab switches happen
     * after state is saved.
     */
    public void showGame() {
        isSettings = false;
        mGameFragment = GameFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, mGameFragment)
                .commitAllowingStateLoss();

        toogleShowAdvertSwipeLayout(true);
        HashMap<String, String> statMap = new HashMap<>();
        statMap.put("name", "enter");
        statMap.put("place", "feed");
        Statistic.getInstance().incrementEvent(statMap);
    }

    /**
     * Settings and the other non-feed tabs hide the swipe countdown and clear isSettings, except
     * showSettings, which sets it.
     */
    public void showEvents() {
        isSettings = false;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, ActivityFeedActivity.newInstance(null))
                .commitAllowingStateLoss();

        toogleShowAdvertSwipeLayout(false);
    }

    public void showMessages() {
        isSettings = false;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, ConversationsActivity.newInstance())
                .commitAllowingStateLoss();

        toogleShowAdvertSwipeLayout(false);
    }

    public void showSettings() {
        isSettings = true;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, SettingsFragment.newInstance())
                .commitAllowingStateLoss();

        toogleShowAdvertSwipeLayout(false);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_likerro_room;
    }

    /**
     * Fetches the coin price of opening a user first, then shows the tab with it.
     */
    public void showLikes() {
        // The tab appears only after the price request answers, through the private overload.
        fetchProduct();
    }

    /**
     * Passes the fetched coin price to the fragment.
     */
    private void showLikes(int product) {
        isSettings = false;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, WhoWannaMeetFragment.newInstance(product))
                .commitAllowingStateLoss();

        toogleShowAdvertSwipeLayout(false);
    }

    /**
     * Requests the coin price for product 13. Showing the tab depends on the check inside
     * onSuccess, so a late answer after the user has moved on does not replace the current tab.
     */
    private void fetchProduct() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 13);
        new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                // Without "coins" in the response, or once another tab is chosen, nothing is shown;
                // errors are only logged.
                if (data.has("coins") && mBottomBarNavigation.getSelectedItemId() == R.id.action_who_wanna_meet) {
                    showLikes(data.get("coins").getAsInt());
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // Errors leave the previous content in place; nothing is shown for this tab.
                Timber.e("error: " + error);
            }
        });
    }

    /**
     * Derives the screen name from the ad place. Example: "showInlineAdvertInGame" gives "feed",
     * or "settings" when isSettings is set. The likes place and any unknown or null place give
     * "base".
     */
    @Override
    public String getScreenName() {
        String result = "base";
        String adPLace = mCurrentAdPlace;
        if (adPLace == null) {
            return "base";
        }

        switch (adPLace) {
            case "showInlineAdvertInGame":
                result = isSettings ? "settings" : "feed";
                break;
            case "showInlineAdvertInMutual":
                result = "wwm";
                break;
            case "showInlineAdvertInConversations":
                result = "contacts";
                break;
            case "showInlineAdvertInLikes":
                break;
            case "showInlineAdvertInEvent":
                result = "events";
                break;
        }
        return result;
    }

    /**
     * Sends an "empty_pool" stat, swaps in the empty-feed fragment and hides the swipe countdown.
     */
    public void showGameEmpty() {
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "empty_pool");
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, GameEmptyFragment.newInstance())
                .commitAllowingStateLoss();

        toogleShowAdvertSwipeLayout(false);
    }

    /**
     * Shows the update dialog at most once at a time, using the dialog's static shown flag, and
     * only when the config says an update is needed.
     */
    private void checkForUpdates() {
        if (!UpdateDialogFragment.isShown() && SystemConfigProvider.INSTANCE.isApplicationNeedUpdate()) {
            new UpdateDialogFragment().show(getSupportFragmentManager(), "updateDialog");
        }
    }

    /**
     * Adds the helper box only for users without an avatar. It is skipped while finishing because
     * commit is not allowed after state is saved.
     */
    private void initHelperBox() {
        if (isFinishing()) {
            return;
        }

        if (!PhotoManager.getInstance().hasAvatar()) {
            GameHelperBoxUploadAvatarFragment helperBox = new GameHelperBoxUploadAvatarFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.game_helper_container, helperBox)
                    .commit();

            isHiding = false;
            isUploadMotivatorShown = true;
        }
    }

    /**
     * Removes the helper box if present. Independently, when the "audioGreetings" preference is
     * true, it may show the voice greeting dialog. Since non-feed tab selections call this, the
     * dialog can show on each such switch while the user has no greeting.
     */
    public void removeHelperBox() {

        GameHelperBoxUploadAvatarFragment helperBox = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.game_helper_container);
        if (helperBox != null) {
            helperBox.removeFragment();
            isHiding = false;
            isUploadMotivatorShown = false;
        }

        if (SharedPrefs.getInstance().getBoolean("audioGreetings", false)) {
            initVoiceGreetingMotivatorPopup();
        }
    }

    /**
     * Does nothing when an avatar exists or the box is already shown.
     */
    public void showMotivator() {
        if (PhotoManager.getInstance().hasAvatar()) {
            return;
        }

        if (!isUploadMotivatorShown) {
            initHelperBox();
        }
    }

    /**
     * Unlike removeHelperBox, this sets isHiding so onResume keeps the box hidden.
     */
    public void hideMotivator() {
        if (isUploadMotivatorShown) {
            GameHelperBoxUploadAvatarFragment helperBox = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.game_helper_container);
            if (helperBox != null) {
                helperBox.removeFragment();
                isHiding = true;
                isUploadMotivatorShown = false;
            }
        }
    }

    /**
     * Skips users who already have an audio greeting. This overload passes a null context to the
     * dialog, and the public one passes the caller's context string.
     */
    private void initVoiceGreetingMotivatorPopup() {
        CurrentUserManager userManager = CurrentUserManager.getInstance();
        if (userManager.get().hasAudioGreeting()) {
            return;
        }
        new RecordGreetingAfterPhotoUploadDialog(null).show(getSupportFragmentManager(), "RecordAfterUploadDialog");
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_shown");
    }

    public void initVoiceGreetingMotivatorPopup(String oapiContext) {
        CurrentUserManager userManager = CurrentUserManager.getInstance();
        if (userManager.get().hasAudioGreeting()) {
            return;
        }

        new RecordGreetingAfterPhotoUploadDialog(oapiContext).show(getSupportFragmentManager(), "RecordAfterUploadDialog");
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_shown");
    }

    /**
     * Shakes the helper box if it is present; otherwise nothing happens.
     */
    public void shakeHelperBox() {
        GameHelperBoxUploadAvatarFragment helperBox = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.game_helper_container);
        if (helperBox != null) {
            helperBox.startShakeAnim();
        }
    }

    /**
     * Wires three parts. The listener decides whether to show a notification, the hide runnable
     * removes it and schedules the next check, and the check runnable replays the queue head into
     * the listener. One check is posted immediately so a queue kept from before shows when
     * possible.
     */
    private void initLocalNotification() {
        // set status bar height if needed
        if (Utils.isLollipopAndHigher()) {
            // Pushes the container below the status bar, since notifications are drawn at the top
            // of the window.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNotificationContainer.getLayoutParams();
            layoutParams.topMargin = Utils.getStatusBarHeight(this);
        }

        if (mLocalNotificationList == null) {
            mLocalNotificationList = new ArrayList<>();
        }

        mLocalNotificationListener = new LocalNotificationManager.OnLocalNotificationListener() {
            @Override
            public void onReceiveNotification(final LocalNotification localNotification) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // add to queue notification
                        addNotificationToQueue(localNotification);

                        if (tryShowLocalNotification(localNotification.getType())) {
                            mIsLocalNotificationVisible = true;
                            LocalNotificationView notificationView = getLocalNotificationView(localNotification);

                            // on tablets, narrower notification unless in portrait
                            if (isTablet()) {
                                int notificationWidth;
                                boolean isPortrait = getResources().getConfiguration().orientation
                                        == Configuration.ORIENTATION_PORTRAIT;
                                if (isPortrait) {
                                    notificationWidth = WindowManager.LayoutParams.MATCH_PARENT;
                                } else {
                                    notificationWidth = (int) Math.ceil(getWindow().getDecorView().getWidth() * 0.65);
                                }
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        notificationWidth,
                                        (int) getResources().getDimension(R.dimen.local_notification_height)
                                );
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                notificationView.setLayoutParams(layoutParams);
                            }

                            notificationView.show(mNotificationContainer);
                            removeNotificationFromQueue(localNotification.getType());

                            // save last show time notification
                            long ts = Calendar.getInstance().getTime().getTime();
                            LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(ts);
                            LocalNotificationManager.getInstance().setLastNotificationShowTimeByType(
                                    localNotification.getType(), ts);

                            mNotificationContainer.postDelayed(mDefaultHideNotificationRunnable, SHOW_NOTIFICATION_IN_MS);
                        }
                    }
                });
            }
        };
        LocalNotificationManager.getInstance().setNotificationListener(mLocalNotificationListener);

        // Hides the view and lengthens the next pause. After 2 s the container is cleared, and
        // after a further pause plus 2 s the queue is checked. Example: a 15 s pause becomes 30 s,
        // so the check runs 2 + 32 = 34 s after hiding starts.
        mDefaultHideNotificationRunnable = new Runnable() {
            @Override
            public void run() {
                LocalNotificationView notificationView = (LocalNotificationView) mNotificationContainer
                        .findViewWithTag("LocalNotificationView");
                if (notificationView != null) {
                    notificationView.hide();
                }
                // The pause is increased before the inner runnable reads it, so the next check
                // already waits the longer value.
                incrementDelayBetweenLocalNotifications();

                // clear container (remove hide view)
                mNotificationContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNotificationContainer.removeAllViews();

                        // run check for show notification
                        mNotificationContainer.postDelayed(mCheckShowNotificationRunnable,
                                getDelayBetweenNotification() + 2000);
                    }
                }, 2000);

                // The flag is cleared at once, but tryShowLocalNotification also requires the
                // pause since the last show, so nothing new appears during the fade.
                mIsLocalNotificationVisible = false;
            }
        };

        // Show next queued notification
        mCheckShowNotificationRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLocalNotificationList.isEmpty()) {
                    return;
                }

                if (mLocalNotificationListener != null) {
                    final LocalNotification localNotification = mLocalNotificationList.get(0);
                    mLocalNotificationListener.onReceiveNotification(localNotification);
                }
            }
        };
        mNotificationContainer.post(mCheckShowNotificationRunnable);
    }

    /**
     * Types with any stored ban time are dropped without queuing. Otherwise the item goes to the
     * front and the first older item of the same type is removed. One removal is enough because
     * the queue never holds two of a type.
     */
    public void addNotificationToQueue(LocalNotification localNotification) {
        // check notification type banned
        String prefKey = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(
                localNotification.getType());
        long bannedTime = SharedPrefs.getInstance().getLong(prefKey, 0);
        if (bannedTime != 0) {
            return;
        }

        // add notification to first position
        mLocalNotificationList.add(0, localNotification);

        // remove older notification of the same type from queue
        for (int i = 1; i < mLocalNotificationList.size(); i++) {
            LocalNotification pastLocalNotification = mLocalNotificationList.get(i);
            if (pastLocalNotification.getType() == localNotification.getType()) {
                mLocalNotificationList.remove(i);
                break;
            }
        }
    }

    /**
     * Remove notification of this type from queue
     */
    private void removeNotificationFromQueue(LocalNotificationType type) {
        for (int i = 0; i < mLocalNotificationList.size(); i++) {
            LocalNotification pastLocalNotification = mLocalNotificationList.get(i);
            if (pastLocalNotification.getType() == type) {
                mLocalNotificationList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns true if a notification of this type may be shown now
     */
    private boolean tryShowLocalNotification(LocalNotificationType type) {
        if (mIsLocalNotificationVisible) {
            return false;
        }

        long notificationShowTime = LocalNotificationManager.getInstance().getLastLocalNotificationShowTime();
        long timeBetween = getDelayBetweenNotification();
        long currentTime = Calendar.getInstance().getTime().getTime();

        if ((currentTime - notificationShowTime) > timeBetween) {
            String prefKey = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(type);
            long bannedTime = SharedPrefs.getInstance().getLong(prefKey, 0);
            if (bannedTime == 0) {
                return true;
            }

            long lastShowTime = LocalNotificationManager.getInstance().getLastLocalNotificationShowTimeByType(type);
            if ((lastShowTime + bannedTime) < currentTime) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the view that matches the type and counts a show stat. Types other than the three
     * handled return null.
     */
    private LocalNotificationView getLocalNotificationView(LocalNotification localNotification) {
        LocalNotificationView localNotificationView = null;

        switch (localNotification.getType()) {
            case NEW_MESSAGE:
                localNotificationView = getConfigureNewMessageNotificationView((NewMessageLocalNotification) localNotification);
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MSG_SHOW);
                break;
            case MUTUAL:
                localNotificationView = getConfigureMutualNotificationView((MutualLocalNotification) localNotification);
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MUTUAL_SHOW);
                break;
            case WANNA_MEET:
                localNotificationView = getConfigureWannaMeetNotificationView((WannaMeetLocalNotification) localNotification);
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_WWM_SHOW);
                break;
        }

        return localNotificationView;
    }

    /**
     * A click cancels the auto-hide, detaches the click listener so a second tap does nothing, and
     * resets the pause. It then reopens this activity on the chat tab for the sender and hides the
     * view.
     */
    private NewMessageNotificationView getConfigureNewMessageNotificationView(
            final NewMessageLocalNotification localNotification) {
        final NewMessageNotificationView newMessageNotificationView = new NewMessageNotificationView(this);
        newMessageNotificationView.setTag("LocalNotificationView");
        newMessageNotificationView.setNotification(localNotification);
        newMessageNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
            @Override
            public void onNotificationActionViewClick() {
                mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
                newMessageNotificationView.setOnRedirectClickListener(null);

                resetDelayBetweenNotifications();

                Intent intent = new Intent(newMessageNotificationView.getContext(), LikerroMainActivity.class);
                intent.putExtra("navigate", "chat");
                intent.putExtra("ChatFragment.SOURCE", "feed_local_notification");

                intent.putExtra("ChatFragment.PARAM_USER_ID", localNotification.getUser().getId());
                intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                        BaseConversationsActivity.RedirectType.DESTROY_SELF);

                startActivityWithReferrer(intent);

                newMessageNotificationView.hide();
                mIsLocalNotificationVisible = false;
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MSG_CLICK);
            }
        });
        // A swipe bans this type for 24 hours and schedules a queue check after the current pause
        // plus 2 s. The listener is detached so the ban is applied once.
        newMessageNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
            @Override
            public void onSwipe(LocalNotificationView notificationView) {
                notificationView.setOnSwipeListener(null);
                LocalNotificationManager.getInstance().disableLocalNotification(
                        notificationView.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);

                // check the queue for the next notification
                mNotificationContainer.postDelayed(mCheckShowNotificationRunnable,
                        getDelayBetweenNotification() + 2000);
            }
        });
        newMessageNotificationView.init();

        return newMessageNotificationView;
    }

    /**
     * A click loads the matched user first and opens MutualActivity only when the load succeeds
     * while the activity is reachable. Load errors are ignored, but the view is hidden and counted
     * at once.
     */
    private MutualNotificationView getConfigureMutualNotificationView(final MutualLocalNotification localNotification) {
        final MutualNotificationView localNotificationView = new MutualNotificationView(this);
        localNotificationView.setTag("LocalNotificationView");
        localNotificationView.setNotification(localNotification);
        localNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
            @Override
            public void onNotificationActionViewClick() {
                mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
                localNotificationView.setOnRedirectClickListener(null);

                resetDelayBetweenNotifications();

                final WeakReference weakActivity = new WeakReference(LikerroMainActivity.this);
                loadUser(localNotification.getUser().getId(), new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject data) {

                        Activity activity = (Activity) weakActivity.get();
                        if (activity == null) {
                            return;
                        }

                        UserModel user = new UserModel(data.getAsJsonObject());

                        Intent intent = new Intent(activity, MutualActivity.class);
                        intent.putExtra("MutualActivity.PARAM_USER", user);
                        startActivityWithReferrer(intent);
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {

                    }
                });

                localNotificationView.hide();
                mIsLocalNotificationVisible = false;
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MUTUAL_CLICK);
            }
        });
        localNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
            @Override
            public void onSwipe(LocalNotificationView notificationView) {
                notificationView.setOnSwipeListener(null);
                LocalNotificationManager.getInstance().disableLocalNotification(
                        notificationView.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);

                // check the queue for the next notification
                mNotificationContainer.postDelayed(mCheckShowNotificationRunnable,
                        getDelayBetweenNotification() + 2000);
            }
        });
        localNotificationView.init();

        return localNotificationView;
    }

    /**
     * A click reopens this activity on the who-wanna-meet tab. Swipe handling matches the other
     * notification views.
     */
    private WannaMeetNotificationView getConfigureWannaMeetNotificationView(
            final WannaMeetLocalNotification localNotification) {
        final WannaMeetNotificationView wannaMeetNotificationView = new WannaMeetNotificationView(this);
        wannaMeetNotificationView.setTag("LocalNotificationView");
        wannaMeetNotificationView.setNotification(localNotification);
        wannaMeetNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
            @Override
            public void onNotificationActionViewClick() {
                mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
                wannaMeetNotificationView.setOnRedirectClickListener(null);

                resetDelayBetweenNotifications();

                onReceiveLikeBehavior(localNotification);

                wannaMeetNotificationView.hide();
                mIsLocalNotificationVisible = false;
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_WWM_CLICK);
            }
        });
        wannaMeetNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
            @Override
            public void onSwipe(LocalNotificationView notificationView) {
                notificationView.setOnSwipeListener(null);
                LocalNotificationManager.getInstance().disableLocalNotification(
                        notificationView.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);

                // check the queue for the next notification
                mNotificationContainer.postDelayed(mCheckShowNotificationRunnable,
                        getDelayBetweenNotification() + 2000);
            }
        });
        wannaMeetNotificationView.init();

        return wannaMeetNotificationView;
    }

    /**
     * Starts this activity again with the "wwm" navigation target.
     */
    private void onReceiveLikeBehavior(WannaMeetLocalNotification localNotification) {
        final WeakReference weakActivity = new WeakReference(LikerroMainActivity.this);


        Intent intent = new Intent(this, LikerroMainActivity.class);
        intent.putExtra("navigate", "wwm");

        startActivityWithReferrer(intent);
    }

    /**
     * The current pause comes from preferences and defaults to 15 s.
     */
    private long getDelayBetweenNotification() {
        return SharedPrefs.getInstance().getLong("notificationDelayTime", DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
    }

    private void setDelayBetweenNotification(long longDelayTime) {
        SharedPrefs.getInstance()
                .edit()
                .putLong("notificationDelayTime", longDelayTime)
                .apply();
    }

    /**
     * Example: a stored 30000 becomes 60000, and 180000 or any unknown value becomes 15000. The
     * long is cast to int for the switch, which holds for these values.
     */
    private void incrementDelayBetweenLocalNotifications() {
        long delayTime = getDelayBetweenNotification();

        switch ((int) delayTime) {
            case DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS:
                delayTime = DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS;
                break;
            case DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS:
                delayTime = DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS;
                break;
            case DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS:
                delayTime = DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS;
                break;
            default:
                delayTime = DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS;
                break;
        }

        setDelayBetweenNotification(delayTime);
    }

    /**
     * Called on every notification click, so engaging with one brings back the shortest pause.
     */
    private void resetDelayBetweenNotifications() {
        setDelayBetweenNotification(DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
    }

    /**
     * Sets the countdown length and shows the full count as the remaining swipes. View changes are
     * posted to the main looper, so this may be called from other threads.
     */
    public void initAdvertSwipeProgressBar(final int max) {

        if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
            return;
        }

        if (mAdvertSwipeProgress == null) {
            return;
        }

        if (mAdvertSwipeCountdownLayout != null && mAdvertSwipeCountdownLayout.getVisibility() != View.VISIBLE) {
            new Handler(Looper.getMainLooper()).post(() -> mAdvertSwipeCountdownLayout.setVisibility(View.VISIBLE));
        }

        new Handler(Looper.getMainLooper()).post(() -> {

            mAdvertSwipeProgress.setMax(max);
            if (mAdvertSwipeTextView != null) {

                updateAdvertSwipeProgressText(max);

                mAdvertSwipeTextView.setAlpha(1f);
            }
        });
    }

    public void resetAdvertSwipeProgressBar() {

        if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
            return;
        }

        if (mAdvertSwipeProgress == null) {
            return;
        }

        // The animated setProgress overload needs API 24. The text then shows the full count again
        // and the "start soon" container is hidden.
        mAdvertSwipeProgress.setProgress(0, true);

        if (mAdvertSwipeStartSoonContainer != null) {
            mAdvertSwipeStartSoonContainer.setVisibility(View.GONE);
        }

        if (mAdvertSwipeTextView != null) {
            mAdvertSwipeTextView.setAlpha(1f);

            updateAdvertSwipeProgressText(mAdvertSwipeProgress.getMax());
        }
    }

    public void incrementAdvertSwipeProgressBar() {

        if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
            return;
        }

        if (mAdvertSwipeProgress == null) {
            return;
        }

        // ProgressBar clamps progress to its max. Example: max 10 after 3 calls shows 7 remaining,
        // and calls past the max keep showing 0.
        mAdvertSwipeProgress.setProgress(mAdvertSwipeProgress.getProgress() + 1, true);

        int remainingSwipes = mAdvertSwipeProgress.getMax() - mAdvertSwipeProgress.getProgress();
        updateAdvertSwipeProgressText(remainingSwipes);
    }

    /**
     * The plural resource picks the wording for the count, which is then formatted in the default
     * locale.
     */
    private void updateAdvertSwipeProgressText(int status) {

        if (mAdvertSwipeTextView == null) {
            return;
        }


        mAdvertSwipeTextView.setText(
                String.format(
                        Locale.getDefault(),
                        getResources().getQuantityString(R.plurals.ad_swipe,
                                status),
                        status
                )
        );
    }

    /**
     * Hides the count text by alpha rather than visibility so the layout does not shift, and shows
     * the "start soon" container.
     */
    public void showAdvertStartSoonOnSwipeProgressBar() {

        if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
            return;
        }

        if (mAdvertSwipeProgress == null) {
            return;
        }

        if (mAdvertSwipeTextView != null) {
            mAdvertSwipeTextView.setAlpha(0f);
        }

        if (mAdvertSwipeStartSoonContainer != null) {
            mAdvertSwipeStartSoonContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other countdown methods there is no null check here; only the preference guard
     * applies.
     */
    public void toogleShowAdvertSwipeLayout(boolean isVisible) {

        if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
            return;
        }

        mAdvertSwipeCountdownLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void loadUser(String userId, OapiRequest.OapiCallbackObject callback) {

        // The activity is held weakly and the callback strongly. The result is delivered only while
        // the activity is still reachable; otherwise it is dropped silently.
        WeakReference weakActivity = new WeakReference(this);

        // The request is stored in mGetUserRequest so onStop can cancel it. A newer call replaces
        // the stored one.
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("user_id", userId);
        mGetUserRequest = new OapiRequest("meeting.getUser", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                Activity activity = (Activity) weakActivity.get();

                if (activity != null && callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                Activity activity = (Activity) weakActivity.get();

                if (activity != null && callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    @Override
    public void onCloseHelperBoxUploadAvatar() {
        removeHelperBox();
    }

    // MultipickerWrapper.OnPhotoSelectedListener
    @Override
    public void onPhotosSelected(List<Uri> photoUris) {
        // Logs entry, removes the helper box, then uploads the photos with an empty listener.
        SMLogger.getInstance().sendLog("smPhotoUpload", "GameActivity#onFileSelected|enter");
        removeHelperBox();
        uploadPhotos(photoUris, new MultipickerWrapper.UploadImagesListener() {
        });
    }

    /**
     * Strips chat-redirect and navigation extras so they do not act again when the intent is
     * reused.
     */
    public void clearConversationsExtraData() {
        if (getIntent().getExtras() != null) {
            getIntent().removeExtra("ConversationsActivity.PARAM_REDIRECT_TYPE");
            getIntent().removeExtra("ChatFragment.PARAM_USER_MODEL");
            getIntent().removeExtra("ChatFragment.PARAM_USER_ID");
            getIntent().removeExtra("ChatFragment.PARAM_IS_MUTUAL");
            getIntent().removeExtra("navigate");
        }
    }

    /**
     * Routes each counters update to onUpdateBottomMenuBadges; the subscription is released on
     * destroy.
     */
    protected void subscribeOnCounterNotifications() {
        unsubscribeOnDestroy(
                CountersManager
                        .getInstance()
                        .countersDataObs()
                        .subscribe(new Action1<CountersData>() {
                            @Override
                            public void call(CountersData countersData) {
                                onUpdateBottomMenuBadges(countersData);
                            }
                        })
        );
    }

    private void onUpdateBottomMenuBadges(CountersData countersData) {
    }

    /**
     * Stops the reload loop and shows a pseudo ad from the feed inline loader, whatever the
     * current place is.
     */
    public void pauseAndHideInlineAd() {
        if (mAdContainer != null) {
            mAdHandler.removeMessages(0);
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId()).showPseudoAd(this, mAdContainer);
        }
    }

    /**
     * Returns without a current user. Otherwise the container becomes visible, and the loop starts
     * only for non-VIP users whose place preference is true. Any stored interval other than 40000
     * is treated as seconds: 30 gives 30000 ms, while the default 40000 is used as milliseconds.
     */
    public void initInlineAd(String place) {
        if (CurrentUserManager.getInstance().get() == null) {
            return;
        }

        boolean isVip = CurrentUserManager.getInstance().get().isVip();
        boolean enable = SharedPrefs.getInstance()
                .getBoolean(place, false);
        mAdContainer.setVisibility(View.VISIBLE);
        int interval = SharedPrefs.getInstance()
                .getInt("timeForReloadInlineAdvertInGame", 40000);
        mAdInlineDelay = interval != 40000 ? interval * 1000 : (interval);
        if (!isVip && enable) {
            // Clearing pending messages first keeps a single reload loop even when called
            // repeatedly.
            mAdHandler.removeMessages(0);
            mAdHandler.sendEmptyMessage(0);
            isInlineAdInited = true;
        }
    }

    /**
     * Runs from mAdHandler and loads an inline ad for the current place into the container.
     */
    private void loadInlineAdvertFromHandler() {
        if (mCurrentAdPlace == null) {
            return;
        }
        AdsMediationBase.Places place = getPlace(mCurrentAdPlace);

        mAdContainer.setVisibility(View.VISIBLE);
        InlineAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(place.getId()).init(this, this, mAdContainer);
    }

    /**
     * Maps ad-place preference keys to mediation places. Unknown keys fall back to the feed place.
     */
    private AdsMediationBase.Places getPlace(String place) {
        switch (place) {
            case "showInlineAdvertInGame":
                return AdsMediationBase.Places.FEED_INLINE;
            case "showInlineAdvertInConversations":
                return AdsMediationBase.Places.CONTACTS_INLINE;
            case "showInlineAdvertInLikes":
                return AdsMediationBase.Places.LIKES_INLINE;
            case "showInlineAdvertInEvent":
                return AdsMediationBase.Places.EVENTS_INLINE;
            case "showInlineAdvertInMutual":
                return AdsMediationBase.Places.WANNAMEET_INLINE;
        }
        return AdsMediationBase.Places.FEED_INLINE;
    }

    /**
     * Considers a tab ad only when the drawer-ad preference is on and the user is not VIP. It then
     * requires more time than the configured delay since the last shown tab ad, or no TABS config,
     * or a config with cooldown enabled. Example: delay 15000, last ad 20 s ago gives a try.
     */
    private void prepareToShowAd() {
        boolean showInterstitialAdvertInDrawer = SharedPrefs.getInstance()
                .getBoolean("showAdvertInDrawer", true);
        int vipState = (CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip()) ? 1 : 0;
        if (showInterstitialAdvertInDrawer && vipState == 0) {
            final long lastTimeShownAdvert = SharedPrefs.getInstance()
                    .getLong("lastTimeShownAdvertInDrawer", 0);
            long delayForShowAd = SharedPrefs.getInstance().getLong("delayToShowAdvertInDrawer", 15000L);

            PlacementItemConfig config = AdvertSettingsProvider.getInstance().getConfigByPlace(PlacementItemConfig.PLACE.TABS);

            if (System.currentTimeMillis() - lastTimeShownAdvert > delayForShowAd || config == null || config.isCooldownEnable()) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS", "try_show_tabs");
                AdsMediationBase mediation = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);
                // Don't show ad preloader in this case
                if (mediation.getCurrentProvider() == null) {
                    return;
                }

                sendLogAdIntent(mediation);

                HashMap<String, Object> attributes = new HashMap<>();
                attributes.put("type", "tabs");
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", attributes);

                HashMap<String, String> statMap = new HashMap<>();
                statMap.put("name", "advert_try_trigger");
                statMap.put("placement", "tabs");
                Statistic.getInstance().incrementEvent(statMap);
                showAdPreloader();
            }
        }
    }

    /**
     * When the drawer ad is loaded, no preload is running and the per-place timing allows it, the
     * ad shows either at once or after a progress screen lasting "adPreloaderDelayInMilis". When
     * the ad is not loaded, its state is reported and loading starts if idle.
     */
    private void showAdPreloader() {
        final AdsMediationBase mediation = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL);
        if (mediation != null && mediation.isLoaded() && !isInAdShowingState) {
            int delay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
            boolean enableProgressBar = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", false);
            if (!Likerro.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.TABS)) {
                return;
            }
            if (enableProgressBar) {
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
                mPreloaderHandler.sendEmptyMessageDelayed(0, delay);
                // Set after scheduling, and cleared by the handler before showing, so a tab switch
                // during the wait does not start another preload.
                isInAdShowingState = true;
            } else {
                showAdvert();
            }
        } else {
            if (mediation != null) {
                mediation.sendAdvertStateEvent();
            }

            if (mediation != null && !mediation.isLoaded() && !mediation.isLoading()) {
                initAd();
            }
        }
    }

    /**
     * A result of 1 counts as shown and stores the time under both the drawer key and
     * "lastTimeFullscreenAdvertShown_TABS". Any other result starts a reload, and closing a shown
     * ad also reloads through the close listener.
     */
    private void showAdvert() {
        if (routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.DRAWER_INTERNATIONAL, (AdsMediationBase.OnAdvertCloseListener) () -> initAd()).showAdvert() == 1) {
            SharedPrefs.getInstance().set("lastTimeShownAdvertInDrawer", System.currentTimeMillis());
            SharedPrefs.getInstance()
                    .set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFullscreenAdvertShown", PlacementItemConfig.PLACE.TABS.name()), System.currentTimeMillis());
        } else {
            initAd();
        }
    }
}
