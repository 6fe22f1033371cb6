/*
 * Hosts the conversation list (a ConversationsFragment in content_frame) and opens chats either in
 * a second pane, when the layout has second_frame, or as a separate ChatActivity. On creation it
 * restores or reads a selected user from saved state or the host intent and opens that chat
 * automatically. The list fragment reports loads, failures and selections back through the public
 * callbacks, while spinner, search, retry and block events are passed on to the list by casting
 * content_frame. mSelectedUser is the shared selection: highlightChat sets it, and the single-pane
 * path clears it after launching ChatActivity. A DESTROY_SELF redirect type in the host intent
 * makes the host go back once the chat returns.
 */
package ru.dratatra.likerro.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.ChatFragment;
import ru.dratatra.likerro.fragment.ConversationsFragment;
import ru.dratatra.likerro.fragment.RateAppFragment;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.models.conversation.ConversationItem;
import ru.dratatra.likerro.models.conversation.ConversationItemType;
import ru.dratatra.likerro.models.conversation.ConversationItemUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.simple_classes.SimpleOnItemSelectedListener;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Implements the list's spinner listener so the list fragment can move the filter spinner to match
 * its own page.
 */
public class BaseConversationsActivity extends BaseFragment implements ConversationsFragment.OnChangeSpinnerPositionListener {

    public final static int REQUEST_CODE = 12983;
    public final static String PARAM_USER_ID = "ConversationsActivity.PARAM_USER_ID";
    public final static String PARAM_REDIRECT_TYPE = "ConversationsActivity.PARAM_REDIRECT_TYPE";
    /**
     * Saved-state key for mSelectedUser, which create reads back so the same chat reopens after
     * recreation.
     */
    private final static String PARAM_SELECTED_USER = "ConversationsActivity.PARAM_SELECTED_USER";
    /**
     * Flag stored both in the saved state and in the host intent; when create finds it in the
     * saved state it stops before any view setup or chat auto-open.
     */
    private static final String PARAM_USE_DESTROY_SELF_REDIRECT_TYPE = "ConversationsActivity.PARAM_USE_DESTROY_SELF_REDIRECT_TYPE";

    /**
     * Optional binding, so it is null in single-pane layouts; isDualPane depends on exactly that.
     */
    @BindView(R.id.second_frame)
    ViewGroup mSecondFrame;
    @BindView(R.id.preloader)
    View mPreloaderView;
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    @BindView(R.id.button_retry)
    Button mRetryButton;
    @BindView(R.id.spinner_nav)
    Spinner mFilterSpinner;
    /**
     * Optional binding as well; create checks it for null before hiding or showing it.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Set to true when a ChatActivity launch begins and reset in onStop.
     */
    protected boolean mOpeningChat;
    /**
     * User whose chat is highlighted or open; saved in onSaveInstanceState and cleared after a
     * single-pane launch.
     */
    private UserModel mSelectedUser;
    /**
     * Source tag forwarded to chats; it comes from the host intent or becomes "recommendation"
     * when a list item carries a non-empty source.
     */
    private String mSource;
    /**
     * Any callbacks still pending on this handler are dropped in onPause.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs only after the view exists, because create touches the bound views straight away.
        create(bundle);
    }


    public void create(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When "enableWantChat" is true, the toolbar is hidden and the filter spinner is never set
        // up.
        boolean isAndroidString = SharedPrefs.getInstance().getBoolean("enableWantChat", false);
        mPreloaderView.setVisibility(View.VISIBLE);

        if (getActivity() instanceof LikerroMainActivity) {
            if (getActivity().getIntent().getExtras() != null)
                mSource = getActivity().getIntent().getExtras().getString("ChatFragment.SOURCE", null);
        }

        if (getActivity() != null && getActivity() instanceof LikerroMainActivity) {
            getActivity().setTitle(R.string.nav_drawer_messages_item);
        }

        // The list fragment is added only on first creation; after recreation the child fragment
        // manager restores it.
        if (
                savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, ConversationsFragment.newInstance())
                    .commitAllowingStateLoss();
        }
        else {
            // Returning here skips the toolbar, spinner and retry setup and the chat auto-open,
            // because the host is on its way out after a destroy-self redirect.
            if (savedInstanceState.getBoolean(PARAM_USE_DESTROY_SELF_REDIRECT_TYPE)) {
                return;
            }

            mSelectedUser = savedInstanceState.getParcelable(PARAM_SELECTED_USER);
        }

        // The intent's user model is used only when the saved state gave none, so a restored
        // selection takes precedence.
        if (
                getActivity().getIntent().hasExtra("ChatFragment.PARAM_USER_MODEL")
                        && mSelectedUser == null
        ) {
            mSelectedUser = getActivity().getIntent().getParcelableExtra("ChatFragment.PARAM_USER_MODEL");
        }

        if (mToolbar != null) {
            mToolbar.setVisibility(isAndroidString ? View.GONE : View.VISIBLE);
        }

        if (!isAndroidString) {
            initFilterSpinner();
        }

        // The retry handler assumes content_frame holds a ConversationsFragment. It reloads the
        // list and hides the error block.
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
                if (f != null) {
                    ((ConversationsFragment) f).loadConversations();
                }
                mRequestErrorBlock.setVisibility(View.GONE);
            }
        });

        // A full user model is preferred; with only a user id in the intent, openChat receives a
        // null model.
        if (mSelectedUser != null) {
            StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "chat_auto_open");
            openChat(mSelectedUser.getId(), mSelectedUser, 0);
        }
        else if (
                getActivity().getIntent().hasExtra("ChatFragment.PARAM_USER_ID")
        ) {
            StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "chat_auto_open");
            openChat(getActivity().getIntent().getStringExtra("ChatFragment.PARAM_USER_ID"), null, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, for example after returning from
        // ChatActivity.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
        if (f != null) {
            ((ConversationsFragment) f).loadConversations();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on the handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        mOpeningChat = false;
        super.onStop();
    }

    /**
     * Not a lifecycle override, so the host has to call it. A search intent filters the list, and
     * a user-model extra replaces the selection and opens that chat.
     */
    public void onNewIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
            if (f != null) {
                ((ConversationsFragment) f).search(query);
            }
        }
        else if (
                intent.hasExtra("ChatFragment.PARAM_USER_MODEL")
        ) {
            mSelectedUser = intent.getParcelableExtra("ChatFragment.PARAM_USER_MODEL");

            if (mSelectedUser != null) {
                openChat(mSelectedUser.getId(), mSelectedUser, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only results from ChatActivity are handled here: the static blocked flag is reset, and
        // if the host intent has any redirect type the intent is marked with the destroy-self
        // flag. The host goes back only when that type is DESTROY_SELF.
        if (requestCode == ChatActivity.REQUEST_CODE) {

            if (ChatActivity.sIsUserBlocked) {
                ChatActivity.sIsUserBlocked = false;
            }

            FragmentActivity fragmentActivity = getActivity();
            final Intent currentIntent = fragmentActivity == null ? null : fragmentActivity.getIntent();
            if (currentIntent != null && currentIntent.hasExtra(BaseConversationsActivity.PARAM_REDIRECT_TYPE)) {
                currentIntent.putExtra(PARAM_USE_DESTROY_SELF_REDIRECT_TYPE, true);
                RedirectType redirectType = (RedirectType) currentIntent.getSerializableExtra(BaseConversationsActivity.PARAM_REDIRECT_TYPE);

                if (redirectType == RedirectType.DESTROY_SELF) {
                    fragmentActivity.getOnBackPressedDispatcher().onBackPressed();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(PARAM_SELECTED_USER, mSelectedUser);

        FragmentActivity fragmentActivity = getActivity();
        final Intent currentIntent = fragmentActivity == null ? null : fragmentActivity.getIntent();
        // The flag is saved only for DESTROY_SELF, so that create stops early when the fragment is
        // recreated.
        if (currentIntent != null && currentIntent.getSerializableExtra(PARAM_REDIRECT_TYPE) == RedirectType.DESTROY_SELF) {
            outState.putBoolean(PARAM_USE_DESTROY_SELF_REDIRECT_TYPE, true);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isDualPane() {
        // Dual pane means the inflated layout contains second_frame.
        return mSecondFrame != null;
    }

    @Override
    public void onChangeSpinnerPosition(int pos) {
        mFilterSpinner.setSelection(pos);
    }

    public void hidePreloaderView() {
        mPreloaderView.setVisibility(View.GONE);
    }

    /**
     * Hides the preloader and re-highlights the current selection. In dual pane with an empty
     * second pane, it opens the given item there, which must be a non-null user item because of
     * the cast.
     */
    public void onConversationsLoaded(ConversationItem item) {
        hidePreloaderView();

        if (mSelectedUser != null) {
            highlightChat(mSelectedUser.getId(), mSelectedUser);
        }

        if (mSecondFrame == null) {
            return;
        }

        Fragment f = getChildFragmentManager().findFragmentById(R.id.second_frame);
        if (f == null) {
            // No chat shown in the second pane yet: open the given conversation there
            ConversationItemUser itemUser = (ConversationItemUser) item;

            highlightChat(itemUser.getUser().getId(), itemUser.getUser());
            Bundle extras = new Bundle();
            if (mSource != null) {
                extras.putString("source", mSource);
            }
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.second_frame, ChatFragment.newInstance(itemUser.getUser().getId(), itemUser.getUser(), itemUser.getInfo().getNewCount(), extras))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The retry button inside this block calls loadConversations again.
     */
    public void onConversationsFailed() {
        if (mRequestErrorBlock != null) {
            mRequestErrorBlock.setVisibility(View.VISIBLE);
        }
    }

    public void onConversationLoaded(String userId) {
        Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
        if (f != null) {
            ((ConversationsFragment) f).onConversationLoaded(userId);
        }
    }

    /**
     * Null and non-user items are ignored, and tapping the already selected user does nothing. The
     * source is switched to "recommendation" only when the item's info has a non-empty source.
     */
    public void onConversationSelected(ConversationItem item) {
        if (item == null) {
            return;
        }

        if (item.getType() == ConversationItemType.USER) {
            ConversationItemUser itemUser = (ConversationItemUser) item;

            if (mSelectedUser != null && mSelectedUser.getId().equals(itemUser.getUser().getId())) {
                return;
            }

            int mNewCount = itemUser.getInfo().getNewCount();

            StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_on_item_cover");

            mSource = itemUser.getInfo().getSource() != null && !TextUtils.isEmpty(itemUser.getInfo().getSource())
                    ? "recommendation"
                    : mSource;

            openChat(itemUser.getUser().getId(), itemUser.getUser(), mNewCount);

            // The popup flag is raised only when the opened chat had unread messages and
            // RateAppFragment.checkRatePopup allows it.
            if (mNewCount > 0 && RateAppFragment.checkRatePopup()) {
                Likerro.setShowPopupFlag(3);
            }
        }
    }

    /**
     * Dual pane only. Unlike openChat, it passes the source to the chat as extras.
     */
    public void switchConversation(ConversationItem item) {
        if (!isDualPane()) {
            return;
        }

        ConversationItemUser itemUser = (ConversationItemUser) item;

        highlightChat(itemUser.getUser().getId(), itemUser.getUser());
        Bundle extras = new Bundle();
        if (mSource != null) {
            extras.putString("source", mSource);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.second_frame, ChatFragment.newInstance(itemUser.getUser().getId(), itemUser.getUser(), itemUser.getInfo().getNewCount(), extras))
                .commitAllowingStateLoss();
    }

    public void onUserBlocked(String userId) {
        Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
        if (f != null) {
            ((ConversationsFragment) f).onUserBlocked(userId);
        }
    }

    /**
     * In dual pane, it acts only when the chat open in second_frame (assumed to be a ChatFragment)
     * belongs to a removed id. That chat is then replaced by the given item, or left as it is if
     * the item is null.
     */
    public void onUsersRemoved(List<String> ids, ConversationItem item) {
        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "event_delete_chat");

        if (isDualPane()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.second_frame);
            final String userId = ((ChatFragment) fragment).getUserId();
            if (!ids.contains(userId)) {
                return;
            }

            if (item != null) {
                ConversationItemUser itemUser = (ConversationItemUser) item;
                highlightChat(itemUser.getUser().getId(), itemUser.getUser());
                Bundle extras = new Bundle();
                if (mSource != null) {
                    extras.putString("source", mSource);
                }
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.second_frame, ChatFragment.newInstance(itemUser.getUser().getId(), itemUser.getUser(), itemUser.getInfo().getNewCount(), extras))
                        .commitAllowingStateLoss();
            }
        }
    }

    public UserModel getSelectedUser() {
        return mSelectedUser;
    }

    public void collapseSearchMode() {
        Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
        if (f != null) {
            ((ConversationsFragment) f).collapseSearchMode();
        }
    }

    /**
     * Needs a context and a messages_filter array with at least three entries. Spinner position 0
     * is all, 1 is online and 2 is has-messages, and the list fragment receives the same index
     * through setCurrentItem.
     */
    private void initFilterSpinner() {
        Context context = getContext();

        if (context == null) {
            return;
        }

        String[] messages_filter = getResources().getStringArray(R.array.messages_filter);

        // Create an ArrayAdapter for the spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.adapter_item_messages_spinner);
        spinnerAdapter.setDropDownViewResource(R.layout.adapter_drop_down_item_messages_spinner);
        spinnerAdapter.add(messages_filter[0]);
        spinnerAdapter.add(messages_filter[1]);
        spinnerAdapter.add(messages_filter[2]);
        mFilterSpinner.setAdapter(spinnerAdapter);

        mFilterSpinner.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
                if (f != null) {
                    ((ConversationsFragment) f).setCurrentItem(position);
                }

                switch (position) {
                    case 0:
                        Statistic.getInstance().increment(Statistic.FIELD_SHOW_CONTACTS_ALL);
                        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_all");
                        break;
                    case 1:
                        Statistic.getInstance().increment(Statistic.FIELD_SHOW_CONTACTS_ONLINE);
                        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_online");
                        break;
                    case 2:
                        Statistic.getInstance().increment(Statistic.FIELD_SHOW_CONTACTS_MESSAGES);
                        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_has_msgs");
                        break;
                }
            }
        });
    }

    /**
     * In dual pane, the chat is highlighted and shown in second_frame without source extras. In
     * single pane, ChatActivity is started and the selection is cleared, so later list loads and
     * saved state neither re-highlight nor reopen that user.
     */
    private void openChat(String userId, UserModel userModel, int mNewCount) {
        if (isDualPane()) {
            highlightChat(userId, userModel);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.second_frame, ChatFragment.newInstance(userId, userModel, mNewCount))
                    .commitAllowingStateLoss();
        }
        else {
            startChatActivity(userId, userModel, mNewCount);
            mSelectedUser = null;
        }
    }

    /**
     * Records the selection and tells the list which row to mark.
     */
    private void highlightChat(String userId, UserModel userModel) {
        mSelectedUser = userModel;

        Fragment f = getChildFragmentManager().findFragmentById(R.id.content_frame);
        if (f != null) {
            ((ConversationsFragment) f).onUserSelected(userId);
        }
    }

    private void startChatActivity(String userId, UserModel userModel, int newCount) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        mOpeningChat = true;

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("ChatFragment.PARAM_USER_ID", userId);
        intent.putExtra("ChatFragment.PARAM_USER_MODEL", userModel);
        intent.putExtra("ChatFragment.PARAM_DECREMENT_COUNTER", newCount);
        // The mutual flag is copied from the host intent and defaults to false.
        intent.putExtra("ChatFragment.PARAM_IS_MUTUAL", activity.getIntent().getBooleanExtra("ChatFragment.PARAM_IS_MUTUAL", false));
        if (mSource != null)
            intent.putExtra("ChatFragment.SOURCE", mSource);

        // The helper receives three callbacks. The first starts ChatActivity for a result with
        // ChatActivity.REQUEST_CODE, the second shows the ad preloader text as progress, and the
        // third hides that progress.
        ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(getBaseActivity(),
                () -> {
                    startActivityForResultWithReferrer(intent, ChatActivity.REQUEST_CODE);
                    return null;
                },
                () -> {
                    BaseActivity baseActivity = getBaseActivity();
                    if (baseActivity != null) {
                        final String message = getResources().getString(
                                R.string.ad_preloader_text
                        );
                        baseActivity.showProgress(message);
                    }
                    return null;
                },
                () -> {
                    BaseActivity baseActivity = getBaseActivity();
                    if (baseActivity != null) {
                        baseActivity.hideProgress();
                    }
                    return null;
                }
        );
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_conversations;
    }

    /**
     * Read from the host intent under PARAM_REDIRECT_TYPE. DESTROY_SELF makes onActivityResult
     * trigger a back press after the chat returns; NONE leaves the host open.
     */
    public enum RedirectType {
        NONE,
        DESTROY_SELF
    }
}
