/*
 * Builds the profile screen for another user, read from saved state or the fragment arguments, and
 * stops the host activity if that user or its name is missing. onViewCreated drives a fixed
 * sequence: toolbar, action buttons, photo container size, photos, Instagram block, optional voice
 * greeting, the preferences list and the name line. Then it reports the visit and subscribes to
 * live online-status updates. The preferences list is built only once the shared preference
 * structure is in UserPrefsProvider, either at once or after a request. Subclasses supply the
 * photo, location and action-button views, and the host activity must be a ProfileActivity, which
 * receives the like, dislike, message and gallery actions.
 */
package ru.dratatra.likerro.fragment.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ComplainProfileActivity;
import ru.dratatra.likerro.activity.ImageViewerActivity;
import ru.dratatra.likerro.activity.profile.GalleryProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.adapter.InstagrammPhotosAdapter;
import ru.dratatra.likerro.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.content_mapping.ProfileContentMappingPoint;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserOnlineStatusModel;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.social.SocialInstagram;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.adapter.IViewType;
import ru.dratatra.likerro.utils.adapter.UserPrefsDelegateAdapter;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsChipsViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsCityViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsOtherAboutViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsUsernameViewHolderDelegate;
import ru.dratatra.likerro.utils.audio.AudioNotesPlayer;
import ru.dratatra.likerro.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.likerro.utils.prefs.provider.UserPrefsRestHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.likerro.widget.GameCardTabletRootLayout;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public abstract class BaseProfileNewFragment extends BaseFragment
        implements InstagrammPhotosAdapter.OnInstagramPhotoClickListener, View.OnClickListener, ProfileContentMappingPoint {

    /**
     * Number of Instagram photos asked for in loadInstagramPhotos.
     */
    protected static final int IG_PHOTOS_COUNT_NEED = 25;

    /**
     * Bundle key for the shown UserModel, read from the arguments on first creation and from saved
     * state afterwards.
     */
    protected final static String PARAM_USER = "ProfileFragment.PARAM_USER";
    /**
     * Optional argument passed as "from" in the visit report.
     */
    protected final static String PARAM_FROM = "ProfileFragment.PARAM_FROM";
    /**
     * Key under which onSaveInstanceState stores the photo pager position; the same bundle is
     * handed to initPhotoViews.
     */
    protected final static String PARAM_PAGER_POSITION = "ProfileFragment.PARAM_PAGER_POSITION";
    @BindView(R.id.profile_user_id) TextView mUserId;


    protected ProfilePhotoPagerAdapter mPhotosPagerAdapter;

    /**
     * User shown on this screen; non-null with a non-null name once onViewCreated passes its
     * check, and every later init step relies on that.
     */
    protected UserModel mUser;
    private GameCardTabletRootLayout.OnViewParamsReadyListener mOnViewParamsReadyListener;
    /**
     * Preferences list adapter, created only when initUserInfo finds card data to show.
     */
    protected UserPrefsDelegateAdapter adapter;


    /**
     * Plain online marker, shown only while the trusted-online test is off.
     */
    @BindView(R.id.profile_status) View mProfileStatus;
    /**
     * Online-state view used instead of mProfileStatus while the trusted-online test is on.
     */
    @BindView(R.id.trusted_online_view) TrustedOnlineView mTrustedOnlineView;

    /**
     * Main photo pager; its current item is what onSaveInstanceState stores.
     */
    @BindView(R.id.profile_images) ViewPager mViewPager;

    /**
     * Whole Instagram section, hidden when loading the photos fails or returns none.
     */
    @BindView(R.id.profile_instagram_root_container) ViewGroup mIgRootContainer;
    @BindView(R.id.profile_instagram_connect_button) View mIgConnectButton;
    /**
     * Offer shown to viewers whose own account has no Instagram connected.
     */
    @BindView(R.id.profile_instagram_connect_offer_container) View mIgConnectOfferView;
    @BindView(R.id.profile_instagram_photo_container) ViewGroup mIgPhotoContainer;
    @BindView(R.id.profile_instagram_photo_view_pager) ViewPager mIgPhotosPager;
    @BindView(R.id.profile_instagram_photo_preloader) View mIgPhotosPreloader;
    @BindView(R.id.profile_instagram_photo_indicator) UnderlinePageIndicator mIgPhotosIndicator;
    @BindView(R.id.profile_pager_indicator_text_view) TextView mPhotoIndicatorTextView;

    public void setOnViewParamsReadyListener(GameCardTabletRootLayout.OnViewParamsReadyListener onViewParamsReadyListener) {
        mOnViewParamsReadyListener = onViewParamsReadyListener;
    }

    // ================================================================================
    // LifeCycle (extends LifeCycle of BaseFragment)
    // ================================================================================

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_new;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // The base class runs first, so the bound views exist before any of the steps below touch
        // them.
        super.onViewCreated(rootView, savedInstanceState);
        setHasOptionsMenu(true);

        // Saved state takes priority so a recreated screen shows the user it saved, not the one in
        // the original arguments.
        if (savedInstanceState != null) {
            mUser = savedInstanceState.getParcelable(PARAM_USER);
        } else {
            mUser = getArguments().getParcelable(PARAM_USER);
        }

        // Nothing can be shown without a user and name, so the host closes and no init step runs.
        if (mUser == null || mUser.getName() == null) {
            Toast.makeText(getActivity(), "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();

            getActivity().finish();
            return;
        }

        updateContentMappingData(mUser);

        initToolbar(rootView);
        initMainActionButtons(rootView);
        calculatePhotoContainerSize(rootView);
        initPhotoViews(rootView, savedInstanceState);
        initInstagramViews(rootView);
        // The voice greeting is set up only when the stored flag "audioGreetings" is true;
        // otherwise its views keep their layout state.
        if (SharedPrefs.getInstance().getBoolean("audioGreetings", false)) {
            initVoiceGreeting(rootView);
        }
        initProfileRecyclerView(rootView);
        initUserName(rootView);

        // Preference structure already loaded means the list can be filled now; otherwise it is
        // filled in the request callback.
        if (!UserPrefsProvider.getInstance().isEmpty()) {
            initUserInfo();
        } else {
            requestProfileStructure();
        }

        viewedProfile(mUser);

        // Live status updates for this user go to setTrustedOnline; the lambda returns null
        // because the callback type expects a return value.
        unsubscribeOnDestroy(
                WebSocketListenerTrustedOnline.Companion.getInstance().statusObs(mUser.getId()),
                data->{
                    setTrustedOnline(data.getUserOnlineStatusModel());
                    return null;
                }
        );
    }

    /**
     * Fills the "name, age" line with the default locale's number format, for example "Name, 25".
     * Only then does it pick the online indicator: the plain marker follows isOnline while the
     * test is off, and is hidden while the test is on.
     */
    private void initUserName(View rootView) {
        TextView tvName = rootView.findViewById(R.id.profile_name);

        if (tvName != null) {
            tvName.setText(String.format(Locale.getDefault(), "%s, %d",
                    mUser.getName(), mUser.getAge()));
        }
        if (mProfileStatus != null) {

            if(!TrustedOnlineTest.Companion.isActive())
                mProfileStatus.setVisibility((mUser.isOnline() ? View.VISIBLE : View.GONE));
            else
                mProfileStatus.setVisibility(View.GONE);
        }
        setTrustedOnline(mUser.getOnlineStatusModel());
    }

    /**
     * Returns at once when the test is off or the view is not bound. Otherwise it hides the view,
     * then shows it only for the states "recently" and "online"; any other state leaves it hidden.
     */
    private void setTrustedOnline(UserOnlineStatusModel model) {
        if(!TrustedOnlineTest.Companion.isActive() || mTrustedOnlineView == null) return;

        mTrustedOnlineView.setVisibility(View.GONE);

        switch (model.getState()){
            case "recently":
                mTrustedOnlineView.setVisibility(View.VISIBLE);
                mTrustedOnlineView.setRecently();
                break;
            case "online":
                mTrustedOnlineView.setVisibility(View.VISIBLE);
                mTrustedOnlineView.setOnline();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Support and Sweety profiles get no menu, so blacklist and complaint are unavailable for
        // them.
        if (canOptionsMenu()) {
            inflater.inflate(R.menu.menu_profile, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_blacklist: {
                // Asks for confirmation before blacklisting; "no" only closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog).create();

                alertDialog.setTitle(R.string.chat_dialog_blacklist_confirm_title);

                alertDialog.setMessage(getString(R.string.chat_dialog_blacklist_text));

                alertDialog.setCancelable(true);

                alertDialog.setCanceledOnTouchOutside(true);

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Weak references let the request callback run after the screen or dialog
                        // is gone without holding either of them in memory.
                        final WeakReference<BaseProfileNewFragment> weakFragment = new WeakReference<>(BaseProfileNewFragment.this);
                        final WeakReference<DialogInterface> weakDialog = new WeakReference<>(dialog);

                        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                        parameters.put("uid", mUser.getId());
                        // Sends messages.addToBlacklist for this user's id; the reply decides
                        // whether the screen closes.
                        new OapiRequest("messages.addToBlacklist", parameters).send(new OapiRequest.OapiCallback() {
                            @Override
                            public void onSuccess(JsonElement jsonElement) {
                                always();
                            }

                            @Override
                            public void onError(OapiRequest.OapiError oapiError) {
                                // On error the screen stays open; the toast uses the application
                                // context, so it works even if the fragment has been detached.
                                if (weakDialog.get() != null) {
                                    weakDialog.get().dismiss();
                                }
                                Toast.makeText(Likerro.getAppContext(), "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();
                            }

                            // Runs on success only: the profile closes and the toast shows.
                            private void always() {
                                if (weakDialog.get() != null) {
                                    weakDialog.get().dismiss();
                                }

                                if (weakFragment.get() != null) {
                                    BaseProfileNewFragment fragment = weakFragment.get();
                                    if (fragment.isAdded()) {

                                        // The result carries the user and the answer "1" back to
                                        // whoever opened the profile, then the host finishes.
                                        Intent intent = new Intent();
                                        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
                                        intent.putExtra("GameFragment.PARAM_ANSWER", "1");
                                        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                                        fragment.getActivity().finish();
                                    }
                                }

                                Toast.makeText(Likerro.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                return true;
            }
            case R.id.action_complain: {
                Intent intent = new Intent(getActivity(), ComplainProfileActivity.class);
                intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser);
                getBaseActivity().goToActivity(intent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Storing the user here is what lets onViewCreated restore it without reading the
        // arguments.
        outState.putParcelable(PARAM_USER, mUser);
        outState.putInt(PARAM_PAGER_POSITION, mViewPager.getCurrentItem());

        super.onSaveInstanceState(outState);
    }

    /**
     * Narrows the base activity type; a host that is not a ProfileActivity fails here with
     * ClassCastException.
     */
    @Override
    protected ProfileActivity getBaseActivity() {
        return (ProfileActivity) super.getBaseActivity();
    }

    /**
     * Forwards the three main action buttons to the host activity. Like and dislike skip the call
     * when the fragment has no activity, while send-message does not check for this.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_like_action_button:
                if (getActivity() != null) {
                    ((ProfileActivity) getActivity()).onLikeClick();
                }
                break;
            case R.id.profile_dislike_action_button:
                if (getActivity() != null) {
                    ((ProfileActivity) getActivity()).onDislikeUserClick();
                }
                break;
            case R.id.profile_send_message_action_button:
                getBaseActivity().onSendMessageClick();
                break;
        }
    }

// ================================================================================
// Methods
// ================================================================================

// UI

    protected void initToolbar(View rootView) {
        // Makes the profile toolbar the activity's action bar with an up arrow, only when a host
        // activity is present.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.profile_toolbar);

        if (getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

// Voice Greeting
    @BindView(R.id.user_voice_prepare_play_bar) ProgressBar mPrepareAudioBar;
    /**
     * Play/pause button; its icon flips between play and pause in playAudio and pauseAudio.
     */
    private ImageButton mControlBtn;
    private AudioPeeksVisualizerBarView mBarVisializer;
    /**
     * Shows the voice player only for users who have a greeting. It binds the control button to
     * onControlClick, feeds the stored peaks to the bar view and reports the display to
     * statistics.
     */
    private void initVoiceGreeting(View rootView) {
        if (!mUser.hasAudioGreeting()) return;
        RelativeLayout playContainer = rootView.findViewById(R.id.user_voice_play_container);
        playContainer.setVisibility(View.VISIBLE);

        mControlBtn = rootView.findViewById(R.id.user_voice_play_control);
        mControlBtn.setOnClickListener(this::onControlClick);

        mBarVisializer = rootView.findViewById(R.id.user_voice_visializer);
        mBarVisializer.setData(mUser.getAudioPeeks());

        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_other_profile_shown");
    }

    /**
     * Player created on the first control click and released in onStop; null means no prepared
     * player.
     */
    private AudioNotesPlayer mPlayer;

    /**
     * Progress loop for the visualizer: each message reads the position and queues the next one.
     * It stops on its own once mPlayer or the visualizer is null, because it then returns without
     * queuing again.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message fakeParam) {
            if (mBarVisializer==null || mPlayer==null) return true;

            int duration = mPlayer.getDuration();
            int currpos = mPlayer.getCurrentPosition();
            // Zero guards skip the update before playback has started or the duration is known.
            // For example, a position of 2500 in a duration of 10000 gives 0.25.
            if (duration>0 && currpos>0)
                mBarVisializer.updatePlayerPercent((float) currpos*1.0f/duration);
            mHandler.sendEmptyMessageDelayed(0,200); // повторить через 200 мс
            return true;
        }
    });

    /**
     * Acts in three states. With no player it prepares one from the greeting URL and starts
     * playback once ready. While playing it pauses, and while paused it resumes.
     */
    private void onControlClick(View view) {
        if(mPlayer == null) {
            if (mPrepareAudioBar != null)
                mPrepareAudioBar.setVisibility(View.VISIBLE);

            mPlayer = AudioNotesPlayer.getInstance();
            mPlayer.setUrl(mUser.getAudioGreeting());
            // The button is disabled right after prepare is called and enabled again only in this
            // ready callback, so repeated taps cannot start a second prepare.
            mPlayer.prepare(player -> {
                mControlBtn.setEnabled(true);
                if (mPrepareAudioBar != null)
                    mPrepareAudioBar.setVisibility(View.GONE);
                playAudio();
            });
            mControlBtn.setEnabled(false);
        } else if (mPlayer.isPlaying()) {
            pauseAudio();
        } else {
            playAudio();
        }
    }

    private void playAudio() {
        if(mPlayer == null) return;

        mPlayer.play();
        // Starts the progress loop; pauseAudio removes the pending message to stop it.
        mHandler.sendEmptyMessage(0);
        mControlBtn.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),R.drawable.ic_pause_player));
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_other_profile_played");
    }


    private void pauseAudio() {
        if(mPlayer == null) return;

        mPlayer.pause();
        mHandler.removeMessages(0);
        mControlBtn.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),R.drawable.ic_play_player));
    }

    /**
     * Releasing the player and clearing the field also ends the progress loop. The next tap then
     * prepares a fresh player from the URL.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer!=null){
            mPlayer.destroy();
            mPlayer = null;
        }
    }

// Recycler
    private RecyclerView mProfileRecyclerView;
    private void initProfileRecyclerView(View rootView){
        mProfileRecyclerView = rootView.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mProfileRecyclerView.setLayoutManager(llm);
        // Fixed size tells the RecyclerView that item changes do not alter its own size.
        mProfileRecyclerView.setHasFixedSize(true);

    }

// Prefs

    private void requestProfileStructure() {
        // Fills the list only on success and only if the fragment is still attached; a failed
        // request leaves the list empty.
        UserPrefsRestHelper.getInstance().getUserPrefsStructure(new UserPrefsRestHelper.Callback() {
            @Override
            public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                initUserInfo();
            }

            @Override
            public void onFailure() {
            }
        });
    }



    /**
     * Shows the user id, then builds the preferences list from the user's card extension. It gives
     * up when that map is null or empty. Keys are numeric strings that identify preferences, and
     * values are the user's answers; empty answers are dropped, and so are separators with nothing
     * shown after them.
     */
    private void initUserInfo() {
        if(mUserId != null)
            mUserId.setText("userID " + mUser.getId());

        if (mUser.getCardExtension() == null || mUser.getCardExtension().isEmpty()) {
            return;
        }

        List<BaseUserPrefs> tmplist = UserPrefsProvider.getInstance().getPrefsAsList();

// Удаляем лишние пустые разделители
        Set<String> removeKeys = new HashSet<>();
        // True while the last separator seen has only had empty answers after it, which means that
        // separator should go.
        boolean shouldRemoveLast = false;
        String lastKey = null;

        // Keys are compared as integers so "10" sorts after "9"; a non-numeric key makes
        // Integer.parseInt throw.
        Comparator<String> comparator = (o1, o2) -> {
            int key1 = Integer.parseInt(o1);
            int key2 = Integer.parseInt(o2);
            if (key1 == key2) {
                return 0;
            }
            if (key1 > key2) {
                return 1;
            }
            return -1;
        };

        // Sorting by number puts each separator in front of the answers it heads, which the pass
        // below depends on.
        Map<String,String> tmpExt = new TreeMap<String,String>(comparator);
        tmpExt.putAll(mUser.getCardExtension());

        // Example pass over 1 separator, 2 empty, 3 separator, 4 "x", 5 separator. Key 1 flags
        // itself and 2 is removed as empty. Key 3 finds 1 still flagged and marks it for removal,
        // then flags itself. Key 4 is non-empty and clears the flag. Key 5 flags itself and is
        // removed after the loop, leaving 3 and 4.
        for (Iterator<Map.Entry<String,String>> iterator = tmpExt.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String,String> entry = iterator.next();
            String key = entry.getKey();
            String val = entry.getValue();

            // Keys unknown to the provider are skipped and stay in the map, whatever their value.
            BaseUserPrefs pref = UserPrefsProvider.getInstance().getById(key);
            if(pref == null) continue;

            if (UserPrefsProvider.getInstance().getById(key).getType() == IViewType.PREFS_TYPE.SEPARATOR) {
                // A new separator while the previous one still has only empty answers after it
                // means the previous one heads nothing.
                if (shouldRemoveLast && lastKey != null) {
                    removeKeys.add(lastKey);
                }

                // Separators themselves are never removed inside the loop, even with empty values;
                // only removeKeys drops them.
                shouldRemoveLast = true;
                lastKey = key;
                continue;
            }

            // Once a non-empty answer clears the flag it stays cleared until the next separator.
            // The key comparison always holds here, because keys arrive in ascending order.
            if (lastKey != null && shouldRemoveLast) {
                shouldRemoveLast = (val == null || val.isEmpty()) && Integer.parseInt(key) > Integer.parseInt(lastKey);
            }

            // Removing through the iterator avoids ConcurrentModificationException on the TreeMap.
            if (val == null || val.isEmpty()) {
                iterator.remove();
            }
        }

        // A trailing separator with no shown answers after it is removed too.
        if (shouldRemoveLast) {
            removeKeys.add(lastKey);
        }

        for (String removeKey : removeKeys) {
            tmpExt.remove(removeKey);
        }

        // The adapter gets the provider's full preference list as its structure; the filtered
        // answers come through setItems.
        adapter = new UserPrefsDelegateAdapter(getBaseActivity(), tmplist);
        // Name, city, about and interests entries use their own view holders, two of which need
        // the user.
        adapter.setCustomViewHolder("name", new UserPrefsUsernameViewHolderDelegate(mUser));
        adapter.setCustomViewHolder("city", new UserPrefsCityViewHolderDelegate(mUser));
        adapter.setCustomViewHolder("about", new UserPrefsOtherAboutViewHolderDelegate());
        adapter.setCustomViewHolder("interests", new UserPrefsChipsViewHolderDelegate());
        mProfileRecyclerView.setAdapter(adapter);
        // Passes a HashMap copy of the filtered answers.
        adapter.setItems(new HashMap<String, String>(tmpExt),false);

        removeKeys.clear();
    }

    /**
     * Reports the visit with the user id, the optional "from" argument and any "referrer" extra
     * from the host intent. The request is sent without a callback.
     */
    protected void viewedProfile(UserModel user) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uId", user.getId());
        if (getArguments().getString(PARAM_FROM) != null) {
            parameters.put("from", getArguments().getString(PARAM_FROM));
        }

        if (getActivity().getIntent().hasExtra("referrer")) {
            parameters.put("referer", getActivity().getIntent().getStringExtra("referrer"));
        }

        new OapiRequest("meeting.visit", parameters).send();
    }


    /**
     * Opens the gallery for the user, starting at the given photo position.
     */
    protected void showGalleryActivity(Context ctx, UserModel user, int active) {
        Intent intent = new Intent(ctx, GalleryProfileActivity.class);
        intent.putExtra("GalleryProfileActivity.PARAM_USER", user);
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", active);

        getBaseActivity().goToActivity(intent);
    }

    /**
     * Support and Sweety users show the name only; others show "Name, 25" for a name and an age of
     * 25.
     */
    protected String getRepresentUserNameAgeString(String userName, int userAge) {
        return Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser) ? userName : (userName + ", " + String.valueOf(userAge));
    }

    /**
     * Empty string when online, otherwise the user's time-out text.
     */
    protected String getOnlineString() {
        return (mUser.isOnline() ? "" : mUser.getTimeOutString());
    }

    protected boolean canOptionsMenu() {
        return !Likerro.isSupportUser(mUser) && !Likerro.isSweety(mUser);
    }

    /**
     * Subclass builds the photo views; savedInstanceState may be null and, when present, holds the
     * pager position.
     */
    protected abstract void initPhotoViews(View rootView, @Nullable Bundle savedInstanceState);

    protected abstract void initLocationViews(View rootView);

    protected abstract void initMainActionButtons(View rootView);

    /**
     * On phones only, the photo area takes the height stored under
     * GameFragment.KEY_PHOTOVIEW_SIZE. The default -1, or any value of zero or less, leaves the
     * layout height untouched.
     */
    protected void calculatePhotoContainerSize(View rootView) {
        if(!getBaseActivity().isTablet()) {
            View photosContainer = rootView.findViewById(R.id.photos_container);
            int photoViewSize = SharedPrefs.getInstance().getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);
            if (photoViewSize > 0) {
                photosContainer.getLayoutParams().height = photoViewSize;
                // forceLayout marks the view to be measured again with the new height.
                photosContainer.forceLayout();
            }
        }
    }
// Инстаграм

    protected void initInstagramViews(View rootView) {
        // The Instagram block runs only for users with Instagram connected; for others its views
        // stay in their layout state.
        if (mUser.isInstagramConnected()) {
            loadInstagramPhotos(mUser.getIgUserId(), mUser.getIgUsername());

            // The viewer's own account is checked, not the shown user's, to decide whether to
            // offer a connection.
            if (!CurrentUserManager.getInstance().get().isInstagramConnected()) {
                mIgConnectOfferView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.profile_instagram_divider).setVisibility(View.VISIBLE);
            }

            Statistic.getInstance().increment(Statistic.FIELD_IG_PROFILES_SHOWED);
        }
    }

    @Override
    public void onInstagramMoreClick() {
        SocialInstagram.openUserProfile(getContext(), mUser.getIgUsername());
    }

    /**
     * Opens a tapped Instagram photo full screen, passing its URL with Integer.MAX_VALUE as the
     * size argument.
     */
    @Override
    public void onInstagramPhotoClick(Social.Photo photo) {
        Intent intent = new Intent(getContext(), ImageViewerActivity.class);
        intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.getUrl(Integer.MAX_VALUE));

        startActivityWithReferrer(intent);
    }

    /**
     * Connects the viewer's own Instagram account from the offer button.
     */
    @OnClick(R.id.profile_instagram_connect_button)
    protected void connectIg() {
        // Stops before login when there is no network and leaves the button enabled.
        if (!Utils.isNetworkAvailable(Likerro.getAppContext())) {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        // Disabled for the whole login; only a failure enables it again, and success hides the
        // offer instead.
        mIgConnectButton.setEnabled(false);
        SocialInstagram social = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());

        social.login(new SocialInstagram.SocialLoginCallback() {
            @Override
            public void onSuccess(SocialInstagram.LoginData data) {
                if (!isAdded()) {
                    return;
                }

                Toast.makeText(getContext(), R.string.instagram_connect_success, Toast.LENGTH_SHORT).show();
                mIgConnectOfferView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Void param) {
                if (!isAdded()) {
                    return;
                }

                mIgConnectButton.setEnabled(true);
                Toast.makeText(getContext(), R.string.instagram_connect_error, Toast.LENGTH_SHORT).show();
            }
        });

        // Counted on every tap that passes the network check, before the login outcome is known.
        Statistic.getInstance().increment(Statistic.FIELD_IG_CONNECT_CLICKS);
    }

    /**
     * Shows the section with a preloader and asks for up to IG_PHOTOS_COUNT_NEED photos. Callbacks
     * after the fragment is detached do nothing.
     */
    protected void loadInstagramPhotos(String igUserId, String igUsername) {
        SocialInstagram social = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());
        mIgPhotoContainer.setVisibility(View.VISIBLE);
        mIgPhotosPreloader.setVisibility(View.VISIBLE);
        mIgPhotosIndicator.setFades(false);

        social.getUserPhotos(igUserId, igUsername, IG_PHOTOS_COUNT_NEED, new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList photos) {
                if (!isAdded()) {
                    return;
                }

                // An empty result hides the whole section, like a failure.
                if (photos.size() == 0) {
                    mIgRootContainer.setVisibility(View.GONE);
                    return;
                }

                always();
                mIgPhotosPreloader.setVisibility(View.GONE);

                // The fragment is the click listener, so photo and "more" taps arrive at
                // onInstagramPhotoClick and onInstagramMoreClick.
                InstagrammPhotosAdapter adapter = new InstagrammPhotosAdapter(getActivity());
                adapter.setPhotos(photos);
                adapter.setOnInstagramPhotoClickListener(BaseProfileNewFragment.this);

                mIgPhotosPager.setAdapter(adapter);
                mIgPhotosIndicator.setViewPager(mIgPhotosPager);
            }

            @Override
            public void onFail(Void param) {
                if (!isAdded()) {
                    return;
                }

                mIgRootContainer.setVisibility(View.GONE);
            }

            private void always() {
                mIgPhotosPreloader.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * resumePoint and destroyPoint are called on resume and destroy respectively, following
     * updateContentMappingData, which runs in onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumePoint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPoint();
    }
}
