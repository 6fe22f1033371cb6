/*
 * Shows one filtered, paged list of conversations, loaded from "messages.meetingGetContacts", with
 * a horizontal strip of users from "wantChat.list" above it. onViewCreated builds the Gson parser,
 * the list listeners, the adapter and the want-chat strip. loadConversations then sends a request
 * for a given offset, and its callback fills or extends the adapter, stores the result in a static
 * per-filter cache, and notifies both the registered listener and the enclosing
 * ConversationsActivity. Between onStart and onStop the fragment listens to websocket chat events,
 * which either move a known contact up or trigger a reload. A long press opens an action mode in
 * which selected chats can be deleted together. The flags mIsLoading and mNextOffset are shared by
 * the refresh, scroll and websocket paths, and they keep at most one contacts request in flight.
 */
package ru.dratatra.likerro.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.ConversationsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.adapter.ConversationsModernListAdapterExtended;
import ru.dratatra.likerro.adapter.IWantChatUserModel;
import ru.dratatra.likerro.adapter.OnClickListener;
import ru.dratatra.likerro.adapter.WantChatAdapter;
import ru.dratatra.likerro.converters.ConversationItemDeserializer;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.content_mapping.MessengerContentMappingPoint;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.models.conversation.ConversationItem;
import ru.dratatra.likerro.models.conversation.ConversationItemUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Notify;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.simple_classes.SimpleListViewOnScrollListener;
import ru.dratatra.likerro.utils.statistics.BIDashboardConsts;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.tests.AIAssistantTest;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.websocket.StatusData;
import ru.dratatra.likerro.websocket.TypingData;
import ru.dratatra.likerro.websocket.WebSocketListener;
import ru.dratatra.likerro.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import ru.dratatra.likerro.widget.AIAssistantView;

public abstract class BaseConversationsListFragment extends BaseFragment implements ActionMode.Callback, WebSocketListener, MessengerContentMappingPoint {
    /**
     * Type codes assigned in onWebSocketMessage. Only the message code and the literal 0 used for
     * incoming "chat_message" lead to a list update; the other codes end in an early return.
     */
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_MUTUAL = 2;
    public static final int TYPE_GIFT = 3;
    /**
     * Argument key holding the ordinal of the Filter this instance shows; getFilter reads it back.
     */
    protected static final String PARAM_FILTER = "ConversationsFragment.PARAM_FILTER";
    public static final String KEY_CURRENT_BANNER_ITEM = "ConversationsListFragment.KEY_CURRENT_BANNER_ITEM";
    /**
     * Static cache shared by every instance and keyed by filter. It is written after each
     * successful load and after local edits. When a load starts on an empty adapter, the cache
     * pre-fills the list. invalidateCache empties it for all filters at once.
     */
    private static Map<ConversationsFragment.Filter, List<ConversationItem>> sConversationsMap = new HashMap<>(ConversationsFragment.Filter.values().length);
    /**
     * When non-empty, this value is sent as the "search" parameter, and it stops
     * showNoConversationsView from attaching the empty-list view.
     */
    private String mSearchQueryText;
    @BindView(R.id.list)
    ListView mConversationsListView;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ai_assistant_view)
    AIAssistantView aiAssistantView;
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    protected ConversationsModernListAdapterExtended mAdapter;
    /**
     * When non-null, the list has a header row at position 0. The click and long-click handlers
     * therefore subtract one to get the adapter index.
     */
    protected View mPromoHeader;
    private OnConversationsLoadedListener mOnConversationsLoadedListener;
    private Dialog mPurchasingDialog;
    private ActionMode mActionMode;
    /**
     * Offset of the next page as reported by the server. Zero means there are no more pages, and
     * the scroll listener only pages while it is above zero. onError also resets it to zero.
     */
    private int mNextOffset = 0;
    /**
     * Blocks overlapping contacts requests. It is set before sending, and cleared in the
     * callback's always() and in onStop.
     */
    private boolean mIsLoading = false;
    /**
     * Set once any page past the first has loaded; nothing here resets it. While it is set,
     * onUserSelected no longer scrolls the list.
     */
    private boolean mIsMoreLoaded;
    /**
     * Handle of the current contacts request, so that onStop can cancel it.
     */
    private Call mRequest;
    /**
     * Posts the delayed refresh indicator. always() removes its pending callbacks, so a fast
     * response never shows the spinner.
     */
    private Handler mShowProgressHandler = new Handler();
    private Gson mGson;
    private RelativeLayout mWantChatContainer;
    @BindView(R.id.want_chat_rv)
    RecyclerView mRVWantChat;
    @BindView(R.id.want_chat_title)
    TextView mWantChatTitle;
    private WantChatAdapter mWantChatAdapter;
    /**
     * Stops the want-chat scroll listener from requesting another page while one is pending. Only
     * a non-empty page response clears it.
     */
    private boolean isLoadingWantChat = false;

    public void setOnConversationsLoadedListener(OnConversationsLoadedListener listener) {
        mOnConversationsLoadedListener = listener;
    }

    /**
     * Initialises the assistant view for the messenger placement only when the test flag is on.
     * Any exception is swallowed so that resuming the fragment cannot fail because of it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AIAssistantTest.Companion.isShowInProfile()) {
            try {
                aiAssistantView.initState(AIAssistantView.Type.messenger, getBaseActivity());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be built before any load, because each page's items are parsed with this instance
        // and ConversationItemDeserializer.
        mGson = new GsonBuilder()
                .registerTypeAdapter(ConversationItem.class, new ConversationItemDeserializer())
                .create();

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.sm_red));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadConversations();
            }
        });

        // Creates the adapter that loadConversations, the action-mode code and the websocket
        // handler all use, so it runs before anything can trigger a load.
        initConversationsListView();

        TextView emptyTitle = view.findViewById(R.id.messages_list_empty_title);

        // Default text, kept for every filter other than ONLINE and MESSAGES.
        int emptyTitleResId = R.string.messages_no_messages;

        switch (getFilter()) {
            case ONLINE:
                emptyTitleResId = R.string.messages_no_messages_online;
                break;
            case MESSAGES:
                emptyTitleResId = R.string.messages_no_messages_messages;
                break;
        }

        emptyTitle.setText(emptyTitleResId);

        View retryBtn = view.findViewById(R.id.button_retry);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from offset 0 and hides the error block straight away, without
                // waiting for the result.
                loadConversations();
                mRequestErrorBlock.setVisibility(View.GONE);
            }
        });

        initWantChat(view);

    }

    @Override
    public void onStart() {
        super.onStart();

        // The key includes the filter id, so fragments for different filters register separately,
        // and onStop removes exactly this key.
        WebSocketMeeting.getInstance().addListener("messages" + getFilter().id, this);

        // Clears pending notifications of three subtypes, since the conversation list is now on
        // screen.
        Notify.removeWithSubType(14, null);
        Notify.removeWithSubType(36, null);
        Notify.removeWithSubType(12, null);

        // With the trusted-online test active, presence and typing events are pushed straight into
        // the adapter rows. unsubscribeOnDestroy ties both subscriptions to the fragment's
        // lifetime. Errors on the typing stream are swallowed by returning null.
        if (TrustedOnlineTest.Companion.isActive()) {
            unsubscribeOnDestroy(
                    WebSocketListenerTrustedOnline.Companion.getInstance().statusObs(null),
                    (StatusData statusData) -> {
                        mAdapter.setState(statusData.getUserId(), statusData.getUserOnlineStatusModel());
                        return null;
                    }
            );
            unsubscribeOnDestroy(
                    WebSocketListenerTrustedOnline.Companion.getInstance().typingObs(null),
                    (TypingData typingData) -> {
                        mAdapter.setTyping(typingData.getUserId(), typingData.getTime());
                        return null;
                    }, (Throwable t) -> {
                        return null;
                    }
            );
        }
    }

    @Override
    public void onStop() {
        // Order matters. The dialog is dismissed, the websocket listener is removed, and then the
        // loading flag is cleared and the request cancelled, so that a later start can load again.
        // Finishing the action mode triggers onDestroyActionMode, which clears the selection.
        hidePurchasingProgressDialog();

        WebSocketMeeting.getInstance().removeListener("messages" + getFilter().id);

        mIsLoading = false;
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
            mRequest = null;
        }

        if (mActionMode != null) {
            mActionMode.finish();
        }

        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public LikerroMainActivity getBaseActivity() {
        return (LikerroMainActivity) super.getBaseActivity();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.setTitle(getResources().getString(R.string.delete));

        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.menu_messages_delete, menu);

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    /**
     * For the delete item, collects selected positions that are in range and hold a
     * ConversationItemUser, and sums their unread counts. It then sends the removal request
     * without a callback and removes the rows locally. For example, two selected chats with 3 and
     * 0 unread send uids "a,b" and change counter 1 by -3. Other menu items just close the mode.
     */
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_delete) {
            // A click arriving after the mode has already ended does nothing.
            if (mActionMode == null)
                return false;

            List<String> userIds = new ArrayList<>();
            List<Integer> indexes = new ArrayList<>();
            int selectedCount = 0;

            SparseBooleanArray selectedPositions = mAdapter.getSelectedItems();

            // If the adapter returns no selection array, nothing is removed and the mode stays
            // open.
            if (selectedPositions != null) {
                for (int i = 0; i < selectedPositions.size(); i++) {
                    int position = selectedPositions.keyAt(i);
                    if (selectedPositions.valueAt(i) && position < mAdapter.getCount() && mAdapter.getItem(position) instanceof ConversationItemUser) {
                        ConversationItemUser item = (ConversationItemUser) mAdapter.getItem(position);
                        String userId = item.getUser().getId();
                        userIds.add(userId);
                        selectedCount += item.getInfo().getNewCount();
                        // SparseBooleanArray keys come in ascending order, so these indexes go to
                        // removeItems in list order.
                        indexes.add(selectedPositions.keyAt(i));
                    }
                }

                String uids = TextUtils.join(",", userIds);

                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("uids", uids);

                new OapiRequest("meeting.removeHistoryAndMutual", params).send();

                mAdapter.removeItems(indexes);
                mAdapter.resetSelection();

                mActionMode.finish();

                if (selectedCount > 0) {
                    // The counter is only touched when the removed chats had unread messages.
                    CountersManager.getInstance().change(1, -selectedCount, true);
                }

                Toast.makeText(getActivity(), getResources().getString(R.string.messages_deleted), Toast.LENGTH_SHORT).show();

                if (mAdapter.isEmpty()) {
                    showNoConversationsView();
                }

                ConversationsActivity activity = getRootFragment();

                if (activity != null) {
                    // The root receives the removed ids and the new first item, or null when the
                    // list is now empty, in which case search mode is collapsed too.
                    activity.onUsersRemoved(userIds, mAdapter.getCount() > 0 ? mAdapter.getItem(0) : null);

                    if (mAdapter.getCount() == 0)
                        activity.collapseSearchMode();
                }
            }

        } else {
            actionMode.finish();
        }

        return true;
    }

    /**
     * Walks up two levels of parent fragments. It returns null when either level is missing or the
     * grandparent is not a ConversationsActivity, so every caller checks for null.
     */
    private ConversationsActivity getRootFragment() {
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            if (getParentFragment().getParentFragment() instanceof ConversationsActivity) {
                return (ConversationsActivity) getParentFragment().getParentFragment();
            }
        }

        return null;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        mAdapter.resetSelection();
        mAdapter.setInActionMode(false);

        mActionMode = null;
    }

    protected void initConversationsListView() {
        mConversationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: with a promo header present, a tap on list position 3 opens adapter
                // item 2.
                onConversationSelected(view, mPromoHeader != null ? position - 1 : position);
            }
        });

        mConversationsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The first long press starts the mode and passes addOne=true, so the mode cannot
                // close on that same press. Later long presses toggle like normal taps. Returning
                // true consumes the event, so no click follows.
                if (mActionMode == null) {
                    mActionMode = getBaseActivity().startSupportActionMode(BaseConversationsListFragment.this);
                    mAdapter.setInActionMode(true);

                    toggleConversationSelection(mPromoHeader != null ? position - 1 : position, true);
                } else {
                    toggleConversationSelection(mPromoHeader != null ? position - 1 : position, false);
                }

                return true;
            }
        });

        mConversationsListView.setOnScrollListener(new SimpleListViewOnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last row is visible and more pages exist. For
                // example, first=10 and visible=5 with total=15 request mNextOffset, unless a load
                // is already running.
                if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && mNextOffset > 0) {
                    if (!mIsLoading) {
                        loadConversations(mNextOffset);
                    }
                }
            }
        });

        mAdapter = new ConversationsModernListAdapterExtended();
        mConversationsListView.setAdapter(mAdapter);
    }

    protected void showPurchasingProgressDialog() {
        // The dialog is kept so that hidePurchasingProgressDialog, which onStop also calls, can
        // dismiss it.
        mPurchasingDialog = ProgressDialog.show(
                getActivity(),
                getString(R.string.purchasing_dialog_title),
                getString(R.string.purchasing_dialog_message));
    }

    protected void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    /**
     * Affects every instance and every filter, because the cache is static.
     */
    public static void invalidateCache() {
        sConversationsMap.clear();
    }

    public ConversationsFragment.Filter getFilter() {
        // Reads the ordinal stored under PARAM_FILTER. A missing key reads as 0, the first Filter
        // value, and getArguments() must not be null.
        return ConversationsFragment.Filter.values()[getArguments().getInt(PARAM_FILTER)];
    }

    public void setSearchQueryText(String queryText) {
        mSearchQueryText = queryText;
    }

    /**
     * Returns the first ConversationItemUser, skipping other item kinds, or null when the adapter
     * is missing, empty, or holds no such item.
     */
    public ConversationItem getTopItem() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i) instanceof ConversationItemUser) {
                    return mAdapter.getItem(i);
                }
            }
        }

        return null;
    }

    public void loadConversations() {
        // Full refresh: the first page, which replaces the adapter contents on success.
        loadConversations(0);
    }

    protected void loadConversations(final int offset) {
        // The cached list is shown before the network call, but only on an empty adapter, and this
        // happens even when a load is already in flight. The listener is told it came from offset
        // 0.
        if (sConversationsMap.get(getFilter()) != null && mAdapter.isEmpty()) {
            mAdapter.setData(sConversationsMap.get(getFilter()));
            if (mOnConversationsLoadedListener != null) {
                mOnConversationsLoadedListener.onConversationsLoaded(getFilter(), 0, mAdapter.getData());
            }
        }
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;

        // The delayed refresh indicator is skipped while the list is empty and has no empty view yet
        if (!mAdapter.isEmpty() || mConversationsListView == null || mConversationsListView.getEmptyView() != null) {
            // The spinner is posted 300 ms later rather than shown now, so that always() can
            // remove it if the response comes back sooner.
            mShowProgressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            }, 300);
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("offset", offset);

        // ONLINE and MESSAGES each add their flag; any other filter sends only the offset and, if
        // set, the search text.
        switch (getFilter()) {
            case ONLINE: {
                params.put("online", true);
                break;
            }
            case MESSAGES: {
                params.put("messages", true);
                break;
            }
        }

        if (mSearchQueryText != null && mSearchQueryText.length() > 0) {
            params.put("search", mSearchQueryText);
        }

        mRequest = new OapiRequest("messages.meetingGetContacts", params, 5).send(new OapiRequest.OapiCallback() {
            // Stays null when the request fails, so always() passes null to the listener after an
            // error.
            private List<ConversationItem> conversationItemList;

            @Override
            public void onSuccess(JsonElement response) {
                // A response that is not an object is treated as an empty one, which gives an
                // empty list and nextOffset 0. always() runs after parsing, so the listener sees
                // this page. It also runs when the fragment is detached, so mIsLoading is still
                // cleared.
                onSuccess(response.isJsonObject() ? response.getAsJsonObject() : new JsonObject());
                always();
            }

            private void onSuccess(JsonObject response) {
                if (!isAdded())
                    return;

                if (offset > 0) {
                    mIsMoreLoaded = true;
                }

                // A missing "nextOffset" gives 0, which stops further paging.
                mNextOffset = response.has("nextOffset") ? response.get("nextOffset").getAsInt() : 0;

                JsonArray conversations = response.has("list") ? response.getAsJsonArray("list") : new JsonArray();


                conversationItemList = new ArrayList<>();

                int onlineCount = 0;
                int recentlyCount = 0;
                int offlineCount = 0;

                for (JsonElement obj : conversations) {
                    // The item is added before the try block, so a missing or malformed "uInfo"
                    // only skips the presence count, not the row.
                    conversationItemList.add(mGson.fromJson(obj, ConversationItem.class));
                    try {
                        JsonObject uInfo = obj.getAsJsonObject().get("uInfo").getAsJsonObject();
                        UserModel userModel = new UserModel(uInfo);
                        if (TrustedOnlineTest.Companion.isActive()) {
                            if (Objects.equals(userModel.getOnlineState(), "online")) {
                                onlineCount++;
                            } else if (Objects.equals(userModel.getOnlineState(), "recently")) {
                                recentlyCount++;
                            } else {
                                offlineCount++;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Presence counts are reported only for the ALL filter and only while the test is
                // active; otherwise all three stay 0 and are not sent.
                if (TrustedOnlineTest.Companion.isActive() && getFilter() == ConversationsFragment.Filter.ALL) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "view");
                    map.put("target", "presence");
                    map.put("source", "contacts");
                    map.put("cnt_online", String.valueOf(onlineCount));
                    map.put("cnt_recently", String.valueOf(recentlyCount));
                    map.put("cnt_offline", String.valueOf(offlineCount));
                    Statistic.getInstance().incrementEvent(map);
                }

                sendContactsStatistic(conversationItemList);

                // Subclass hook that runs before the adapter changes, so it receives only the new
                // page.
                onConversationLoadSuccess(conversationItemList, offset);

                // The first page replaces the list; later pages are appended to it.
                if (offset == 0) {
                    mAdapter.setData(conversationItemList);
                } else {
                    mAdapter.addData(conversationItemList);
                }

                if (mAdapter.isEmpty()) {
                    showNoConversationsView();
                }
                updateContentMappingData(conversationItemList);

                // Caches the list returned by getData, so the next empty-adapter load can show it
                // at once.
                sConversationsMap.put(getFilter(), mAdapter.getData());


                // Only the ALL filter reports its first item to the root.
                if (getFilter() == ConversationsFragment.Filter.ALL && mAdapter.getCount() > 0) {
                    ConversationsActivity activity = getRootFragment();

                    if (activity != null) {
                        activity.onConversationsLoaded(mAdapter.getItem(0));
                    }
                }

                mRequestErrorBlock.setVisibility(View.GONE);
            }

            @Override
            public void onError(OapiRequest.OapiError e) {
                if (!isAdded())
                    return;

                // Resetting the offset stops scroll paging until a successful load supplies a new
                // one.
                mNextOffset = 0;

                always();

                onConversationLoadError(offset);

                ConversationsActivity activity = getRootFragment();

                if (activity != null) {
                    activity.onConversationsFailed();
                }
            }

            // Shared by both outcomes. It cancels the pending spinner, notifies the listener,
            // records mutual-match statistics, clears the loading flag and stops the refresh
            // animation.
            private void always() {
                mShowProgressHandler.removeCallbacksAndMessages(null);

                if (mOnConversationsLoadedListener != null) {
                    mOnConversationsLoadedListener.onConversationsLoaded(getFilter(), offset, conversationItemList);
                }

                // Mutual counts are recorded only for a non-empty first page of the ALL filter, so
                // appended pages and cache fills are not counted.
                if (offset == 0 && !mAdapter.isEmpty() && getFilter() == ConversationsFragment.Filter.ALL) {
                    int mutualCount = mAdapter.getMutualCount();

                    if (mutualCount > 0) {
                        if (Statistic.getInstance().isFirstSession())
                            Statistic.getInstance().increment(Statistic.FIELD_GET_MUTUAL_FIRST_SESSION, mutualCount);
                        if (Statistic.getInstance().isFirstDay())
                            Statistic.getInstance().increment(Statistic.FIELD_GET_MUTUAL_FIRST_DAY, mutualCount);
                    }
                }

                mIsLoading = false;

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Sends one messenger-view event per loaded page. An empty page reports PLACEMENT_ID_EMPTY.
     * Otherwise only ConversationItemUser rows count, excluding the sweety and support users.
     * Example: a page holding only the support chat gives cnt 0 and sends nothing. One unread
     * among the counted chats selects the has-unreads placement.
     */
    private void sendContactsStatistic(List<ConversationItem> conversationItemList) {
        if(conversationItemList.isEmpty()) {
            new BIDashboardEvents().sendApMessengerView(BIDashboardConsts.PLACEMENT_ID_EMPTY);
            return;
        }
        int cnt = 0;
        boolean hasUnread = false;
        for (ConversationItem item: conversationItemList) {
            if(!(item instanceof ConversationItemUser))
                continue;
            ConversationItemUser user = (ConversationItemUser) item;
            if(Likerro.isSweety(user.getUser()) || Likerro.isSupportUser(user.getUser()))
                continue;
            cnt++;
            if(user.getInfo().getNewCount() > 0) {
                hasUnread = true;
            }
        }
        if(cnt > 0) {
            new BIDashboardEvents().sendApMessengerView(hasUnread ? BIDashboardConsts.PLACEMENT_ID_HAS_UNREADS : BIDashboardConsts.PLACEMENT_ID_HAS_CHATS);

        }
    }

    /**
     * Default hook does nothing; subclasses override it to react to a page before it reaches the
     * adapter.
     */
    protected void onConversationLoadSuccess(List<ConversationItem> conversationItemList, int offset) {
    }

    protected void onConversationLoadError(int offset) {
    }

    /**
     * Zeroes the unread count of the first row matching userId, then re-caches and re-sets the
     * list so the row redraws. An unknown id changes nothing.
     */
    public void onConversationLoaded(String userId) {
        List<ConversationItem> data = mAdapter.getData();

        for (ConversationItem item : data) {
            if (!(item instanceof ConversationItemUser)) {
                continue;
            }

            ConversationItemUser userItem = (ConversationItemUser) item;

            if (userItem.getUser().getId().equals(userId)) {
                userItem.getInfo().setNewCount(0);
                sConversationsMap.put(getFilter(), data);
                mAdapter.setData(data);
                break;
            }
        }
    }

    private void onConversationSelected(final View v, final int position) {
        // While deleting, a tap toggles the row's selection instead of opening the chat.
        if (mActionMode != null) {
            toggleConversationSelection(position, false);
            return;
        }

        ConversationItem item = mAdapter.getItem(position);
        ConversationsActivity activity = getRootFragment();

        if (activity != null) {
            activity.onConversationSelected(item);
        }

        // On tablets the keyboard is hidden because the chat opens next to the list.
        if (getBaseActivity().isTablet()) {
            Utils.hideKeyboard(getActivity(), v.getWindowToken());
        }
    }

    /**
     * Toggles one row, then counts the true entries in the selection array. With zero selected and
     * addOne false, the mode closes; otherwise the subtitle becomes the "selected" string followed
     * by the count, for example the string plus "2".
     */
    private void toggleConversationSelection(int position, boolean addOne) {
        mAdapter.toggleItemSelection(position);

        int count = 0;

        SparseBooleanArray selectedItems = mAdapter.getSelectedItems();

        if (selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.valueAt(i)) {
                    count++;
                }
            }
        }

        if (count == 0 && !addOne) {
            mActionMode.finish();
        } else {
            mActionMode.setSubtitle(getResources().getString(R.string.selected) + count);
        }
    }

    public void onUserSelected(String uid) {
        // The adapter returns the row position, or a negative value when the user is not listed.
        // Scrolling happens only when the row is off screen and no later page has been loaded.
        int position = mAdapter.onUserSelected(uid);

        if (position >= 0 && !mIsMoreLoaded) {
            int first = mConversationsListView.getFirstVisiblePosition();
            int last = mConversationsListView.getLastVisiblePosition();

            if (position < first || position > last) {
                mConversationsListView.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Removes the first row for uid, then re-caches and re-sets the list. The break right after
     * data.remove keeps the loop from going on over a list that has just changed.
     */
    public void onUserBlocked(String uid) {
        List<ConversationItem> data = mAdapter.getData();

        for (ConversationItem item : data) {
            if (item instanceof ConversationItemUser && ((ConversationItemUser) item).getUser().getId().equals(uid)) {
                data.remove(item);
                sConversationsMap.put(getFilter(), data);
                mAdapter.setData(data);
                break;
            }
        }
    }

    private void showNoConversationsView() {
        // Hides the current empty view first. The empty-list view is attached only when no search
        // is active, so an empty search result does not show it.
        hideEmptyView();

        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "empty_list");

        if (mSearchQueryText == null || mSearchQueryText.length() == 0) {
            mConversationsListView.setEmptyView(getView().findViewById(R.id.messages_list_empty));
        }

        Button go = getView().findViewById(R.id.messages_list_find_new);
        // The empty-state button opens the cards screen and records the click.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_meeting_in_empty_box");

                startGameActivity();
            }
        });
    }

    private void hideEmptyView() {
        View emptyView = mConversationsListView.getEmptyView();

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the horizontal want-chat strip and loads its first 10 users. Paging starts when the
     * last completely visible item is exactly the third from the end. For example, with 10 items,
     * position 7 requests 10 more from offset 10. A tap opens the chat with source "want_chat" and
     * a decrement of 0.
     */
    private void initWantChat(View view) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_enable");

        mWantChatContainer = view.findViewById(R.id.recommendations_list_container);

        if (mWantChatTitle != null) {
            mWantChatTitle.setText(getString(R.string.want_chat_title));
        }


        RecyclerView recyclerView = view.findViewById(R.id.want_chat_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    // Exact equality plus isLoadingWantChat means one request per time this
                    // position is reached.
                    if (manager.findLastCompletelyVisibleItemPosition() == mWantChatAdapter.getItemCount() - 3 && !isLoadingWantChat) {
                        isLoadingWantChat = true;
                        mWantChatAdapter.showLoadingProgress();
                        getWantChatList(10, mWantChatAdapter.getItemCount());
                    }
                }
            }
        });

        mWantChatAdapter = new WantChatAdapter();
        mWantChatAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_user_click");
                if (mWantChatAdapter != null && mWantChatAdapter.getUser(position) != null) {
                    final UserModel user = mWantChatAdapter.getUser(position).getUserModel();
                    if (user == null)
                        return;

                    handleWantToChatClick(user.getId(), user, 0, "want_chat");
                }

            }

            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onSelect(int position, boolean value) {

            }
        });
        recyclerView.setAdapter(mWantChatAdapter);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("limit", 100);
        getWantChatList(10, 0);
    }

    /**
     * Handles three outcomes. If the page is empty but items already exist, it only hides the
     * loading row; isLoadingWantChat stays set, so the scroll listener sends no further requests.
     * If the very first response is empty, or the request fails, the container is hidden. A
     * non-empty page shows the container, appends the users and allows paging again.
     */
    private void getWantChatList(int limit, int offset) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("limit", limit);
        parameters.put("offset", offset);

        new OapiRequest("wantChat.list", parameters)
                .send(new OapiRequest.OapiCallbackObject() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        if (!isAdded())
                            return;

                        ArrayList<IWantChatUserModel> list = new ArrayList<>();

                        JsonArray object = response.getAsJsonArray("list");

                        if (object.size() <= 0 && mWantChatAdapter.getItemCount() > 0) {
                            mWantChatAdapter.hideLoadingProgress();
                            return;
                        }
                        if (object.size() <= 0) {
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_empty");
                            if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.VISIBLE) {
                                hideWantChatContainer();
                            }
                            return;
                        }


                        for (JsonElement jsonElement : object) {
                            list.add(new UserModel(jsonElement.getAsJsonObject()));
                        }

                        if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.GONE) {
                            showWantContainer();
                        }
                        mWantChatAdapter.add(list);
                        mRVWantChat.setVisibility(View.VISIBLE);
                        isLoadingWantChat = false;

                    }

                    @Override
                    public void onError(OapiRequest.OapiError e) {
                        if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.VISIBLE) {
                            hideWantChatContainer();
                        }
                    }
                });
    }

    private void hideWantChatContainer() {
        if (mWantChatContainer == null)
            return;
        mWantChatContainer.setVisibility(View.GONE);
    }


    private void showWantContainer() {
        if (mWantChatContainer == null)
            return;
        mWantChatContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the chat intent and passes three callbacks to tryShowFull. The first starts the chat
     * for a result; the other two show the activity's progress with the ad preloader text and hide
     * it again. The SOURCE extra is added only when a source is given.
     */
    private void handleWantToChatClick(String chatId, UserModel userModel, int decrementCounter, String source) {
        Intent chatIntent = new Intent(getContext(), ChatActivity.class);
        chatIntent.putExtra("ChatFragment.PARAM_USER_ID", chatId);
        chatIntent.putExtra("ChatFragment.PARAM_USER_MODEL", userModel);
        chatIntent.putExtra("ChatFragment.PARAM_DECREMENT_COUNTER", decrementCounter);
        if (source != null) {
            chatIntent.putExtra("ChatFragment.SOURCE", source);
        }
        ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(
                getBaseActivity(),
                () -> {
                    startActivityForResultWithReferrer(chatIntent, ChatActivity.REQUEST_CODE);
                    return null;
                },
                () -> {
                    LikerroMainActivity activity =  getBaseActivity();
                    if (activity != null) {
                        activity.showProgress(getResources().getString(R.string.ad_preloader_text));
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

    @Override
    public void onWebSocketMessage(JsonObject message) {
        // Messages without an object "data" are ignored.
        if (!message.has("data") || !message.get("data").isJsonObject()) {
            return;
        }

        final String type = message.get("type").getAsString();

        JsonObject messages = null;

        final JsonObject data = message.get("data").getAsJsonObject();

        int result = -1;

        // Only "chat_message" (0) and "chat_message_my" (TYPE_MESSAGE) get past the check below;
        // "chat_readincome", "change", "my_change" and unknown types return early.
        switch (type) {
            case "chat_message_my":
                result = TYPE_MESSAGE;
                break;
            case "chat_readincome":
                result = TYPE_MUTUAL;
                break;
            case "change":
                result = TYPE_GIFT;
                break;
            case "my_change":
                result = 4;
                break;
            case "chat_message":
                result = 0;
                break;
        }

        if (result == 0 || result == TYPE_MESSAGE) {// incoming or own chat message
            messages = data.get("messages").getAsJsonObject();
        }

        final String userId;
        if (result == 0 || result == TYPE_MESSAGE) {
            // For an incoming message the contact is the author; for one's own message it is the
            // recipient in "to_user".
            userId = messages.get(type.equals("chat_message") ? "author_id" : "to_user").getAsString();
        } else {
            return;
        }

        final JsonObject finalMessages = messages;

        // Posted to the main thread because it changes the adapter and may start a load.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A known contact is moved up with new preview text. An unknown one means the list
                // is stale, so a full reload from offset 0 runs instead.
                if (mAdapter.isContactInList(userId)) {
                    boolean isPhoto = false;
                    JsonObject attachments = null;

                    // "text2" is preferred over "text" when both are present.
                    String text = finalMessages.get(finalMessages.has("text2") ? "text2" : "text").getAsString();

                    if (finalMessages.has("attachments")) {
                        attachments = finalMessages.getAsJsonObject("attachments");
                    }

                    // The first photo, gift or sticker attachment decides the preview text
                    if (attachments != null) {
                        for (Map.Entry<String, JsonElement> entry : attachments.entrySet()) {
                            if (entry.getKey().startsWith("photo:")) {
                                isPhoto = true;
                                break;
                            } else if (entry.getKey().startsWith("gift:")) {
                                text = getString(R.string.conversation_item_text_gift);
                                break;
                            } else if (entry.getKey().startsWith("sticker:")) {
                                text = getString(R.string.conversation_item_text_sticker);
                                break;
                            }
                        }
                    }


                    // A photo with blank text, counting whitespace only as blank, shows the
                    // generic photo text instead.
                    if (isPhoto && TextUtils.getTrimmedLength(text) == 0) {
                        text = getString(R.string.message_photo_text);
                    }

                    int time = finalMessages.get("time").getAsInt();

                    // The last argument marks the message as sent by the current user.
                    mAdapter.upContact(userId, text, time, type.equals("chat_message_my"));

                    if (mOnConversationsLoadedListener != null) {
                        mOnConversationsLoadedListener.onConversationsLoaded(getFilter(), 0, mAdapter.getData());
                    }

                } else {
                    loadConversations();
                }
            }
        });
    }

    private void startGameActivity() {
        Intent intent = new Intent(getActivity(), LikerroMainActivity.class);
        intent.putExtra("navigate", "cards");
        // The two flags are distinct bits, so adding them equals OR-ing them: the task is cleared
        // and the main activity starts on the cards screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivityWithReferrer(intent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_conversations_list;
    }


    /**
     * Receives each page with its offset, the cached or updated list with offset 0, or null after
     * a failed request.
     */
    public interface OnConversationsLoadedListener {
        void onConversationsLoaded(ConversationsFragment.Filter filter, int offset, List<ConversationItem> result);
    }
}
