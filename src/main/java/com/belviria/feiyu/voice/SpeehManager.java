/*
 * Keeps at most one prepared MediaPlayer holding the current voice prompt and plays it together
 * with a short vibration. updatePrefs releases the old player and builds a new one from an asset
 * or, failing that, from the beep resource. playBeepSoundAndVibrate replays whatever is loaded and
 * loads the beep on demand; close frees the player. The public methods are synchronized on the
 * manager because they share mediaPlayer and loadedFile.
 */
package com.belviria.feiyu.voice;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.belviria.feiyu.R;

import java.io.IOException;

/**
 * Plays short voice prompts (for example "<comcode>.wav", "newyonghu.wav", "chongfuruku.mp3")
 * and vibrates. updatePrefs loads a prompt from the app's assets by file name; when that asset
 * does not exist, the raw beep sound is loaded instead.
 */
public class SpeehManager {

    private static final String TAG = "SpeehManager";
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private MediaPlayer mediaPlayer;
    /**
     * Label of the loaded sound, used only in log messages; null when nothing is loaded.
     */
    private String loadedFile;

    public SpeehManager(Activity activity) {
        this.activity = activity;
        // The hardware volume keys of the screen then change the media volume the prompts use.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Loads the prompt named fileName from assets, replacing the previous one. A missing asset or
     * an empty name loads R.raw.beep.
     */
    public synchronized void updatePrefs(String fileName) {
        // The old player is released before the new one is built, so a failed load leaves nothing
        // of the previous prompt behind.
        releasePlayer();
        MediaPlayer player = null;
        if (fileName != null && !fileName.isEmpty()) {
            player = buildFromAsset(activity, fileName);
        }
        if (player == null) {
            player = buildFromRaw(activity, R.raw.beep);
            // If even the beep cannot be built, mediaPlayer and loadedFile stay null, and the next
            // play tries the beep again.
            loadedFile = player != null ? "raw:beep" : null;
        } else {
            loadedFile = fileName;
        }
        mediaPlayer = player;
    }

    /**
     * Plays the loaded prompt from the start and vibrates once. If nothing was loaded yet, the
     * beep is loaded first.
     */
    public synchronized void playBeepSoundAndVibrate() {
        if (mediaPlayer == null) {
            // The method's lock is reentrant, so calling the synchronized updatePrefs from here
            // does not block.
            updatePrefs(null);
        }
        if (mediaPlayer != null) {
            try {
                // A prompt that is still playing is rewound but not started again; a prepared or
                // completed one is rewound and started. Either way each call is heard from the
                // beginning.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(0);
                } else {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "cannot play " + loadedFile, e);
                // After a failure the player is dropped, and the next call then loads the beep,
                // not the asset that failed.
                releasePlayer();
            }
        }
        // Vibration happens even when no sound could be played.
        vibrate();
    }

    /**
     * Releases the player. The manager can be used again after a new updatePrefs.
     */
    public synchronized void close() {
        releasePlayer();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // VibrationEffect exists only from API 26; older devices get the plain duration call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "vibrate not permitted", e);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException ignored) {
                // Already released or in an error state; nothing more to free.
            }
            mediaPlayer = null;
        }
        loadedFile = null;
    }

    private static MediaPlayer buildFromAsset(Context context, String fileName) {
        AssetFileDescriptor afd;
        try {
            afd = context.getAssets().openFd(fileName);
        } catch (IOException e) {
            // No such asset (or it is stored compressed); the caller falls back to the beep.
            Log.w(TAG, "prompt asset not found: " + fileName);
            return null;
        }
        return buildPlayer(afd, fileName);
    }

    private static MediaPlayer buildFromRaw(Context context, int resId) {
        AssetFileDescriptor afd;
        try {
            afd = context.getResources().openRawResourceFd(resId);
        } catch (RuntimeException e) {
            Log.e(TAG, "raw sound not found: " + resId, e);
            return null;
        }
        if (afd == null) {
            return null;
        }
        return buildPlayer(afd, "raw:" + resId);
    }

    private static MediaPlayer buildPlayer(AssetFileDescriptor afd, String name) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            // The descriptor may cover a larger file, so the offset and length select just this
            // sound.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setVolume(1.0f, 1.0f);
            // The player is prepared synchronously, so a returned player is ready to start and
            // preparation errors surface here rather than at play time.
            player.prepare();
            return player;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot prepare " + name, e);
            // On failure the half-built player is released, and returning null makes the caller
            // fall back.
            player.release();
            return null;
        } finally {
            try {
                afd.close();
            } catch (IOException | RuntimeException ignored) {
                // The player keeps its own reference to the data; closing may fail harmlessly.
            }
        }
    }
}
