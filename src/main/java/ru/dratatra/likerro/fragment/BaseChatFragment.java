/*
 * Runs the chat screen from a few fields that each history response rewrites: onCreate reads the
 * partner from the arguments, onViewCreated wires the input row, the AI banner and scroll paging,
 * and onStart registers on the meeting socket and reloads the newest page. Every page goes into
 * the adapter and is followed by configureSecondaryViews, which recomputes all block visibilities
 * from the adapter, mMutualTime, mIsConversationBlocked and mWannaTalk. Sends append the server's
 * reply, and socket pushes are moved to the main thread, appended and marked read. Subclasses
 * supply profile navigation and the wanna-talk, gift and read-mark blocks through the abstract
 * show and hide methods.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseConversationsActivity;
import ru.dratatra.likerro.activity.BaseGiftActivity;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.GiftActivity;
import ru.dratatra.likerro.adapter.ChatAdapter;
import ru.dratatra.likerro.databinding.InputMessageLayoutBinding;
import ru.dratatra.likerro.databinding.ViewChatItemAiBannerBinding;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.models.messages.Message;
import ru.dratatra.likerro.models.messages.UserMessage;
import ru.dratatra.likerro.models.messages.WsChatMessageInfo;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.DateTime;
import ru.dratatra.likerro.utils.ExtendedModernChatAdapter;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SoftKeyboardLayoutManager;
import ru.dratatra.likerro.utils.tests.AIAssistantTest;
import ru.dratatra.likerro.utils.tests.NudePhotosTest;
import ru.dratatra.likerro.websocket.WebSocketListener;
import ru.dratatra.likerro.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.likerro.websocket.WebSocketMeeting;
import ru.dratatra.likerro.widget.AiAssistantInChat;
import ru.dratatra.likerro.widget.ChatAiBanner;
import ru.dratatra.likerro.widget.ChatSendPhotoForReward;
import ru.dratatra.likerro.widget.SoftKeyboardResponsiveRelativeLayout;

/**
 * A one-to-one chat: loads the history page by page (messages.meetingGetHistory), shows it through
 * ExtendedModernChatAdapter, sends text and photos from the input (messages.sendMessage), takes
 * the partner's chat_message pushes and read events from the meeting websocket, and drives the AI
 * assistant and the empty-chat, mutual, blacklist and upload-photo blocks. ChatFragment adds the
 * gift bubble, the "wanna talk" header and the read-mark motivator.
 */
public abstract class BaseChatFragment extends BaseFragment
        implements View.OnClickListener, ChatAdapter.OnItemClickListener, WebSocketListener {

    /**
     * Argument keys; the decrement counter carries the unread count that is taken off the message
     * counter once the first page arrives.
     */
    private static final String PARAM_USER_ID = "ChatFragment.PARAM_USER_ID";
    private static final String PARAM_USER_MODEL = "ChatFragment.PARAM_USER_MODEL";
    private static final String PARAM_DECREMENT_COUNTER = "ChatFragment.PARAM_DECREMENT_COUNTER";
    /**
     * Messages asked for per history request; older pages pass the adapter's raw message count as
     * the offset.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.aiAssistantInChat) AiAssistantInChat aiAssistantInChat;
    @BindView(R.id.listChat) ListView mMessagesListView;
    @BindView(R.id.preloader) View mPreloaderView;
    @BindView(R.id.chat_mutual_small) View mMutualSmallView;
    @BindView(R.id.chat_mutual) View mMutualView;
    @BindView(R.id.layoutInputs) ViewGroup mInputViewContainer;
    @BindView(R.id.layoutInputsBlacklist) View mBlacklistView;
    @BindView(R.id.chat_can_send_container) View mCanSendView;
    @BindView(R.id.request_error) View mRequestErrorBlockView;
    @BindView(R.id.send_gift_arrow) ImageView mSendArrowGiftView;
    @BindView(R.id.soft_keyboard_responsive_layout) SoftKeyboardResponsiveRelativeLayout mSoftKeyboardResponsiveRelativeLayout;
    @BindView(R.id.chat_upload_photo_motivator_container) RelativeLayout chatUploadPhotoMotivatorContainer;
    @BindView(R.id.chat_upload_photo_motivator_avatar) ImageView chatUploadPhotoMotivatorAvatarView;
    @BindView(R.id.chat_upload_photo_motivator_username) TextView chatUploadPhotoMotivatorUsernameView;
    @BindView(R.id.chat_upload_photo_motivator_desc) TextView chatUploadPhotoMotivatorDesc;
    @BindView(R.id.chat_upload_photo_motivator_action) Button chatUploadPhotoMotivatorActionButton;
    @BindView(R.id.chatPhotoForReward) ChatSendPhotoForReward chatPhotoForReward;
    @BindView(R.id.clickDetector) View clickDetector;

    /**
     * The partner. Null until the history brings it when the chat was opened with an id only.
     */
    protected UserModel mUser;
    /**
     * Created once the partner is known.
     */
    protected ChatAdapter mAdapter;
    /**
     * Taken from isBlocked on every history response; it hides the input, shows the blacklist
     * notice and holds back the mutual, hint and gift blocks.
     */
    protected boolean mIsConversationBlocked;
    /**
     * Value of the "source" argument, added to every send; null when the chat was opened without
     * extras.
     */
    protected String mSource;

    /**
     * Used as uid in every request and to pick out this partner's socket messages and read events.
     */
    private String mUserId;
    /**
     * Set to 0 after it is subtracted once, so later reloads of the first page subtract nothing.
     */
    private int mUnreadCount;
    /**
     * Passed to DateTime.formatTimeSeconds for the mutual text; 0 when the key is absent, and any
     * value above 0 counts as mutual.
     */
    private long mMutualTime;
    private boolean mWannaTalk;
    /**
     * Whether older messages exist; paging on scroll stops once a response says false.
     */
    private boolean mHasNext;
    /**
     * Set by loadHistory and cleared by its callbacks, so onScroll does not start a second request
     * while one is in flight.
     */
    private boolean mLoading;
    /**
     * Bound in onViewCreated; the send, gift, photo and assistant buttons all report to onClick.
     */
    private InputMessageLayoutBinding mInput;
    private ChatAiBanner mAiBanner;
    /**
     * Carries socket messages onto the main thread; its queue is emptied in onDestroyView so no
     * queued work runs after the views go.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ChatFragment newInstance(String userId, UserModel user, int unreadCount) {
        // Shorthand with no extras, so mSource ends up null.
        return newInstance(userId, user, unreadCount, null);
    }

    /**
     * The extras are kept in the arguments; their "source" names where the chat was opened from.
     */
    public static ChatFragment newInstance(String userId, UserModel user, int unreadCount, Bundle extras) {
        // Copies the extras so the puts below leave the caller's Bundle unchanged; keys set here
        // override extras with the same names.
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        args.putString(PARAM_USER_ID, userId);
        args.putParcelable(PARAM_USER_MODEL, user);
        args.putInt(PARAM_DECREMENT_COUNTER, unreadCount);
        // The concrete ChatFragment is built whichever class the call is made through.
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = requireArguments();
        mUser = args.getParcelable(PARAM_USER_MODEL);
        // An explicit id wins; without one the id comes from the parcelled partner, and with
        // neither it stays null.
        mUserId = args.getString(PARAM_USER_ID, mUser != null ? mUser.getId() : null);
        mUnreadCount = args.getInt(PARAM_DECREMENT_COUNTER, 0);
        mSource = args.getString("source");

        // The partner has read my messages: VIP users see the read mark, the others the motivator.
        unsubscribeOnDestroy(WebSocketListenerTrustedOnline.Companion.getInstance().readObs(mUserId),
                readData -> {
                    // Without an adapter there is no list to mark, so even a VIP gets the
                    // motivator block in that case.
                    if (mAdapter != null && CurrentUserManager.getInstance().get().isVip()) {
                        mAdapter.markAsRead(true);
                    } else {
                        showIsReadMessageBlock();
                    }
                    // The lambdas return null for the Unit the subscription expects, and stream
                    // errors are ignored.
                    return null;
                }, throwable -> null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The input row is inflated and attached to its container here, so the mInput fields exist
        // only from this line on.
        mInput = InputMessageLayoutBinding.inflate(getLayoutInflater(), mInputViewContainer, true);
        mInput.chatEntryFieldSendView.setOnClickListener(this);
        mInput.chatGiftButton.setOnClickListener(this);
        mInput.chatAttachPhotoButton.setOnClickListener(this);
        mInput.aiAssistantInChatButton.setOnClickListener(this);
        // Hidden until onFirstPageLoaded learns whether the assistant test is active.
        mInput.aiAssistantInChatButton.setVisibility(View.GONE);
        mInput.chatEntryFieldSendMessageProgressView.setVisibility(View.GONE);

        chatUploadPhotoMotivatorActionButton.setOnClickListener(this);
        clickDetector.setOnClickListener(this);
        // The retry button lives inside the error block; the null check allows an error layout
        // without one.
        View retry = mRequestErrorBlockView.findViewById(R.id.button_retry);
        if (retry != null) {
            retry.setOnClickListener(this);
        }

        // Text picked in the assistant replaces the input, with the cursor placed at its end.
        aiAssistantInChat.setOnInsertText(text -> {
            mInput.chatEntryFieldEditText.setText(text);
            mInput.chatEntryFieldEditText.setSelection(text.length());
            return null;
        });

        // The AI banner heads the message list. While its hint is open, a tap anywhere closes it.
        mAiBanner = ViewChatItemAiBannerBinding.inflate(getLayoutInflater(), mMessagesListView, false).getRoot();
        mAiBanner.setAssistantEnabled(AIAssistantTest.Companion.getState());
        // The first two callbacks show and hide clickDetector, whose click calls mAiBanner.hide
        // through onClick; the third opens the assistant with true, where the input button passes
        // false.
        mAiBanner.initListeners(
                () -> { clickDetector.setVisibility(View.VISIBLE); return null; },
                () -> { clickDetector.setVisibility(View.GONE); return null; },
                () -> { aiAssistantInChat.initState(getBaseActivity(), true); return null; });
        // A non-selectable header; it shifts list positions by getHeaderViewsCount, which the
        // paging selection and scrollToBottom both account for.
        mMessagesListView.addHeaderView(mAiBanner, null, false);

        mMessagesListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the top loads the next older page.
                if (firstVisibleItem == 0 && mHasNext && !mLoading && mAdapter != null && !mAdapter.isEmpty()) {
                    // The raw count is the offset: with 40 messages loaded the request asks for
                    // offset 40, limit 20. The emptiness check keeps an empty chat, which also
                    // sits at position 0, from paging before its first page.
                    loadHistory(mAdapter.getRawCount());
                }
            }
        });

        // With the keyboard open the large empty-chat mutual block gives way to its small row.
        mSoftKeyboardResponsiveRelativeLayout.setOnSoftKeyboardListener(new SoftKeyboardLayoutManager.OnSoftKeyboardListener() {
            @Override
            public void onSoftKeyboardShow(int oldSize, int newSize) {
                if (mMutualView.getVisibility() == View.VISIBLE) {
                    mMutualView.setVisibility(View.GONE);
                    mMutualSmallView.setVisibility(View.VISIBLE);
                }
                // Keeps the newest message in sight above the keyboard.
                scrollToBottom();
            }

            @Override
            public void onSoftKeyboardHide(int oldSize, int newSize) {
                // Restores the large block only if the small one stood in for it.
                if (mMutualSmallView.getVisibility() == View.VISIBLE) {
                    mMutualSmallView.setVisibility(View.GONE);
                    mMutualView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Preloads the rewarded ads of the photo send and of the partners' locked photos (ChatAdapter).
        initPhotoReward(NudePhotosTest.Companion.isEnabledSendPhotoForReward(), getPhotoSendMediation());
        initPhotoReward(NudePhotosTest.Companion.isEnabledShowPhotoForReward(),
                RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD));

        // With a parcelled partner the adapter is built at once; otherwise the first history
        // response builds it.
        if (mUser != null) {
            initAdapter();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; onStop removes it under the same key, so no pushes arrive
        // while the screen is stopped.
        WebSocketMeeting.getInstance().addListener("chat", this);
        // Each start reloads the newest page, so a block made in the profile shows on return.
        loadHistory(0);
    }

    @Override
    public void onStop() {
        WebSocketMeeting.getInstance().removeListener("chat");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops socket work still queued so none of it runs against the destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        if (mAiBanner != null) {
            mAiBanner.removeListeners();
        }
        super.onDestroyView();
    }

    public String getUserId() {
        return mUserId;
    }

    private void initAdapter() {
        // Runs only once mUser is set, since the toolbar, the motivator name and the avatar all
        // read from it.
        mAdapter = new ExtendedModernChatAdapter(mUser);
        mAdapter.setOnItemClickListener(this);
        mMessagesListView.setAdapter(mAdapter);

        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).initModernToolbar(mUser);
        }

        chatUploadPhotoMotivatorUsernameView.setText(mUser.getName());
        loadImage(mUser.getAvatar().getMedium(), chatUploadPhotoMotivatorAvatarView);
    }

    private void loadHistory(final int offset) {
        mLoading = true;
        mRequestErrorBlockView.setVisibility(View.GONE);
        // The preloader shows only while nothing is listed; older pages load behind the visible
        // list.
        if (mAdapter == null || mAdapter.isEmpty()) {
            mPreloaderView.setVisibility(View.VISIBLE);
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUserId);
        params.put("offset", offset);
        params.put("limit", PAGE_SIZE);
        new OapiRequest("messages.meetingGetHistory", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject result) {
                // The answer may arrive after the views are gone; then nothing is touched.
                if (getView() == null) return;
                mLoading = false;
                mPreloaderView.setVisibility(View.GONE);

                // The partner comes from "user" only when none was parcelled; a known partner is
                // never replaced.
                if (mUser == null) {
                    mUser = new UserModel(result.getAsJsonObject("user"));
                }
                if (mAdapter == null) {
                    initAdapter();
                }

                // Absent flags read as false and an absent mutualTime as 0.
                mHasNext = result.has("hasNext") && result.get("hasNext").getAsBoolean();
                mMutualTime = result.has("mutualTime") ? result.get("mutualTime").getAsLong() : 0;
                mIsConversationBlocked = result.has("isBlocked") && result.get("isBlocked").getAsBoolean();
                mWannaTalk = result.has("wannaTalk") && result.get("wannaTalk").getAsBoolean();

                // The list comes newest first, the order the adapter keeps.
                List<Message> messages = new ArrayList<>();
                for (JsonElement item : result.getAsJsonArray("list")) {
                    messages.add(new UserMessage(item.getAsJsonObject()));
                }

                // Example of the selection below: 20 rows on screen, an older page brings the
                // count to 40, so the list selects header count plus 20, the row that was on top
                // before.
                int countBefore = mAdapter.getCount();
                if (offset == 0) {
                    // The first page replaces everything listed, which is how the reload in
                    // onStart drops stale messages.
                    mAdapter.clear();
                }
                mAdapter.addData(messages);
                mAdapter.setMutualTime(mMutualTime);
                mAdapter.setHasNext(mHasNext);

                if (offset == 0) {
                    scrollToBottom();
                    // Only the first page runs the unread, blocked and assistant steps.
                    onFirstPageLoaded(result);
                } else {
                    // Keeps the row that was on top in place above the older page.
                    mMessagesListView.setSelection(mMessagesListView.getHeaderViewsCount() + mAdapter.getCount() - countBefore);
                }
                // Runs for every page, since the mutual, hint and gift blocks depend on the new
                // content.
                configureSecondaryViews();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // Cleared before the view check, so paging can resume even when this answer is
                // discarded.
                mLoading = false;
                if (getView() == null) return;
                mPreloaderView.setVisibility(View.GONE);
                // A failed older page shows nothing; scrolling to the top again retries it, since
                // mLoading is false and mHasNext unchanged.
                if (offset == 0) {
                    mRequestErrorBlockView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The server marks the partner's messages read with the newest page.
     */
    private void onFirstPageLoaded(JsonObject result) {
        // After the assistant parses the response, the callback shows its input button only if the
        // test is active.
        aiAssistantInChat.parseResponse(mUserId, result, () -> {
            mInput.aiAssistantInChatButton.setVisibility(aiAssistantInChat.isTestActive() ? View.VISIBLE : View.GONE);
            return null;
        });

        // Example: opened with 3 unread, the counter drops by 3 once and mUnreadCount becomes 0,
        // so the reload on the next onStart subtracts nothing.
        if (mUnreadCount > 0) {
            CountersManager.getInstance().change(CountersManager.TYPE_MESSAGES, -mUnreadCount, true);
            mUnreadCount = 0;
        }

        // A conversations host is told the chat loaded and, when blocked, that this user is
        // blocked.
        Fragment parent = getParentFragment();
        if (parent instanceof BaseConversationsActivity) {
            ((BaseConversationsActivity) parent).onConversationLoaded(mUserId);
            if (mIsConversationBlocked) {
                ((BaseConversationsActivity) parent).onUserBlocked(mUserId);
            }
        }
        if (mIsConversationBlocked) {
            // Read by the profile and the conversations list the chat returns to.
            ChatActivity.sIsUserBlocked = true;
            // The result lets the calling screen react to the block when the chat closes.
            requireActivity().setResult(ChatActivity.RESULT_USER_BLOCKED);
        }
    }

    /**
     * Shows the blocks that depend on the loaded state: input or blacklist notice, the empty-chat
     * mutual or "how to start" hints, the upload-photo motivator, "wanna talk" and the gift bubble.
     */
    protected void configureSecondaryViews() {
        // Nothing is shown before the partner and adapter exist.
        if (mAdapter == null) return;

        boolean empty = mAdapter.isEmpty();
        boolean mutual = mMutualTime > 0;
        // Partners accepted by isSupportUser or isSweety never get the start hints, the upload
        // motivator or the gift bubble.
        boolean special = Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser);
        UserModelCurrent me = CurrentUserManager.getInstance().get();

        mInputViewContainer.setVisibility(mIsConversationBlocked ? View.GONE : View.VISIBLE);
        mBlacklistView.setVisibility(mIsConversationBlocked ? View.VISIBLE : View.GONE);

        // Example: an empty chat with mutualTime above 0 and no block shows the mutual block; the
        // same chat with mutualTime 0 and an ordinary partner shows the start hints instead.
        boolean showMutual = empty && mutual && !mIsConversationBlocked;
        if (showMutual) {
            // Both the large and small mutual views get the same text, so the keyboard swap shows
            // one message.
            String text = getString(R.string.chat_mutual_small_text, mUser.getName(), DateTime.formatTimeSeconds(mMutualTime));
            ((TextView) mMutualView.findViewById(R.id.chat_mutual_text)).setText(text);
            ((TextView) mMutualSmallView.findViewById(R.id.message)).setText(text);
            loadImage(mUser.getAvatar().getSmall(), mMutualView.findViewById(R.id.chat_mutual_avatar));
            loadImage(mUser.getAvatar().getSmall(), mMutualSmallView.findViewById(R.id.avatar));
            if (PhotoManager.getInstance().hasAvatar()) {
                loadImage(PhotoManager.getInstance().getAvatarUrl(), mMutualView.findViewById(R.id.chat_mutual_avatar_my));
            }
        }
        // While the keyboard keeps the small row up and the chat is still mutual, both views stay
        // as they are; otherwise the large one follows showMutual and the small one is hidden.
        if (!showMutual || mMutualSmallView.getVisibility() != View.VISIBLE) {
            mMutualView.setVisibility(showMutual ? View.VISIBLE : View.GONE);
            mMutualSmallView.setVisibility(View.GONE);
        }

        boolean showHints = empty && !mutual && !special && !mIsConversationBlocked;
        mCanSendView.setVisibility(showHints ? View.VISIBLE : View.GONE);
        mSendArrowGiftView.setVisibility(showHints ? View.VISIBLE : View.GONE);

        // Depends only on the current user: hidden once they have an avatar or one is on
        // moderation.
        chatUploadPhotoMotivatorContainer.setVisibility(
                !me.hasAvatar() && !me.isAvatarOnModeration() && !special ? View.VISIBLE : View.GONE);

        // Called on every recompute, so it also hides the block once a message appears.
        if (mWannaTalk && empty) {
            showWannaTalk();
        } else {
            hideWannaTalk();
        }

        // Only my messages so far: a gift may get an answer.
        if (!empty && !special && !mIsConversationBlocked && !mAdapter.hasOtherMessages()) {
            showGiftMotivatorBubble();
        } else {
            hideGiftMotivatorBubble();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids of the input row, the motivator, clickDetector and the retry button are handled; any
        // other id does nothing.
        int id = v.getId();
        if (id == R.id.chat_entry_field_send_view) {
            sendTextMessage();
        } else if (id == R.id.chat_gift_button) {
            startGiftActivity();
        } else if (id == R.id.chat_attach_photo_button) {
            showUploadPhotoDialog(new MultipickerWrapper.OnPhotoSelectedListener() {
                @Override
                public void onPhotosSelected(List<Uri> photos) {
                    // Only the first chosen photo goes to the send flow.
                    if (!photos.isEmpty()) {
                        onPhotoPicked(photos.get(0));
                    }
                }
            });
        } else if (id == R.id.ai_assistant_in_chat_button) {
            aiAssistantInChat.initState(getBaseActivity(), false);
        } else if (id == R.id.chat_upload_photo_motivator_action) {
            showUploadPhotoDialog(new MultipickerWrapper.OnPhotoSelectedListener() {
                @Override
                public void onPhotosSelected(List<Uri> photos) {
                    // The motivator hides as soon as photos are chosen, before any upload result;
                    // the listener keeps the interface's default callbacks.
                    chatUploadPhotoMotivatorContainer.setVisibility(View.GONE);
                    uploadPhotos(new ArrayList<>(photos), new MultipickerWrapper.UploadImagesListener() {});
                }
            });
        } else if (id == R.id.clickDetector) {
            mAiBanner.hide();
        } else if (id == R.id.button_retry) {
            loadHistory(0);
        }
    }

    @Override
    public void onItemAvatarClick() {
        startProfileActivity();
    }

    protected void startGiftActivity() {
        Intent intent = new Intent(getActivity(), GiftActivity.class);
        intent.putExtra(BaseGiftActivity.PARAM_USER, mUser);
        intent.putExtra(BaseGiftActivity.PARAM_REDIRECT_PLACE, BaseGiftActivity.RedirectPlace.CHAT);
        getBaseActivity().goToActivity(intent);
    }

    private void sendTextMessage() {
        // Without an adapter the partner is not known yet, so the tap is ignored.
        if (mAdapter == null) return;

        String text = mInput.chatEntryFieldEditText.getText().toString().trim();
        // Whitespace-only input counts as empty and marks the field with an error instead of
        // sending.
        if (text.isEmpty()) {
            mInput.chatEntryFieldEditText.setError(getString(R.string.send_message_dialog_empty_message_error_text));
            return;
        }
        // The assistant sees the final trimmed text before it is sent.
        aiAssistantInChat.checkChanges(text);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUserId);
        params.put("text", text);
        sendMessage(params, text);
    }

    /**
     * Non-VIP users may have to watch a rewarded ad before a photo goes out. With no ad loaded the
     * send button unlocks after a short wait instead.
     */
    private void onPhotoPicked(Uri uri) {
        // VIPs and users outside the send-for-reward test send the photo at once.
        if (!NudePhotosTest.Companion.isEnabledSendPhotoForReward() || CurrentUserManager.getInstance().get().isVip()) {
            sendPhoto(uri);
            return;
        }

        chatPhotoForReward.showPhoto(mUserId, uri);
        AdsRewardedMediation mediation = getPhotoSendMediation();
        // With an ad ready, the widget's callback sets the reward listener and plays the ad; only
        // onRewardComplete sends, and a decline leaves the photo unsent.
        if (mediation != null && mediation.isLoaded()) {
            chatPhotoForReward.setAdsState(true, () -> {
                mediation.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
                    @Override
                    public void onRewardComplete() {
                        sendPhoto(uri);
                    }

                    @Override
                    public void onRewardDecline() {
                    }
                });
                mediation.showAdvert(AdsMediationBase.Places.PHOTO_SEND_REWARD);
                return null;
            });
        } else {
            // With no ad ready, the widget's forced state sends the photo through this callback.
            chatPhotoForReward.setAdsForcedState(() -> {
                sendPhoto(uri);
                return null;
            });
        }
    }

    private AdsRewardedMediation getPhotoSendMediation() {
        return RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_SEND_REWARD);
    }

    private void initPhotoReward(boolean enabled, AdsRewardedMediation mediation) {
        // Starts a load only when the flag is on and the loader is neither loaded nor loading, so
        // a second view creation does not start another load.
        if (enabled && !mediation.isLoaded() && !mediation.isLoading()) {
            mediation.init(getBaseActivity());
        }
    }

    private void sendPhoto(Uri uri) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUserId);
        params.put("text", "");
        // Photo sends carry an empty text, which also keeps the success path from clearing the
        // input.
        params.put("photo", uri);
        sendMessage(params, "");
    }

    private void sendMessage(OapiRequest.Parameters params, final String text) {
        // Added here so text and photo sends both carry the source.
        params.put("source", mSource);
        mInput.chatEntryFieldSendMessageProgressView.setVisibility(View.VISIBLE);

        // setNoRetry turns off repeat attempts for this send.
        new OapiRequest("messages.sendMessage", params, 2)
                .setNoRetry()
                .sendWithAppCheck(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getView() == null) return;
                        mInput.chatEntryFieldSendMessageProgressView.setVisibility(View.GONE);
                        // The input is cleared only after success, so a failed text stays for
                        // another try; photo sends leave it untouched.
                        if (!text.isEmpty()) {
                            mInput.chatEntryFieldEditText.setText("");
                        }

                        // The server's copy of the message, else the text that was sent.
                        JsonObject message = result.has("message") ? result.getAsJsonObject("message") : null;
                        // Local fallback: my message, unread, timed now in seconds, with the sent
                        // text.
                        if (message == null) {
                            JsonObject data = new JsonObject();
                            data.addProperty("text", text);
                            message = new JsonObject();
                            message.addProperty("isMy", true);
                            message.addProperty("unread", true);
                            message.addProperty("time", System.currentTimeMillis() / 1000);
                            message.add("data", data);
                        }
                        mAdapter.addMessage(new UserMessage(message));
                        aiAssistantInChat.clearState();
                        // A new message of mine is unread, so any read block is hidden.
                        hideIsReadMessageBlock();
                        scrollToBottom();
                        configureSecondaryViews();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        if (getView() == null) return;
                        mInput.chatEntryFieldSendMessageProgressView.setVisibility(View.GONE);
                        // The server's message when it has one, else the generic send error.
                        String reason = error != null && error.getMessage() != null && !error.getMessage().isEmpty()
                                ? error.getMessage() : getString(R.string.chat_send_message_error);
                        Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Called on the websocket's reader thread; the work is done on the main thread.
     */
    @Override
    public void onWebSocketMessage(JsonObject message) {
        // The JSON object is handed over as is and read later on the main thread.
        mHandler.post(() -> onSocketMessage(message));
    }

    private void onSocketMessage(JsonObject message) {
        // Dropped when the view is gone or the partner is not loaded yet.
        if (getView() == null || mAdapter == null) return;

        // The assistant sees every push, before the type filter.
        aiAssistantInChat.parseSocket(message);

        // Only chat_message pushes whose data is an object go on.
        if (!message.has("type") || !message.get("type").getAsString().equals("chat_message")
                || !message.get("data").isJsonObject()) {
            return;
        }
        JsonObject messages = message.getAsJsonObject("data").getAsJsonObject("messages");
        // Only messages authored by this chat's partner are added here.
        if (!messages.get("author_id").getAsString().equals(mUserId)) {
            return;
        }

        mAdapter.addMessage(new UserMessage(new WsChatMessageInfo().formatDataFromWS(message, mUserId)));
        scrollToBottom();
        configureSecondaryViews();

        // Seen at once: the server marks it read and the counter the meeting listener raised drops.
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUserId);
        new OapiRequest("messages.markAsRead", params).send();
        // The adapter is marked with false here, where the partner's read event passes true.
        mAdapter.markAsRead(false);
        CountersManager.getInstance().change(CountersManager.TYPE_MESSAGES, -1, true);
    }

    private void scrollToBottom() {
        // getCount includes the banner header, so count minus one is the last row; with no
        // messages that is 0, the banner itself.
        mMessagesListView.setSelection(mMessagesListView.getCount() - 1);
    }

    private void loadImage(String url, View view) {
        // Null or empty URLs and views that are not ImageViews are skipped, so findViewById
        // results can be passed without checks.
        if (url != null && !url.isEmpty() && view instanceof ImageView) {
            Picasso.get().load(url).into((ImageView) view);
        }
    }

    /**
     * Called when a message avatar is tapped.
     */
    protected abstract void startProfileActivity();

    /**
     * Called from configureSecondaryViews on each state update, so show and hide may repeat.
     */
    public abstract void showWannaTalk();

    public abstract void hideWannaTalk();

    /**
     * Called from configureSecondaryViews on each state update, so show and hide may repeat.
     */
    public abstract void showGiftMotivatorBubble();

    public abstract void hideGiftMotivatorBubble();

    /**
     * Called from the read event when the adapter cannot show the read mark.
     */
    public abstract void showIsReadMessageBlock();

    /**
     * Called after each successful send.
     */
    public abstract void hideIsReadMessageBlock();
}
