/*
 * Offers to record a short voice greeting after a photo upload, then uploads the recording.
 * Tapping the record button requests microphone and storage permissions, then toggles between
 * startRecord and stopRecord, which drive the shared AudioNotesRecorder instance. The recorder
 * reports back through a listener: elapsed seconds update the label, a stop resets the button, and
 * computed peaks start startUploadToServer. The upload runs on a background thread and posts back
 * to the main thread. On success it shows the finished text and the done button; on error it
 * brings back the record button. The isRecording flag is shared by the click handler, the recorder
 * callbacks and dismiss.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.audio.AudioNotesRecorder;
import ru.dratatra.likerro.utils.audio.IAudioNoteRecorderListener;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class RecordGreetingAfterPhotoUploadDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private AudioNotesRecorder mRecorder;
    private ValueAnimator mScaleOutShapeAnimator;
    private boolean isRecording;

    private ImageButton mRecordBtn;
    private View mOutRecordBtnView;
    private TextView mRecordLabel;
    private ProgressBar mProgressBar;
    private Button mDoneBtn;
    private TextView mWelcomeText;
    /**
     * HTML shown as the welcome text; when it is null, the built-in default message is used.
     */
    private String mTitle;

    /**
     * The framework recreates the fragment through this empty constructor, so the title then has
     * to come from saved state.
     */
    public RecordGreetingAfterPhotoUploadDialog() {
    }

    public RecordGreetingAfterPhotoUploadDialog(String title) {
        mTitle = title;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateDialog. Without this, a fragment recreated through the empty
        // constructor would lose its title and fall back to the default text.
        outState.putString("title", mTitle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_record_greeting_after_upload_photo_view, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundedAlertDialog)
                .setView(view)
                .setCancelable(false);
        mDialog = builder.create();
        mDialog.setOnShowListener(this);
        mDialog.setCanceledOnTouchOutside(false);
        viewInit(view);
        return mDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Counts each time the popup window is shown.
        Statistic.getInstance().increment(Statistic.FIELD_VOICE_UPLOAD_MOTIVATOR_SHOW);
    }

    private void viewInit(View view) {
        ImageView closeBtn = view.findViewById(R.id.record_dialog_close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                onDialogClose();
            });
        }

        mRecordBtn = view.findViewById(R.id.record_dialog_recordBtn);
        if (mRecordBtn != null) {
            mRecordBtn.setOnClickListener(v -> {
                onRecordBtnClick();
            });
        }

        mOutRecordBtnView = view.findViewById(R.id.record_dialog_record_btn_out_shape);
        mProgressBar = view.findViewById(R.id.record_dialog_progress);
        mRecordLabel = view.findViewById(R.id.record_dialog_record_label);
        mWelcomeText = view.findViewById(R.id.record_dialog_welcome_text);
        mDoneBtn = view.findViewById(R.id.record_dialog_done);
        mDoneBtn.setOnClickListener(v -> {
            onDoneBtnClick();
        });

        // With no title, the bold default message is shown. Otherwise the caller's title is parsed
        // as HTML, so any tags in it are rendered rather than shown as text.
        if (mWelcomeText != null && mTitle == null) {
            mWelcomeText.setText(Html.fromHtml("<b>Ваша фотография загружена!</b><br>" +
                    "Выделите свою анкету - запишите голосовое приветствие!", Html.FROM_HTML_MODE_COMPACT));
        } else if (mWelcomeText != null) {
            mWelcomeText.setText(Html.fromHtml(mTitle, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the fragment's own dismiss reaches this check. The close and done buttons call
        // dismiss on the AlertDialog directly, so they do not send this event.
        if (isRecording) {
            StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_dismiss");
        }
    }

    private void onDialogClose() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void onRecordBtnClick() {
        if (getActivity() == null) {
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits one result for the whole request, true only when both permissions
        // are granted. A denial leaves the recording state as it was.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (isRecording) {
                            stopRecord();
                        } else {
                            startRecord();
                        }
                    }
                }, throwable -> { });
    }

    private void startRecord() {
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        if (user == null) {
            return;
        }

        // Called only while isRecording is false, so this sets it to true.
        isRecording = !isRecording;
        mRecorder = AudioNotesRecorder.getInstance();
        // Naming the record after the user id lets startUploadToServer find the file again through
        // getRecordedFile with the same id.
        mRecorder.setRecordName(user.getId());
        // Limits a recording to 20 seconds; onRecordTimeChanged shows progress against the
        // recorder's maximum.
        mRecorder.setRecordDurationLimitInSecs(20);
        mRecorder.setRecorderListener(new IAudioNoteRecorderListener() {
            @Override
            public void onRecordStop(int recordDuration) {
                onStopRecordCallback(recordDuration);
            }

            @Override
            public void onRecordTimeChange(int recordTime) {
                onRecordTimeChanged(recordTime);
            }

            @Override
            public void onPeeksCalculated(float[] peeks) {
                onPeeksCalculatedCallback(peeks);
            }
        });

        mRecorder.prepare();
        mRecorder.record();

        Statistic.getInstance().increment(Statistic.FIELD_VOICE_UPLOAD_MOTIVATOR_RECORD);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_record");

        // Изменение кнопки записи и запуск анимации пульсации
        mOutRecordBtnView.setBackground(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.bg_circle_stroke_accent));
        mRecordBtn.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_stop_black_48dp));
        if (mOutRecordBtnView != null) {
            startPulseAnim(mOutRecordBtnView);
        }
    }

    private void stopRecord() {
        // Called only while isRecording is true, so this clears the flag before the recorder is
        // stopped and reports back.
        isRecording = !isRecording;
        if (mRecorder != null) {
            mRecorder.stop();
        }
    }

    private void onRecordTimeChanged(int recordTime) {
        if (mRecordLabel != null && mRecorder != null) {
            // For example, at 7 seconds with a maximum of 20, the label reads "Записано 07/20
            // сек", since %02d pads each number to two digits.
            String label = String.format(Locale.getDefault(), "Идёт запись.\n Записано %02d/%02d сек", recordTime, mRecorder.getMaxRecordDuration());
            mRecordLabel.setText(label);
        }
    }

    private void onStopRecordCallback(int seconds) {
        // The button is reset only while isRecording is still true, as when the recorder stops
        // without stopRecord having cleared the flag first. After stopRecord the flag is already
        // false, and this block is skipped.
        if (isRecording) {
            isRecording = false;
            stopPulseAnim();
            mOutRecordBtnView.setBackground(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.bg_circle_accent));
            mRecordBtn.setImageDrawable(ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_fiber_manual_record_white_48dp));
        }
    }

    private void onPeeksCalculatedCallback(float[] peeks) {
        // Peaks can arrive after the popup has gone, so the upload starts only while the fragment
        // is still attached to an activity.
        if (isAdded() && getActivity() != null) {
            startUploadToServer(peeks);
        }
    }

    private void startPulseAnim(final View view) {
        if (view == null) {
            return;
        }
        // A paused animator is resumed rather than replaced. Otherwise a new one is built that
        // scales the view from 1.0 down to 0.7 and back, 500 ms each way, repeating until
        // stopPulseAnim ends it.
        if (mScaleOutShapeAnimator != null && mScaleOutShapeAnimator.isPaused()) {
            mScaleOutShapeAnimator.resume();
        } else {
            mScaleOutShapeAnimator = ValueAnimator.ofFloat(1.f, 0.7f);
            mScaleOutShapeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    view.setScaleX(animatedValue);
                    view.setScaleY(animatedValue);
                }
            });
            mScaleOutShapeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mScaleOutShapeAnimator.setDuration(500);
            mScaleOutShapeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScaleOutShapeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mScaleOutShapeAnimator.start();
        }

    }

    private void stopPulseAnim() {
        if (mScaleOutShapeAnimator == null || !mScaleOutShapeAnimator.isRunning()) {
            return;
        }
        mScaleOutShapeAnimator.end();
    }

    private void startUploadToServer(float[] peeks) {
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        if (user == null) {
            return;
        }

        // Looks up the file the recorder saved under the user id set in startRecord. With no file
        // there is nothing to upload, and the progress view is never shown.
        File audioFile = AudioNotesRecorder.getRecordedFile(user.getId());
        if (audioFile == null) {
            return;
        }

        showUploadProgressBar();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("audio", audioFile);
        if (peeks != null) {
            // Peaks are sent as comma-joined text. For example, {0.5f, 1.0f} becomes "0.5,1.0".
            // When peaks is null, the visualization parameter is left out.
            ArrayList<Float> list = new ArrayList<>();
            for (int i = 0; i < peeks.length; i++) {
                list.add(peeks[i]);
            }
            String jsonPeeks = TextUtils.join(",", list);
            params.put("visualization", jsonPeeks);
        }

        // A new single-thread executor runs the request off the main thread. Calling shutdown
        // right after execute still lets the queued request finish, then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> new OapiRequest("meeting.uploadAudio", params).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement json) {
                // The finished view is shown only while the fragment is resumed; otherwise the
                // success is dropped and the progress view stays on screen.
                if (!isResumed()) {
                    return;
                }
                // Posted to the main looper because the views changed in showWellDoneView belong
                // to the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> showWellDoneView());
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                // On failure the record button comes back, so the user can record and upload
                // again.
                new Handler(Looper.getMainLooper()).post(() -> hideUploadProgressBar());
            }
        }));
        executor.shutdown();
    }

    private void showUploadProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        if (mOutRecordBtnView != null) {
            mOutRecordBtnView.setVisibility(View.GONE);
        }

        if (mRecordBtn != null) {
            mRecordBtn.setVisibility(View.GONE);
        }

        if (mRecordLabel != null) {
            // Replaces the recording label while the upload runs. hideUploadProgressBar does not
            // restore this text.
            mRecordLabel.setText("Обновляем данные вашей анкеты");
        }
    }

    private void hideUploadProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mOutRecordBtnView != null) {
            mOutRecordBtnView.setVisibility(View.VISIBLE);
        }
        if (mRecordBtn != null) {
            mRecordBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showWellDoneView() {
        // Refreshes the current user's data before the finished state is shown and counted.
        CurrentUserManager.getInstance().refresh();

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (mOutRecordBtnView != null) {
            mOutRecordBtnView.setVisibility(View.GONE);
        }

        if (mRecordBtn != null) {
            mRecordBtn.setVisibility(View.GONE);
        }

        if (mRecordLabel != null) {
            mRecordLabel.setVisibility(View.GONE);
        }

        if (mWelcomeText != null) {
            mWelcomeText.setText("Вы добавили голосовое приветствие!\n" +
                    "Если вы хотите отредактировать его, то можете сделать это на своей страничке");
        }

        if (mDoneBtn != null) {
            // The done button becomes visible only here, after a successful upload, and it closes
            // the AlertDialog directly.
            mDoneBtn.setVisibility(View.VISIBLE);
        }

        Statistic.getInstance().increment(Statistic.FIELD_VOICE_UPLOAD_MOTIVATOR_UPLOAD);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_upload");
    }

    private void onDoneBtnClick() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
