/*
 * Hosts a one-to-one chat. A fresh create builds a ChatFragment from intent extras: user id,
 * optional user model, unread count and source. It also logs an entry event for support chats.
 * initModernToolbar and setOnlineStatus fill the toolbar with the partner's name, age, avatar and
 * status. While the trusted online test is active, web socket status and typing streams drive a
 * status label through changeTrustedState. For non-VIP users with the preference set, a Handler
 * reloads an inline advert on a timer until onStop.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.fragment.ChatFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserOnlineStatusModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.likerro.widget.TypingView;

public class ChatActivity extends BaseActivity {

    /**
     * Fallback reload period of 40 000 ms. initInlineAd also uses it as the marker that no stored
     * value was found.
     */
    private static int DEFAULT_AD_DELAY = 40 * 1000;
    private int mAdInlineDelay;

    /**
     * These static flags and result codes are neither read nor set anywhere in this class.
     */
    public static boolean sIsUserBlocked = false;
    public static int RESULT_USER_BLOCKED = 1212;
    public static final int REQUEST_CODE = 12459;

    /**
     * Set only on a fresh create. After a restore it stays null, and openProfile then passes a
     * null PARAM_FROM.
     */
    private String source;
    /**
     * The toolbar's internal title view, obtained by reflection. It stays null if the lookup
     * fails, and setOnlineStatus then does nothing.
     */
    private TextView mTitleInToolbarTextView;
    private FrameLayout mAdcontainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleInToolbar();
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Read outside the restore check because the status and typing subscriptions below need it
        // on every create.
        final String userId = getIntent().getStringExtra("ChatFragment.PARAM_USER_ID");
        if (savedInstanceState == null) {
            final UserModel user = getIntent().getParcelableExtra("ChatFragment.PARAM_USER_MODEL");
            // Defaults to 0 when the caller gives no count.
            final int countUnreadMessages = getIntent().getIntExtra("ChatFragment.PARAM_DECREMENT_COUNTER", 0);
            source = getIntent().getStringExtra("ChatFragment.SOURCE");
            // Only the "support" source fires the enter/support statistic event. Any non-null
            // source is also passed to the fragment in the bundle under "source".
            if (source != null && source.equals("support")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "enter");
                map.put("place", "support");
                Statistic.getInstance().incrementEvent(map);
            }
            Bundle bundle = new Bundle();
            if (source != null) {
                bundle.putString("source", source);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, ChatFragment.newInstance(userId, user, countUnreadMessages, bundle))
                    .commit();
        }

        // Status and typing updates are subscribed on every create, while this test is active.
        if (TrustedOnlineTest.Companion.isActive()) {
            // Both subscriptions are made on every create while the test is active. Their error
            // handlers return null and drop the failure.
            unsubscribeOnDestroy(
                    WebSocketListenerTrustedOnline.Companion.getInstance().statusObs(userId),
                    statusData -> {
                        // Each status event redraws the label, but changeTrustedState ignores
                        // events while the typing view is visible.
                        changeTrustedState(statusData.getUserOnlineStatusModel());
                        return null;
                    },
                    throwable -> null
            );

            unsubscribeOnDestroy(
                    WebSocketListenerTrustedOnline.Companion.getInstance().typingObs(userId),
                    typingData -> {
                        // The first callback hides the status text and the second shows it again.
                        // Any exception, such as from a missing view, is swallowed and the handler
                        // still returns null.
                        try {
                            final TextView statusText = findViewById(R.id.status_text);
                            final TypingView typing = findViewById(R.id.typing);
                            typing.show(typingData.getTime(), true, () -> {
                                statusText.setVisibility(View.GONE);
                                return null;
                            }, () -> {
                                statusText.setVisibility(View.VISIBLE);
                                return null;
                            });
                        } catch (Exception ex) {

                        }
                        return null;
                    },
                    throwable -> null
            );
        }

        // Runs on every create, including a restore.
        initInlineAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On small tablets the chat closes when turned to landscape. Other devices and portrait
        // turns keep it open.
        if (getResources().getBoolean(R.bool.small_tablets)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                finish();
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_messages;
    }

    private void initTitleInToolbar() {
        // Toolbar builds its title TextView only once a non-empty title is set. A placeholder
        // title therefore forces the view to exist before the private mTitleTextView field is read
        // by reflection, and the title is then cleared. If the toolbar is null or the field is
        // absent, the exception is printed and mTitleInToolbarTextView stays null.
        if (getToolbar() != null) getToolbar().setTitle("hack");
        final Toolbar toolbar = getToolbar();
        Field f = null;
        try {
            f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            mTitleInToolbarTextView = (TextView) f.get(toolbar);
            if (getToolbar() != null) getToolbar().setTitle("");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the custom toolbar views from the user. Each view is skipped if the layout lacks it,
     * but the user and its avatar must be non-null.
     */
    public void initModernToolbar(final UserModel user) {

        TextView toolbarUsername = findViewById(R.id.toolbar_username);

        if (toolbarUsername != null) {
            // Support and special accounts show the name alone. Other users show name and age, so
            // age 25 gives "<name>, 25".
            if (Likerro.isSupportUser(user) || Likerro.isSweety(user)) {
                toolbarUsername.setText(String.format(Locale.getDefault(), "%s", user.getName()));
            } else {
                toolbarUsername.setText(String.format(Locale.getDefault(), "%s, %d", user.getName(), user.getAge()));
            }
            toolbarUsername.setOnClickListener(v -> openProfile(user));
        }

        final RoundedImageView onlineIndicatorImage = findViewById(R.id.toolbar_online);
        if (onlineIndicatorImage != null) {
            // This is the plain online flag; changeTrustedState at the end may override it while
            // the test is active.
            onlineIndicatorImage.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
        }

        final RoundedImageView profileImageView = findViewById(R.id.toolbar_avatar);
        if (profileImageView != null) {
            Picasso.get().load(user.getAvatar().getMedium()).into(profileImageView);
            profileImageView.setOnClickListener(v -> { openProfile(user);});
        }

        // Clears the action bar title so only the custom views show.
        if (getSupportActionBar() != null)  {
            getSupportActionBar().setTitle("");
        }

        changeTrustedState(user.getOnlineStatusModel());
    }

    /**
     * Opens the profile with no allowed actions, marks the source as chat and forwards the
     * original chat source. It then records a profile view coming from chat.
     */
    public void openProfile(UserModel user) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
        intent.putExtra("source", "chat");
        intent.putExtra("ProfileActivity.PARAM_FROM", source);
        goToActivity(intent);
        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
    }


    /**
     * Draws only on the reflected title view. When typing, it adds an online icon and replaces the
     * text with the status. Otherwise it removes the icon but leaves the text as it was.
     */
    public void setOnlineStatus(boolean isTyping, final String status) {
        if (mTitleInToolbarTextView == null) return;

        if (isTyping) {
            // Converts dp to pixels by truncating; at density 2.0, dp8 is 16 px and dp1 is 2 px.
            final int dp8 = (int) (8 * getResources().getDisplayMetrics().density);
            final int dp1 = (int) (1 * getResources().getDisplayMetrics().density);

            final Drawable d = getResources().getDrawable(R.drawable.ic_status_online);
            // A top inset of dp1 with a bottom inset of -dp1 shifts the icon down by one dp
            // without changing its height.
            final InsetDrawable insetD = new InsetDrawable(d, 0, dp1, 0, -dp1);

            mTitleInToolbarTextView.setCompoundDrawablePadding(dp8);
            mTitleInToolbarTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, insetD, null);

            mTitleInToolbarTextView.setText(status);

        } else {

            mTitleInToolbarTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void initInlineAd() {
        // There is no ad without a current user, VIP users never get inline ads, and the feature
        // stays off unless the "showInlineAdvertInChat" preference is true.
        if (CurrentUserManager.getInstance().get() == null) return;
        boolean isVip = CurrentUserManager.getInstance().get().isVip();
        boolean shouldShowInlineAd = SharedPrefs.getInstance().getBoolean("showInlineAdvertInChat", false);
        if (!isVip && shouldShowInlineAd) {
            mAdcontainer = findViewById(R.id.inline_ads_container);
            if (mAdcontainer == null) return;

            // For example, a stored 30 becomes 30 000 ms and no stored value gives 40 000 ms. A
            // stored value of exactly 40000 would also be left unscaled.
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);

            // a stored value is in seconds, the default one is in milliseconds
            mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? mAdInlineDelay * 1000 : mAdInlineDelay;

            mAdcontainer.setVisibility(View.VISIBLE);
            // Message 0 starts the cycle at once: one load now, then one reload after each delay.
            mAdHandler.sendEmptyMessage(0);
        }
    }


    private void loadInlineAdvertFromHandler() {
        // Asks the provider for the chat-inline loader and lets it fill mAdcontainer. This
        // activity is passed as both of init's first two arguments.
        InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_INLINE.getId()).init(this, this, mAdcontainer);
    }

    /**
     * Bound to the looper of the thread that creates the activity. Each message 0 loads an advert
     * and posts the next message after mAdInlineDelay, so only one message is pending at a time.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            loadInlineAdvertFromHandler();
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });

    @Override
    protected void onStop() {
        // Removing message 0 ends the reload cycle; nothing in this class posts it again after a
        // stop.
        if(mAdHandler != null) mAdHandler.removeMessages(0);
        super.onStop();
    }

    /**
     * Does nothing unless the test is active, and also while the typing view is visible, so typing
     * takes precedence over status. The typing and status_text views must exist. The state must be
     * non-null, since switching on a null String throws.
     */
    public void changeTrustedState(UserOnlineStatusModel userOnlineStatusModel) {
        if (!TrustedOnlineTest.Companion.isActive()) {
            return;
        }
        final TypingView typing = findViewById(R.id.typing);
        if (typing.getVisibility() == View.VISIBLE) {
            return;
        }

        // The indicator is hidden first and shown again only for "online", so a stale online dot
        // clears on any other state.
        final RoundedImageView onlineIndicatorImage = findViewById(R.id.toolbar_online);
        if (onlineIndicatorImage != null) {
            onlineIndicatorImage.setVisibility(View.GONE);
        }

        final TextView statusText = findViewById(R.id.status_text);
        switch (userOnlineStatusModel.getState()) {
            case "online":
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.trusted_online_online);
                statusText.setTextColor(Color.parseColor("#4FC924"));
                if (onlineIndicatorImage != null) {
                    onlineIndicatorImage.setVisibility(View.VISIBLE);
                }
                break;
            case "recently":
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.trusted_online_recently);
                statusText.setTextColor(Color.parseColor("#9D9DA3"));
                break;
            // Any other state, including unknown ones, hides the text.
            default:
                statusText.setVisibility(View.GONE);
                break;
        }
    }
}
