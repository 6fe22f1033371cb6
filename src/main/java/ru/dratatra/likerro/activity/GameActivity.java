/*
 * Hosts the main swiping screen and swaps its content frame between the game, empty-pool, events
 * and likes fragments, with bottom-navigation history and a double-press exit on back. It also
 * shows a top helper box urging an avatar upload and, once that box is removed, may offer a
 * voice-greeting dialog. Most of the code is an in-app notification pipeline.
 * LocalNotificationManager hands notifications to a listener, which queues them in
 * mLocalNotificationList and shows at most one view at a time in mNotificationContainer. The view
 * is hidden after 10 seconds, and the queue is checked again after a growing delay kept in
 * SharedPrefs. initLocalNotification must run before any queue method, because it creates the list
 * and the runnables that onStop later removes; onStart does this.
 */
package ru.dratatra.likerro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.likerro.fragment.GameEmptyFragment;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.fragment.GameHelperBoxUploadAvatarFragment;
import ru.dratatra.likerro.fragment.UpdateDialogFragment;
import ru.dratatra.likerro.fragment.WhoWannaMeetFragment;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.fragment.dialog.RecordGreetingAfterPhotoUploadDialog;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.CountersData;
import ru.dratatra.likerro.models.local_notifications.LocalNotification;
import ru.dratatra.likerro.models.local_notifications.LocalNotificationType;
import ru.dratatra.likerro.models.local_notifications.MutualLocalNotification;
import ru.dratatra.likerro.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.likerro.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.SystemConfigProvider;
import ru.dratatra.likerro.utils.LocalNotificationManager;
import ru.dratatra.likerro.utils.LocationUtils;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.widget.notifications.LocalNotificationView;
import ru.dratatra.likerro.widget.notifications.MutualNotificationView;
import ru.dratatra.likerro.widget.notifications.NewMessageNotificationView;
import ru.dratatra.likerro.widget.notifications.WannaMeetNotificationView;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Receives the helper box's close event and the picked photos, and both of these retire the avatar
 * helper box for this activity instance.
 */
public class GameActivity extends BaseActivity implements GameHelperBoxUploadAvatarFragment.Listener, MultipickerWrapper.OnPhotoSelectedListener {

    public static final String EXTRA_OFFER_COMPLETED = "GameActivity.EXTRA_OFFER_COMPLETED";

    public static final String PREFS_KEY_SEARCH_FROM    = "GameActivity.PREFS_KEY_SEARCH_FROM";
    public static final String PREFS_KEY_SEARCH_TO      = "GameActivity.PREFS_KEY_SEARCH_TO";
    public static final String PREFS_KEY_GENDER_TYPE    = "GameActivity.PREFS_KEY_GENDER_TYPE";
    public static final String PREFS_KEY_UNDO_TUTORIAL  = "GameActivity.PREFS_KEY_UNDO_TUTORIAL";

    private static final String PARAM_LOCAL_NOTIFICATION_VISIBILITY = "GameActivity.PARAM_LOCAL_NOTIFICATION_VISIBILITY";
    private static final String PARAM_LOCAL_NOTIFICATION_LIST = "GameActivity.PARAM_LOCAL_NOTIFICATION_LIST";

    /**
     * 24*60*60*1000 = 86,400,000 ms, so a swiped notification type is muted for one day through
     * disableLocalNotification.
     */
    private static final long   PERMANENT_BAN_TIME_IN_MS = 24*60*60*1000;
    /**
     * The four delays form a ladder that the delay methods below read and write: 15 s, 30 s, 60 s,
     * 180 s.
     */
    private static final int    DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS = 15*1000;
    private static final int    DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS = 30*1000;
    private static final int    DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS = 60*1000;
    private static final int    DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS = 3*60*1000;
    /**
     * How long a shown notification stays before mDefaultHideNotificationRunnable hides it.
     */
    private static final int    SHOW_NOTIFICATION_IN_MS = 10*1000;

    @BindView(R.id.game_bottombarmenu)
    BottomNavigationView mBottomBarNavigation;

    @BindView(R.id.game_helper_container)
    FrameLayout mHelperContainer;

    @BindView(R.id.game_notification_container)
    FrameLayout mNotificationContainer;

    @BindView(R.id.game_toolbar_title_text_view)
    TextView mTitleTextView;

    @BindView(R.id.undo_tutorial)
    View mUndoTutorial;

    @BindView(R.id.indicator_counters_in_menu)
    View mIndicatorInMenu;

    /**
     * Time of the back press that last showed the exit toast; a second press within 1500 ms of it
     * finishes the activity.
     */
    private long mBackPressedTime = 0;
    /**
     * Cleared once the user closes the helper box or picks photos, after which initHelperBox never
     * adds the box again in this instance.
     */
    private boolean mHelperBoxForUploadPhotoVisible = true;
    /**
     * Matched in onActivityResult to hand that result to LocationUtils.
     */
    public static final int REQUEST_CODE_PERMISSIONS_GEO  = 666;

    /**
     * Held so onStop can cancel a user lookup that loadUser started and that is still in flight.
     */
    private Call mGetUserRequest;
    private LocalNotificationManager.OnLocalNotificationListener mLocalNotificationListener;
    private Runnable mDefaultHideNotificationRunnable;
    private Runnable mCheckShowNotificationRunnable;
    /**
     * Pending notifications, newest first; index 0 is the entry mCheckShowNotificationRunnable
     * retries. Created lazily in initLocalNotification.
     */
    private ArrayList<LocalNotification> mLocalNotificationList;
    /**
     * True while a notification view is on screen; tryShowLocalNotification refuses every other
     * notification until the hide runnable or a click clears it.
     */
    private boolean mIsLocalNotificationVisible;
    /**
     * Set by hideMotivator so that onStart does not put back a helper box that was deliberately
     * hidden; cleared whenever the box is shown or removed.
     */
    private boolean isHiding = false;
    /**
     * Tracks whether the helper box is up, letting showMotivator and hideMotivator return early
     * when there is nothing to change.
     */
    private boolean isUploadMotivatorShown = false;

    public static final String EXTRA_KEY_FROM_EMAIL = "extra_from_email";
    public static final String EXTRA_KEY_EMAIL_CONFIRMED = "extra_email_confirmed";

    private MenuItem mCurrentBottomItem;
    /**
     * Bottom-navigation history in first-visit order with no duplicates; mCurrentBottomItem marks
     * the entry the back handler steps back from.
     */
    private ArrayList<MenuItem> mPreviousItems;

    public GameActivity() {
        mPreviousItems = new ArrayList<>();
    }

    @SuppressLint({"RestrictedApi", "CheckResult"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this activity's lifecycle and created enabled, so it handles
        // every back press here.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An open drawer takes the press first.
                if(tryToCloseDrawer()) {
                    return;
                }
                // Steps back one bottom tab: selects the item before the current one and drops the
                // current one from history. For example, history [A, B, C] with C current selects
                // B and leaves [A, B].
                if (!mPreviousItems.isEmpty() && mBottomBarNavigation != null) {
                    int pos = mPreviousItems.indexOf(mCurrentBottomItem);
                    if (pos != 0) {
                        mBottomBarNavigation.setSelectedItemId(mPreviousItems.get(pos - 1).getItemId());
                        mPreviousItems.remove(pos);
                        return;
                    }
                }
                // Double press to exit: a press at t shows the toast. A second press before t+1500
                // finishes the activity, while one at t+2000 shows the toast again and restarts
                // the window.
                if(System.currentTimeMillis() - mBackPressedTime < 1500) {
                    finish();
                } else {
                    mBackPressedTime = System.currentTimeMillis();
                    Toast.makeText(GameActivity.this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The game fragment is always put in on creation; commitAllowingStateLoss lets the
        // transaction go through even if state was already saved.
        showGame();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Location permission results go to LocationUtils before the normal result handling.
        if (requestCode == REQUEST_CODE_PERMISSIONS_GEO) {
            LocationUtils.getInstance().afterRequestPermissions(this, resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
        // The current content fragment is also handed the result directly, so it receives it
        // whichever way the request was started.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_game;
    }

    /**
     * Both setTitle overloads drop the title, so setTitle calls leave mTitleTextView untouched.
     */
    @Override
    public void setTitle(int titleId) {

    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_GAME;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rebuilds the listener and runnables on each start, because onStop drops the listener and
        // tears down LocalNotificationManager.
        initLocalNotification();
        // Skipped while hideMotivator has the box hidden, so coming back to the screen keeps it
        // hidden.
        if (!isHiding)
            initHelperBox();
        checkForUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancels the pending user lookup so its callback does not run after the activity stops.
        if (null != mGetUserRequest) {
            mGetUserRequest.cancel();
            mGetUserRequest = null;
        }
        // With the listener null, any retry that still runs returns without dispatching until
        // onStart installs a new listener.
        mLocalNotificationListener = null;
        // The pending hide and retry runnables are removed so neither touches the notification
        // container while the activity is stopped.
        mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
        mNotificationContainer.removeCallbacks(mCheckShowNotificationRunnable);
        LocalNotificationManager.getInstance().destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the visibility flag and the pending queue into the saved state;
        // putParcelableArrayList requires LocalNotification to be Parcelable.
        outState.putBoolean(PARAM_LOCAL_NOTIFICATION_VISIBILITY, mIsLocalNotificationVisible);
        outState.putParcelableArrayList(PARAM_LOCAL_NOTIFICATION_LIST, mLocalNotificationList);

        super.onSaveInstanceState(outState);
    }

    /**
     * Adds a tab to the back history only on its first visit but always makes it current.
     * Revisiting A with history [A, B] leaves the history as it is and makes A current.
     */
    private void addToBottomBackstack(MenuItem item) {
        if (!mPreviousItems.contains(item)) {
            mPreviousItems.add(item);
        }
        mCurrentBottomItem = item;
    }

    public boolean isOfferCompleted() {
        // False when there is no intent or the extra is absent; after removeExtraOfferCompleted,
        // later calls return false.
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_OFFER_COMPLETED, false);
    }

    public void removeExtraOfferCompleted() {
        if (getIntent() != null) {
            getIntent().removeExtra(EXTRA_OFFER_COMPLETED);
        }
    }

    @SuppressLint("CheckResult")
    public void initIndicator() {
        CountersManager countersManager = CountersManager.getInstance();
        if (mIndicatorInMenu != null) {
            // Each emission animates the menu dot over 500 ms: it shrinks and fades to zero when
            // the counters are empty and returns to full size and opacity otherwise. The
            // subscription is passed to unsubscribeOnDestroy.
            unsubscribeOnDestroy(countersManager.countersDataObs().subscribe(new Action1<CountersData>() {
                @Override
                public void call(CountersData countersData) {
                    if (countersData.isEmpty()) {
                        mIndicatorInMenu.animate().setDuration(500).scaleX(0).scaleY(0).alpha(0).start();
                    } else {
                        mIndicatorInMenu.animate().setDuration(500).alpha(1).scaleX(1).scaleY(1).start();
                    }
                }
            }));
        }
    }

    public void showBoxCoins() {
        // Uses plain commit, which throws IllegalStateException if it runs after the activity
        // state is saved, unlike the content-frame methods below.
        getSupportFragmentManager().beginTransaction().replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(true, false)).commit();
    }

    public void showGame() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, GameFragment.newInstance()).commitAllowingStateLoss();
    }

    public void showEvents() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, ActivityFeedActivity.newInstance(null)).commitAllowingStateLoss();
    }

    /**
     * The likes screen needs a coin price first, so its fragment appears only after fetchProduct's
     * request succeeds.
     */
    public void showLikes() {
        fetchProduct();
    }

    private void showLikes(int requiredCoins) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, WhoWannaMeetFragment.newInstance(requiredCoins)).commitAllowingStateLoss();
    }

    private void fetchProduct() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 13);
        new OapiRequest("billing.getCoinsPrice", params)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Without a "coins" field, or on error, the current screen stays in place
                        // and only the error is logged.
                        if (json.has("coins")) {
                            showLikes(json.get("coins").getAsInt());
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        Timber.e("error: " + error);
                    }
                });
    }

    public void showGameEmpty() {
        // The empty pool is reported to statistics before the fragment swap.
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "empty_pool");
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, GameEmptyFragment.newInstance()).commitAllowingStateLoss();
    }

    private void checkForUpdates() {
        // Shows the update dialog only when the system config asks for an update and the dialog's
        // own shown flag is false, so it is not stacked twice.
        if(!UpdateDialogFragment.isShown() && SystemConfigProvider.INSTANCE.isApplicationNeedUpdate()) {
            new UpdateDialogFragment().show(getSupportFragmentManager(), "updateDialog");
        }
    }

    private void initHelperBox() {
        // Adds the box only when the user has no avatar and has neither closed the box nor picked
        // photos; replace keeps at most one box in the container.
        if (!PhotoManager.getInstance().hasAvatar() && mHelperBoxForUploadPhotoVisible) {
            GameHelperBoxUploadAvatarFragment fragment = new GameHelperBoxUploadAvatarFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.game_helper_container, fragment).commit();
            isHiding = false;
            isUploadMotivatorShown = true;
        }
    }

    public void removeHelperBox() {
        // The cast expects the helper container to hold only this fragment type.
        GameHelperBoxUploadAvatarFragment fragment = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
        if (fragment != null) {
            fragment.removeFragment();
            isHiding = false;
            isUploadMotivatorShown = false;
        }
        // After the box goes, the voice-greeting dialog follows only when the "audioGreetings"
        // preference is true.
        if(SharedPrefs.getInstance().getBoolean("audioGreetings", false)) {
            initVoiceGreetingMotivatorPopup();
        }
    }

    public void showMotivator() {
        // Returns early if an avatar already exists or the box is already up.
        if(PhotoManager.getInstance().hasAvatar())
            return;

        if(isUploadMotivatorShown)
            return;

        initHelperBox();
    }

    public void hideMotivator() {
        if(!isUploadMotivatorShown)
            return;

        // Unlike removeHelperBox, this sets isHiding so the next onStart does not add the box
        // back.
        GameHelperBoxUploadAvatarFragment fragment = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
        if (fragment != null) {
            fragment.removeFragment();
            isHiding = true;
            isUploadMotivatorShown = false;
        }
    }

    private void initVoiceGreetingMotivatorPopup() {
        // Users who already have an audio greeting never see this dialog.
        if(CurrentUserManager.getInstance().get().hasAudioGreeting())
            return;

        RecordGreetingAfterPhotoUploadDialog recordGreetingAfterPhotoUploadDialog = new RecordGreetingAfterPhotoUploadDialog(null);
        recordGreetingAfterPhotoUploadDialog.show(getSupportFragmentManager(), "RecordAfterUploadDialog");

        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_shown");
    }

    /**
     * Same as the private variant, but passes motiv to the dialog instead of null.
     */
    public void initVoiceGreetingMotivatorPopup(String motiv) {
        if(CurrentUserManager.getInstance().get().hasAudioGreeting())
            return;

        RecordGreetingAfterPhotoUploadDialog recordGreetingAfterPhotoUploadDialog = new RecordGreetingAfterPhotoUploadDialog(motiv);
        recordGreetingAfterPhotoUploadDialog.show(getSupportFragmentManager(), "RecordAfterUploadDialog");
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_shown");
    }
    @Override
    public void onCloseHelperBoxUploadAvatar() {
        // Clearing the flag before removal stops initHelperBox from bringing the box back later.
        mHelperBoxForUploadPhotoVisible = false;
        removeHelperBox();
    }

    @Override
    public void onPhotosSelected(List<Uri> photos) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "GameActivity#onFileSelected|enter");

        // Picking photos retires the box the same way closing it does, then uploads using a
        // listener that overrides nothing.
        mHelperBoxForUploadPhotoVisible = false;

        removeHelperBox();

        uploadPhotos(photos, new MultipickerWrapper.UploadImagesListener() {});
    }

    public void shakeHelperBox() {
        GameHelperBoxUploadAvatarFragment fragment = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
        if (fragment != null) {
            fragment.startShakeAnim();
        }
    }

    private void initLocalNotification() {
        // On Lollipop and higher, the container is pushed down by the status bar height.
        if (Utils.isLollipopAndHigher()) {
            ((RelativeLayout.LayoutParams) mNotificationContainer.getLayoutParams()).topMargin = Utils.getStatusBarHeight(this);
        }
        if (mLocalNotificationList == null) {
            mLocalNotificationList = new ArrayList<>();
        }
        // The heart of the pipeline, run on the UI thread. It queues the notification and, if the
        // gates pass, builds its view and shows it, drops it from the queue, records the show time
        // globally and for its type, and schedules the hide in 10 s. A notification that fails the
        // gates stays queued for the retry runnable.
        mLocalNotificationListener = new LocalNotificationManager.OnLocalNotificationListener() {
            @Override
            public void onReceiveNotification(final LocalNotification notification) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addNotificationToQueue(notification);
                        if (tryShowLocalNotification(notification.getType())) {
                            mIsLocalNotificationVisible = true;
                            LocalNotificationView localNotification = getLocalNotificationView(notification);
                            if (isTablet()) {
                                // On tablets the view is full width in portrait and 65% of the
                                // window in landscape, rounded up; a 1280 px wide window gives
                                // ceil(832.0) = 832 px.
                                int width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ViewGroup.LayoutParams.MATCH_PARENT :
                                        (int) Math.ceil(getWindow().getDecorView().getWidth() * 0.65);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        width,
                                        (int) getResources().getDimension(R.dimen.local_notification_height));
                                params.gravity = Gravity.CENTER_HORIZONTAL;
                                localNotification.setLayoutParams(params);
                            }
                            localNotification.show(mNotificationContainer);
                            removeNotificationFromQueue(notification.getType());
                            long lastShowTime = Calendar.getInstance().getTime().getTime();
                            LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(lastShowTime);
                            LocalNotificationManager.getInstance().setLastNotificationShowTimeByType(notification.getType(), lastShowTime);

                            mNotificationContainer.postDelayed(mDefaultHideNotificationRunnable, SHOW_NOTIFICATION_IN_MS);
                        }
                    }
                });
            }
        };
        LocalNotificationManager.getInstance().setNotificationListener(mLocalNotificationListener);
        // Hides the view found by its tag and lengthens the gap. Two seconds later it clears the
        // container and schedules the next retry after the new gap plus 2 s. Example: a 15000 ms
        // gap becomes 30000, so the retry runs 2000 + 32000 = 34000 ms after the hide starts.
        mDefaultHideNotificationRunnable = new Runnable() {
            @Override
            public void run() {
                LocalNotificationView localNotification = (LocalNotificationView) mNotificationContainer.findViewWithTag("LocalNotificationView");
                if (localNotification != null) {
                    localNotification.hide();
                }
                incrementDelayBetweenLocalNotifications();
                mNotificationContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNotificationContainer.removeAllViews();
                        mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);
                    }
                }, 2000L);
                mIsLocalNotificationVisible = false;
            }
        };
        mCheckShowNotificationRunnable = new Runnable() {
            @Override
            public void run() {
                // Feeds the head of the queue back to the listener, which runs the gates again;
                // with an empty queue or no listener it does nothing.
                if (mLocalNotificationList.isEmpty()) {
                    return;
                }
                if (mLocalNotificationListener != null) {
                    LocalNotification notification = mLocalNotificationList.get(0);
                    mLocalNotificationListener.onReceiveNotification(notification);
                }
            }
        };
        // The first check runs right after setup, so notifications already in the list get a
        // chance to show.
        mNotificationContainer.post(mCheckShowNotificationRunnable);
    }

    public void addNotificationToQueue(LocalNotification notification) {
        // Any non-zero ban time stored for the type drops the notification without queuing it.
        String key = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(notification.getType());
        long disableTime = SharedPrefs.getInstance().getLong(key, 0);
        if (disableTime != 0) {
            return;
        }
        // The newest entry goes first, then the first older entry of the same type is removed, so
        // the queue keeps only the newest notification of each type. Example: [MUTUAL a,
        // NEW_MESSAGE b] plus MUTUAL c gives [c, a, b], then [c, b]. When the retry feeds the head
        // back in, its old copy is removed and the queue ends unchanged.
        mLocalNotificationList.add(0, notification);

        for (int i = 1; i < mLocalNotificationList.size(); i++) {
            LocalNotification localNotification = mLocalNotificationList.get(i);
            if (localNotification.getType() == notification.getType()) {
                mLocalNotificationList.remove(i);
                break;
            }
        }
    }

    private void removeNotificationFromQueue(LocalNotificationType type) {
        // Removes only the first entry of the type; with one entry per type, that is the one just
        // shown.
        for (int i = 0; i < mLocalNotificationList.size(); i++) {
            LocalNotification localNotification = mLocalNotificationList.get(i);
            if (localNotification.getType() == type) {
                mLocalNotificationList.remove(i);
                break;
            }
        }
    }

    private boolean tryShowLocalNotification(LocalNotificationType type) {
        // Nothing shows while a view is visible, or until more than the current gap has passed
        // since the last show of any type. Example: gap 30000, last show at 100000, now 125000
        // gives 25000, which is not more than 30000, so the result is false.
        if (mIsLocalNotificationVisible) {
            return false;
        }
        long last = LocalNotificationManager.getInstance().getLastLocalNotificationShowTime();
        long delay = getDelayBetweenNotification();
        long currentTime = Calendar.getInstance().getTime().getTime();
        if (currentTime - last > delay) {
            // With a ban time set, the type may show again only once its own last show time plus
            // that ban has passed.
            String key = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(type);
            long timeMsToSkip = SharedPrefs.getInstance().getLong( key, 0);
            if (timeMsToSkip == 0) {
                return true;
            }
            long lastTypeShowTime = LocalNotificationManager.getInstance().getLastLocalNotificationShowTimeByType(type);
            if (lastTypeShowTime + timeMsToSkip < currentTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the view by type and counts the show in Statistic; a type outside the three cases
     * returns null.
     */
    private LocalNotificationView getLocalNotificationView(LocalNotification notification) {
        LocalNotificationView view = null;
        switch (notification.getType()) {
            case NEW_MESSAGE: {
                view = getConfigureNewMessageNotificationView((NewMessageLocalNotification) notification);
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MSG_SHOW);
                break;
            }
            case MUTUAL: {
                view = getConfigureMutualNotificationView((MutualLocalNotification) notification);
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MUTUAL_SHOW);
                break;
            }
            case WANNA_MEET: {
                view = getConfigureWannaMeetNotificationView((WannaMeetLocalNotification) notification);
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_WWM_SHOW);
            }
        }
        return view;
    }

    private NewMessageNotificationView getConfigureNewMessageNotificationView(final NewMessageLocalNotification notification) {
        final NewMessageNotificationView localNotification = new NewMessageNotificationView(this);
        // The tag lets mDefaultHideNotificationRunnable find the current view in the container.
        localNotification.setTag("LocalNotificationView");
        localNotification.setNotification(notification);
        localNotification.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
            @Override
            public void onNotificationActionViewClick() {
                // A click cancels the auto-hide, unsets its own listener so a second tap does
                // nothing, and resets the gap to 15 s before opening the chat.
                mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
                localNotification.setOnRedirectClickListener(null);
                resetDelayBetweenNotifications();
                Intent intent = new Intent(localNotification.getContext(), LikerroMainActivity.class);
                intent.putExtra("navigate", "chat");
                intent.putExtra("ChatFragment.SOURCE", "feed_local_notification");
                intent.putExtra("ChatFragment.PARAM_USER_ID", notification.getUser().getId());
                intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
                GameActivity.this.startActivityWithReferrer(intent);
                localNotification.hide();
                mIsLocalNotificationVisible = false;
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MSG_CLICK);
            }
        });
        localNotification.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
            @Override
            public void onSwipe(LocalNotificationView localNotification) {
                // A swipe unsets its own listener, mutes this type for 24 hours and schedules the
                // next retry after the current gap plus 2 s.
                localNotification.setOnSwipeListener(null);
                LocalNotificationManager.getInstance().disableLocalNotification(localNotification.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);
                mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);
            }
        });
        localNotification.init();
        return localNotification;
    }

    private MutualNotificationView getConfigureMutualNotificationView(final MutualLocalNotification notification) {
        final MutualNotificationView localNotification = new MutualNotificationView(this);
        localNotification.setTag("LocalNotificationView");
        localNotification.setNotification(notification);
        localNotification.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
            @Override
            public void onNotificationActionViewClick() {
                mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
                localNotification.setOnRedirectClickListener(null);
                resetDelayBetweenNotifications();
                // The user lookup is asynchronous; the weak reference lets the callback skip
                // opening MutualActivity once the activity is no longer reachable.
                final WeakReference weakActivity = new WeakReference<>(GameActivity.this);
                loadUser(notification.getUser().getId(), new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Activity activity = (Activity) weakActivity.get();
                        if (null == activity) {
                            return;
                        }
                        UserModel user = new UserModel(json.getAsJsonObject());
                        Intent intent = new Intent(activity, MutualActivity.class);
                        intent.putExtra("MutualActivity.PARAM_USER", user);
                        GameActivity.this.startActivityWithReferrer(intent);
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {

                    }
                });
                localNotification.hide();
                mIsLocalNotificationVisible = false;
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_MUTUAL_CLICK);
            }
        });
        localNotification.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
            @Override
            public void onSwipe(LocalNotificationView localNotification) {
                localNotification.setOnSwipeListener(null);
                LocalNotificationManager.getInstance().disableLocalNotification(localNotification.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);
                mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);
            }
        });
        localNotification.init();
        return localNotification;
    }

    private WannaMeetNotificationView getConfigureWannaMeetNotificationView(final WannaMeetLocalNotification notification) {
        final WannaMeetNotificationView localNotification = new WannaMeetNotificationView(this);
        localNotification.setTag("LocalNotificationView");
        localNotification.setNotification(notification);
        localNotification.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
            @Override
            public void onNotificationActionViewClick() {
                // Same click sequence as the other two views, ending in the who-wants-to-meet
                // screen.
                mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
                localNotification.setOnRedirectClickListener(null);
                resetDelayBetweenNotifications();
                onReceiveLikeBehavior(notification);
                localNotification.hide();
                mIsLocalNotificationVisible = false;
                Statistic.getInstance().increment(Statistic.FIELD_INAPP_NOTIFY_WWM_CLICK);
            }
        });
        localNotification.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
            @Override
            public void onSwipe(LocalNotificationView localNotification) {
                localNotification.setOnSwipeListener(null);
                LocalNotificationManager.getInstance().disableLocalNotification(localNotification.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);
                mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);
            }
        });
        localNotification.init();
        return localNotification;
    }

    private void onReceiveLikeBehavior(WannaMeetLocalNotification notification) {
        WeakReference weakActivity = new WeakReference(this);
        Intent intent = new Intent(this, WhoWannaMeetActivity.class);
        startActivityWithReferrer(intent);
    }

    private void incrementDelayBetweenLocalNotifications() {
        // Steps the gap up the ladder from 15 s to 30 s to 60 s to 180 s. A stored 180 s, or any
        // value not on the ladder, goes back to 15 s.
        long delay = getDelayBetweenNotification();
        long newValue = DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS;
        if (delay == DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS) {
            newValue = DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS;
        } else if (delay == DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS) {
            newValue = DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS;
        } else if (delay == DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS) {
            newValue = DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS;
        }
        setDelayBetweenNotification(newValue);
    }

    private void resetDelayBetweenNotifications() {
        setDelayBetweenNotification(DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
    }

    private long getDelayBetweenNotification() {
        // Stored under "notificationDelayTime" so the gap persists in SharedPrefs; returns 15 s
        // when unset.
        return SharedPrefs.getInstance().getLong("notificationDelayTime", DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
    }

    private void setDelayBetweenNotification(long delayInMs) {
        SharedPrefs.getInstance().edit().putLong("notificationDelayTime", delayInMs).apply();
    }

    /**
     * The request is stored in mGetUserRequest so onStop can cancel it. The result reaches
     * callback only while the activity is still reachable; otherwise it is dropped.
     */
    private void loadUser(String userId, final OapiRequest.OapiCallbackObject callback) {
        final WeakReference weakActivity = new WeakReference(this);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("user_id", userId);
        // Only the latest request is held, so a second lookup replaces the handle that onStop
        // would cancel.
        mGetUserRequest = new OapiRequest("meeting.getUser", params)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Activity activity = (Activity) weakActivity.get();
                        if (null != activity && callback != null) {
                            callback.onSuccess(json);
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        Activity activity = (Activity) weakActivity.get();
                        if (null != activity && callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }
}
