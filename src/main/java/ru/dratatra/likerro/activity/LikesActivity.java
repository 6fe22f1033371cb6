/*
 * Lists the users who liked the current user, paging through the "meeting.getMyLikes" API ten rows
 * at a time as the list is scrolled to its end. mOffset and mIsLoading together gate paging: a
 * request runs only when none is pending, the offset advances by the number of rows received, and
 * scrolling can trigger a load only after the first page has arrived. Row actions open a chat or a
 * profile, and a button in the empty state opens the card game. For non-VIP users with the setting
 * enabled, a handler keeps reloading an inline ad in a loop from creation until onStop.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.Call;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.LikesAdapter;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.manager.CountersManager;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.content_mapping.YouLikedContentMappingPoint;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class LikesActivity extends BaseActivity implements View.OnClickListener, LikesAdapter.OnActionClickListener, YouLikedContentMappingPoint {

    private LikesAdapter mAdapter;

    /**
     * Number of rows received so far; it is sent as the next request's offset and also tells the
     * first page (0) apart from later pages.
     */
    private int mOffset = 0;
    /**
     * Page size sent to the server.
     */
    private int mLimit = 10;
    private int mCountAll = 0;

    /**
     * True from sending a request until a callback clears it; see loadLikes for the cases that
     * leave it set.
     */
    private boolean mIsLoading = false;

    @BindView(R.id.likes_list) ListView listView;
    @BindView(R.id.likes_list_empty) LinearLayout listEmpty;
    @BindView(R.id.likes_progress_view)
    RelativeLayout progressView;
    @BindView(R.id.likes_list_empty_text) TextView listEmptyText;
    @BindView(R.id.likes_btn_game) Button buttonGame;
    @BindView(R.id.button_retry) Button buttonRetry;

    @BindView(R.id.request_error) View requestErrorBlock;
    /**
     * Kept so that onDestroy can cancel a request that is still pending.
     */
    private Call mLoadRequest = null;
    private FrameLayout mAdcontainer;
    /**
     * Default reload interval in milliseconds (40 s).
     */
    private static int DEFAULT_AD_DELAY = 40000;
    private int mAdInlineDelay;

    /**
     * Each message loads an ad and schedules the next message after mAdInlineDelay ms, so a single
     * message starts an endless cycle; onStop removes pending messages to end it.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            loadInlineAdvertFromHandler();
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_LIKES", "on_start");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.likes_title);


        CountersManager.getInstance().change(3, 0, false);
        // Reset so that the first request asks for the first page.
        mOffset = 0;
        mCountAll = 0;

        mAdapter = new LikesAdapter();
        mAdapter.setOnActionClickListener(this);
        listView.setAdapter(mAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) { /* noop */ }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load more only one time!
                if (visibleItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    // onScroll fires repeatedly while the list is at its bottom. mOffset > 0
                    // blocks loads before the first page lands, and mIsLoading blocks a second
                    // request while one is pending.
                    if (mOffset > 0 && !mIsLoading) {
                        loadLikes();
                    }
                }
            }
        });

        // The empty-list text depends on the current user's gender; when there is no user, the
        // layout's own text stays.
        if (CurrentUserManager.getInstance().exists() && listEmptyText != null) {
            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
            if (currentUser.isFemale()) {
                listEmptyText.setText(R.string.likes_empty_list_w);
            } else {
                listEmptyText.setText(R.string.likes_empty_list_m);
            }
        }

        if (buttonRetry != null) buttonRetry.setOnClickListener(this);
        if (buttonGame != null) buttonGame.setOnClickListener(this);

        loadLikes();
        initInlineAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumePoint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destroyPoint();

        // Cancels any request still pending and clears the loading flag.
        if (mLoadRequest != null) {
            mLoadRequest.cancel();
            mIsLoading = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_retry:
                loadLikes();
                // The error block is hidden right after the retry starts; onError shows it again
                // if the first page fails once more.
                requestErrorBlock.setVisibility(View.GONE);
                break;
            case R.id.likes_btn_game:
                openGameActivity();
                break;
        }
    }

    /**
     * Returns at once while a request is pending. Otherwise it sends offset, limit and a fixed
     * build number, stores the Call, and sets mIsLoading after send returns. A successful page
     * with rows is appended, mOffset grows by the row count and the flag is cleared. A response
     * without "list", or with an empty list, leaves the flag set, so no more pages are requested.
     * For example, pages of 10, 10 and 3 move mOffset 0 → 10 → 20 → 23, and a following empty page
     * stops paging.
     */
    private void loadLikes() {
        if (mIsLoading)
            return;

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("offset", mOffset);
        params.put("limit", mLimit);
        params.put("appBuild", 336);

        mLoadRequest = new OapiRequest("meeting.getMyLikes", params)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // With no "list" key, content mapping receives an empty list, and on the
                        // first page the empty state replaces the preloader.
                        if (!data.has("list")) {
                            updateContentMappingData(new ArrayList<>());
                            if (mOffset == 0 && progressView != null && listEmpty != null) {
                                progressView.setVisibility(View.GONE);
                                listEmpty.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        // On the first page the preloader fades out over 100 ms before it is
                        // hidden.
                        if (mOffset == 0) {
                            progressView.animate()
                                    .setDuration(100)
                                    .alpha(0)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressView != null) {
                                                progressView.setVisibility(View.GONE);
                                            }
                                        }
                                    })
                                    .start();
                        }

                        // Skips the update when the adapter or list view has already been
                        // released.
                        if (mAdapter == null || listView == null) {
                            return;
                        }

                        JsonArray arr = data.get("list").getAsJsonArray();
                        int count = arr.size();
                        mAdapter.add(arr);
                        // Content mapping receives the whole accumulated adapter list, not just
                        // this page.
                        updateContentMappingData(mAdapter.getItems());

                        // Only the first page decides between the empty state and showing the
                        // list; later pages leave visibility unchanged.
                        if (count == 0 && mOffset == 0) {
                            listEmpty.setVisibility(View.VISIBLE);
                            StatisticsManager.getInstance().send("ACTIVITY_LIKES", "empty_list");
                        } else if (count > 0 && mOffset == 0) {
                            listView.setVisibility(View.VISIBLE);
                        }

                        if (count > 0) {
                            mIsLoading = false;
                            mOffset += arr.size();
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        mIsLoading = false;
                        // When mOffset > 0, rows are already on screen, so a toast is enough;
                        // otherwise the error block with its retry button is shown.
                        if (mOffset > 0) {
                            Toast.makeText(LikesActivity.this, R.string.error_loading, Toast.LENGTH_SHORT).show();
                        } else {
                            requestErrorBlock.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mIsLoading = true;
    }

    /*
     * LikesAdapter.OnActionClickListener
     */

    @Override
    public void openConversation(View view, int position, UserModel user) {
        // A null user shows a loading error instead of navigating.
        if (user != null) {
            Intent intent = new Intent(this, LikerroMainActivity.class);
            intent.putExtra("navigate", "chat");
            // Clears the task so the main activity starts fresh, carrying the user model, the user
            // id and a "likes" source for the chat screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ChatFragment.PARAM_USER_MODEL", user);
            intent.putExtra("ChatFragment.PARAM_USER_ID", user.getId());
            intent.putExtra("ChatFragment.SOURCE", "likes");
            goToActivity(intent, 12983);

            StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_conversation");
        } else {
            Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openProfile(View view, int position, UserModel user) {
        if (user != null) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
            intent.putExtra("source", "likes_activity");
            startActivityWithReferrer(intent);

            StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_profile");

            // Also logs a profile view with the likes source to the BI dashboard.
            new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.LIKES);
        } else {
            Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }

    public void openGameActivity() {
        StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_motivator_game");

        Intent intent = new Intent(this, LikerroMainActivity.class);
        intent.putExtra("navigate", "cards");
        startActivityWithReferrer(intent);
    }

    /**
     * Ads run only for a signed-in non-VIP user whose "showInlineAdvertInLikes" setting is on and
     * whose layout has the container; otherwise the handler is never started.
     */
    private void initInlineAd() {
        if (CurrentUserManager.getInstance().get() == null)
            return;
        boolean isVip = CurrentUserManager.getInstance().get().isVip();
        boolean isSetting = SharedPrefs.getInstance().getBoolean("showInlineAdvertInLikes", false);
        if (!isVip && isSetting) {
            mAdcontainer = (FrameLayout) findViewById(R.id.inline_ads_container);
            if (mAdcontainer == null) return;

            // Example: a stored 30 becomes 30000 ms, while the default of 40000 is used as it is.
            int delayTmp = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            mAdInlineDelay = delayTmp;
            mAdInlineDelay = delayTmp != DEFAULT_AD_DELAY ? delayTmp * 1000 : delayTmp; // a stored value is in seconds, the default is already in milliseconds

            mAdcontainer.setVisibility(View.VISIBLE);
            // The first message is sent immediately, so an ad loads at once and then again every
            // mAdInlineDelay ms.
            mAdHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Fetches the loader for the likes inline placement and has it fill mAdcontainer.
     */
    private void loadInlineAdvertFromHandler() {
        InlineAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.LIKES_INLINE.getId())
                .init(this, this, mAdcontainer);
    }

    @Override
    protected void onStop() {
        if (mAdHandler != null) {
            // Ends the ad reload cycle; it is started only from initInlineAd, which onCreate
            // calls.
            mAdHandler.removeMessages(0);
        }
        super.onStop();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_likes;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_LIKES;
    }
}
