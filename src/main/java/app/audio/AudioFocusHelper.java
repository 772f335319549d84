/*
 * Requests permanent audio focus for game music as soon as it is built, and asks for it again when
 * focus is lost for good. On API 26 and later, every request reuses one prebuilt AudioFocusRequest
 * that has this object as its listener on handler. Older versions use the stream-based call, again
 * with this object as the listener.
 */
package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import sdk.bridge.core.Logger2.SdkBridge;

import app.util.StringDecoder;

/**
 * 音频焦点帮助类
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public AudioManager audioManager;
    /**
     * new Handler() binds to the looper of the constructing thread, so the constructor must run on
     * a thread that has one, and focus callbacks arrive there.
     */
    public Handler handler = new Handler();
    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context) {
        this.audioManager = context.getApplicationContext()
                .getSystemService(AudioManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build();
        }
        requestFocus();
    }

    public void requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        SdkBridge.logDebug(logTag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + focusChange);
        // Only a permanent loss on API 26 and later triggers a new request, reusing focusRequest.
        // Transient losses and ducking are only logged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        }
    }
}
