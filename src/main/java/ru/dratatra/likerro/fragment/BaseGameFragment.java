/*
 * Runs the swipe-card feed: it asks the server for a pool of cards, turns each JSON entry into a
 * GameCard through GameCardsFabric, prefetches avatars with Fresco and hands the list to
 * ModernGamePagerAdapter inside a CardStackView. Swipe callbacks from CardStackLayoutManager go to
 * onLeftCardExit or onRightCardExit, which let the card handle its no or yes answer. onCardExit
 * then removes the top card, updates counters and decides whether a fullscreen advert or an
 * in-feed advert card is due, based on the click threshold the server sends. Answers reported
 * through saveAnswer are held in lists and sent in the "clicks" parameter of the next pool
 * request, or on pause. Several static fields (advert counters, the reset flag, the one-shot show
 * id, the seen-card count) are shared by every instance. Subclasses supply the two abstract
 * download hooks.
 */
package ru.dratatra.likerro.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseGiftActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.GameKidActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.MutualActivity;
import ru.dratatra.likerro.activity.OfferwallActivity;
import ru.dratatra.likerro.activity.UploadPhotoActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.GamePagerAdapter;
import ru.dratatra.likerro.adapter.cards.ModernGamePagerAdapter;
import ru.dratatra.likerro.adapter.cards.OnGameCardItemListener;
import ru.dratatra.likerro.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.likerro.adapter.viewholder.ViewHolderUser;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.dialog.MutualFullScreenDialog;
import ru.dratatra.likerro.fragment.dialog.OnMutualFullScreenDialogListener;
import ru.dratatra.likerro.fragment.dialog.SendMessageOnLikeScreenDialog;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.manager.ads.AdsBaseManager;
import ru.dratatra.likerro.manager.ads.AdsManager;
import ru.dratatra.likerro.manager.content_mapping.FeedContentMappingPoint;
import ru.dratatra.likerro.mediation.MediationPNDEvent;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.adapter.cards.AdmobNativeCardsAdAdapter;
import ru.dratatra.likerro.mediation.adapter.cards.MaxNativeCardsAdapter;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.mediation.model.AdsProviderUnit;
import ru.dratatra.likerro.mediation.place.AdsCardsMediation;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.models.gamecard.GameCardAdvertAdmob;
import ru.dratatra.likerro.models.gamecard.GameCardAdvertMax;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.gamecard.GameCardsFabric;
import ru.dratatra.likerro.models.gamecard.ICardAdvertable;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.providers.FeedConfigProvider;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.OnLocationCallback;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.audio.AudioNotesPlayer;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.websocket.StatusData;
import ru.dratatra.likerro.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.likerro.widget.ExtendedCardStackView;

/**
 * Acts as the listener for every card (GameCard.ActivityListener), for the card stack, for
 * location updates and for image downloads. The host activity is expected to be a
 * LikerroMainActivity, because getBaseActivity casts to it.
 */
public abstract class BaseGameFragment extends BaseFragment
        implements
        View.OnClickListener,
        GameCard.ActivityListener,
        GamePagerAdapter.OnImageDownloadListener,
        OnLocationCallback,
        CardStackListener,
        FeedContentMappingPoint
{
    /**
     * Keys for onSaveInstanceState and onCreate; the last swiped card is kept only as its user
     * model and is rebuilt as a new GameCardUser on restore.
     */
    protected static final String SAVE_STATE_ADS_GIFT_USER = "GameFragment.SAVE_STATE_ADS_GIFT_USER";
    protected static final String SAVE_STATE_ADS_GIFT_GROUP = "GameFragment.SAVE_STATE_ADS_GIFT_GROUP";
    protected static final String SAVE_STATE_ADS_GIFT = "GameFragment.SAVE_STATE_ADS_GIFT";
    protected static final String SAVE_STATE_LAST_GAME_CARD_USER = "GameFragment.SAVE_STATE_LAST_GAME_CARD_USER";

    /**
     * Intent extra read from the profile screen's result; onActivityResult compares its value with
     * ANSWER_YES and ANSWER_NO to replay the answer as a swipe.
     */
    public static final String PARAM_ANSWER = "GameFragment.PARAM_ANSWER";

    public static final String KEY_PHOTOVIEW_SIZE = "GameFragment.KEY_PHOTOVIEW_SIZE";

    /**
     * Static so the flag outlives the fragment; only Listener.onVideoCompleted and setVideoWatched
     * write it.
     */
    protected static boolean sVideoWatched = false;
    protected static String sVideoWatchedZone;
    public static boolean sGiftSentSuccessfully = false;

    /**
     * Answer codes are strings and are compared with equals(); only ANSWER_YES feeds the first-yes
     * statistics in saveAnswer.
     */
    public static final String ANSWER_NO = "1";
    public static final String ANSWER_MAYBE = "2";
    public static final String ANSWER_YES = "3";

    /**
     * onActivityResult waits this plus 150 ms, that is 500 ms, before it replays a profile answer
     * as a swipe.
     */
    public static final int DISMISS_CARD_ANIMATION_DURATION = 350;
    public static final int MULTIPLE_FOR_COINS_PROGRESS = 10;
    public static final int RESULT_UNDO_USER = -197;

    /**
     * Bit 0 of the "enabledMask" request parameter, set by getPoolRequestCardsMask when offers are
     * available to the user.
     */
    private static final byte CARDS_FLAG_OFFERS = 0b00000001;

    /**
     * Number of non-advert cards between adverts, taken from the server's "countClickForAdvert";
     * zero or less turns the advert logic in onCardExit off.
     */
    public static int mCountClicksNeededForBanner;
    /**
     * True once a response has set the threshold; while true, later responses can't change it.
     * showAdvert and prepareCardAdvert clear it, so the next response may set it again.
     */
    public static boolean mCountClicksNeededForBannerGot;
    /**
     * Non-advert cards swiped since the last advert; reaching mCountClicksNeededForBanner makes
     * onCardExit try to show one.
     */
    public static int mCountViewsCards;
    /**
     * Running total of non-advert cards, used only to log an advert intent at every multiple of
     * the threshold.
     */
    private static int mTotalCountViewCards;

    /**
     * Created on the thread that builds the fragment; it runs delayed swipes, tutorial callbacks
     * and the adapter update posted by preloadUsers. onDestroyView and destroyTutorialHandler
     * clear all its pending work.
     */
    protected Handler mHandler = new Handler();

    protected ModernGamePagerAdapter mGamePagerAdapter;
    protected ExtendedCardStackView mGamePager;
    private GameCardsFabric mGameCardsFabric = new GameCardsFabric();
    private OapiRequest mGetPoolRequest;
    /**
     * Hashed ids answered since the last upload; its size gates uploadAnswers, and sendPoolRequest
     * clears it.
     */
    private ArrayList<String> mClickedUserIds = new ArrayList<>();
    private ArrayList<String> mClickedAnswers = new ArrayList<>();
    /**
     * Click payloads sent as the "clicks" array; the list is emptied as soon as a request's
     * parameters are built.
     */
    private ArrayList<JsonObject> mClickedAnswersObject = new ArrayList<>();
    private OnGameCardItemListener mGameCardClickListener;
    /**
     * Card that undo would restore; only a left-swiped user card is kept, and a right swipe clears
     * it.
     */
    protected GameCard mLastGameCard;

    /**
     * Gift chosen in showVideoForGift, kept across recreation through the saved-state keys.
     */
    private UserModel mUnityAdsGiftUser;
    private GiftGroup mUnityAdsGiftGroup;
    private Gift mUnityAdsGift;
    /**
     * Soft input mode the window had before onViewCreated switched it to ADJUST_PAN; onDestroyView
     * puts it back.
     */
    private int mSavedInputMode;
    private Handler mAdCloseCounterHandler;

    @BindView(R.id.game_undo_action_view)
    FloatingActionButton mUndoButton;
    @BindView(R.id.game_answer_no_button)
    FloatingActionButton mNoButton;
    @BindView(R.id.game_answer_yes_button)
    FloatingActionButton mYesButton;
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    @BindView(R.id.game_actions_default_actions_container)
    RelativeLayout mActionButtonsLayout;
    @BindView(R.id.game_preloader)
    View mProgressView;
    @BindView(R.id.refuse_advert)
    TextView mAdDisableBtn;

    @BindView(R.id.game_inline_ads_container)
    FrameLayout mAdsContainer;

    @BindView(R.id.game_actions_advertisement_actions_container)
    LinearLayout mAdvertismentControlLayout;

    @BindView(R.id.ad_closer)
    ImageView mAdCloseFab;

    @BindView(R.id.game_dislike_lock_container)
    FrameLayout dislikeLockLayout;

    @BindView(R.id.game_dislike_counter)
    TextView dislikeCounterTextView;

    private FullscreenAdvertsLoaderProvider routerMediation = FullscreenAdvertsLoaderProvider.getInstance();
    protected CardsAdvertsLoaderProvider cardsAdvertsLoaderProvider = CardsAdvertsLoaderProvider.getInstance();
    //Handler for inline
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            loadInlineAdvertFromHandler();
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });

    /**
     * Read from prefs in onViewCreated; when true, a left swipe on a mutual user opens the
     * last-chance dialog.
     */
    private boolean isNeedShowLastChanceMutualDialog = false;
    /**
     * Id of the top user card whose feed-view event was last logged; the layout listener compares
     * with it so repeated layout passes log each card once.
     */
    private String mLastSendedUserId = "";
    private Runnable mCardYesToMiddleRunnable;
    private Runnable mCardNoToMiddleRunnable;
    private Runnable mCardNoToLeftRunnable;
    /**
     * Static; set when a pool request fails with code -100 and cleared by the retry button. While
     * set, an empty deck shows the error block instead of the preloader.
     */
    private static boolean sRequestError = false;
    /**
     * Stops a second pool request while one is running; getUsers sets it, and the error callback,
     * the end of response handling or its RuntimeException catch clear it.
     */
    private boolean mIsGetUsersLocked;
    private Handler mPreloaderHandler;
    /**
     * False while the feed starts empty, true once cards were already present when reloadCardsPool
     * ran; response handling then hides the preloader.
     */
    private boolean mIsPhotosMinLoaded;

    /**
     * One-shot id sent as "showId" with the next pool request or upload, then cleared.
     */
    private static String sCustomUserShowId;
    /**
     * Static flag set by invalidateCardsPool and consumed by the next onResume, which empties the
     * deck and fetches again.
     */
    private static boolean needToResetCardsPool = false;

    private ViewPropertyAnimator mTutorialAnimator;
    private BroadcastReceiver mCoinsProgressReceiver;
    private CardsHeightLayoutListener mCardsHeightLayoutListener;

    private boolean isCloseDisabled = true;
    /**
     * True from the moment a fullscreen advert is chosen until showAdvert returns, so a second
     * swipe during the preloader delay does not ask for another show.
     */
    private boolean isInAdShowingState = false;

    /**
     * Seconds the horizontal swipe stays locked after an advert card is inserted; prefs value
     * "swipeLockOnAdvertCardsInSec", default 3.
     */
    private int dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3);
    /**
     * Inline advert reload interval in milliseconds, computed in initInlineAd.
     */
    private int mAdInlineDelay;
    private int mSendMessageDialogDelay;
    /**
     * True after onCardAppeared and false after onCardDisappeared; the yes and no buttons do
     * nothing while it is false.
     */
    private boolean isCardDisappear; //is card currently disappear

    /**
     * Ticks once per second while the advert card is locked. With the default 3: ticks at 1 s and
     * 2 s show 2 and 1, and the tick at 3 s reaches 0, reloads the counter from prefs, hides the
     * lock, allows horizontal scrolling and unblocks the card.
     */
    private Handler handlerDislikeLock = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {

            dislikeCounter--;
            //update view with counter
            if (dislikeCounterTextView != null) {
                dislikeCounterTextView.setText(String.valueOf(dislikeCounter));
            }

            if (dislikeCounter <= 0) {
                //make control unlocked
                dislikeCounter = SharedPrefs.getInstance()
                        .getInt("swipeLockOnAdvertCardsInSec", 3);

                if (dislikeLockLayout != null) {
                    dislikeLockLayout.setVisibility(View.GONE);
                }
                if (mCardStackLayoutManager != null) {
                    mCardStackLayoutManager.setCanScrollHorizontal(true);
                }

                if (mGamePager != null) {
                    mGamePager.setIsCardBlocked(false);
                }

                return true;
            }

            // Counter still positive: schedule the next one-second tick.
            handlerDislikeLock.sendEmptyMessageDelayed(0, 1000);

            return true;
        }
    });

    /**
     * Static accessors over the shared video flags that Listener writes.
     */
    public static boolean isVideoWatched() {
        return sVideoWatched;
    }

    public static void setVideoWatched(boolean val) {
        sVideoWatched = val;
    }

    public static String getVideoWatchedZone() {
        return sVideoWatchedZone;
    }

    public static void setVideoWatchedZone(String val) {
        sVideoWatchedZone = val;
    }

    public static void removeUser(UserModel userModel) {
    }

    @Override
    public int getLayoutResource() {
        return FeedConfigProvider.getInstance().isNewCardsInFeedEnabled()
                ? R.layout.fragment_modern_game
                : R.layout.fragment_game;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mUnityAdsGiftUser = savedInstanceState.getParcelable(SAVE_STATE_ADS_GIFT_USER);
            mUnityAdsGiftGroup = savedInstanceState.getParcelable(SAVE_STATE_ADS_GIFT_GROUP);
            mUnityAdsGift = savedInstanceState.getParcelable(SAVE_STATE_ADS_GIFT);

            // Only a user card is ever saved, so a non-null value is wrapped back into a
            // GameCardUser to keep undo available after recreation.
            UserModel lastUser = savedInstanceState.getParcelable(SAVE_STATE_LAST_GAME_CARD_USER);
            if (lastUser != null) {
                mLastGameCard = new GameCardUser(lastUser);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built first because onCardExit buckets the seen count through this map.
        createDiaposonMap();
        if (CurrentUserManager.getInstance().get() == null) {
            // finish() only schedules the activity's end, so the setup below still runs.
            getActivity().finish();
        }

        getActivity().setTitle(R.string.game_title);

        // pan the window instead of resizing it while the keyboard is open
        mSavedInputMode = getActivity().getWindow().getAttributes().softInputMode;
        // onDestroyView restores the saved mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Creates the layout manager and adapter, which reloadCardsPool and the listeners below
        // read, so it must come first.
        initGamePager(view);
        initMainActionViews(view);

        view.findViewById(R.id.button_retry).setOnClickListener(this);

        stats();

        // Only sets the preloader state here; the first fetch starts in onResume, which finds the
        // deck empty and calls onAdapterAboutToEmpty.
        reloadCardsPool();


        mSendMessageDialogDelay = SharedPrefs.getInstance().getInt("sendMessageDelayInSecs", 43200);
        isNeedShowLastChanceMutualDialog = SharedPrefs.getInstance().getBoolean("showLastChanceMutualDialog", false);

        // Layout changes fire many times per card; comparing the top user id with
        // mLastSendedUserId sends the feed-view event once per new top card.
        mGamePager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int o, int oT, int oR, int oB) {
                if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) instanceof GameCardUser) {
                    if (!mLastSendedUserId.equals(((GameCardUser) mGamePagerAdapter.getItem(0)).getUser().getId())) {
                        PNDTracker.getInstance().logEvent("ap_photo_feed_view");
                        ConversionEventsManager.INSTANCE.logEvent("ap_photo_feed_view");

                        mLastSendedUserId = ((GameCardUser) mGamePagerAdapter.getItem(0)).getUser().getId();
                    }
                }

            }
        });

        // Each online-status update is passed to the adapter, which changes the online state of
        // cards for that user id.
        unsubscribeOnDestroy(
            WebSocketListenerTrustedOnline.Companion.getInstance().statusObs(null),
            (StatusData statusData) -> {
                mGamePagerAdapter.changeOnlineState(
                        statusData.getUserId(), statusData.getUserOnlineStatusModel());
                return null;
            }
        );
    }

    /**
     * A LinkedHashMap keeps insertion order, which getCountCardsDiaposon relies on to return the
     * smallest matching bucket.
     */
    private void createDiaposonMap() {
        mDiaposons = new LinkedHashMap<>();
        mDiaposons.put("1-5", 5);
        mDiaposons.put("5-10", 10);
        mDiaposons.put("10-15", 15);
        mDiaposons.put("15-20", 20);
        mDiaposons.put("20-25", 25);
        mDiaposons.put("25-30", 30);
        mDiaposons.put("30-35", 35);
        mDiaposons.put("35-40", 40);
        mDiaposons.put("40-45", 45);
        mDiaposons.put("45-50", 50);
        mDiaposons.put("50-55", 55);
        mDiaposons.put("55-60", 60);
        mDiaposons.put("60-65", 65);
        mDiaposons.put("65-70", 70);
        mDiaposons.put("70-75", 75);
        mDiaposons.put("75-80", 80);
        mDiaposons.put("80-85", 85);
        mDiaposons.put("85-90", 90);
        mDiaposons.put("90-95", 95);
        mDiaposons.put("95-100", 100);
    }

    /**
     * Returns the first bucket whose upper bound is at least count: 0 to 5 give "1-5", 7 gives
     * "5-10", 100 gives "95-100" and 101 gives "unknown".
     */
    private String getCountCardsDiaposon(int count) {
     for (Map.Entry<String,Integer> entry : mDiaposons.entrySet()) {
         if (count <= entry.getValue()) {
             return entry.getKey();
         }
     }
     return "unknown";
    }

    /**
     * Cards lose their listener in onDestroyView or when they exit, so every card in the deck is
     * reattached here, along with the adapter's click listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        setActivityListenerToGameCardsPool(this);

        mGamePagerAdapter.setOnItemClickListener(mGameCardClickListener);
        if (mGamePagerAdapter.getCount() > 0) {
            boolean isNativePromo = mGamePagerAdapter.getItem(0) instanceof ICardAdvertable;
        }
    }

    /**
     * resumePoint comes from BaseFragment. The undo button is restored only while a user card is
     * on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumePoint();

        if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) instanceof GameCardUser) {
            updateUndoButtonState(mLastGameCard != null);
        }
        // Threshold already known from a response: start loading adverts again.
        if (mCountClicksNeededForBannerGot && mCountClicksNeededForBanner > 0) {
            initAdMediation();
        }
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_resume");

        // Empty deck: ask for cards; this is how the feed first fills after onViewCreated.
        if (mGamePagerAdapter != null && mGamePagerAdapter.getCount() <= 0) {
            mGamePagerAdapter.clear();
            onAdapterAboutToEmpty(mCardStackLayoutManager.getTopPosition());
        }

        // If both this and the empty branch run, the second getUsers call returns at once because
        // the first set mIsGetUsersLocked.
        if (needToResetCardsPool) {
            needToResetCardsPool = false;
            if (mGamePagerAdapter != null) {
                mGamePagerAdapter.clear();
            }
            mLastGameCard = null;
            updateUndoButtonState(false);

            onAdapterAboutToEmpty(0);
        }
    }

    /**
     * Hook for subclasses, called when an advert card is inserted.
     */
    protected void setDisableMessageBtn() {
    }

    /**
     * Returns from the profile and mutual screens, which are started for a result by onOpenProfile
     * and startMutualActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case BaseProfileActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    UserModel user = data.getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");
                    final String preanswerValueTmp = data.getStringExtra(PARAM_ANSWER);
                    // The answered user is still the top card: replay the answer as an animated
                    // swipe after 500 ms, so onCardSwiped handles it like a manual one.
                    // ANSWER_MAYBE or any other value leaves the card in place.
                    if (checkAdapterForPreanswer(user)) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (preanswerValueTmp.equals(ANSWER_YES)) {
                                    SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                                            .setDirection(Direction.Right)
                                            .setDuration(800)
                                            .setInterpolator(new FastOutSlowInInterpolator())
                                            .build();
                                    mCardStackLayoutManager.setSwipeAnimationSetting(setting);
                                    mGamePager.swipe();
                                } else if (preanswerValueTmp.equals(ANSWER_NO)) {
                                    SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                                            .setDirection(Direction.Left)
                                            .setDuration(800)
                                            .setInterpolator(new FastOutSlowInInterpolator())
                                            .build();
                                    mCardStackLayoutManager.setSwipeAnimationSetting(setting);
                                    mGamePager.swipe();
                                }
                            }
                        }, DISMISS_CARD_ANIMATION_DURATION + 150);
                    } else {
                        for (IGameCardViewType gameCardViewType : mGamePagerAdapter.getItems()) {
                            if ((gameCardViewType instanceof GameCardUser)
                                    && (((GameCardUser) gameCardViewType).getUser().equals(user))
                            ) {
                                mLastGameCard = (GameCard) gameCardViewType;
                                updateActionButtonsStateForCurrentCard(
                                        mGamePagerAdapter.getCount() > 0 ? mGamePagerAdapter.getItem(0) : null);
                            }
                        }

                        mGamePagerAdapter.removeUser(user);
                    }
                }
                break;

            case MutualActivity.REQUEST_CODE:
                // Back from the mutual screen with an empty deck: mark the pool stale and show the
                // preloader again.
                if(MutualActivity.ON_BACK_RESULT_CODE == resultCode) {
                    if(mGamePagerAdapter.getCount() > 0) break;

                    invalidateCardsPool();
                    reloadCardsPool();
                }
                break;
        }
    }

    /**
     * Pending answers are uploaded before the fragment pauses. destroyTutorialHandler also drops
     * every pending post on mHandler, including a delayed profile swipe.
     */
    @Override
    public void onPause() {
        uploadAnswers();
        destroyTutorialHandler();
        if (AudioNotesPlayer.getInstance().isPlaying()) {
            AudioNotesPlayer.getInstance().pause();
        }
        super.onPause();
    }

    /**
     * The last card is saved only when it is a user card, matching what onCreate can rebuild.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SAVE_STATE_ADS_GIFT_USER, mUnityAdsGiftUser);
        outState.putParcelable(SAVE_STATE_ADS_GIFT_GROUP, mUnityAdsGiftGroup);
        outState.putParcelable(SAVE_STATE_ADS_GIFT, mUnityAdsGift);
        if (mLastGameCard instanceof GameCardUser) {
            outState.putParcelable(
                    SAVE_STATE_LAST_GAME_CARD_USER, ((GameCardUser) mLastGameCard).getUser());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Stops the inline advert reload loop while the fragment is not visible.
     */
    @Override
    public void onStop() {
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
        }

        super.onStop();

    }

    /**
     * Cards lose their listener so they can't call back into a fragment without a view. The inline
     * handler is emptied and set to null.
     */
    @Override
    public void onDestroyView() {
        setActivityListenerToGameCardsPool(null);
        getView().findViewById(R.id.button_retry).setOnClickListener(null);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mUnityAdsGiftUser = null;
        getActivity().getWindow().setSoftInputMode(mSavedInputMode);

        Activity activity = getActivity();
        if (activity != null && mCoinsProgressReceiver != null) {
            activity.unregisterReceiver(mCoinsProgressReceiver);
        }

        if (mAdHandler != null && mAdHandler instanceof Handler) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
            mAdHandler = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPoint();
    }

    /**
     * Narrows the base activity type; a host of another type would throw ClassCastException here.
     */
    @Override
    protected LikerroMainActivity getBaseActivity() {
        return (LikerroMainActivity) super.getBaseActivity();
    }

    /**
     * Retry clears the error flag, requests cards and swaps the error block for the preloader. The
     * yes and no buttons are ignored unless a card has appeared, and the swipe is posted so it
     * runs after the current click event.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_retry:
                sRequestError = false;
                getUsers();
                mRequestErrorBlock.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case R.id.game_answer_no_button:
                if (!isCardDisappear) {
                    return;
                }
                notifyDataSetChanged();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        selectLeft();
                    }
                });
                break;
            case R.id.game_answer_yes_button:
                if (!isCardDisappear) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        selectRight();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Created in initGamePager; its top position tells onCardSwiped which adapter item was swiped.
     */
    protected CardStackLayoutManager mCardStackLayoutManager;

    /**
     * For user cards this feeds the content mapping with the current coin balance, then counts a
     * city view when the user has a city id and a presence view while the online test is active.
     * Any exception in the statistics is swallowed so it can't stop a card from showing.
     */
    @Override
    public void onCardAppeared(View view, int position) {
        isCardDisappear = true;
        GameCard gc = mGamePagerAdapter.getItem(position);
        boolean isGameCardUser = gc instanceof GameCardUser;
        if (isGameCardUser) {
            UserModel user = ((GameCardUser) gc).getUser();
            int coins = CurrentUserManager.getInstance().get().getCoins();
            updateContentMappingData(coins, user);
        }

        if (isGameCardUser) {
            try {
                if (((GameCardUser)gc).getUser().getGeo3CityId() != null) {
                                HashMap<String, String> payload = new HashMap<>();
                                payload.put("target", "feed");
                                payload.put("name", "view");
                                payload.put("user_id_second", ((GameCardUser)gc).getUser().getId());
                                payload.put("city_id", ((GameCardUser)gc).getUser().getGeo3CityId());
                                payload.put("city_name", ((GameCardUser)gc).getUser().getCity());
                                payload.put("viewer_city_name", ((GameCardUser)gc).getUser().getViewerCityName());
                                Statistic.getInstance().incrementEvent(payload);
                }
            } catch (Exception e) {}
            try {
                if (TrustedOnlineTest.Companion.isActive()) {
                    HashMap<String, String> payload = new HashMap<>();
                    payload.put("name", "view");
                    payload.put("target", "presence");
                    payload.put("source", "feed");
                    payload.put("status", ((GameCardUser)gc).getUser().getOnlineState());
                    payload.put("user_id_second", ((GameCardUser)gc).getUser().getId());
                    Statistic.getInstance().incrementEvent(payload);
                }
            }

            catch (Exception e) {}
        }
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        isCardDisappear = false;
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {
    }

    /**
     * By the time this runs the layout manager has already advanced, so the swiped card is one
     * before the top position, floored at 0: top position 1 gives item 0.
     */
    @Override
    public void onCardSwiped(Direction direction) {
        int tmpPos = Math.max((mCardStackLayoutManager.getTopPosition() - 1), 0);
        switch (direction) {
            case Left:
                if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(tmpPos) instanceof GameCardUser) {
                    // removeFirstObjectInAdapter, reached through onLeftCardExit, later replaces
                    // this with the card it removes.
                    mLastGameCard = mGamePagerAdapter.getItem(tmpPos);
                }
                if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(tmpPos) instanceof ICardAdvertable) {
                    // An advert card has just left, so start loading the next advert.
                    initAdMediation();
                }
                onLeftCardExit((Object) mGamePagerAdapter.getItem(tmpPos));
                break;
            case Right:
                if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(tmpPos) instanceof ICardAdvertable) {
                    initAdMediation();
                }
                onRightCardExit((Object) mGamePagerAdapter.getItem(tmpPos));
                break;
            // Vertical swipes are turned off in initGamePager, so Top and Bottom need no handling.
            case Top:
                break;
            case Bottom:
                break;
        }

        // Refill once the top position reaches item count minus 6, the number of visible cards,
        // floored at 0: with 10 items the fetch starts at top position 4.
        if(mCardStackLayoutManager.getTopPosition() == Math.max((mGamePagerAdapter.getItemCount() - 6), 0) ){
            onAdapterAboutToEmpty(mCardStackLayoutManager.getTopPosition() );
        }
    }

    @Override
    public void onCardRewound() {
    }


    /**
     * Card-specific "no" handling runs before the shared exit steps in onCardExit.
     */
    public void onLeftCardExit(Object markerObject){

        if (markerObject instanceof GameCard) {
            onLeftCardExit((GameCard) markerObject);
        }
        onCardExit(markerObject);
    }

    /**
     * After the shared exit the undo candidate is cleared, so a liked card can't be undone.
     */
    public void onRightCardExit(Object markerObject){
        if (markerObject instanceof GameCard) {
            onRightCardExit((GameCard) markerObject);
        }
        onCardExit(markerObject);
        mLastGameCard = null;
        updateUndoButtonState(false);

    }

    /**
     * When enabled, a left swipe on a mutual user opens a dialog whose change-decision action
     * calls undoSwipedCard; handleCardNo still runs either way.
     */
    private void onLeftCardExit(GameCard markerObject) {
        if (isNeedShowLastChanceMutualDialog
                && markerObject instanceof GameCardUser) {
            UserModel lastUser = ((GameCardUser) markerObject).getUser();

            if (lastUser.isMutual()) {
                showLastChanceMutualDialog(lastUser);
            }
        }

        markerObject.handleCardNo();
    }

    private void onRightCardExit(GameCard markerObject) {
        // The two debug switches return before handleCardYes, so the normal like handling is
        // skipped while either is on. A liked user who wants to talk (the card's "wannaTalk")
        // takes the wanna-talk way too.
        if (SharedPrefs.getInstance()
                .getBoolean("DebugSettingsFragment.KEY_DEBUG_ALWAYS_MUTUAL", false)
                && markerObject instanceof GameCardUser) {
            showMutual(((GameCardUser) markerObject).getUser(), markerObject);
            return;
        }
        if (markerObject instanceof GameCardUser && (SharedPrefs.getInstance()
                .getBoolean("DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK", false)
                || ((GameCardUser) markerObject).isWannaTalk())) {
            showWannaTalk(((GameCardUser) markerObject).getUser());
            return;
        }
        // The send-message dialog shows at most once, since showSendMessageDialog sets
        // "shownOnLikeDialogInFeed"; handleCardYes still runs after it.
        if (markerObject instanceof GameCardUser && !SharedPrefs.getInstance().getBoolean("shownOnLikeDialogInFeed", false)) {
            showSendMessageDialog(((GameCardUser) markerObject).getUser());
        }


        markerObject.handleCardYes();

    }

    /**
     * Shared exit steps for every swipe: stop audio note playback, count statistics, release the
     * card, update coin progress, handle advert cards and decide whether an advert is due.
     */
    private void onCardExit(Object markerObject){

        UserModelCurrent curUser = CurrentUserManager.getInstance().get();
        AudioNotesPlayer.getInstance().pause();
        Statistic statistic = Statistic.getInstance();
        statistic.increment(Statistic.FIELD_ADVERT_NEW_CARDS_SHOWED);
        if (markerObject instanceof GameCardUser) {
            // Static count of user cards seen, sent as the bucket from getCountCardsDiaposon.
            mCardsSeenCount++;
            String diaposon = getCountCardsDiaposon(mCardsSeenCount);
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("seen", diaposon);
            StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "ACTIVITY_MEETING", "cards_seen_count", payload);
        }
        if (markerObject instanceof GameCard) {
            GameCard markerGameCard = (GameCard) markerObject;
            markerGameCard.handleCardDestroy();
            // The listener is dropped only from single-layout cards or cards whose bottom part is
            // visible.
            if (!markerGameCard.hasTwoLayouts() || markerGameCard.isBottomVisible()) {
                markerGameCard.setActivityListener(null);
            }
            if (markerGameCard instanceof GameCardUser) {
                // Each user card exit advances the daily coin progress.
                updateProgressCoins();
            }
        }

        // An advert card left: reset the count, preload adverts, restart the inline advert and
        // re-enable the Yes button that prepareCardAdvert disabled.
        if (markerObject instanceof ICardAdvertable) {

            if (getActivity() instanceof LikerroMainActivity) {
                ((LikerroMainActivity) getActivity()).showMotivator();
            }

            mCountViewsCards = 0;
            initAdMediation();
            if (getActivity() instanceof LikerroMainActivity) {
                ((LikerroMainActivity) getActivity()).initInlineAd("showInlineAdvertInGame");
            }
            mYesButton.setEnabled(true);
            mYesButton.setAlpha(1f);
        }
        // Only non-advert cards count toward the next advert.
        if (!(markerObject instanceof ICardAdvertable)) {
            mCountViewsCards++;
            mTotalCountViewCards++;
        }

        //count advert card swipe for progress logic
        if (getActivity() instanceof LikerroMainActivity) {
            ((LikerroMainActivity) getActivity()).incrementAdvertSwipeProgressBar();
        }

        // Removal comes after the counters so removeFirstObjectInAdapter sees the final state of
        // this swipe.
        removeFirstObjectInAdapter();
        boolean isVip = curUser.isVip();
        // Logs an advert intent at each multiple of the threshold: with a threshold of 5, at total
        // counts 5, 10, 15 and so on.
        if (!isVip && mCountClicksNeededForBanner > 0 && mTotalCountViewCards % mCountClicksNeededForBanner == 0
                && !(markerObject instanceof ICardAdvertable)) {
            sendLogAdIntent();
        }
        // Advert attempt once the count since the last advert reaches the threshold. The count is
        // reset only when an advert is shown or inserted, so every later card retries until one is
        // ready.
        if (!isVip && mCountClicksNeededForBanner > 0 && mCountViewsCards >= mCountClicksNeededForBanner) {
            statistic.increment(Statistic.FIELD_ADVERT_IN_FEED_CAN_SHOW);

                    Log.i("==adv", "CAN SHOW");
                    StatisticsManager.getInstance().send("ADS", "try_show_meeting");
                    // The card mode inserts a native advert card into the deck; otherwise a
                    // fullscreen advert is shown through showAdPreloader.
                    if (SharedPrefs.getInstance().getBoolean("replaceNativeToCardAdInGameFeed", false)) {
                        AdsCardsMediation advertLoaderByProvider = cardsAdvertsLoaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_AD_CARD);
                        HashMap<String, Object> adState2 = new HashMap<>();
                        adState2.put("type", "feed");
                        StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "ADS_NEW", "show_try_trigger", adState2);
                        HashMap<String, String> payload = new HashMap<>();
                        payload.put("name", "advert_try_trigger");
                        payload.put("placement", "feed");
                        Statistic.getInstance().incrementEvent(payload);
                        advertLoaderByProvider.getCurrentProvider();
                        prepareCardAdvert(advertLoaderByProvider);
                    }
                    else {
                        AdsMediationBase advertLoaderByProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME_INTERNATIONAL);
                        advertLoaderByProvider.getCurrentProvider();
                        showAdPreloader();
                    }


        }
    }

    /**
     * Uses the same pref as onCardExit to pick the card or fullscreen loader. A missing loader or
     * ad unit throws NullPointerException, which is caught, so the final event below is still
     * sent.
     */
    private void sendLogAdIntent() {
        boolean replaceToCard = SharedPrefs.getInstance().getBoolean("replaceNativeToCardAdInGameFeed", false);
        AdsMediationBase advert = replaceToCard ? cardsAdvertsLoaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_AD_CARD) : routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME_INTERNATIONAL);

        HashMap<String, String> payloadEvent = new HashMap<>();
        HashMap<String, Object> payload = new HashMap<>();
        String placeId = "", stat_placement_id = "";
        try {
            placeId = advert.getCurrentAdUnit().getPlacementId();
            stat_placement_id = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(advert.getRealPlaceId()));
            payloadEvent.put("name", "perfect_intent");
            payloadEvent.put("place_id", placeId);
            payloadEvent.put("stat_placement_id", stat_placement_id);

            payloadEvent.put("place_status", advert.getPlaceStatus());
            payload.put("place_id", placeId);
            payload.put("stat_placement_id", stat_placement_id);

            Statistic.getInstance().incrementEvent(payloadEvent);
            StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "AD_REAL_INTENT", "perfect_intent", payload);
            MediationPNDProvider.getInstance()
                    .getOrCreate(advert.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advert.getRealPlaceId()))
                    .setAdGroup(advert.getCurrentAdUnit().getGroup())
                    .setPlacementId(advert.getCurrentAdUnit().getPlacementId())
                    .sendLogAdIntent()
            ;

        } catch (NullPointerException e) {

        }

        StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "AD_REAL_INTENT", replaceToCard? "cards_intent" : "fullscreen_intent");
    }

    /**
     * When the fullscreen advert is missing, not loaded or already being shown, it logs the loader
     * state, starts loading if idle, tells the activity an advert is coming and returns. Otherwise
     * it marks the showing state and shows the advert, first behind a progress overlay for
     * "adPreloaderDelayInMilis" ms (default 1000) when the fullscreen preloader pref is on.
     */
    private void showAdPreloader() {
        AdsMediationBase.Places place = AdsMediationBase.Places.GAME_INTERNATIONAL;
        AdsMediationBase advert = routerMediation.getAdvertLoaderByProvider(place);

        if (advert == null || !advert.isLoaded() || isInAdShowingState) {
            if (advert != null) {
                advert.sendAdvertStateEvent();
            }

            if (advert != null && !advert.isLoaded() && !advert.isLoading()) {

                initAdMediation();
            }

            if (getActivity() instanceof LikerroMainActivity) {
                ((LikerroMainActivity) getActivity()).showAdvertStartSoonOnSwipeProgressBar();
            }

            return;
        }

        isInAdShowingState = true;
        int delay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);

        if (SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", false)) {
            mPreloaderHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message message) {
                    if (getBaseActivity() != null) {
                        getBaseActivity().hideProgress();
                    }
                    showAdvert();
                    return true;
                }
            });
            getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
            mPreloaderHandler.sendEmptyMessageDelayed(0, delay);
        } else {
            showAdvert();
        }
    }

    /**
     * A result of 1 is treated as shown: the show time is stored, the counters are reset, the
     * threshold may be replaced by the next response, and the activity's progress bar is reset.
     * Any other result starts loading again.
     */
    private void showAdvert() {
        AdsMediationBase.Places place = AdsMediationBase.Places.GAME_INTERNATIONAL;
        AdsMediationBase advert = routerMediation.getAdvertLoaderByProvider(place);
        int result = advert.showAdvert();
        isInAdShowingState = false;
        if (result == 1) {
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis());
            mCountViewsCards = 0;
            mCountClicksNeededForBannerGot = false;
            if (getActivity() instanceof LikerroMainActivity) {
                ((LikerroMainActivity) getActivity()).resetAdvertSwipeProgressBar();
            }
        } else {
            initAdMediation();
        }
    }

    /**
     * Wraps the loaded native adapter in a card by its provider; an unknown provider, or no loaded
     * advert, starts loading instead and returns.
     */
    private void prepareCardAdvert(AdsCardsMediation advert) {
        if (advert == null || !advert.isLoaded()) {
            if (advert != null) {
                advert.sendAdvertStateEvent();
            }

            if (advert != null && !advert.isLoaded() && !advert.isLoading()) {
                initAdMediation();
            }

            return;
        }
        GameCard card;

        switch (advert.getCurrentProvider()) {
            case ADMOB_CARDS_NATIVE:
                card = new GameCardAdvertAdmob(
                        (AdmobNativeCardsAdAdapter) advert.getCurrentAdapter());
                break;
            case MAX_CARDS_NATIVE:
                card = new GameCardAdvertMax(
                        (MaxNativeCardsAdapter) advert.getCurrentAdapter());
                break;
            default:
                card = null;
                break;
        }

        if (card == null) {
            initAdMediation();
            return;
        }
        AdsProviderUnit adUnit = advert.getCurrentAdUnit();

        HashMap<String, Object> payload = new HashMap<>();
        // "true" means the swipe lock will apply to this card.
        payload.put("has_cooldown", dislikeCounter > 0 ? "true" : "false");
        StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "ACTIVITY_MEETING", "feed_ad_card_shown", payload);
        if (adUnit != null) {
            HashMap<String, Object> pl = new HashMap<>();
            pl.put("placement_id", adUnit.getPlacementId());
            if (!advert.getRealPlaceId().isEmpty()) {
                pl.put("placement_string_real", advert.getRealPlaceId());
            }
            pl.put("placement_string_requested", advert.getPlaceId());
            pl.put("provider_id", String.valueOf(adUnit.getProviderId()));
            pl.put("block_id", adUnit.getBlockId());
            StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "ADS_NEW", "placement_show_ok", pl);
        }
        if (adUnit != null && adUnit.getPlacementId() != null) {
            HashMap<String, String> payloadEvent = new HashMap<>();
            payloadEvent.put("name", "advert_view");


            payloadEvent.put("placement_id", adUnit.getPlacementId());
            if (!advert.getRealPlaceId().isEmpty()) {
                payloadEvent.put("placement_string_real", advert.getRealPlaceId());
            }
            payloadEvent.put("placement_string_requested", advert.getPlaceId());
            payloadEvent.put("block_id", adUnit.getBlockId());
            Statistic.getInstance().incrementEvent(payloadEvent);
        }


        if (getActivity() instanceof LikerroMainActivity) {
            ((LikerroMainActivity) getActivity()).hideMotivator();
        }

        // The card about to be inserted is not a user card, so undo is turned off.
        updateUndoButtonState(false);
        if (getActivity() instanceof LikerroMainActivity) {
            ((LikerroMainActivity) getActivity()).pauseAndHideInlineAd();
        }
        advert.sendUUIDS();
        StatisticsManager.getInstance().send((IStatSendable.STATS_PROVIDER.SNOW_PLOW), "AD_SHOW", "cards_show");
        if (advert != null && advert.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(advert.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advert.getRealPlaceId()))
                    .setAdGroup(advert.getCurrentAdUnit().getGroup())
                    .setPlacementId(advert.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(advert.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(advert.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed()
            ;
        }
        // Placed on top so it is the next card the user sees.
        mGamePagerAdapter.addItemOnTop(card);
        mGamePagerAdapter.notifyDataSetChanged();

        // Inserting the card counts as showing the advert, so the same resets as in showAdvert
        // apply.
        mCountViewsCards = 0;
        mCountClicksNeededForBannerGot = false;


        // The Yes button stays disabled until the advert card exits in onCardExit.
        if (mYesButton != null) {
            mYesButton.setEnabled(false);
            mYesButton.setAlpha(0.2f);
        }

        setDisableMessageBtn();
        //lock dislike btn
        lockDislikeBtn();

    }

    /**
     * Stops the reload loop and lets the inline loader show its pseudo advert in the container.
     */
    private void pauseAndHideInlineAd() {
        if (mAdsContainer != null) {
            mAdHandler.removeMessages(0);
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .showPseudoAd(getBaseActivity(), mAdsContainer);
        }
    }

    /**
     * Does nothing if the lock views are missing or the counter is already 0. Otherwise it shows
     * the counter, turns off horizontal scrolling, blocks the card and starts the one-second ticks
     * of handlerDislikeLock.
     */
    private void lockDislikeBtn() {
        if (dislikeLockLayout == null || dislikeCounterTextView == null ||
                 dislikeCounter <= 0) {
            return;
        }
        dislikeLockLayout.setVisibility(View.VISIBLE);
        dislikeCounterTextView.setText(String.valueOf(dislikeCounter));

        if (mCardStackLayoutManager != null) {
            mCardStackLayoutManager.setCanScrollHorizontal(false);
        }

        if (mCardStackLayoutManager != null) {
            mGamePager.setIsCardBlocked(true);
        }
        handlerDislikeLock.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * True once the time since the last fullscreen show reaches "countdownTimeForAdvert": shown at
     * time T with delay D, it becomes true from T + D.
     */
    private boolean isTimeToShowAdvert() {
        long lastTimeShown = SharedPrefs.getInstance().getLong("lastTimeFullscreenAdvertShown", 0);
        long delay = SharedPrefs.getInstance().getLong("countdownTimeForAdvert", Likerro.getDefaultDelayForFullscreenAd());

        return System.currentTimeMillis() - lastTimeShown >= delay;
    }

    /**
     * Adds one step to the daily progress; reaching the maximum awards a coin and resets progress
     * to 0. With a maximum of 10 and progress 9, the next step gives 10 >= 10, so coins go up by
     * one and progress returns to 0.
     */
    protected void updateProgressCoins() {
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        int coins = user.getCoins();
        int progressCurrent = user.getDailyCoinsProgressCurrent();
        int progressMax = user.getDailyCoinsProgressMax();
        int nextProgress = progressCurrent + 1;
        if (nextProgress >= progressMax) {
            coins++;
            user.setCoins(coins);
            user.setDailyCoinsProgressCurrent(0);
        } else {
            user.setDailyCoinsProgressCurrent(nextProgress);
        }
        CurrentUserManager.getInstance().set(user);
    }

    /**
     * The tutorial is tried only if the drawer has already been shown; otherwise the downloaded
     * flag waits for a later tryShowTutorial.
     */
    @Override
    public void onImageDownloaded() {
        // show hello tips

        Likerro.sIsPhotoDownloaded = true;
        if (Likerro.sIsDrawerShowed) {
            tryShowTutorial();
        }
    }

    /**
     * Empty deck for a non-kid user: show the preloader and mark photos as not loaded. A kid
     * account is sent to the kid screen. With no current user nothing happens.
     */
    private void reloadCardsPool() {
        List<IGameCardViewType> fragments = mGamePagerAdapter.getItems();
        if (fragments.isEmpty()) {
            if (CurrentUserManager.getInstance().exists()) {
                if (!CurrentUserManager.getInstance().get().isKid()) {
                    mProgressView.setVisibility(View.VISIBLE);
                    mIsPhotosMinLoaded = false;
                } else {
                    showIsKid();
                }
            }
        } else {
            mIsPhotosMinLoaded = true;
        }
    }

    /**
     * Runs on the executor thread of handleCardsPoolResponse. Avatars are queued for disk prefetch
     * in reverse card order, then the adapter update is posted through mHandler.
     */
    private void preloadUsers(final List<IGameCardViewType> cardsModels) {
        //prefetch avatars of user cards
        List<GameCardUser> userCards = new ArrayList<>();
        for (IGameCardViewType fragmentCard : cardsModels) {
            if (fragmentCard instanceof GameCardUser) {
                userCards.add((GameCardUser) fragmentCard);
            }
        }

        Collections.reverse(userCards);
        for (GameCardUser user : userCards) {
            UserModel userModel = user.getUser();

            Fresco.getImagePipeline().prefetchToDiskCache(
                    ImageRequest.fromUri(userModel.getAvatar().getMedium()),
                    userModel.getAvatar().getMedium());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }
                // setData replaces the deck with the new list and reattaches this fragment as each
                // card's listener.
                setGameCardsPoolToAdapter(cardsModels);
            }
        });
    }

    /**
     * Returns at once while a request is running. The success path releases the lock at the end of
     * handleCardsPoolResponse.
     */
    private void getUsers() {
        if (mIsGetUsersLocked) {
            return;
        }
        mIsGetUsersLocked = true;
        sendPoolRequest(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(final JsonObject response) {
                if (!isAdded()) {
                    return;
                }

                handleCardsPoolResponse(response);
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                mProgressView.setVisibility(View.GONE);
                // Only error code -100 raises the request-error flag, and the error block appears
                // at once only when the deck is empty.
                if (error != null && error.getCode() == -100) {
                    sRequestError = true;
                    if (mGamePagerAdapter.getCount() == 0) {
                        mRequestErrorBlock.setVisibility(View.VISIBLE);
                    }
                }
                always();
                onUsersDownloadError();
            }

            // Releases the lock and the stored request's callback so the next getUsers can send.
            private void always() {
                mIsGetUsersLocked = false;
                if (mGetPoolRequest != null) {
                    mGetPoolRequest.resetCallback();
                }
            }
        });
    }

    /**
     * Parsing runs on a one-off cached pool; shutdown() lets its thread end after this single
     * task. A RuntimeException, such as a response without "cards", "filter" or
     * "filter.hasLocalUsers", is caught: the lock is released and onUsersDownloadSuccess is not
     * called.
     */
    private void handleCardsPoolResponse(final JsonObject response) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit (() -> {
            try {
            // The threshold is taken only when no value is held and it differs from the current
            // one: current 0, response 5 sets 5, sets the flag, starts the activity's progress bar
            // and preloads adverts. A response equal to the current value changes nothing.
            if (!mCountClicksNeededForBannerGot && response.has("countClickForAdvert")
                    && response.get("countClickForAdvert").isJsonPrimitive()) {
                int countClicks = response.get("countClickForAdvert").getAsInt();
                if (countClicks != mCountClicksNeededForBanner) {
                    mCountClicksNeededForBanner = countClicks;
                    mCountClicksNeededForBannerGot = true;
                    if (getActivity() instanceof LikerroMainActivity) {
                        ((LikerroMainActivity) getActivity()).initAdvertSwipeProgressBar(mCountClicksNeededForBanner);
                    }

                    if (mCountClicksNeededForBanner > 0) {
                        initAdMediation();
                    }
                }
            }

            UserModelCurrent userModel = CurrentUserManager.getInstance().get();

            if (response.has("coins") && response.get("coins").isJsonPrimitive()) {
                userModel.setCoins(response.get("coins").getAsInt());
            }

            if (response.has("coins_daily") && response.get("coins_daily").isJsonPrimitive()) {
                userModel.setCoinsDaily(response.get("coins_daily").getAsInt());
            }

            if (response.has("coins_daily_progress_current ")
                    && response.get("coins_daily_progress_current ").isJsonPrimitive()) {
                userModel.setDailyCoinsProgressCurrent(
                        response.get("coins_daily_progress_current ").getAsInt());
            }

            CurrentUserManager.getInstance().set(userModel);

            List<IGameCardViewType> cardsModels = new ArrayList<>();
            JsonArray jsonArray = response.get("cards").getAsJsonArray();
            for (final JsonElement jsonElement : jsonArray) {
                final JsonObject jsonObject = jsonElement.getAsJsonObject();
                // An entry without a numeric "type" is treated as a user card, and one without a
                // "data" object gets an empty object.
                final int type = jsonObject.has("type") && jsonObject.get("type").isJsonPrimitive()
                        ? jsonObject.get("type").getAsInt()
                        : IGameCardViewType.CardType.USER.id;

                final JsonObject data = jsonObject.has("data") && jsonObject.get("data").isJsonObject()
                        ? jsonObject.getAsJsonObject("data")
                        : new JsonObject();

                GameCard gameCard = null;

                try {
                    IGameCardViewType.CardType cardType
                            = IGameCardViewType.CardType.fromId(type);

                    // A factory exception is printed and the entry skipped; cards of UNKNOWN type
                    // are dropped too.
                    gameCard = mGameCardsFabric.createGameCard(cardType, data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (gameCard != null
                        && gameCard.getViewType() != IGameCardViewType.CardType.UNKNOWN
                ) {
                    cardsModels.add(gameCard);
                }
            }

            // prefetch avatars and hand the new cards to the adapter
            if (!cardsModels.isEmpty()) {
                preloadUsers(cardsModels);
            }

            // An empty result hides the preloader. Non-kid users then see the empty-feed message
            // once no card is left.
            if (cardsModels.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mProgressView != null) {
                        mProgressView.setVisibility(View.GONE);
                    }
                });
                if (!userModel.isKid() && mGamePagerAdapter.getCount() == 0) {
                    showEmptyMessage();
                }
            } else if (mIsPhotosMinLoaded) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mProgressView != null) {
                        mProgressView.setVisibility(View.GONE);
                    }
                });
            }

            // Lock released before the filter is parsed, so a failure below still leaves getUsers
            // usable.
            mIsGetUsersLocked = false;
            if (mGetPoolRequest != null) {
                mGetPoolRequest.resetCallback();
            }

            // Сохранить фильтры
            JsonObject filter = response.get("filter").getAsJsonObject();
            // "filter.hasLocalUsers" is required; the other filter fields are optional.
            boolean hasLocalUsers = filter.get("hasLocalUsers").getAsBoolean();
            SharedPrefs.getInstance().set("FilterFragment.KEY_HAS_LOCAL_USERS", hasLocalUsers);

            if (filter.has("hasBoost")) {
                boolean hasBoost = filter.get("hasBoost").getAsBoolean();
                SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", hasBoost).apply();
            }

            // Age range stored only when both ends are present, and the gender type only inside
            // that case.
            if (filter.has("ageFrom") && filter.has("ageTo")) {
                int ageFrom = filter.get("ageFrom").getAsInt();
                int ageTo = filter.get("ageTo").getAsInt();

                SharedPrefs.getInstance().edit()
                        .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", ageFrom)
                        .putInt("GameActivity.PREFS_KEY_SEARCH_TO", ageTo)
                        .apply();

                if (filter.has("genderFilterType")) {
                    SharedPrefs.getInstance().set("GameActivity.PREFS_KEY_GENDER_TYPE", filter.get("genderFilterType").getAsInt());
                }
            }
            // Called on the executor thread, so subclass view work has to be posted to the main
            // thread.
            onUsersDownloadSuccess(cardsModels);
            } catch (RuntimeException e) {
                e.printStackTrace();
                mIsGetUsersLocked = false;
                if (mGetPoolRequest != null) {
                    mGetPoolRequest.resetCallback();
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Linear scan of pending clicks; entries without "uid" are skipped.
     */
    private boolean hasDuplicateInClicks(String uid) {
        for (JsonObject clicks : mClickedAnswersObject) {
            if (clicks.has("uid") && uid.equals(clicks.get("uid").getAsString())) {
                return  true;
            }
        }
        return false;
    }

    /**
     * Receives the parsed cards, which may be empty.
     */
    protected abstract void onUsersDownloadSuccess(List<IGameCardViewType> cardsModels);

    /**
     * Called after the preloader is hidden and the error flag is updated.
     */
    protected abstract void onUsersDownloadError();

    /**
     * Pending answers travel with the pool request: the clicks array is built, then both pending
     * lists are emptied. Because mClickedUserIds is cleared, a following uploadAnswers sends
     * nothing until new answers arrive.
     */
    private void sendPoolRequest(OapiRequest.OapiCallback callback) {
        mClickedUserIds.clear();
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        JsonArray jsonArray = new JsonArray();
        for (JsonObject json : mClickedAnswersObject) {
            jsonArray.add(json);
        }
        parameters.put("clicks", jsonArray);
        mClickedAnswersObject.clear();

        if (sCustomUserShowId != null) {
            parameters.put("showId", sCustomUserShowId);
            sCustomUserShowId = null;
        }
        parameters.put("enabledMask", getPoolRequestCardsMask());
        parameters.put("currentPool", getCurrentPool());
        // "maxDistance" is sent only when the user has set one; the resource value is just the
        // getInt fallback.
        if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")) {
            parameters.put(
                    "maxDistance",
                    SharedPrefs.getInstance().getInt(
                            "FilterFragment.KEY_MAX_DISTASNCE",
                            getActivity().getResources().getInteger(R.integer.filter_max_radius
                            )));
        }

        OapiRequest request = new OapiRequest("meeting.mclickAndGetPool", parameters, 5);

        // Without a callback the request is sent and nothing more; with one, it is stored so the
        // callback can be reset later.
        if (callback == null) {
            request.send();
        } else {
            mGetPoolRequest = request;
            request.send(callback);
        }
    }

    //нужен для перезагрузки пула
    public static void invalidateCardsPool() {
        needToResetCardsPool = true;
    }

    /**
     * Comma-joined hashed ids of the user cards still in the deck, for example "a1,b2", so the
     * server knows which cards are already held.
     */
    private String getCurrentPool() {
        List<IGameCardViewType> fragments = mGamePagerAdapter.getItems();
        ArrayList<String> poolData = new ArrayList<>();
        for (IGameCardViewType fragment : fragments) {
            if (fragment instanceof GameCardUser) {
                poolData.add(((GameCardUser) fragment).getUser().getHashedId());
            }
        }
        return TextUtils.join(",", poolData);
    }

    /**
     * Starts from 0 and sets CARDS_FLAG_OFFERS when offers are available, giving 1; otherwise 0.
     */
    private byte getPoolRequestCardsMask() {
        byte mask = 0;

        UserModelCurrent user = CurrentUserManager.getInstance().get();

        if (user.isOffersVipAvailable()) {
            mask |= CARDS_FLAG_OFFERS;
        }

        return mask;
    }

    /**
     * Sends pending answers only when at least one id was recorded since the last flush, with the
     * same parameters as the pool request but to "meeting.mclick" and without a callback.
     */
    protected void uploadAnswers() {
        if (mClickedUserIds.size() > 0) {
            mClickedUserIds.clear();
            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            JsonArray jsonArray = new JsonArray();
            for (JsonObject json : mClickedAnswersObject) {
                jsonArray.add(json);
            }
            parameters.put("clicks", jsonArray);
            mClickedAnswersObject.clear();
            if (sCustomUserShowId != null) {
                parameters.put("showId", sCustomUserShowId);
                sCustomUserShowId = null;
            }
            parameters.put("enabledMask", getPoolRequestCardsMask());
            parameters.put("currentPool", getCurrentPool());
            if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")) {
                parameters.put("maxDistance", SharedPrefs.getInstance().getInt(
                        "FilterFragment.KEY_MAX_DISTASNCE", getActivity().getResources().getInteger(R.integer.filter_max_radius
                        )));
            }
            new OapiRequest("meeting.mclick", parameters, 2).send();

        }
    }

    /**
     * Every adapter item must be a GameCard, or the cast throws ClassCastException.
     */
    private void setActivityListenerToGameCardsPool(GameCard.ActivityListener activityListener) {
        if (mGamePagerAdapter != null) {
            for (IGameCardViewType fragment  : mGamePagerAdapter.getItems()) {
                ((GameCard) fragment).setActivityListener(activityListener);
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or the adapter is missing.
     */
    protected void setGameCardsPoolToAdapter(List<IGameCardViewType> cardsModels) {
        if (isAdded() && mGamePagerAdapter != null) {
            mGamePagerAdapter.setData(cardsModels);
            setActivityListenerToGameCardsPool(this);
        }
    }

    /**
     * True only when the top card is a user card with the same hashed id as the returned user.
     */
    private boolean checkAdapterForPreanswer(UserModel user) {
        if (mGamePagerAdapter == null) {
            return false;
        }
        if (mGamePagerAdapter.getCount() <= 0) {
            return false;
        }
        GameCard fragment = mGamePagerAdapter.getItem(0);
        if(fragment instanceof GameCardUser &&
                ((GameCardUser) fragment).getUser().getHashedId().equals(user.getHashedId())) {
            return true;
        }
        return false;
    }

    public void showEmptyMessage(){

        if (getActivity() instanceof LikerroMainActivity) {
            ((LikerroMainActivity) getActivity()).showGameEmpty();
        }
    }


    /**
     * Opens the kid screen and finishes the host activity, replacing the feed.
     */
    public void showIsKid() {
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "is_kid");
        Intent intent = new Intent(getActivity(), GameKidActivity.class);
        startActivityWithReferrer(intent);
        getActivity().finish();
    }

    /**
     * Marks the pool stale so the next onResume reloads it with the new location.
     */
    @Override
    public void onLocationReceived() {
        BaseGameFragment.invalidateCardsPool();
        notifyDataSetChanged();
    }

    private void cancelTutorialAnimation(View view, ViewHolderUser userCardViewHolder) {
    }

    public static void setCustomUserShow(String userId) {
        sCustomUserShowId = userId;
    }

    /**
     * The manager holds one swipe setting, so each programmatic swipe sets its direction and 800
     * ms animation first; the swipe then reaches onCardSwiped like a drag.
     */
    @Override
    public void selectLeft() {
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(800)
                .setInterpolator(new FastOutSlowInInterpolator())
                .build();
        mCardStackLayoutManager.setSwipeAnimationSetting(setting);
        mGamePager.swipe();
    }

    @Override
    public void selectRight() {
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(800)
                .setInterpolator(new FastOutSlowInInterpolator())
                .build();
        mCardStackLayoutManager.setSwipeAnimationSetting(setting);
        mGamePager.swipe();
    }

    /**
     * Records the id only, with no click payload, so it makes uploadAnswers send while adding
     * nothing to "clicks". The first answer and first yes are counted once per user through the
     * lock keys.
     */
    @Override
    public void saveAnswer(String cardUserModelHashedId, String selection) {
        mClickedUserIds.add(cardUserModelHashedId);
        if (!SharedPrefs.getUserInstance().isLock("alreadyClickOnes")) {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes");
            Statistic.getInstance().increment(Statistic.FIELD_CLICKED_ATLEAST_ONES);
        }

        if (selection.equals(BaseGameFragment.ANSWER_YES) && !SharedPrefs.getUserInstance().isLock("alreadyClickYes")) {
            if (Statistic.getInstance().isFirstSession()) {
                Statistic.getInstance().increment(Statistic.FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_SESSION);
            }
            if (Statistic.getInstance().isFirstDay()) {
                Statistic.getInstance().increment(Statistic.FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_DAY);
            }
            SharedPrefs.getUserInstance().lock("alreadyClickYes");
        }
    }

    /**
     * Records both the hashed id and the click payload; the statistics logic matches the other
     * overload.
     */
    @Override
    public void saveAnswer(String selection, JsonObject jsonObject, UserModel cardUserModelHashedId) {
        mClickedUserIds.add(cardUserModelHashedId.getHashedId());
        mClickedAnswersObject.add(jsonObject);
        if (!SharedPrefs.getUserInstance().isLock("alreadyClickOnes")) {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes");
            Statistic.getInstance().increment(Statistic.FIELD_CLICKED_ATLEAST_ONES);
        }

        if (selection.equals(BaseGameFragment.ANSWER_YES) && !SharedPrefs.getUserInstance().isLock("alreadyClickYes")) {
            if (Statistic.getInstance().isFirstSession()) {
                Statistic.getInstance().increment(Statistic.FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_SESSION);
            }
            if (Statistic.getInstance().isFirstDay()) {
                Statistic.getInstance().increment(Statistic.FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_DAY);
            }
            SharedPrefs.getUserInstance().lock("alreadyClickYes");
        }
    }

    @Override
    public void removeFirstItem() {
        mGamePagerAdapter.removeFirstItem();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        mGamePagerAdapter.notifyDataSetChanged();
    }

    /**
     * The helper gets three actions: start the chat for a result, show a progress overlay, hide
     * it. When each one runs is up to the helper, which may show a fullscreen advert first.
     */
    @Override
    public void onOpenChat(final UserModel user) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("ChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ChatFragment.SOURCE", "feed");



        ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(getBaseActivity(),
                ()  -> {
                    startActivityForResultWithReferrer(intent, ChatActivity.REQUEST_CODE);
                    return null;
                },
                () -> {
                    LikerroMainActivity activity = getBaseActivity();
                    if (activity != null) {
                        activity.showProgress(
                                getResources().getString(R.string.ad_preloader_text));
                    }
                    return null;
                },
                () -> {
                    LikerroMainActivity activity = getBaseActivity();
                    if (activity != null) {
                        activity.hideProgress();
                    }
                    return null;
                }
        );
    }

    /**
     * All actions are allowed, so the profile may return an answer that onActivityResult replays
     * as a swipe.
     */
    @Override
    public void onOpenProfile(UserModel user) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        intent.putExtra("source", "feed");

        BIDashboardEvents biDashboardEvents= new BIDashboardEvents();
        biDashboardEvents.sendApProfileView(BIDashboardProfileSourcesConst.FEED);
        startActivityForResultWithReferrer(intent, BaseProfileActivity.REQUEST_CODE);
    }

    @Override
    public void openUploadPhoto() {
        Intent intent = new Intent(getActivity(), UploadPhotoActivity.class);
        getBaseActivity().goToActivity(intent);
    }

    /**
     * Only stores the gift choice, which onSaveInstanceState keeps.
     */
    @Override
    public void showVideoForGift(UserModel user, GiftGroup giftGroup, Gift gift) {
        mUnityAdsGiftUser = user;
        mUnityAdsGiftGroup = giftGroup;
        mUnityAdsGift = gift;
    }

    @Override
    public void sendGift(UserModel user, GiftGroup giftGroup, Gift gift) {
        // When either value is null, the static fields on GiftActivity are left as they are.
        if (giftGroup != null && gift != null) {
            GiftActivity.sGift = gift;
            GiftActivity.sGiftGroup = giftGroup;
        }
        Intent intent = new Intent(getActivity(), GiftActivity.class);
        intent.putExtra("GiftActivity.PARAM_USER", user);
        getBaseActivity().goToActivity(intent);
    }

    @Override
    public void openBuyCoins() {

    }

    @Override
    public void openBuyVip(boolean isFree) {

    }

    @Override
    public void openOfferWall() {
        startActivityWithReferrer(new Intent(getActivity(), OfferwallActivity.class));
    }

    @Override
    public void removeFromCache(String id) {

    }

    @Override
    public void buySendBomb(String method, int index, boolean isVip) {
    }

    @Override
    public void buyWantHere(int buyType) {

    }

    @Override
    public void buyWannaTalk(int buyType, boolean vipVariant) {

    }

    @Override
    public void buyTriplePopularity(int buyType, boolean vipVariant) {

    }

    @Override
    public void buyBoostAttention(int buyType) {
    }

    @Override
    public void showVideo(String zone) {

    }

    @Override
    public void showWannaTalk(UserModel user) {

    }

    /**
     * Sends the yes click at once instead of waiting for the batch, then opens the mutual screen
     * through animatePagerForModalShowing.
     */
    @Override
    public void showMutual(UserModel user, GameCard gameCard) {
        sendMeetingClick(user, gameCard);

        animatePagerForModalShowing(new Runnable() {
            @Override
            public void run() {
                startMutualActivity(getActivity(), user);
            }
        });

        CountersManager.getInstance().change(0, -1, true);
    }

    /**
     * Runs the action at once unless it is null or the fragment is detached; subclasses can
     * override it to animate first.
     */
    protected void animatePagerForModalShowing(Runnable listener) {
        if(listener == null || getActivity() == null) return;

        listener.run();
    }

    protected void sendMeetingClick(final UserModel user, GameCard gameCard) {
        // Only user cards produce a click payload.
        if(!(gameCard instanceof GameCardUser)) return;

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        try {
            JsonArray clicksArray = new JsonArray();
            clicksArray.add(((GameCardUser)gameCard).getClickJson(ANSWER_YES));

            // If building the click JSON throws, the request goes out without "clicks".
            parameters.put("clicks", clicksArray);
        } catch (Exception e) {}

        parameters.put("enabledMask", getPoolRequestCardsMask());
        parameters.put("currentPool", getCurrentPool());
        if(SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")) {
            parameters.put(
                    "maxDistance",
                    SharedPrefs.getInstance().getInt(
                            "FilterFragment.KEY_MAX_DISTASNCE",
                            getActivity().getResources().getInteger(R.integer.filter_max_radius
                    )));
        }

        OapiRequest request = new OapiRequest("meeting.mclick", parameters, 2);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                removeUser(user);
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                removeUser(user);
            }
        });
    }

    /**
     * The removed card becomes the undo candidate only when it is a user card. Then the undo
     * button is updated, and an empty deck shows the error block after a failed request, otherwise
     * the preloader.
     */
    public void removeFirstObjectInAdapter() {
        mGamePagerAdapter.getItem(0);
        mLastGameCard = mGamePagerAdapter.removeFirstItem();
        if (!(mLastGameCard instanceof GameCardUser)) {
            mLastGameCard = null;
        }
        updateActionButtonsStateForCurrentCard(
                mGamePagerAdapter.getItemCount() > 0 ? mGamePagerAdapter.getItem(0) : null);
        if (mGamePagerAdapter.getCount() == 0) {
            if (sRequestError) {
                mRequestErrorBlock.setVisibility(View.VISIBLE);
            } else {
                mProgressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The argument is ignored; any call just requests more cards.
     */
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        getUsers();
    }


    public void onCannotSwipe() {

    }

    @Override
    public void onCardCanceled() {

    }


    protected void showPhotoUploadMotivator() {
        if (isAdded()) {
            Intent intent = new Intent(getBaseActivity(), UploadPhotoActivity.class);
            getBaseActivity().goToActivity(intent);
        }
    }


    /**
     * Horizontal swipes only, manual or programmatic, six cards visible (the refill margin in
     * onCardSwiped), and a swipe counts once the drag ratio passes 0.3.
     */
    protected void initGamePager(View view) {

        mGamePager = view.findViewById(R.id.photos);

        mCardStackLayoutManager = new CardStackLayoutManager(getContext(), this);
        mCardStackLayoutManager.setCanScrollHorizontal(true);
        mCardStackLayoutManager.setCanScrollVertical(false);
        mCardStackLayoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        mCardStackLayoutManager.setStackFrom(StackFrom.None);
        mCardStackLayoutManager.setVisibleCount(6);
        mCardStackLayoutManager.setDirections(Direction.HORIZONTAL);
        mCardStackLayoutManager.setSwipeThreshold(0.3f);

        mGamePager.setLayoutManager(mCardStackLayoutManager);

        mGameCardClickListener = new OnGameCardItemListener(){
            @Override
            public void onItemClicked(Object item) {
                if (item instanceof GameCard) {
                    ((GameCard) item).handleCardClick();
                }
            }
        };
        mGamePagerAdapter = new ModernGamePagerAdapter(mGameCardClickListener);


        // Children of the pager can draw outside its parents' bounds while cards are dragged.
        Utils.disableClipOnParents(mGamePager);
        mGamePager.setAdapter(mGamePagerAdapter);

    }

    /**
     * Hardware layers on the two answer buttons; undo starts disabled because no card has been
     * swiped yet.
     */
    protected void initMainActionViews(View rootView) {

        mYesButton.setOnClickListener(this);
        mNoButton.setOnClickListener(this);
        mYesButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mNoButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Utils.disableClipOnParents(mYesButton);
        mUndoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_undo");
                undoSwipedCard();
            }
        });
        updateUndoButtonState(false);
    }

    /**
     * A disabled undo button stays visible at 0.8 alpha rather than hidden.
     */
    protected void updateUndoButtonState(boolean availability) {
        if (mUndoButton != null) {
            mUndoButton.setEnabled(availability);
            mUndoButton.setAlpha(availability ? 1f : 0.8f);
        }
    }

    /**
     * The card argument is ignored; the undo state depends only on mLastGameCard.
     */
    protected void updateActionButtonsStateForCurrentCard(GameCard card) {
        updateUndoButtonState(mLastGameCard != null);
    }


    /**
     * One level of undo: the newest pending answer is dropped (ids and answers only when both
     * lists have entries, the payload list separately), so an answer not yet flushed is never
     * sent. The card gets its listener back and returns to the top.
     */
    protected void undoSwipedCard() {
        if(mLastGameCard == null) {
            return;
        }
        if (!mClickedUserIds.isEmpty() && !mClickedAnswers.isEmpty()) {
            mClickedUserIds.remove(mClickedUserIds.size()-1);
            mClickedAnswers.remove(mClickedAnswers.size()-1);
        }
        if (!mClickedAnswersObject.isEmpty()) {
            mClickedAnswersObject.remove(mClickedAnswersObject.size()-1);
        }
        mLastGameCard.setActivityListener(this);
        mGamePagerAdapter.addItemOnTop(mLastGameCard);
        mGamePagerAdapter.notifyDataSetChanged();

        mLastGameCard = null;

        updateUndoButtonState(false);
    }

    protected void startGiftActivity(Context context, UserModel user) {
        Intent intent = new Intent(context, GiftActivity.class);
        intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.CHAT);
        intent.putExtra("GiftActivity.PARAM_USER", user);
        getBaseActivity().goToActivity(intent);
    }

    /**
     * Started for a result handled in onActivityResult, with no transition animation.
     */
    protected void startMutualActivity(Context context, UserModel user) {
        Intent intent = new Intent(context, MutualActivity.class);
        intent.putExtra("MutualActivity.PARAM_USER", user);
        startActivityForResultWithReferrer(intent, MutualActivity.REQUEST_CODE);
        getBaseActivity().overridePendingTransition(0, 0);
    }

    /**
     * First-login and first-register counters fire once per user through lock keys. The landing
     * value is consumed and reset to 0: 1, 2 and 3 add the registration, login and social
     * counters, and any other positive value adds only the total.
     */
    protected void stats() {
        if (SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("firstLogin")) {
            Statistic.getInstance().increment(Statistic.FIELD_FIRST_LOGIN);
            SharedPrefs.getUserInstance().lock("firstLogin");
        }

        int fromLanding = OapiSession.getInstance().userWasOnLandingPage;

        if (fromLanding > 0) {
            Statistic.getInstance().increment(Statistic.FIELD_REACH_MAIN_PAGE_TOTAL);
            if (SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("firstRegisterSent")) {
                if (Statistic.getInstance().isFirstSession()) {
                    Statistic.getInstance().increment(Statistic.FIELD_REACH_MAIN_PAGE_TOTAL_REG_FIRST_SESSION);
                }
                if (Statistic.getInstance().isFirstDay()) {
                    Statistic.getInstance().increment(Statistic.FIELD_REACH_MAIN_PAGE_TOTAL_REG_FIRST_DAY);
                }
                SharedPrefs.getUserInstance().lock("firstRegisterSent");
            }
            switch (fromLanding) {
                case 1:
                    Statistic.getInstance().increment(Statistic.FIELD_REACH_MAIN_PAGE_REGISTRATION);
                    break;
                case 2:
                    Statistic.getInstance().increment(Statistic.FIELD_REACH_MAIN_PAGE_LOGIN);
                    break;
                case 3:
                    Statistic.getInstance().increment(Statistic.FIELD_REACH_MAIN_PAGE_SOCIAL);
                    break;
            }
            OapiSession.getInstance().userWasOnLandingPage = 0;
        }

        if (CurrentUserManager.getInstance().get() != null && !CurrentUserManager.getInstance().get().isVip()) {
            Statistic.getInstance().increment(Statistic.FIELD_NOT_VIP_DAU);
        }

        Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_DAU);

        if (Notify.checkEnabled(14)) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_MESSAGE_ON_DAU);
        } else {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_MESSAGE_OFF_DAU);
        }

        if (Notify.checkEnabled(12)) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_MUTUAL_ON_DAU);
        } else {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_MUTUAL_OFF_DAU);
        }

        if (Notify.checkEnabled(19)) {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_WWM_ON_DAU);
        } else {
            Statistic.getInstance().increment(Statistic.FIELD_PUSH_USERS_WWM_OFF_DAU);
        }

        if (CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isOffersVipAvailable()) {
            Statistic.getInstance().increment(Statistic.FIELD_OFFERWALL_AVAIL_DAU);
        }
        if (!PhotoManager.getInstance().hasAvatar()) {
            Statistic.getInstance().increment(Statistic.FIELD_PHOTOS_DAU_NO_PHOTO);
        }
    }

    /**
     * Needs a downloaded photo and an unfinished tutorial. It consumes the photo flag and locks
     * "tutorialComplete" before showing, so the tutorial starts once per user, 200 ms later.
     */
    public void tryShowTutorial() {
        if (Likerro.sIsPhotoDownloaded && SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("tutorialComplete")) {
            Likerro.sIsPhotoDownloaded = false;
            final View v = getView();
            if (v != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPrefs.getUserInstance().lock("tutorialComplete");
                        showTutorial(v);
                    }
                }, 200L);
            }
        }
    }

    private void showTutorial(final View v) {
    }

    /**
     * The last call already clears every callback and message on mHandler; the named removals come
     * first.
     */
    private void destroyTutorialHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCardYesToMiddleRunnable);
            mHandler.removeCallbacks(mCardNoToLeftRunnable);
            mHandler.removeCallbacks(mCardNoToMiddleRunnable);
            mHandler.removeCallbacksAndMessages(null);

        }

    }


    /**
     * Starts loading only loaders that are neither loaded nor loading, so repeated calls do not
     * restart a load. The card loader is touched only in card mode.
     */
    private void initAdMediation() {
        AdsMediationBase advert = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME_INTERNATIONAL);
        if (advert != null && !advert.isLoaded() && !advert.isLoading()) {
            advert.init(getBaseActivity());
            advert.setSource("feed");
        }

        if (SharedPrefs.getInstance().getBoolean("replaceNativeToCardAdInGameFeed", false)) {
            AdsCardsMediation advert2 = cardsAdvertsLoaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_AD_CARD);

            if (advert2 != null && !advert2.isLoaded() && !advert2.isLoading()) {
                advert2.init(getBaseActivity());
                advert2.setSource("feed");
            }
        }
    }

    /**
     * The pref is read as seconds unless it equals the default 40000, which is kept as
     * milliseconds: 30 gives 30000 ms and a missing value gives 40000 ms.
     */
    private void initInlineAd() {
        if (CurrentUserManager.getInstance().get() == null) {
            return;
        }
        CurrentUserManager.getInstance().get().isVip();
        SharedPrefs.getInstance().getBoolean("showInlineAdvertInGame", false);

        mAdsContainer.setVisibility(View.VISIBLE);

        //delay for reload inline ader
        int reloadTime = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", 40000);
        mAdInlineDelay = reloadTime != 40000 ? reloadTime * 1000 : reloadTime;
    }

    /**
     * Runs from mAdHandler and needs the fragment's view to exist.
     */
    private void loadInlineAdvertFromHandler() {
        getView().findViewById(R.id.game_inline_ads_container).setVisibility(View.VISIBLE);
        InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                .init(getContext(), getBaseActivity(), mAdsContainer);
    }


    private void saveTimestampOfSendMessageDialog(long timestamp) {
        SharedPrefs.getInstance().set("lastLikeTimestamp", timestamp);
    }

    /**
     * Sets the pref that keeps onRightCardExit from showing this dialog again.
     */
    private void showSendMessageDialog(UserModel user){
        SendMessageOnLikeScreenDialog.newInstance(user).show(getBaseActivity().getSupportFragmentManager(),
                "SendOnLikeDialogFullScreen");
        SharedPrefs.getInstance().set("shownOnLikeDialogInFeed", true);
    }

    /**
     * Changing the decision in the dialog restores the card through undoSwipedCard.
     */
    private void showLastChanceMutualDialog(UserModel user) {
        MutualFullScreenDialog mutualFullScreenDialog = MutualFullScreenDialog.newInstance(user);
        mutualFullScreenDialog.setListener(new OnMutualFullScreenDialogListener() {
            @Override
            public void onChangeDecition() {
                undoSwipedCard();
            }
        });

        mutualFullScreenDialog
                .show(getBaseActivity().getSupportFragmentManager(),
                        "FullScreenMutualDialog");
    }

    /**
     * Static nested class, so it holds no fragment reference and writes only the static video
     * fields.
     */
    public static class Listener implements AdsManager.Listener {

        @Override
        public void onVideoCompleted(AdsBaseManager.Provider provider, String zone) {
            setVideoWatched(true);
            setVideoWatchedZone(zone);
        }
    }

    /**
     * Stores the first positive height of the view under KEY_PHOTOVIEW_SIZE, then removes itself;
     * passes where the height is still 0 are ignored.
     */
    private static class CardsHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View mView;

        private CardsHeightLayoutListener(Context context, View view) {
            mView = view;
        }

        @Override
        public void onGlobalLayout() {
            int photoHeight = mView.getHeight();
            if (photoHeight > 0) {
                SharedPrefs.getInstance().set(KEY_PHOTOVIEW_SIZE, photoHeight);

                ViewTreeObserver observer = mView.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * Filled by createDiaposonMap in onViewCreated before any card can exit.
     */
    LinkedHashMap<String, Integer> mDiaposons;
    /**
     * Static, so the seen count goes on across fragment instances for the life of the process.
     */
    private static int mCardsSeenCount = 0;
}
