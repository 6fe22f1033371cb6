/*
 * Records a short microphone note to an MPEG-4/AAC file in the app's external cache and, when
 * recording ends, turns the sampled loudness into a fixed-length waveform. Callers set a record
 * name, an optional limit and a listener, then call prepare and record. Two handlers then count
 * elapsed seconds and sample amplitude every 200 ms until the limit or an explicit stop. stop
 * reports the duration, resamples the samples to 100 values for the listener, and destroy resets
 * all state. Static helpers find a stored note by user id and check the needed permissions.
 */
package ru.dratatra.likerro.utils.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.likerro.Likerro;

public class AudioNotesRecorder {

    private MediaRecorder mRecorder;
    private String mRecordName;
    private String mFullRecordName;
    private String mRecordPath;

    /**
     * Length of the waveform that createNormalFilledWave produces, whatever the number of samples
     * taken.
     */
    private final int AMPS_SAMPLE_PREDIFENEDSIZE = 100;
    private final int SEC_IN_MILLIS = 1000;

    private boolean isPreparedSuccess = false;
    private boolean isRecording = false;

    private List<Float> amps = new ArrayList<>();

    /**
     * Limit in seconds, compared against mCurrentDuration, which the counting handler raises by
     * one per tick.
     */
    private int mMaxRecordDuration = 10;
    private int mCurrentDuration = 0;

    private IAudioNoteRecorderListener mListener;

    private static String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public final static int PERMISSIONS_REQUEST_CODE = 1337;
    private final static int PEAK_RECORD_DELAY = 200;

    /**
     * Both handlers use the Looper of the thread that first calls getInstance, which must have
     * one, and their callbacks run there. Each tick schedules the next one a second later until
     * the limit is reached, where it calls stop instead; with the default limit of 10, the tenth
     * tick reports 10 and stops.
     */
    private Handler mCountingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            mCurrentDuration++;

            if (mListener != null) mListener.onRecordTimeChange(mCurrentDuration);

            if (mCurrentDuration >= mMaxRecordDuration) {
                stop();
            } else {
                mCountingHandler.sendEmptyMessageDelayed(0, 1000);
            }
            return true;
        }
    });

    private Handler mAmplitudeCounter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Maps the amplitude in dB (relative to the max of 65535) onto roughly 0..1
            float amp = (float) ((65 - 20 * Math.log10(getAmplitude() / 65535) * -1) / 65);
            // A zero amplitude gives log10(0), so amp is negative infinity and the sample is
            // dropped. A full 65535 gives 1, and a tenth of it gives (65 - 20) / 65, about 0.69.
            if (!Float.isInfinite(amp)) {
                amps.add(amp);
            }
            // Sampling continues only while recording, so once stop clears isRecording the chain
            // ends; destroy also removes any pending message.
            if (isRecording) {
                mAmplitudeCounter.sendEmptyMessageDelayed(0, PEAK_RECORD_DELAY);
            }
            return true;
        }
    });

    private static AudioNotesRecorder mInstance;

    private AudioNotesRecorder() {}

    public static AudioNotesRecorder getInstance() {
        if (mInstance == null) {
            mInstance = new AudioNotesRecorder();
        }
        return mInstance;
    }

    public void setRecordName(String recordName) {
        if (recordName == null || recordName.isEmpty()) {
            throw new NullPointerException("[AUDIO NOTE RECORDER] Record name null. Did you forget to setRecordName()?");
        }
        mRecordName = recordName;
        if (Likerro.getAppContext().getExternalCacheDir() != null) {
            mRecordPath = Likerro.getAppContext().getExternalCacheDir().getAbsolutePath();
            mFullRecordName = String.format(Locale.getDefault(), "%s/%s.%s", mRecordPath, mRecordName, "mp4");
        }
    }

    public void setRecordDurationLimitInSecs(int duration) {
        if (duration > 0) mMaxRecordDuration = duration;
    }

    public void setRecorderListener(IAudioNoteRecorderListener l) {
        if (l != null) {
            mListener = l;
        }
    }

    public int getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    /**
     * MediaRecorder needs the source set before the output format and the encoder after it, so
     * these calls keep that order. A failed prepare leaves isPreparedSuccess false, which makes
     * record and stop do nothing.
     */
    public void prepare() {
        if (mRecorder != null) {
            destroy();
        }

        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // mFullRecordName is built in setRecordName, so that call must come first.
        mRecorder.setOutputFile(mFullRecordName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            mRecorder.prepare();
            isPreparedSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
            isPreparedSuccess = false;
        }
    }

    public void record() {
        if (mRecorder == null) return;

        // Samples are cleared even when the call then returns early, so an unprepared call or a
        // repeated call while recording also drops earlier samples.
        amps.clear();

        if (!isPreparedSuccess) return;
        if (isRecording) return;

        mRecorder.start();
        isRecording = true;
        // The first duration tick comes after a full second, while the first amplitude sample is
        // taken at once.
        mCountingHandler.sendEmptyMessageDelayed(0, 1000);
        mAmplitudeCounter.sendEmptyMessageDelayed(0, 0);
    }

    public void stop() {
        if (mRecorder == null) return;
        if (!isPreparedSuccess) return;

        if (!isRecording) return;

        // The listener gets the duration before destroy sets it back to 0. If MediaRecorder.stop
        // throws, neither listener call happens, but the recorder is still released.
        try {
            mRecorder.stop();
            isRecording = false;
            if (mListener != null) {
                mListener.onRecordStop(mCurrentDuration);
            }

            calculatePeaks();
        } catch (RuntimeException ex) {
            isRecording = false;
        }
        destroy();
    }

    private void calculatePeaks() {
        float[] ampsTmp = createNormalFilledWave(amps);
        // One slot longer than the wave so the count can lead it, giving 101 floats for the
        // listener and the bar view.
        float[] peaks = new float[ampsTmp.length + 1];
        // First element holds the number of samples that follow
        peaks[0] = (float)AMPS_SAMPLE_PREDIFENEDSIZE;
        System.arraycopy(ampsTmp, 0, peaks, 1, ampsTmp.length);

        if (mListener != null) {
            mListener.onPeeksCalculated(peaks);
        }
    }

    // Resamples the recorded amplitudes to a fixed size using linear interpolation
    private float[] createNormalFilledWave(List<Float> amplitudes) {
        // With no samples, a single 0.1 is added to the shared list, so the wave becomes a flat
        // low line instead of an empty array.
        if (amplitudes.isEmpty()) amplitudes.add(0.1f);

        final int inputWaveSize = amplitudes.size();
        float[] inputWave = new float[inputWaveSize];

        for(int i = 0; i < amplitudes.size(); ++i) {
            inputWave[i] = amplitudes.get(i);
        }

        final float[] outputWave = new float[AMPS_SAMPLE_PREDIFENEDSIZE];
        // Each input sample owns ratio output slots. With 4 samples the ratio is 25: sample 0
        // fills slots 0 to 24, rising linearly toward sample 1, and sample 3, which has no
        // successor, fills 75 to 99 with its own value. With more than 100 samples the ratio is
        // below 1, and later samples overwrite earlier ones in the same slot.
        float ratio = (float)AMPS_SAMPLE_PREDIFENEDSIZE / inputWaveSize;
        int i = 0;
        while(i<inputWaveSize) {
            int i0 = i+1;
            float valueDeltaDivStep = (i0<inputWaveSize ? inputWave[i0]-inputWave[i] : 0.0f)/ratio;
            int step_from = (int)(i*ratio);
            int step_to = (int)(i0*ratio);
            outputWave[step_from] = inputWave[i];
            float value = inputWave[i];
            for (int step=step_from+1; step<step_to; ++step) {
                value+=valueDeltaDivStep;
                outputWave[step] = value;
            }
            i = i0;
        }
        // Pins the final slot to the last sample regardless of rounding in the loop.
        outputWave[outputWave.length-1] = inputWave[inputWave.length-1];
        return outputWave;
    }

    /**
     * MediaRecorder.getMaxAmplitude gives the peak since the previous call, returned as double so
     * the division by 65535 is floating point.
     */
    private double getAmplitude() {
        if (mRecorder != null) {
            return mRecorder.getMaxAmplitude();
        }

        return 0;
    }

    /**
     * Can be called whether or not a recorder exists: pending ticks are always cancelled and the
     * duration reset, while the flags are cleared only when a recorder is released.
     */
    public void destroy() {
        mCountingHandler.removeMessages(0);
        mAmplitudeCounter.removeMessages(0);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            isPreparedSuccess = false;
            isRecording = false;
        }

        mCurrentDuration = 0;
    }

    /**
     * Returns the static array itself, ready to pass to a runtime permission request.
     */
    public static String[] getNeededPermissions() {
        return permissions;
    }

    public static boolean checkPermissions() {
        boolean permissionToAudioSource = ContextCompat.checkSelfPermission(Likerro.getAppContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean permissionToWriteStrategy = ContextCompat.checkSelfPermission(Likerro.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return permissionToAudioSource && permissionToWriteStrategy;
    }

    /**
     * Builds the same cache path as setRecordName with the user id as the name, so it finds a note
     * recorded under that id; returns false when no external cache directory is available.
     */
    public static boolean checkIfUserRecordExist(String userId) {
        if (Likerro.getAppContext().getExternalCacheDir() != null) {
            String path = String.format(Locale.getDefault(),
                    "%s/%s.%s",
                    Likerro.getAppContext().getExternalCacheDir().getAbsolutePath(),
                    userId,
                    "mp4"
            );
            File file = new File(path);
            return file.exists();
        }

        return false;
    }

    /**
     * Returns null when no file exists for the id.
     */
    public static File getRecordedFile(String userId) {
        if (checkIfUserRecordExist(userId)) {
            return new File(getFilePath(userId));
        }

        return null;
    }

    public static String getFilePath(String userId) {
        if (Likerro.getAppContext().getExternalCacheDir() != null) {
            return String.format(Locale.getDefault(),
                    "%s/%s.%s",
                    Likerro.getAppContext().getExternalCacheDir().getAbsolutePath(),
                    userId,
                    "mp4"
            );
        }

        return null;
    }

    /**
     * Interval in milliseconds between amplitude samples, so a 10 second note yields about 50
     * samples before resampling.
     */
    public static int getPeaksRecordDelay() {
        return PEAK_RECORD_DELAY;
    }
}
