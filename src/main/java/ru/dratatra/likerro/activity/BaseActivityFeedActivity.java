/*
 * Shows a paged list of feed events. A pagination helper asks onNextPage for pages, and each page
 * is parsed from the meeting.getFeed response into typed items that are appended to the adapter on
 * the main thread. Pull-to-refresh and the retry button fetch offset 0 again and replace the list.
 * A new-items stream merges fresh rows and reveals a jump-to-top banner. Deletes and unsubscribes
 * drop a row locally at once and set mRemoving. When a load leaves the list empty, a motivator
 * view goes into one of two empty-state containers, chosen by whether the user has an avatar.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.activityfeed.ActivityFeedAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.FeedManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.manager.content_mapping.ActivityContentMappingPoint;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.models.activityfeed.CityItem;
import ru.dratatra.likerro.models.activityfeed.GuestsItem;
import ru.dratatra.likerro.models.activityfeed.MutualIgItem;
import ru.dratatra.likerro.models.activityfeed.MutualPhotosItem;
import ru.dratatra.likerro.models.activityfeed.MutualProfileItem;
import ru.dratatra.likerro.models.activityfeed.base.FeedItem;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.VerticalSpaceItemDecoration;
import ru.dratatra.likerro.utils.pagination.PaginationTool;
import ru.dratatra.likerro.utils.pagination.PagingListener;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.widget.motivators.BuyBoostAttentionMotivator;
import ru.dratatra.likerro.widget.motivators.FeedNeedGameMotivator;
import ru.dratatra.likerro.widget.motivators.FeedPhotoUploadMotivatorView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * The class is its own paging source, photo-picker listener and feed-action listener. The
 * pagination tool, the adapter and the upload dialog all call back into it. onViewCreated must run
 * first, because it creates mAdapter and stores mView, which every later callback uses.
 */
public abstract class BaseActivityFeedActivity extends BaseFragment implements PagingListener<List<FeedItem>>,
        MultipickerWrapper.OnPhotoSelectedListener, ActivityFeedAdapter.OnFeedActionsListener, ActivityContentMappingPoint {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.preloader)
    View mPreloader;
    @BindView(R.id.request_error)
    View mRequestErrorView;
    @BindView(R.id.new_items)
    View mNewItemsView;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshView;

    /**
     * Page size given to the pagination tool. The request built in onNextPage sends its own
     * literal 50, so the two values have to change together.
     */
    private static final int LIMIT = 50;

    private View mView;

    private ActivityFeedAdapter mAdapter;

    /**
     * Argument keys read by readArgs. The values are passed to the adapter's setSelected.
     */
    public static final String PARAM_USER_ID = "ActivityFeedActivity.PARAM_USER_ID";
    public static final String PARAM_TYPE = "ActivityFeedActivity.PARAM_TYPE";
    private String mParamUserID;
    /**
     * Read with a default of -1 when the key is absent. If there are no arguments at all, it keeps
     * the int default of 0.
     */
    private int mParamType;

    private FrameLayout mAdContainer;
    private Handler mAdHandler;
    /**
     * Milliseconds between inline ad reloads, assigned only in initInlineAd before the first
     * message is posted.
     */
    private int mAdInlineDelay;
    /**
     * 40_000 ms, that is 40 seconds between reloads.
     */
    private static int DEFAULT_AD_DELAY = 40_000;

    /**
     * Set by the delete and unsubscribe actions. The next onNextPage subscription then sends no
     * request and emits nothing, and it clears this flag. A refresh clears it first, so it is
     * always loaded.
     */
    private boolean mRemoving;

    /**
     * Tells onRetryClick whether to refresh rows already shown or to start paging again through
     * init.
     */
    private boolean mPagingActive;
    /**
     * Keeps the new-items subscription from being added twice when init runs again after a failed
     * first load.
     */
    private boolean mNewItemsSubscribed;
    /**
     * Held so that onRetryClick can run the same refresh path as a swipe.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public BaseActivityFeedActivity() {
        super();

        // The handler is built on the constructing thread's looper. Each message loads an ad and
        // then reposts message 0 after mAdInlineDelay, which forms a repeating loop. Only removing
        // the queued message in onStop breaks that loop.
        mAdHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                loadInlineAdvertFromHandler();

                // inline ad handler
                mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);

                // Returning true marks the message as handled.
                return true;
            }
        });
    }

    private void readArgs() {
        if (getArguments() != null) {
            mParamUserID = getArguments().getString(PARAM_USER_ID);
            mParamType = getArguments().getInt(PARAM_TYPE, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept because the refresh callback and clearEmptyMotivators look up the empty-state
        // containers later.
        mView = view;

        readArgs();
        // Reset so that a newly created view starts with paging inactive and subscribes to new
        // items again.
        mPagingActive = false;
        mNewItemsSubscribed = false;

        mSwipeToRefreshView.setColorSchemeResources(R.color.color_accent);
        mSwipeToRefreshView.setOnRefreshListener(mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always refetches offset 0 and replaces the adapter contents with that
                // first page; a pending skip after a local removal does not swallow it.
                mRemoving = false;
                // onNextPage(0) emits the first page, and clear replaces the adapter contents with
                // it, so earlier pages are dropped.
                unsubscribeOnDestroy(onNextPage(0).subscribe(new Action1<List<FeedItem>>() {
                    @Override
                    public void call(List<FeedItem> items) {
                        mAdapter.clear(items);
                        mSwipeToRefreshView.setRefreshing(false);
                        // Runs before the empty check, so repeated empty refreshes replace the
                        // motivator instead of stacking a new view each time.
                        clearEmptyMotivators();

                        if (mAdapter.getItemCount() == 0) {
                            StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "list_empty");

                            if (PhotoManager.getInstance().hasAvatar()) {
                                StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "list_empty_has_avatar");

                                ViewGroup g = (ViewGroup)mView.findViewById(R.id.messages_empty);
                                g.addView(getConfiguredNeedGameMotivator());
                                g.setVisibility(View.VISIBLE);
                            } else {
                                StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "list_empty_hasnt_avatar");

                                ViewGroup g = (ViewGroup)mView.findViewById(R.id.messages_empty_no_photo);
                                g.addView(getConfiguredPhotoUploadMotivator());
                                g.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh only shows the error view. The rows already in the
                        // adapter stay as they were.
                        mRequestErrorView.setVisibility(View.VISIBLE);
                    }
                }));
            }
        });

        // The title is set only when the host is LikerroMainActivity.
        if (getActivity() != null && getActivity() instanceof LikerroMainActivity) {
            getActivity().setTitle(R.string.activity_feed_title);
        }

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mList.setLayoutManager(llm);
        // Converts 8 dp to pixels. For example, a density of 2.0 gives 16 px between rows.
        mList.addItemDecoration(new VerticalSpaceItemDecoration((int)(8.0f * getResources().getDisplayMetrics().density)));
        // The adapter starts empty. Rows arrive from paging, a refresh or the new-items stream.
        mAdapter = new ActivityFeedAdapter(new ArrayList<FeedItem>());
        mAdapter.setSelected(mParamUserID, mParamType);
        mList.setAdapter(mAdapter);

        // When offline, init is skipped and only the error view is shown. A later retry with
        // network calls init. The enter statistic is sent only on the online path.
        if (!Utils.isNetworkAvailable(Likerro.getAppContext())) {
            mRequestErrorView.setVisibility(View.VISIBLE);

            return;
        } else {
            init(mView);

            HashMap<String, String> params = new HashMap<>();
            params.put("name", "enter");
            params.put("place", "events");
            Statistic.getInstance().incrementEvent(params);
        }
    }

    /**
     * Starts paging and listens for new-item notifications. It can run again from onRetryClick
     * after a failed load, and the new-item subscription is added only once.
     */
    private void init(final View view) {
        // The pagination tool is built on the list with this fragment as its listener, so it calls
        // onNextPage with each offset it wants.
        final PaginationTool paginationTool = PaginationTool.buildPagingObservable(mList, this)
                .setLimit(LIMIT)
                .build();

        // The preloader stays visible until the first page arrives or the load fails.
        mPreloader.setVisibility(View.VISIBLE);
        mPagingActive = true;

        // Adapter and view updates in the subscriber below run on the main thread.
        unsubscribeOnDestroy(paginationTool.getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FeedItem>>() {
                    @Override
                    public void onCompleted() {
                        updateContentMappingData(mAdapter.getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // After a later page fails, a retry refreshes the rows shown instead of
                        // appending the first page to them again.
                        mPagingActive = mAdapter.getItemCount() > 0;
                        mPreloader.setVisibility(View.GONE);
                        mRequestErrorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<FeedItem> feedItems) {
                        // Each page is appended to the rows already shown. A page with no items
                        // leaves the list as it was.
                        mPreloader.setVisibility(View.GONE);

                        mAdapter.addItems(feedItems);
                        updateContentMappingData(mAdapter.getItems());

                        CountersManager.getInstance().change(2, 0, false);

                        // This check runs on every page, but only an empty adapter shows a
                        // motivator.
                        if (mAdapter.getItemCount() == 0) {
                            if (PhotoManager.getInstance().hasAvatar()) {
                                ViewGroup g = (ViewGroup) view.findViewById(R.id.messages_empty);
                                g.addView(getConfiguredNeedGameMotivator());
                                g.setVisibility(View.VISIBLE);
                            } else {
                                ViewGroup g = (ViewGroup) view.findViewById(R.id.messages_empty_no_photo);
                                g.addView(getConfiguredPhotoUploadMotivator());
                                g.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));

        // init returns here when the new-items subscription already exists, so a retry adds paging
        // alone.
        if (mNewItemsSubscribed) return;
        mNewItemsSubscribed = true;
        unsubscribeOnDestroy(FeedManager.getInstance().newItemsObs().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Fetches offset 0 again. If a removal has set mRemoving, this fetch is the one
                // skipped, so no request is sent and no banner appears.
                onNextPage(0).subscribe(new Action1<List<FeedItem>>() {
                    @Override
                    public void call(List<FeedItem> feedItems) {
                        // addNewItems returns a count. Only a nonzero count shows the banner.
                        if (mAdapter.addNewItems(feedItems) != 0) {
                            mNewItemsView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Timber.e(e);
                    }
                });
            }
        }));
    }

    @OnClick(R.id.button_retry)
    public void onRetryClick() {
        if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
            mRequestErrorView.setVisibility(View.GONE);

            if (mPagingActive) {
                mRefreshListener.onRefresh();
            } else {
                init(mView);
            }
        } else {
            Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.new_items)
    public void onNewItemsClick() {
        mList.smoothScrollToPosition(0);
        mNewItemsView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter gets the feed-action listener only while the fragment is resumed. onPause
        // removes it, so row clicks are not delivered while paused.
        resumePoint();

        mAdapter.setOnFeedActionListener(this);

        // Only hides the want-more row. Nothing here shows it again once the flag is set.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            mAdapter.setShowWantMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mAdapter.setOnFeedActionListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "on_start");
    }

    @Override
    public Observable<List<FeedItem>> onNextPage(final int offset) {
        return rx.Observable.create(new Observable.OnSubscribe<List<FeedItem>>() {
            @Override
            public void call(final Subscriber<? super List<FeedItem>> subscriber) {
                // The skipped subscription emits nothing, never completes and never errors, and it
                // clears the flag so the following request goes through.
                if (mRemoving) {
                    mRemoving = false;

                    return;
                }

                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("offset", offset);
                params.put("limit", 50);

                new OapiRequest("meeting.getFeed", params).send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // A response that arrives after the subscriber has unsubscribed is
                        // dropped.
                        if (subscriber.isUnsubscribed()) return;

                        JsonArray data = response.getAsJsonArray("feed");
                        List<FeedItem> items = new ArrayList<>();

                        for (JsonElement item : data) {
                            // The try is per element, so a malformed item is logged and skipped
                            // while the rest of the page still parses.
                            try {
                                int type = item.getAsJsonObject().get("type").getAsInt();

                                // unknown types are skipped
                                switch (type) {
                                    case FeedItem.TYPE_GUEST:
                                        items.add(new GuestsItem(item.getAsJsonObject()));
                                        break;
                                    case FeedItem.TYPE_MUTUAL_PHOTO:
                                        items.add(new MutualPhotosItem(item.getAsJsonObject()));
                                        break;
                                    case FeedItem.TYPE_MUTUAL_IG:
                                        items.add(new MutualIgItem(item.getAsJsonObject()));
                                        break;
                                    case FeedItem.TYPE_MUTUAL_PROFILE:
                                        items.add(new MutualProfileItem(item.getAsJsonObject()));
                                        break;
                                    case FeedItem.TYPE_CITY:
                                        items.add(new CityItem(item.getAsJsonObject()));
                                        break;
                                }
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }

                        // The page is emitted before hasNext is read, so the last page is
                        // delivered and then completion follows.
                        subscriber.onNext(items);

                        boolean hasMore = response.get("hasNext").getAsBoolean();
                        if (!hasMore) subscriber.onCompleted();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        if (subscriber.isUnsubscribed()) return;

                        // A null error becomes a RuntimeException with an empty message.
                        subscriber.onError(new RuntimeException((error != null ? error.getMessage() : "")));
                    }
                });
            }
        });
    }

    @Override
    public void onUnsubscribeClick(int position, UserModel item, int type) {
        mRemoving = true;
        mAdapter.removeAtPosition(position);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", item.getId());

        new OapiRequest("meeting.feedUnsubscribe", params).send();
    }

    @Override
    public void onDeleteClick(int position, FeedItem item, int type) {
        mRemoving = true;
        mAdapter.removeAtPosition(position);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("id", item.id);

        new OapiRequest("meeting.removeFeed", params).send();
    }

    @Override
    public void onWantMoreClick(int position) {
        startActivityWithReferrer(new Intent(getContext(), BoostAttentionActivity.class));
    }

    @Override
    public void onGoToGameClick(int position) {
        // The event name carries the row position. For example, position 3 increments
        // "feed_click_3".
        Statistic.getInstance().increment("feed_click_" + position);
    }

    /**
     * Empties and hides both empty-state containers, so only one motivator can be visible after a
     * refresh.
     */
    private void clearEmptyMotivators() {
        ViewGroup g = (ViewGroup) mView.findViewById(R.id.messages_empty);
        g.removeAllViews();
        g.setVisibility(View.GONE);
        g = (ViewGroup) mView.findViewById(R.id.messages_empty_no_photo);
        g.removeAllViews();
        g.setVisibility(View.GONE);
    }

    /**
     * Its button logs a click and opens the upload dialog with this fragment as the listener, so
     * the chosen photos reach onPhotosSelected.
     */
    private FeedPhotoUploadMotivatorView getConfiguredPhotoUploadMotivator() {
        return new FeedPhotoUploadMotivatorView.Builder(getContext())
                .setTitle(getString(R.string.feed_events_photo_upload_motivator_title_text_view))
                .setDescription(getString(R.string.feed_events_photo_upload_motivator_description_text_view))
                .setActionButtonTitle(getString(R.string.feed_events_photo_upload_motivator_action_button_text_view))
                .setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_upload_photo");
                        showUploadPhotoDialog(BaseActivityFeedActivity.this);
                    }
                })
                .build();
    }

    private View getConfiguredNeedGameMotivator() {
        // With hasBoostAttention, the game motivator is shown. Without it, the boost purchase
        // motivator is shown.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            return new FeedNeedGameMotivator.Builder(getContext())
                    .setTitle(getString(R.string.feed_events_need_game_motivator_title_text_view))
                    .setDescription(getString(R.string.feed_events_need_game_motivator_description_text_view))
                    .setActionButtonTitle(getString(R.string.feed_events_need_game_motivator_action_button_text_view))
                    .setActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_game");
                        }
                    })
                    .build();
        } else {
            return new BuyBoostAttentionMotivator.Builder(getContext())
                    .setPostActionListener(new Runnable() {
                        @Override
                        public void run() {
                            StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_boost");
                        }
                    })
                    .build();
        }
    }

    private void initInlineAd(View view) {
        // Stops early when there is no current user or no ad container. The ad loop starts only
        // for users who are not VIP and only when showInlineAdvertInEvent is true.
        if (CurrentUserManager.getInstance().get() == null) {
            return;
        }

        mAdContainer = view.findViewById(R.id.inline_ads_container);

        if (mAdContainer == null) {
            return;
        }

        mAdContainer.setVisibility(View.VISIBLE);

        boolean isVip = CurrentUserManager.getInstance().get().isVip();
        boolean showAdvert = SharedPrefs.getInstance().getBoolean("showInlineAdvertInEvent", false);

        if (!isVip && showAdvert) {
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // A stored value is taken as seconds unless it equals the default. For example, 30
            // becomes 30000 ms, while a missing key keeps 40000 ms unchanged.
            mAdInlineDelay = (mAdInlineDelay != DEFAULT_AD_DELAY) ? mAdInlineDelay * 1000 : mAdInlineDelay;

            // The first ad loads at once. The handler schedules each reload after that.
            mAdHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Loads an ad for the EVENTS_INLINE place into mAdContainer.
     */
    private void loadInlineAdvertFromHandler() {
        // Loading ad
        InlineAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                .init(getContext(), getBaseActivity(), mAdContainer);
    }

    @Override
    public void onStop() {
        // Removes the pending message 0, which ends the ad reload loop.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
        }

        super.onStop();
    }

    @Override
    public void onPhotosSelected(List<Uri> files) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "BaseActivityFeedActivity#onFileSelected|enter");

        this.uploadPhotos(files, new MultipickerWrapper.UploadImagesListener() {
            @Override
            public void onEndUpload() {
                Intent intent = new Intent(getActivity(), LikerroMainActivity.class);
                intent.putExtra("navigate", "events");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                getBaseActivity().startActivityWithReferrer(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // destroyPoint runs after the superclass teardown.
        super.onDestroy();

        destroyPoint();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_activity_feed;
    }
}
