/*
 * Drives the signed-in user's own profile screen: a photo pager fed by the photo manager, an
 * editable list of profile preferences, an audio greeting that can be recorded, uploaded, played
 * and removed, and an optional Instagram photo strip. onViewCreated wires every section once the
 * view exists, and rx subscriptions push user and photo changes back into the views. Edited
 * preference values build up in mSavedPrefValues and are merged with the user's card extension and
 * saved in onPause. Audio recorder and player objects are created lazily and released in onStop
 * and onDestroyView. Subclasses supply the lock rules, motivator text, accent color and the photo
 * and user change hooks.
 */
package ru.dratatra.likerro.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BaseConversationsActivity;
import ru.dratatra.likerro.activity.FindCityActivity;
import ru.dratatra.likerro.activity.ImageViewerActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.profile.GalleryProfileActivity;
import ru.dratatra.likerro.adapter.InstagrammPhotosAdapter;
import ru.dratatra.likerro.adapter.MyProfilePhotosPagerAdapter;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.manager.content_mapping.MyProfileContentMappingPoint;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.social.SocialInstagram;
import ru.dratatra.likerro.utils.LocationUtils;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.adapter.UserPrefsDelegateAdapter;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsAboutViewHolderDelegate;
import ru.dratatra.likerro.utils.audio.AudioNotesPlayer;
import ru.dratatra.likerro.utils.audio.AudioNotesRecorder;
import ru.dratatra.likerro.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.likerro.utils.audio.IAudioNoteRecorderListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.likerro.utils.prefs.provider.UserPrefsRestHelper;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.tests.AIAssistantTest;
import ru.dratatra.likerro.widget.decorations.SimpleDividerItemDecoration;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Base fragment for the current user's profile. It also receives picked photos through the
 * multipicker listener and acts as a content-mapping point, which it notifies from onResume,
 * onDestroy and each photo list change.
 */
public abstract class BaseMyProfileNewFragment extends BaseFragment implements MultipickerWrapper.OnPhotoSelectedListener, MyProfileContentMappingPoint {

    /**
     * Number of Instagram photos asked for in a single getUserPhotos call when the strip is
     * filled.
     */
    protected static final int INSTAGRAM_PHOTO_COUNT = 25;
    protected static final String PARAMS_SELECTED_PHOTO_INDEX = "BaseMyProfileFragment.PARAMS_SELECTED_PHOTO_INDEX";
    /**
     * Consecutive tag ids for the selectable profile fields: birthday 0, gender 1, about 2,
     * location 3, relations 4, children 5, target 6.
     */
    protected static final int BIRTHDAY_TAG = 0;
    protected static final int GENDER_TAG = BIRTHDAY_TAG + 1;
    protected static final int ABOUT_TAG = GENDER_TAG + 1;

    protected static final int LOCATION_TAG = ABOUT_TAG + 1;
    protected static final int RELATIONS_TAG = LOCATION_TAG + 1;
    protected static final int CHILDREN_TAG = RELATIONS_TAG + 1;
    protected static final int TARGET_TAG = CHILDREN_TAG + 1;

    /**
     * Alcohol gets TARGET_TAG + 2 = 8 and smoking gets TARGET_TAG + 1 = 7, so the two ids do not
     * follow the order in which they are declared.
     */
    protected static final int ALCO_TAG = TARGET_TAG + 2;
    protected static final int SMOKING_TAG = TARGET_TAG + 1;

    @BindView(R.id.my_profile_content_view) View mContentView;

    protected MyProfilePhotosPagerAdapter mPhotosPagerAdapter;
    /**
     * Saved across recreation under PARAMS_SELECTED_PHOTO_INDEX. The photo subscription resets it
     * to the photo count, or to 0 when there are no photos.
     */
    protected int mPhotoViewIndex;
    /**
     * Name read in onStart. onPause puts it back on the user when the name has been cleared in the
     * meantime.
     */
    protected String mLastUserName = "";
    @BindView(R.id.my_profile_pager_indicator_text_view) TextView mPhotoIndicatorTextView;

    @BindView(R.id.my_profile_instagram_connect_text_view) TextView mInstagramConnectTextView;
    @BindView(R.id.my_profile_instagram_error_text_view) View mInstagramErrorView;
    @BindView(R.id.my_profile_instagram_photo_view_pager) ViewPager mInstagramPhotoViewPager;
    @BindView(R.id.my_profile_instagram_photo_preloader) View mInstagramPhotoPreLoader;
    @BindView(R.id.my_profile_instagram_connection_wrapper) RelativeLayout mInstagramConnectionWrapper;
    @BindView(R.id.my_profile_instagram_photos) ViewGroup mInstagramPhotoContainer;
    @BindView(R.id.my_profile_instagram_photo_indicator) UnderlinePageIndicator mInstagramPagerIndicator;

    protected Map<Integer, List<View>> mSelectableViewMap = new HashMap<>();

    protected int mAnswerSelectedItemPosition;

    @BindView(R.id.user_voice_visializer) AudioPeeksVisualizerBarView mPeeksVisualizer;
    @BindView(R.id.user_voice_remove_btn) ImageView mRemoveBtn;

    @BindView(R.id.user_voice_prepare_play_bar) ProgressBar mPrepareAudioBar;
    @BindView(R.id.user_voice_remove_bar) ProgressBar mRemoveAudioBar;
    @BindView(R.id.user_voice_upload_progress) ProgressBar mUploadAudioBar;

    @BindView(R.id.user_voice_play_container) RelativeLayout mPlayContainer;
    @BindView(R.id.user_voice_start_container) RelativeLayout mStartContainer;
    @BindView(R.id.user_voice_record_container) RelativeLayout mRecordContainer;

    @BindView(R.id.user_voice_play_control) ImageButton mPlayControl;
    @BindView(R.id.user_voice_record_control) ImageButton mRecordControl;

    @BindView(R.id.user_voice_record_hint) TextView mRecordTextHint;

    @BindView(R.id.nv) NestedScrollView nv;

    private UserPrefsDelegateAdapter mPrefsAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mProfileRecyclerView;

    /**
     * Recording state flags. isReadyToRecord turns true only after the audio permissions are
     * granted and chooses the record card over the start card. onStop clears both flags, so a
     * returning user sees the start card again.
     */
    private boolean isRecording = false;
    private boolean isReadyToRecord = false;
    private boolean isPlaying = false;

    protected UserModelCurrent mCurrentUser;
    private AudioNotesRecorder mAudioNoteRecorder;
    private AudioNotesPlayer mAudioNotesPlayer;

    /**
     * Preference values edited on this screen, keyed by preference id. Values are a String or a
     * String[]. The map is created in onViewCreated and read by createJsonToServer and the stats
     * sender in onPause.
     */
    private HashMap<String, Object> mSavedPrefValues;

    /**
     * Makes sure the AI assistant widget view event is counted once per fragment instance. The
     * flag is never reset in onViewCreated, so recreating the view does not send it again.
     */
    private boolean aiStatsSent = false;

    /**
     * Polling loop for the playback progress bar, run with message what = 0. Each pass sets the
     * visualizer to position divided by duration, for example 5000 / 20000 = 0.25. It then posts
     * itself again after the recorder's peak delay. Once the player reports it is not playing, the
     * loop fills the bar to 1.0 and stops.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if ((mPeeksVisualizer != null) && (mAudioNotesPlayer != null)) {
                int duration = mAudioNotesPlayer.getDuration();
                int currentPosition = mAudioNotesPlayer.getCurrentPosition();

                // Skips the update until the player reports a real duration and position, so the
                // code never divides by zero.
                if ((duration > 0) && (currentPosition > 0)) {
                    mPeeksVisualizer.updatePlayerPercent(1.0f * currentPosition / duration);
                }

                if (!mAudioNotesPlayer.isPlaying()) {
                    mPeeksVisualizer.updatePlayerPercent(1.0f);
                    mHandler.removeMessages(0);

                    return true;
                }

                mHandler.sendEmptyMessageDelayed(0, AudioNotesRecorder.getPeaksRecordDelay());
            }
            return true;
        }
    });

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_profile_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the photo pager index written by onSaveInstanceState. Nothing changes when this
        // is a first creation.
        if (savedInstanceState != null && savedInstanceState.containsKey(PARAMS_SELECTED_PHOTO_INDEX)) {
            mPhotoViewIndex = savedInstanceState.getInt(PARAMS_SELECTED_PHOTO_INDEX);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asks the photo manager to refresh. Its observable then feeds the pager through
        // subscribeOnUserPhotoChanged.
        PhotoManager.getInstance().refresh();

        // A fresh edit map for each view. Edits held from an earlier view are dropped here.
        mSavedPrefValues = new HashMap<>();

        // The current user must be loaded before the toolbar and Instagram setup below, because
        // both read from mCurrentUser without a null check.
        mCurrentUser = CurrentUserManager.getInstance().get();

        setUsernameAgeInToolbar();

        mContentView.requestFocus();

        calculatePhotoSize(view);
        initAddPhoto(view);
        initPhotoViewPager(view);
        initInstagramViews();
        initProfileRecyclerView(view);

        // Builds the preference list straight away when the provider already holds the profile
        // structure. Otherwise it fetches the structure first and builds the list in the success
        // callback.
        if (!UserPrefsProvider.getInstance().isEmpty()) {
            initUserInfo();
        } else {
            requestProfileStructure();
        }

        // All three subscriptions go to unsubscribeOnDestroyView, so they last only as long as
        // this view.
        subscribeOnUserChanged();
        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();

        if (AIAssistantTest.Companion.isShowInProfile()) {
            // The remaining scroll distance is the content height minus the viewport height minus
            // scrollY. For example 3000 - 1800 - 1100 = 100 px. The event fires once that distance
            // is within 130 dp of the bottom.
            nv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                View contentView = v.getChildAt(v.getChildCount() - 1);
                int diff = (contentView.getMeasuredHeight() - v.getMeasuredHeight() - scrollY);
                if (diff <= Utils.dpToPx(getBaseActivity(), 130.0f) && !aiStatsSent) {
                    aiStatsSent = true;

                    HashMap<String, String> statData = new HashMap<>();
                    statData.put("name", "ai_assistant_widget_viewed");
                    statData.put("source", "profile");
                    Statistic.getInstance().incrementEvent(statData);
                }
            });
        }
    }

//---------------------------------------------------------------------------------------------------------
// Segment mCurrentUser profile data section
//---------------------------------------------------------------------------------------------------------
    private void setUsernameAgeInToolbar() {
        // The activity can be missing while the fragment is detached. The title then stays as it
        // is.
        if(getActivity() != null) {
            getActivity().setTitle(getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));
        }
    }

//---------------------------------------------------------------------------------------------------------
// Segment: Audio messages
//---------------------------------------------------------------------------------------------------------


    private void initAudioNoteCard() {
        // Picks one of three audio card states. It shows the play card when the server user
        // already has a greeting, the record card once permission has been granted on this screen,
        // and the start card otherwise.
        if (mCurrentUser.hasAudioGreeting()) {
            initAudioPlayCard();
        } else {
            if (!isReadyToRecord) {
                initStartContainer();
            } else {
                initAudioRecordCard();
            }
        }
    }

    private void initAudioPlayCard() {
        // Callers include delayed main-thread posts after a network call. The guard stops them
        // from touching views once the fragment is detached.
        if (!isAdded()) {
            return;
        }

        mPlayControl.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_play_player));

        mRecordContainer.setVisibility(View.GONE);
        mPlayContainer.setVisibility(View.VISIBLE);

        mPeeksVisualizer.setVisibility(View.VISIBLE);
        // Fills the waveform from the peak values stored on the user. The upload step sent these
        // values to the server as the visualization parameter.
        mPeeksVisualizer.setData(mCurrentUser.getAudioPeeks());

        if (mUploadAudioBar != null ) {
            mUploadAudioBar.setVisibility(View.GONE);
        }
        if ( mRemoveAudioBar != null ) {
            mRemoveAudioBar.setVisibility(View.GONE);
        }

        mPlayControl.setVisibility(View.VISIBLE);
        // Click listeners are set again on every call. This keeps them bound to the current view
        // after the view is recreated.
        mPlayControl.setOnClickListener(v -> onPlayBtnClick());

        mRemoveBtn.setVisibility(View.VISIBLE);
        mRemoveBtn.setOnClickListener(v -> onRemoveVoiceClick());
    }

    private void initStartContainer() {
        if (!isAdded()) {
            return;
        }

        mRecordContainer.setVisibility(View.GONE);
        mPlayContainer.setVisibility(View.GONE);
        mStartContainer.setVisibility(View.VISIBLE);
        // mUploadAudioBar is used here without the null check the other card methods apply to it.
        mUploadAudioBar.setVisibility(View.GONE);

        mStartContainer.setOnClickListener(view -> {
            perfomStartContainerClick();
        });

        // Records a show event each time the start card is set up, which happens on every onStart
        // while the audio flag is on.
        Statistic.getInstance().increment(Statistic.FIELD_MY_PROFILE_VOICE_ITEM_SHOW);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_my_profile_shown");
    }

    private void perfomStartContainerClick() {
        // Asks for record-audio and external-storage permission together. The subscriber gets a
        // single result that is true only when all requested permissions are granted. A denial or
        // an error leaves the start card on screen.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
           if (granted) {
               mStartContainer.setVisibility(View.GONE);
               isReadyToRecord = true;

               // Opening the record card starts recording straight away, so a single tap after
               // permission begins the recording.
               initAudioRecordCard();
           }
        }, error -> {});

    }

    private void initAudioRecordCard() {
        if (!isAdded()) {
            return;
        }

        mRecordContainer.setVisibility(View.VISIBLE);
        mPlayContainer.setVisibility(View.GONE);

        if (mRecordTextHint != null ) {
            mRecordTextHint.setVisibility(View.VISIBLE);
        }

        if (mUploadAudioBar != null ) {
            mUploadAudioBar.setVisibility(View.GONE);
        }
        mRecordControl.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),
                R.drawable.ic_pause_player));

        mRecordControl.setOnClickListener(view -> onRecordBtnClick());

        // Starts the first recording. Later taps on mRecordControl call the same method to stop
        // it.
        onRecordBtnClick();
    }

    private void onRecordBtnClick() {
        // The recorder's own permission check covers the case where permissions were revoked after
        // the start card. In that case it asks again through the activity and returns without
        // recording.
        if (!AudioNotesRecorder.checkPermissions()) {
            ActivityCompat.requestPermissions(getBaseActivity(), AudioNotesRecorder.getNeededPermissions(), AudioNotesRecorder.PERMISSIONS_REQUEST_CODE);
            return;

        } else {
            if (!isRecording) {
                startRecording();
            } else {
                stopRecording();
            }
        }
    }

    private void onPlayBtnClick() {
        // The player is created on the first tap only. The control stays disabled until prepare
        // completes, and the prepared callback starts playback. Later taps switch between pause
        // and play.
        if (mAudioNotesPlayer == null) {
            // prepare for play audio
            if (mPrepareAudioBar != null ) {
                mPrepareAudioBar.setVisibility(View.VISIBLE);
            }

            mAudioNotesPlayer = AudioNotesPlayer.getInstance();
            mAudioNotesPlayer.setUrl(mCurrentUser.getAudioGreeting());
            mAudioNotesPlayer.setCompletionListener(mp -> onCompletionCallback());

            mAudioNotesPlayer.prepare(mp -> {
                if (mPlayControl != null) {
                    mPlayControl.setEnabled(true);
                }

                if (mPrepareAudioBar != null) {
                    mPrepareAudioBar.setVisibility(View.GONE);
                }

                playAudio();
            });

            mPlayControl.setEnabled(false);

            return;
        }

        if (mAudioNotesPlayer.isPlaying()) {
            pauseAudio();
        } else {
            playAudio();
        }
    }

    private void onRemoveVoiceClick() {
        // Playback is stopped and the progress reset before the confirmation dialog. Cancelling
        // leaves the player destroyed, so the next play tap prepares a new one.
        if (mAudioNotesPlayer != null) {
            mAudioNotesPlayer.destroy();
        }
        if (mPeeksVisualizer != null) {
            mPeeksVisualizer.updatePlayerPercent(0.0f);
        }

        if (getContext() == null) {
            return;
        }

        new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog)
                .setTitle("Удаление сообщения")
                .setMessage("Вы действительно хотите удалить свое голосовое сообщение?")
                .setPositiveButton("Удалить", (dialogInterface, i) -> {
                    mRemoveBtn.setVisibility(View.GONE);
                    mPlayControl.setVisibility(View.GONE);
                    mPeeksVisualizer.setVisibility(View.GONE);

                    if (mRemoveAudioBar != null ) {
                        mRemoveAudioBar.setVisibility(View.VISIBLE);
                    }

                    if (mAudioNotesPlayer != null) {
                        mAudioNotesPlayer.destroy();
                        mAudioNotesPlayer = null;
                    }

                    // The drop request is sent from a single-use executor. shutdown only stops new
                    // tasks, so the queued request still runs.
                    final ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> {
                        OapiRequest request = new OapiRequest("meeting.dropAudio");
                        request.send(new OapiRequest.OapiCallback() {
                            @Override
                            public void onSuccess(JsonElement response) {
                                // A success that arrives after the screen left the resumed state
                                // is ignored. The user refresh and the card redraw then happen on
                                // the next visit.
                                if (!isResumed()) {
                                    return;
                                }

                                // Clearing the flag makes the redrawn card show the start state
                                // instead of a new recording.
                                isReadyToRecord = false;
                                CurrentUserManager.getInstance().refresh();

                                Handler handler = new Handler(Looper.getMainLooper());
                                // Waits 2500 ms on the main looper before redrawing. This gives
                                // the refresh started just above time to update hasAudioGreeting,
                                // which initAudioNoteCard reads.
                                handler.postDelayed(() -> updateProfileAfterAudioUploading(), 2500);
                            }

                            @Override
                            public void onError(OapiRequest.OapiError error) {

                            }
                        });
                    });

                    executor.shutdown();
                })
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void playAudio() {
        if (mAudioNotesPlayer == null) { return; }

        mAudioNotesPlayer.play();

        // Starts the progress polling loop in mHandler. pauseAudio and the completion callback
        // stop it by removing message 0.
        mHandler.sendEmptyMessage(0);

        mPlayControl.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),
                R.drawable.ic_pause_player));
    }

    private void pauseAudio() {
        if (mAudioNotesPlayer == null) { return; }

        mAudioNotesPlayer.pause();

        mHandler.removeMessages(0);

        mPlayControl.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),
                R.drawable.ic_play_player));
    }

    private void onCompletionCallback() {
        // On completion the waveform returns to 0 and the play icon comes back, ready to replay
        // from the start.
        if (mPeeksVisualizer != null) {
            mPeeksVisualizer.updatePlayerPercent(0.0f);
        }

        mHandler.removeMessages(0);

        if (mPlayControl != null) {
            mPlayControl.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),
                    R.drawable.ic_play_player));
        }
    }

    private void startRecording() {
        // The flag flips before the recorder starts, so a second tap on the record control goes to
        // stopRecording.
        isRecording = !isRecording;

        // The recorder is a shared instance. Each start sets the file name to the user id and a 20
        // second limit, then attaches this fragment's listener.
        mAudioNoteRecorder = AudioNotesRecorder.getInstance();
        mAudioNoteRecorder.setRecordName(mCurrentUser.getId());
        mAudioNoteRecorder.setRecordDurationLimitInSecs(20);

        mAudioNoteRecorder.setRecorderListener(new IAudioNoteRecorderListener() {
            @Override
            public void onRecordStop(int recordLength) {
                onStopRecordCallback(recordLength);
            }

            @Override
            public void onRecordTimeChange(int currentRecordLength) {
                onRecordTimeChanged(currentRecordLength);
            }

            @Override
            public void onPeeksCalculated(float[] peaks) {
                onPeeksCalculatedCallback(peaks);
            }
        });

        mAudioNoteRecorder.prepare();
        mAudioNoteRecorder.record();

        // Shows the counter at zero before the first tick, for example 00/20 with the 20 second
        // limit.
        onRecordTimeChanged(0);

        Statistic.getInstance().increment(Statistic.FIELD_MY_PROFILE_VOICE_ITEM_RECORD);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_my_profile_record");

        mRecordControl.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(),
                R.drawable.ic_pause_player));
    }

    private void stopRecording() {
        // Flips the flag back and asks the recorder to stop. Uploading starts later, from the
        // onPeeksCalculated callback, not here.
        isRecording = !isRecording;

        mAudioNoteRecorder.stop();
    }

    private void onStopRecordCallback(int recordLength) {
        // Handles a stop the recorder made itself, for example when the duration limit is reached,
        // so the next tap starts a new recording.
        if (isRecording) {
            isRecording = false;
        }
    }

    private void onRecordTimeChanged(int currentRecordLength) {
        if ((mRecordTextHint != null) && (mAudioNoteRecorder != null)) {
            // Counter text with two-digit fields. Seven seconds recorded out of a 20 second limit
            // shows as 07/20.
            String content = String.format(Locale.getDefault(), "Запись идет.\n Записано %02d/%02d сек",
                    currentRecordLength, mAudioNoteRecorder.getMaxRecordDuration());

            mRecordTextHint.setText(content);
        }
    }

    private void onPeeksCalculatedCallback(float[] peaks) {
        // Peaks that arrive after the screen has left the resumed state are not uploaded. The
        // recorder is then released by onStop or onDestroyView.
        if (!isResumed() || (getActivity() == null)) {
            return;
        }

        startUploadToServer(peaks);

        // The recorder is released once its file and peaks have been handed to the upload, so the
        // next recording gets a freshly set up instance.
        mAudioNoteRecorder.destroy();
        mAudioNoteRecorder = null;
    }

    private void startUploadToServer(float[] peaks) {
        // Reads the user from the manager again, shadowing the field. A null user or a missing
        // recorded file ends the upload before any view changes.
        UserModelCurrent mCurrentUser = CurrentUserManager.getInstance().get();

        if (mCurrentUser == null) {
            return;
        }

        File audioFile = AudioNotesRecorder.getRecordedFile(mCurrentUser.getId());
        if (audioFile == null) {
            return;
        }

        if (mUploadAudioBar != null ) {
            mUploadAudioBar.setVisibility(View.VISIBLE);
        }

        if (mRecordTextHint != null ) {
            mRecordTextHint.setVisibility(View.INVISIBLE);
        }

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("audio", audioFile);

        // Peaks go up as one comma-joined string. For example the array {0.1, 0.5} becomes
        // "0.1,0.5". When there are no peaks the parameter is left out.
        if (peaks != null) {
            List<Float> peaksList = new ArrayList<>();
            for (int i = 0; i < peaks.length; ++i) { peaksList.add(peaks[i]); }

            String peaksString = TextUtils.join(",", peaksList);
            parameters.put("visualization", peaksString);
        }

        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            OapiRequest request = new OapiRequest("meeting.uploadAudio", parameters);
            request.send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(JsonElement response) {
                    if (!isResumed()) {
                        return;
                    }

                    Statistic.getInstance().increment(Statistic.FIELD_MY_PROFILE_VOICE_ITEM_UPLOAD);
                    StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_my_profile_upload");

                    CurrentUserManager.getInstance().refresh();

                    // Same delayed redraw as after removal. Once the refreshed user reports a
                    // greeting, initAudioNoteCard shows the play card.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> updateProfileAfterAudioUploading(), 2500);
                }

                @Override
                public void onError(OapiRequest.OapiError error) {
                    // The error arrives off the main thread, so the UI reset is posted to the main
                    // looper. It hides the upload bar and shows a retry hint in the record card.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (!isAdded()) {
                            return;
                        }
                        if (mUploadAudioBar != null) {
                            mUploadAudioBar.setVisibility(View.GONE);
                        }
                        if (mRecordTextHint != null) {
                            mRecordTextHint.setText("Не удалось загрузить запись.\n Попробуйте еще раз");
                            mRecordTextHint.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        });

        executor.shutdown();
    }

    private void updateProfileAfterAudioUploading() {
        initAudioNoteCard();
    }

//---------------------------------------------------------------------------------------------------------
// Segment of lifecycle methods
//---------------------------------------------------------------------------------------------------------

    @Override
    public void onStart() {
        super.onStart();

        // The audio card is shown only when the shared preference flag audioGreetings is on.
        // Otherwise every audio view stays as the layout leaves it.
        if (SharedPrefs.getInstance().getBoolean("audioGreetings", false)) {
            initAudioNoteCard();
        }

        mLastUserName = mCurrentUser.getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result is handled here. It updates the user and the city preference
        // row.
        if (requestCode == FindCityActivity.REQUEST_CODE) {
            onFindCityResult(resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Puts back the name captured in onStart when the user has cleared it, so a blank name is
        // never saved.
        if(TextUtils.isEmpty(mCurrentUser.getName())) {
            mCurrentUser.setFirstName(mLastUserName);
        }

        // Edit statistics are sent from a single-use background executor, so this stat loop does
        // not run on the main thread during pause.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::onProfileFieldStatEventSend);
        executor.shutdown();

        // Saves only when createJsonToServer returns JSON, which happens only when at least one
        // preference was edited.
        String json = createJsonToServer();
        if(json != null && !json.isEmpty()) {
            String jsonString = new String(json.getBytes(), StandardCharsets.UTF_8);
            CurrentUserManager.getInstance().save(mCurrentUser, jsonString);
        }
    }

    /**
     * Builds the save payload. Edited values win, and every other card extension value is added
     * except the city entry. For example edits {"12":"a"} with the card extension
     * {"12":"old","15":"x", cityId:"name"} give {"12":"a","15":"x"}. City is left out because the
     * card extension holds the city name, while an edit holds the city id.
     */
    private String createJsonToServer() {
        if(mSavedPrefValues.isEmpty()) {
            return null;
        }
        Map<String, String> currentCardExtension = mCurrentUser.getCardExtension();
        HashMap<String, Object> prefsToSend = new HashMap(mSavedPrefValues);
        String cityAlias = UserPrefsProvider.getInstance().getPrefIdByAlias("city");
        for (Map.Entry<String, String> currentValue : currentCardExtension.entrySet()) {
            // Keys whose edited value is null also count as unset here and take the card extension
            // value.
            if(prefsToSend.get(currentValue.getKey()) == null &&
                    (cityAlias == null || !currentValue.getKey().equals(cityAlias))) {
                prefsToSend.put(currentValue.getKey(), currentValue.getValue());
            }
        }
        return new Gson().toJson(prefsToSend);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the index before calling super, which matches the key onCreate reads back.
        outState.putInt(PARAMS_SELECTED_PHOTO_INDEX, mPhotoViewIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Clearing the flags makes initAudioNoteCard show the start card after the screen is left,
        // unless a greeting now exists.
        isRecording = false;
        isReadyToRecord = false;

        // The recorder is stopped before it is destroyed, and the player paused before it is
        // destroyed. Both fields are nulled so the next play or record creates fresh instances.
        if (mAudioNoteRecorder != null) {
            mAudioNoteRecorder.stop();
            mAudioNoteRecorder.destroy();
            mAudioNoteRecorder = null;
        }

        if (mAudioNotesPlayer != null) {
            mAudioNotesPlayer.pause();
            mAudioNotesPlayer.destroy();
            mAudioNotesPlayer = null;
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Evicts the pager's image URIs from the Fresco cache when the view goes away, starting at
        // index 1.
        if (mPhotosPagerAdapter != null && mPhotosPagerAdapter.getCount() > 0) {
            for (int i = 1; i < mPhotosPagerAdapter.getCount(); i++) {
                Fresco.getImagePipeline().evictFromCache(mPhotosPagerAdapter.getItem(i));
            }
        }

        if (mAudioNoteRecorder != null) {
            mAudioNoteRecorder.destroy();
            mAudioNoteRecorder = null;
        }

        if (mAudioNotesPlayer != null) {
            mAudioNotesPlayer.destroy();
            mAudioNotesPlayer = null;
        }

        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after initUserInfo has run, which needs the profile structure
        // and a non-empty card extension.
        if (mPrefsAdapter != null) {
            mPrefsAdapter.updateAiAssistantItem();
        }

        resumePoint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyPoint();
    }

//---------------------------------------------------------------------------------------------------------
// Segment of callbacks from clicks
//---------------------------------------------------------------------------------------------------------
    @Override
    public void onPhotosSelected(List<Uri> uris) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "BaseMyProfileFragment#onFileSelected|enter");
        // Picked URIs go to the base upload helper with a listener that overrides nothing.
        // Progress then shows up through the photo manager's observable.
        uploadPhotos(uris, new MultipickerWrapper.UploadImagesListener() {});
    }

//---------------------------------------------------------------------------------------------------------
// Segment UserPrefs
//---------------------------------------------------------------------------------------------------------
    private void initProfileRecyclerView(View rootView) {
        mProfileRecyclerView = rootView.findViewById(R.id.rv);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mProfileRecyclerView.setLayoutManager(mLinearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, which allows cheaper relayouts.
        mProfileRecyclerView.setHasFixedSize(true);
    }

    private void requestProfileStructure() {
        UserPrefsRestHelper.getInstance().getUserPrefsStructure(new UserPrefsRestHelper.Callback() {
            @Override
            public void onSuccess() {
                // The structure request can finish after the fragment has been detached. The list
                // is then left unbuilt.
                if (!isAdded()) {
                    return;
                }

                initUserInfo();
            }

            @Override
            public void onFailure() {}
        });
    }

    private void initUserInfo() {
        // With no card extension values there is nothing to show. mPrefsAdapter stays null, which
        // is why other callers check it first.
        if (mCurrentUser.getCardExtension() == null || mCurrentUser.getCardExtension().isEmpty()) {
            return;
        }

        final List<BaseUserPrefs> prefsList = UserPrefsProvider.getInstance().getPrefsAsList();
        mPrefsAdapter = new UserPrefsDelegateAdapter(getBaseActivity(), prefsList, true);

        mProfileRecyclerView.setAdapter(mPrefsAdapter);

        mPrefsAdapter.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public void onChange(int position, String key, String value, boolean includeInSavePool) {
                // Every change is stored for saving. The visible row is updated only when
                // includeInSavePool is true.
                mSavedPrefValues.put(key, value);
                if (mPrefsAdapter != null && includeInSavePool) {
                    mPrefsAdapter.updateItem(position, key, value);
                }
            }

            @Override
            public void onChange(int position, String key, String[] value, boolean includeInSavePool) {
                // Multi-choice values are stored as a String[], which Gson writes out as a JSON
                // array. The row shows them joined with semicolons, for example {"a","b"} shows as
                // "a;b".
                mSavedPrefValues.put(key, value);
                if (mPrefsAdapter != null && includeInSavePool) {
                    mPrefsAdapter.updateItem(position, key, TextUtils.join(";", value));
                }
            }

            @Override
            public void onNavigateToSupportChat() {
                navigateToSupportChat();
            }
        });

        // The rows with alias about and city get their own holder and click handling. City opens
        // the picker, whose result comes back through onActivityResult.
        mPrefsAdapter.setCustomViewHolder("about", new UserPrefsAboutViewHolderDelegate());
        mPrefsAdapter.setCustomOnClickListener("city", () ->
                startActivityForResultWithReferrer(new Intent(getContext(), FindCityActivity.class), FindCityActivity.REQUEST_CODE)
        );

        mPrefsAdapter.setItems(mCurrentUser.getCardExtension(), true);

        if (getContext() != null) {
            // The custom divider is added only in the AI assistant profile variant.
            if(AIAssistantTest.Companion.isShowInProfile()) {
                SimpleDividerItemDecoration divider = new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.diveder_decoration_profile));
                mProfileRecyclerView.addItemDecoration(divider);
            } else {
                DividerItemDecoration divider = new DividerItemDecoration(getContext(), mLinearLayoutManager.getOrientation());
                divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diveder_decoration_profile));
            }
        }
    }

    private void navigateToSupportChat() {
        // Opens the main activity on the chat with the support user. The redirect type tells the
        // conversations screen to close itself.
        Intent intent = new Intent(getContext(), LikerroMainActivity.class);
        intent.putExtra("navigate", "chat");
        intent.putExtra("ChatFragment.PARAM_USER_ID", Likerro.getSupportUserId());
        intent.putExtra("ChatFragment.SOURCE", "support");
        intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);

        createBackStack(intent);
    }

    private void createBackStack(Intent intent) {
        // addNextIntentWithParentStack places the intent's parent activities under it, so Back
        // from the support chat goes up through them.
        TaskStackBuilder builder = TaskStackBuilder.create(getContext());
        builder.addNextIntentWithParentStack(intent);
        builder.startActivities();
    }
//---------------------------------------------------------------------------------------------------------
// Segment: Viewer methods
//---------------------------------------------------------------------------------------------------------
    protected void calculatePhotoSize(View rootView) {
        View photosContainer = rootView.findViewById(R.id.my_profile_photo_container);
        // Resizing applies only to portrait-only layouts that have a stored size. The stored value
        // defaults to -1 when it is missing.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            int screenHeight = SharedPrefs.getInstance().getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);
            if (screenHeight >= 0) {
                int actionBarHeight = Utils.getThemeAttributeDimensionSize(getActivity(), android.R.attr.actionBarSize);
                int statusBarHeight = Utils.getStatusBarHeight(getActivity());
                // The container height is the stored size minus the action bar and status bar. For
                // example 1600 - 168 - 72 = 1360 px.
                photosContainer.getLayoutParams().height = screenHeight - actionBarHeight - statusBarHeight;
                photosContainer.forceLayout();
            }
        }
    }

    protected void initAddPhoto(View rootView) {
        FloatingActionButton addButton = rootView.findViewById(R.id.my_profile_add_photo_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_icn");
                behaviorOnAddPhoto();
            }
        });
    }

    /**
     * Subclasses can override this. By default it opens the upload dialog with this fragment as
     * the selection listener.
     */
    protected void behaviorOnAddPhoto() {
        showUploadPhotoDialog(BaseMyProfileNewFragment.this);
    }

    protected void initPhotoViewPager(View rootView) {
        ViewPager photosViewPager = (ViewPager) rootView.findViewById(R.id.my_profile_photo_view_pager);
        photosViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page counter is refreshed with the adapter's current count, because the list
                // can change under the pager.
                updatePageTextIndicator(position, mPhotosPagerAdapter.getCount());
            }
        });

        mPhotosPagerAdapter = new MyProfilePhotosPagerAdapter();
        mPhotosPagerAdapter.setOnItemClickListener(new MyProfilePhotosPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_photo");
                // Sends the profile and the tapped index to the gallery, so it opens at that
                // photo.
                startGalleryProfileActivity(view.getContext(), position);
            }
        });

        photosViewPager.setAdapter(mPhotosPagerAdapter);
    }


//---------------------------------------------------------------------------------------------------------
// Segment: Instagram Actions
//---------------------------------------------------------------------------------------------------------

    protected void configureInstagramViewsForConnecting() {
        // Puts the Instagram block in its not-connected state: the photo strip, wrapper, preloader
        // and error view are hidden, and the text becomes a connect button.
        hideInstagramPhotoContainer();

        if (mInstagramConnectionWrapper != null) {
            mInstagramConnectionWrapper.setVisibility(View.GONE);
        }

        mInstagramPhotoPreLoader.setVisibility(View.GONE);
        mInstagramErrorView.setVisibility(View.GONE);
        // A tap on the error view opens the user's Instagram profile, read from the current user
        // at tap time.
        mInstagramErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserInstagramProfile();
            }
        });

        mInstagramConnectTextView.setText(getActivity().getResources().getString(R.string.my_profile_instagram_connect_photo));
        mInstagramConnectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_instagramm_connect");

                // Login starts only when a network is available. A successful login loads the
                // photos with the returned user id and username, which also switches the block to
                // its connected state.
                if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
                    SocialInstagram socialInstagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());
                    socialInstagram.login(new SocialInstagram.SocialLoginCallback() {
                        @Override
                        public void onSuccess(final SocialInstagram.LoginData authData) {
                            if (!isAdded()) {
                                return;
                            }

                            loadInstagramPhotos(authData.userId, authData.username);
                        }

                        @Override
                        public void onFail(Void void_) {
                            if (!isAdded()) {
                                return;
                            }

                            v.setEnabled(true);
                        }
                    });

                    Statistic.getInstance().increment(Statistic.FIELD_IG_CONNECT_CLICKS);
                } else {
                    Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected void configureInstagramViewsForDisconnecting() {
        // The connected state: the same text view now offers disconnect. A tap disconnects and
        // hides the strip, but only when the network is available.
        mInstagramConnectTextView.setText(getActivity().getResources().getString(R.string.my_profile_instagram_disconnect_photo));
        mInstagramConnectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(Likerro.getAppContext())) {
                    disconnectInstagram();
                    hideInstagramPhotoContainer();
                } else {
                    Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void showInstagramPhotoContainer() {
        if (mInstagramPhotoContainer != null) {
            mInstagramPhotoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideInstagramPhotoContainer() {
        if (mInstagramPhotoContainer != null) {
            mInstagramPhotoContainer.setVisibility(View.GONE);
        }
    }

    protected void initInstagramViews() {
        // A connected user gets the disconnect control and starts a photo load right away.
        // Everyone else gets the connect control.
        if (mCurrentUser.isInstagramConnected()) {
            configureInstagramViewsForDisconnecting();
            loadInstagramPhotos(mCurrentUser.getIgUserId(), mCurrentUser.getIgUsername());
        } else {
            configureInstagramViewsForConnecting();
        }
    }

    private void loadInstagramPhotos(final String userId, final String username) {
        SocialInstagram socialInstagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());

        // Shows the strip with its preloader and hides any earlier error before the request
        // starts.
        showInstagramPhotoContainer();
        mInstagramPhotoPreLoader.setVisibility(View.VISIBLE);
        mInstagramErrorView.setVisibility(View.GONE);

        socialInstagram.getUserPhotos(userId, username, INSTAGRAM_PHOTO_COUNT, new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList data) {
                if (!isAdded()) {
                    return;
                }

                // An empty photo list is handled as a failure, which shows the error view instead
                // of an empty pager.
                if (data.size() > 0) {
                    InstagrammPhotosAdapter instagrammPhotosAdapter;
                    // An adapter already on the pager is reused and given the new photos. One is
                    // created only on the first successful load.
                    if (mInstagramPhotoViewPager.getAdapter() == null) {
                        instagrammPhotosAdapter = new InstagrammPhotosAdapter(getActivity());
                    } else {
                        instagrammPhotosAdapter = ((InstagrammPhotosAdapter) mInstagramPhotoViewPager.getAdapter());
                    }
                    instagrammPhotosAdapter.setPhotos(data);
                    instagrammPhotosAdapter.setOnInstagramPhotoClickListener(new InstagrammPhotosAdapter.OnInstagramPhotoClickListener() {
                        @Override
                        public void onInstagramMoreClick() {
                            openUserInstagramProfile();
                        }

                        @Override
                        public void onInstagramPhotoClick(Social.Photo photo) {
                            Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                            // Opens the image viewer with the URL returned for a size argument of
                            // Integer.MAX_VALUE.
                            intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.getUrl(Integer.MAX_VALUE));
                            startActivityWithReferrer(intent);
                        }
                    });
                    mInstagramPhotoViewPager.setAdapter(instagrammPhotosAdapter);
                    mInstagramPagerIndicator.setFades(false);
                    mInstagramPagerIndicator.setViewPager(mInstagramPhotoViewPager);
                    mInstagramPagerIndicator.setVisibility(View.VISIBLE);
                    configureInstagramViewsForDisconnecting();
                    always();
                } else {
                    onFail(null);
                }
            }

            @Override
            public void onFail(Void error) {
                if (!isAdded()) {
                    return;
                }

                always();
                mInstagramErrorView.setVisibility(View.VISIBLE);
            }

            // Shared ending for success and failure: it enables the connect text again and hides
            // the preloader.
            private void always() {
                mInstagramConnectTextView.setEnabled(true);
                mInstagramPhotoPreLoader.setVisibility(View.GONE);
            }
        });

    }

//---------------------------------------------------------------------------------------------------------
// Segment: Profile data manipulation methods
//---------------------------------------------------------------------------------------------------------
    private void startGalleryProfileActivity(Context context, int photoIndex) {
        Intent intent = new Intent(context, GalleryProfileActivity.class);
        intent.putExtra("GalleryProfileActivity.PARAM_USER", mCurrentUser);
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", photoIndex);

        getBaseActivity().goToActivity(intent);
    }

    private void showChangeUserAboutInfoDialog(String info) {

    }

    protected abstract boolean isChangeBirthdayLock();

    protected abstract boolean isChangeGenderLock();

    private void showSelectMyInfoDialog(Context context, int titleRes, String[] aboutLocationArray, int selectedItemIndex, DialogInterface.OnClickListener clickListener) {

    }

    private void showWarningCanChangeAgeOrGenderDialog(Context context, boolean isChangeBirthday) {

    }

    private void showChangeBirthdayDialog(final Context context) {

    }

    private void showChangeGenderDialog(final Context context) {

    }

    /**
     * Toolbar title as name, comma, age. For example "Alex" and 30 become "Alex, 30".
     */
    private String getRepresentUserNameAgeString(String name, int age) {
        return name + ", " +String.valueOf(age);
    }

//---------------------------------------------------------------------------------------------------------
// Segment: Result handling
//---------------------------------------------------------------------------------------------------------
    private void onFindCityResult(int resultCode, Intent data) {
        // Only an OK result with a non-empty city id changes anything, so a cancelled or empty
        // pick leaves the user as it was.
        if (resultCode == Activity.RESULT_OK) {
            String country = data.getStringExtra("country");
            String countryId = data.getStringExtra("country_id");
            String city = data.getStringExtra("city");
            String cityId = data.getStringExtra("city_id");

            if (!TextUtils.isEmpty(cityId)) {
                mCurrentUser.setCountryId(countryId);
                mCurrentUser.setCountry(country);
                mCurrentUser.setCityId(cityId);
                mCurrentUser.setCity(city);
                LocationUtils.saveLocation(mCurrentUser.getCityId(), null, null);

                final BaseUserPrefs prefByAlias = UserPrefsProvider.getInstance().getByAlias("city");
                if (prefByAlias != null) {
                    // The edit map gets the city id, which is what gets saved, while the card
                    // extension gets the city name for display. createJsonToServer leaves the city
                    // entry out of the card extension for this reason.
                    mSavedPrefValues.put(prefByAlias.getId(), cityId);
                    mCurrentUser.getCardExtension().put(prefByAlias.getId(), city);

                    if (mPrefsAdapter != null ) {
                        // Reloads all rows from the card extension so the city row shows the new
                        // name.
                        mPrefsAdapter.setItems(mCurrentUser.getCardExtension(), true);
                    }
                }
            }
        }
    }

    private void updatePageTextIndicator(int position, int size) {
        // The counter is one-based. Position 0 of 3 photos passes 1 and 3 to the format. With no
        // photos the counter is hidden.
        if(size != 0){
            mPhotoIndicatorTextView.setText(String.format(getActivity().getString(R.string.profile_viewer_photo), position + 1, size));
        }else{
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

//---------------------------------------------------------------------------------------------------------
// Segment of User Model observables
//---------------------------------------------------------------------------------------------------------
    private void subscribeOnUserChanged() {
        Subscription subscription = CurrentUserManager.getInstance().userObs().subscribe(new Action1<UserModelCurrent>() {
            @Override
            public void call(UserModelCurrent currentUser) {
                onUserChanged(currentUser);
            }
        });

        unsubscribeOnDestroyView(subscription);
    }

    protected void onUserChanged(UserModelCurrent data) {
        // Replaces the held user before the sync hook runs, so later reads such as onPause saving
        // use the new model.
        mCurrentUser = data;
        syncViewsByUser(data);
    }

    private void subscribeOnUserPhotoChanged() {
        Subscription subscription = PhotoManager.getInstance().photosObs().subscribe(new Action1<List<PhotoManager.Entry>>() {
            @Override
            public void call(List<PhotoManager.Entry> entries) {
                // Builds the pager list. DISPLAY entries add their photo URL and uploading
                // entries, avatar or not, add their local URI. Other statuses add nothing. For
                // example DISPLAY, UPLOADING and one other status give two URIs.
                List<Uri> uris = new ArrayList<>();

                Uri uri = null;
                for (int i=0; i<entries.size(); i++) {
                    if (entries.get(i).status == PhotoManager.Status.DISPLAY) {
                        uri = Uri.parse(entries.get(i).photo.getUrl());
                    } else if (entries.get(i).status == PhotoManager.Status.UPLOADING || entries.get(i).status == PhotoManager.Status.UPLOADING_AVATAR) {
                        uri = entries.get(i).uri;
                    }

                    if (uri != null) {
                        uris.add(uri);
                        uri = null;
                    }
                }

                updateContentMappingData(mCurrentUser.getId(), uris);
                mPhotosPagerAdapter.setDataSet(uris);
                // The counter is made visible first. updatePageTextIndicator then hides it again
                // when the list is empty.
                mPhotoIndicatorTextView.setVisibility(View.VISIBLE);
                updatePageTextIndicator(0, uris.size());

                View motivator = getView().findViewById(R.id.my_profile_default_placeholder_view);
                ((TextView) motivator.findViewById(R.id.my_profile_photo_motivator_description)).setText(getDescriptionForPhotoMotivator());
                motivator.findViewById(R.id.my_profile_default_placeholder_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_slider");
                        behaviorOnAddPhoto();
                    }
                });
                View bottomShadowView = getView().findViewById(R.id.my_profile_bottom_shadow_view);

                // With photos, the index is set to the photo count and the add-photo motivator is
                // hidden. With none, the index goes to 0 and the motivator shows in place of the
                // pager shadow.
                if (uris.size() > 0) {
                    mPhotoViewIndex = uris.size();
                    motivator.setVisibility(View.INVISIBLE);
                    bottomShadowView.setVisibility(View.VISIBLE);
                } else {
                    mPhotoViewIndex = 0;
                    motivator.setVisibility(View.VISIBLE);
                    bottomShadowView.setVisibility(View.INVISIBLE);
                }

                onUserPhotoChanged(uris);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
            }
        });

        unsubscribeOnDestroyView(subscription);
    }

    protected void onUserPhotoChanged(List<Uri> photoUris) {

    }

    private void subscribeOnUserPhotoRejected() {
        Subscription s = PhotoManager.getInstance().getRejectedObs().subscribe(new Action1<List<Photo>>() {
            @Override
            public void call(List<Photo> rejected) {
                // Copies the rejected URLs and clears the manager's rejected list before calling
                // the hook, so each rejection reaches the hook once.
                List<String> values = new ArrayList<>(rejected.size());
                for (int i=0; i<rejected.size(); i++) {
                    values.add(rejected.get(i).getUrl());
                }

                PhotoManager.getInstance().clearRejected();
                onUserPhotoRejected(values);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
            }
        });

        unsubscribeOnDestroyView(s);
    }

    protected void onUserPhotoRejected(List<String> photoUrls) {

    }

    protected void syncViewsByUser(UserModelCurrent user) {

    }

    protected abstract String getDescriptionForPhotoMotivator();
    protected abstract int getAccentColor();

    private void onProfileFieldStatEventSend() {
        // Runs on a background thread from onPause. It sends one update_ event per edited
        // preference, named by the preference alias. Ids the provider does not know are skipped.
        if (mSavedPrefValues == null || mSavedPrefValues.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, Object>> entryIterator = mSavedPrefValues.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();

            BaseUserPrefs pref = UserPrefsProvider.getInstance().getById(entry.getKey());
            if (pref == null) {
                continue;
            }

            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + pref.getAlias());
        }
    }
//---------------------------------------------------------------------------------------------------------
// Segment: Instagram methods
//---------------------------------------------------------------------------------------------------------
    private void openUserInstagramProfile() {
        // Reads the Instagram username from the current user at call time, not from the held
        // field.
        UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();

        SocialInstagram.openUserProfile(getContext(), userModelCurrent.getIgUsername());
    }

    private void disconnectInstagram() {
        ((SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getContext())).disconnect();

        // After disconnecting, the block goes back to its connect state, which also hides the
        // photo strip.
        configureInstagramViewsForConnecting();
    }
}
