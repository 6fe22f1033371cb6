/*
 * Shows the user's event feed. It fetches the event list, trims runs of same-type events and
 * groups them into single or multi rows for a RecyclerView. When the list is empty it shows a
 * motivator panel instead. Swipe-to-refresh and the retry button re-run the fetch, and a failed
 * fetch reveals the error block. For non-VIP users a Handler loop reloads an inline advert until
 * the activity is destroyed. Row clicks log statistics and then open a chat through the
 * fullscreen-ad helper or open a profile.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.events.EventsDelegateAdapter;
import ru.dratatra.likerro.adapter.events.viewholders.EventMultiUserViewHolder;
import ru.dratatra.likerro.adapter.events.viewholders.EventSingleUserViewHolder;
import ru.dratatra.likerro.adapter.events.viewholders.IEventUserActionListener;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.models.events.BaseEventItem;
import ru.dratatra.likerro.models.events.EventUserMultiItem;
import ru.dratatra.likerro.models.events.EventUserSingleItem;
import ru.dratatra.likerro.models.events.IEventsItemViewType;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.widget.decorations.SimpleDividerItemDecoration;

/**
 * Serves as the listener for both event view holders and for the photo picker, so row clicks and
 * picked photos come back to the methods near the end of this class.
 */
public class ModernEventsActivity extends BaseActivity implements IEventUserActionListener, MultipickerWrapper.OnPhotoSelectedListener {

    /**
     * Error block holding the retry button. A failed fetch shows it, and only onRetryClick hides
     * it again.
     */
    @BindView(R.id.request_error)
    View mRequestErrorView;

    @BindView(R.id.list)
    RecyclerView mEventsRv;

    /**
     * Holds the single inflated motivator view, which is replaced on every empty result.
     */
    @BindView(R.id.motivator_container)
    FrameLayout mMotivatorContainer;

    /**
     * Made visible in initInlineAd even when no advert is going to load.
     */
    @BindView(R.id.inline_ads_container)
    FrameLayout mInlineContainer;

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Fallback reload interval in milliseconds (40 s). initInlineAd also compares against it to
     * tell whether the stored interval was missing.
     */
    private static int DEFAULT_AD_DELAY = 40 * 1000;
    /**
     * Never reassigned in this class, so the first load and every refresh pass 0.
     */
    private int currentOffset;
    private EventsDelegateAdapter<IEventsItemViewType> mAdapter;
    /**
     * Milliseconds between inline advert reloads. initInlineAd sets it before the handler loop
     * starts.
     */
    private int mAdInlineDelay;
    /**
     * Uris still being uploaded; each entry is removed once its upload succeeds or fails.
     */
    private List<Uri> mFilesToUpload = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        getDrawerToggle()
                .getDrawerArrowDrawable()
                .setColor(getColor(R.color.welcome_bg));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "on_start");

        // viewInit runs before the first load so the refresh listener is already attached. The
        // first loadEvents call also builds the adapter and the list setup.
        viewInit();

        loadEvents(currentOffset);
        initInlineAd();

        HashMap<String, String> map = new HashMap<>();
        map.put("name", "enter");
        map.put("place", "events");
        Statistic.getInstance().incrementEvent(map);
    }

    private void viewInit() {
        if (mSwipeRefreshLayout != null) {
            // Pulling to refresh repeats the same fetch rather than paging.
            mSwipeRefreshLayout.setOnRefreshListener(() -> loadEvents(currentOffset));
        }
    }

    private void loadEvents(int offset) {
        if (mSwipeRefreshLayout != null) {
            // The spinner shows for both the first load and a refresh, and both callback paths
            // turn it off again.
            mSwipeRefreshLayout.setRefreshing(true);
        }
        OapiRequest oapiRequest = new OapiRequest("events.list", 1);
        oapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {

                JsonArray items = response.getAsJsonArray();

                CountersManager.getInstance().change(4, 0, false);
                // Runs of consecutive same-type events are cut down to their last six entries
                // before any rows are built.
                JsonArray eventsCollection = transformEvents(items);

                // When there is no adapter yet or no events, the motivator is shown and the
                // adapter keeps its old items, because setItems is not called.
                if (mAdapter == null || eventsCollection == null || eventsCollection.size() <= 0) {
                    showMotivator();
                } else {
                    hideMotivator();
                    // Sends one event_show per event left after trimming, not one per row.
                    for (JsonElement ignored : eventsCollection) {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show");
                    }

                    // Grouping works on the trimmed array, so each multi row holds between two and
                    // six events.
                    List<IEventsItemViewType> eventItems = createEventsList(eventsCollection);
                    mAdapter.setItems(eventItems);
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Only the error block is revealed; the list and the motivator stay as they were.
                if (mRequestErrorView != null) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter, layout manager and divider are set up once, on the first call. Later loads
        // reuse them and only replace the items.
        if (mAdapter == null) {
            mAdapter = new EventsDelegateAdapter<IEventsItemViewType>()
                    .addDelegate(IEventsItemViewType.EVENTS_TYPE.USER_SINGLE, new EventSingleUserViewHolder(this))
                    .addDelegate(IEventsItemViewType.EVENTS_TYPE.USER_MULTI, new EventMultiUserViewHolder(this));

            mEventsRv.setLayoutManager(new LinearLayoutManager(this));
            mEventsRv.setHasFixedSize(false);

            DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            SimpleDividerItemDecoration dividerItemDecoration = new SimpleDividerItemDecoration(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.divider_events_list_layer));
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_events_list_layer));
            mEventsRv.addItemDecoration(dividerItemDecoration);
            mEventsRv.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.button_retry})
    public void onRetryClick() {
        // Connectivity is checked first. When offline, only a toast appears and the error block
        // stays visible.
        if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
            mRequestErrorView.setVisibility(View.GONE);
            loadEvents(0);
        } else {
            Toast.makeText(this, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideMotivator() {
        if (mMotivatorContainer == null) {
            return;
        }
        if (mMotivatorContainer.getVisibility() == View.VISIBLE) {
            mMotivatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Показываем мотиватор
     */
    private void showMotivator() {

        // Logged even when there is no container to show the motivator in.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty");

        if (mMotivatorContainer == null) {
            return;
        }
        // Inflated without attaching, then added by hand after the container is cleared, so
        // repeated empty results never stack motivators.
        View motivatorView = LayoutInflater.from(this).inflate(R.layout.view_modern_events_motivators, mMotivatorContainer, false);
        // Users with an avatar get the motivator that leads to the game. Users without one get the
        // photo-upload motivator.
        if (PhotoManager.getInstance().hasAvatar()) {
            setupDatingMotivator(motivatorView);
        } else {
            setupNoPhotoMotivator(motivatorView);
        }

        mMotivatorContainer.removeAllViews();
        mMotivatorContainer.addView(motivatorView);
        mMotivatorContainer.setVisibility(View.VISIBLE);
    }

    private void setupDatingMotivator(View rootView) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty_has_avatar");

        // Each view from the inflated motivator is null-checked before use, so a layout that lacks
        // one of them just skips that step.
        RelativeLayout datingContainer = rootView.findViewById(R.id.dating_container);
        Button datingButton = rootView.findViewById(R.id.dating_btn);
        ImageView placeholder = rootView.findViewById(R.id.gender_placeholder);

        if (placeholder != null) {
            placeholder.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_dating_motivator_placeholder_female));
        }

        if (datingContainer != null) {
            datingContainer.setVisibility(View.VISIBLE);
        }

        if (datingButton != null) {
            datingButton.setOnClickListener((View v) -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "click_motivator_game");
                // Navigates as if the game item had been chosen in the navigation drawer.
                onNavDrawerItemSelected(BaseNavDrawerFragment.MENU_ITEM_GAME);
            });
        }
    }

    private void setupNoPhotoMotivator(View rootView) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty_hasnt_avatar");

        // Same layout as the dating variant, but this one uses the photo container, upload button
        // and upload placeholder ids.
        RelativeLayout datingContainer = rootView.findViewById(R.id.photo_container);
        Button datingButton = rootView.findViewById(R.id.upload_btn);
        ImageView placeholder = rootView.findViewById(R.id.upload_placeholder);

        if (placeholder != null) {
            placeholder.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_dating_motivator_placeholder_female));
        }

        if (datingContainer != null) {
            datingContainer.setVisibility(View.VISIBLE);
        }

        if (datingButton != null) {
            datingButton.setOnClickListener((View v) -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "click_upload_photo");
                // This activity is passed as the listener, so the picked photos come back through
                // onPhotosSelected.
                MultipickerWrapper.goToPickPhotoActivity(this, this);
            });
        }
    }

    /**
     * Copies the array, but for each run of consecutive same-type events it keeps only the last
     * six. Example: nine A events followed by one B. At i=0 the count is 9, so indices 3..8 are
     * copied and i jumps to 8. The loop then moves to 9, where B is last and is copied alone. Runs
     * of six or fewer are copied whole.
     */
    private JsonArray transformEvents(JsonArray array) {
        JsonArray transformedArray = new JsonArray();

        for (int i = 0; i < array.size(); ++i) {
            JsonElement element = array.get(i);
            if (!isNeedGroupEvent(i, element, array)) {
                transformedArray.add(element);
            } else {
                int count = getSameEventsCount(i, element, array);
                if (count <= 6) {
                    transformedArray.addAll(addSubArray(i, i + count, array));
                } else {
                    transformedArray.addAll(addSubArray(i + (count - 6), i + count, array));
                }

                // Skips the rest of the run; the loop's own increment then lands on the first
                // event after it.
                i += (count - 1);
            }
        }

        return transformedArray;
    }

    /**
     * Copies the half-open range from..to-1 in order.
     */
    private JsonArray addSubArray(int from, int to, JsonArray array) {
        JsonArray arr = new JsonArray();

        for (int i = from; i < to; ++i) {
            arr.add(array.get(i));
        }
        return arr;
    }

    /**
     * Counts how many events, starting at index and including it, share its type, stopping at the
     * first different type or at the end. Example: types A,A,B starting at 0 give 2. Returns -1
     * when index is the last position.
     */
    private int getSameEventsCount(int index, JsonElement element, JsonArray array) {
        if (index == array.size() - 1) {
            return -1;
        }

        BaseEventItem eventItem = new BaseEventItem(element.getAsJsonObject());
        int i = 0;
        BaseEventItem.EVENT_ITEM_TYPE type = eventItem.getType();
        while (index < array.size() && new BaseEventItem(array.get(index).getAsJsonObject()).getType() == type) {
            ++i;
            ++index;
        }
        return i;
    }

    /**
     * Builds adapter rows. A lone event becomes a single row, and a run of two or more same-type
     * events becomes one multi row. Example: A,A,B,B,B,C gives Multi(A,A), Multi(B,B,B) and
     * Single(C).
     */
    private List<IEventsItemViewType> createEventsList(JsonArray eventsCollection) {

        if (eventsCollection == null || !eventsCollection.isJsonArray()) {
            return null;
        }

        List<IEventsItemViewType> items = new ArrayList<>();

        for (int i = 0; i < eventsCollection.size(); i++) {
            JsonElement event = eventsCollection.get(i);
            HashMap<String, Object> statisticParams = new HashMap<>();

            if (!isNeedGroupEvent(i, event, eventsCollection)) {
                statisticParams.put("grouped", false);
                statisticParams.put("count", 1);
                EventUserSingleItem singleItem = new EventUserSingleItem(event.getAsJsonObject());
                items.add(singleItem);

                sendStatisticsByEventType(statisticParams, singleItem.getItem().getType());
            } else {
                EventUserMultiItem multiItem = new EventUserMultiItem();
                // groupEvents returns the index of the run's last event, so the loop's i++ resumes
                // right after the run.
                i = groupEvents(multiItem, eventsCollection, event, i);
                items.add(multiItem);

                statisticParams.put("grouped", true);
                statisticParams.put("count", multiItem.getItems().size());

                // A group's type is read from its first event, since every event in the group has
                // the same type.
                sendStatisticsByEventType(statisticParams, multiItem.getItems().get(0).getType());
            }
        }

        return items;
    }

    /**
     * Only the five listed types are logged; any other type sends nothing.
     */
    private void sendStatisticsByEventType(HashMap<String, Object> statisticParams, BaseEventItem.EVENT_ITEM_TYPE eventType) {
        switch (eventType) {
            case USER_ONLINE:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_online", statisticParams);
                break;
            case USER_GUEST:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_guest", statisticParams);
                break;
            case USER_NEAR:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_nearby", statisticParams);
                break;
            case USER_UPDATE:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_update", statisticParams);
                break;
            case USER_INTERESTING:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_interesting", statisticParams);
                break;
        }
    }

    /**
     * True when the next event has the same type. The last event never groups, which also keeps i
     * + 1 within range.
     */
    private boolean isNeedGroupEvent(int i, JsonElement element, JsonArray eventsCollection) {

        if (i == eventsCollection.size() - 1) {
            return false;
        }

        BaseEventItem eventItem = new BaseEventItem(element.getAsJsonObject());
        BaseEventItem nextEventItem = new BaseEventItem(eventsCollection.get(i + 1).getAsJsonObject());

        return eventItem.getType() == nextEventItem.getType();
    }

    /**
     * Adds the event at i, then each following event. It stops at the first event whose successor
     * has another type or that is last, adds that one too and returns its index. Example: for
     * A,A,B starting at 0, it adds index 0, then adds index 1 and returns 1.
     */
    private int groupEvents(EventUserMultiItem group, JsonArray eventsCollection, JsonElement element, int i) {

        group.addUserEvent(element.getAsJsonObject());
        int j;
        for (j = i + 1; j < eventsCollection.size(); ++j) {
            JsonElement eventFromGroup = eventsCollection.get(j);
            if (!isNeedGroupEvent(j, eventFromGroup, eventsCollection)) {
                group.addUserEvent(eventFromGroup.getAsJsonObject());
                return j;
            } else {
                group.addUserEvent(eventFromGroup.getAsJsonObject());
            }
        }
        return i;
    }

    /**
     * Инициация показа inline-рекламы
     */
    private void initInlineAd() {
        if (mInlineContainer == null) {
            return;
        }
        // Shown before the VIP and preference checks, so it stays visible even when ads are off.
        mInlineContainer.setVisibility(View.VISIBLE);

        // A missing current user counts as not VIP, so inline ads can still run.
        boolean isVip = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();
        boolean needShowInlineAds = SharedPrefs.getInstance().getBoolean("showInlineAdvertInEvent", false);
        if (!isVip && needShowInlineAds) {
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // A stored value other than the default is read as seconds and converted. Example: a
            // stored 30 becomes 30000 ms, while a missing value leaves 40000 ms as it is.
            mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? (mAdInlineDelay * 1000) : mAdInlineDelay;

            initInternationalAd();
        }
    }

    private void initInternationalAd() {
        // Message 0 starts the loop at once; every handled message loads an advert and schedules
        // the next one.
        mAdHandler.sendEmptyMessage(0);
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so adverts load on that
     * thread.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadInlineIntAdvertFromHandler();
            // Re-posting itself keeps the loop running until onDestroy clears the queue.
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });

    private void loadInlineIntAdvertFromHandler() {
        // Picks the loader registered for the events inline placement id and hands it this
        // activity twice plus the inline container.
        InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId()).init(this, this, mInlineContainer);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, which stops the advert loop before the activity goes
        // away.
        mAdHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "events";
    }

    @Override
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_ACTIVITY_FEED;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_events;
    }

    @Override
    public void onPhotosSelected(List<Uri> uris) {
        // No upload listener is passed, so progress is tracked only through mFilesToUpload.
        uploadPhotos(uris, null);
    }

    @Override
    protected void uploadPhoto(Uri uri, boolean isAvatar) {
        // The subscription is tied to the activity's lifetime through unsubscribeOnDestroy. The
        // uri leaves the pending list on success and on failure alike.
        unsubscribeOnDestroy(PhotoManager.getInstance().uploadPhoto(uri, isAvatar)
                .subscribe(photo -> mFilesToUpload.remove(uri), error -> mFilesToUpload.remove(uri)));
    }

    @Override
    protected void uploadPhotos(List<Uri> files, MultipickerWrapper.UploadImagesListener uploadListener) {
        // Replaces the pending list with the newly picked files before any upload starts.
        mFilesToUpload = files;
        startUpload();
    }

    private void startUpload() {
        for (int i = 0; i < mFilesToUpload.size(); ++i) {
            // Only the first file can become the avatar, and only when the user has none yet.
            uploadPhoto(mFilesToUpload.get(i), i == 0 && !PhotoManager.getInstance().hasAvatar());
        }
    }

    @Override
    public void onAvatarClick(UserModel user, String itemType, boolean needGroup) {
        HashMap<String, Object> statisticParams = new HashMap<>();
        statisticParams.put("type", itemType);
        // Here grouped is logged as the string "true" or "false", unlike the boolean sent with the
        // event_show statistics.
        statisticParams.put("grouped", needGroup ? "true" : "false");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_avatar_click", statisticParams);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("ChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ChatFragment.SOURCE", "events");

        // The chat opens through the fullscreen-ad helper. It receives the chat launch plus
        // callbacks that show a progress message with the ad preloader text and hide it again.
        ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(
                this,
                () -> {
                    startActivityForResultWithReferrer(intent, ChatActivity.REQUEST_CODE);
                    return null;
                },
                () -> {
                    showProgress(getResources().getString(R.string.ad_preloader_text));
                    return null;
                },
                () -> {
                    hideProgress();
                    return null;
                });
    }

    @Override
    public void onActionButtonClick(UserModel user, String actionType, String itemType, boolean needGroup) {
        HashMap<String, Object> statisticParams = new HashMap<>();
        statisticParams.put("type", itemType);
        statisticParams.put("grouped", needGroup ? "true" : "false");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_btn_click", statisticParams);

        // "chat" opens the chat through the same advert path as an avatar click. Any other action
        // type opens the profile with no allowed actions and sends a BI profile view from events.
        switch (actionType) {
            case "chat":
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("ChatFragment.PARAM_USER_MODEL", user);
                intent.putExtra("ChatFragment.PARAM_USER_ID", user.getId());
                intent.putExtra("ChatFragment.SOURCE", "events");

                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(
                        this,
                        () -> {
                            startActivityForResultWithReferrer(intent, ChatActivity.REQUEST_CODE);
                            return null;
                        },
                        () -> {
                            showProgress(getResources().getString(R.string.ad_preloader_text));
                            return null;
                        },
                        () -> {
                            hideProgress();
                            return null;
                        });

                break;
            default:
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                profileIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
                profileIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
                profileIntent.putExtra("source", "events");
                goToActivity(profileIntent);
                new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.EVENTS);
                break;
        }
    }

    @Override
    public void onContainerClick(UserModel user, String itemType, boolean needGroup) {

    }
}
