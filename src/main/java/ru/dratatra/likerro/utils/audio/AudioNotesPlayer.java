/*
 * Plays one audio note at a time through a lazily created, shared instance that owns at most one
 * MediaPlayer. Callers set the URL and optionally a completion listener, then call prepare, which
 * rebuilds the player and loads it asynchronously. play, pause and the position getters act on the
 * current player, and do nothing or return -1 when there is none. A notification from any
 * Observable it observes releases the player.
 */
package ru.dratatra.likerro.utils.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import ru.dratatra.likerro.Likerro;

public class AudioNotesPlayer implements Observer {

    private MediaPlayer mMediaPlayer;
    private String mUrl;
    /**
     * Kept so it can be attached to every player that prepare builds; setCompletionListener
     * ignores null, so once set it cannot be cleared.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    private static AudioNotesPlayer mInstance;

    private AudioNotesPlayer() {}

    /**
     * Creates the shared instance on first call and returns that same object afterwards.
     */
    public static AudioNotesPlayer getInstance() {
        if (mInstance == null) {
            mInstance = new AudioNotesPlayer();
        }
        return mInstance;
    }

    public int getAudioSessionId() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getAudioSessionId();
        }

        return -1;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener l) {
        if (l != null) {
            mOnCompletionListener = l;
        }
    }

    public void prepare() {
        prepare(null);
    }

    /**
     * Each call discards the previous player, so its playback position is lost. prepareAsync
     * returns at once, and the player is ready to start only when the given OnPreparedListener
     * fires. An IOException from setDataSource is printed, and the unprepared player stays in
     * place.
     */
    public void prepare(MediaPlayer.OnPreparedListener l) {
        if (mUrl == null) {
            throw new NullPointerException("[AUDIO URL ERROR] Did you forget to setUrl()?");
        }

        if (mMediaPlayer != null) {
            destroy();
        }

        mMediaPlayer = new MediaPlayer();
        Uri uri = Uri.parse(this.mUrl);
        try {
            mMediaPlayer.setDataSource(Likerro.getAppContext(), uri);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build();

            mMediaPlayer.setAudioAttributes(audioAttributes);
            if (l != null) {
                mMediaPlayer.setOnPreparedListener(l);
            }

            if (mOnCompletionListener != null) {
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        // Does nothing until prepare has built a player.
        if (mMediaPlayer == null) return;
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public int getDuration() {
        if (mMediaPlayer == null) {
            return -1;
        }

        return mMediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        if (mMediaPlayer == null) return -1;
        return this.mMediaPlayer.getCurrentPosition();
    }

    public void pause() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Stops only if playing, then releases the native player and clears the field, so later calls
     * see no player and return -1 or do nothing.
     */
    public void destroy() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        Log.e("AudioNote", "Destroy");
    }

    @Override
    public void update(Observable o, Object arg) {
        destroy();
    }
}
