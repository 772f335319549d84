/*
 * Drives MainActivity through Robolectric's ActivityController and checks that lifecycle, input
 * and system events reach the Unity player, IronSource, the ad session and audio focus. The field
 * other is a foreign focus request: making it first displaces the activity's own, so finding the
 * helper's request last again proves it was requested anew.
 */
package com.dordevex.unitydemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ironsource.mediationsdk.IronSource;

import ads.callbacks.BannerController;
import app.core.AdManager;
import app.core.AdSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 2, 3 and 14: the activity's lifecycle, input and system events reach Unity, the adapter, the session and the audio focus. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    AudioManager audio;
    AudioFocusRequest other = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();

    @Before
    public void setUp() {
        Host.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        audio = activity.getSystemService(AudioManager.class);
        // setup() has already created, started and resumed the activity, so this adapter is
        // present only for the events each test sends afterwards.
        AdManager.Holder.INSTANCE.adapter = new BannerController(activity);
    }

    @Test
    public void pauseAndResume() {
        AdSession session = AdManager.Holder.INSTANCE.session;
        // The session is marked active before pausing; inBackground is then expected to be true
        // after pause and false after resume.
        session.active = true;
        controller.pause();
        assertTrue(activity.unityPlayer.paused);
        // Pause must clear IronSource's resumed activity and abandon the helper's focus request.
        assertNull(IronSource.resumedActivity);
        assertSame(activity.audioFocusHelper.focusRequest, shadowOf(audio).getLastAbandonedAudioFocusRequest());
        assertTrue(session.inBackground);

        // Focus is taken by another request while paused, so resume must request the helper's
        // focus again.
        audio.requestAudioFocus(other);
        controller.resume();
        assertFalse(activity.unityPlayer.paused);
        assertTrue(activity.unityPlayer.windowFocus);
        assertSame(activity, IronSource.resumedActivity);
        assertFalse(session.inBackground);
        assertSame(activity.audioFocusHelper.focusRequest, shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest);

        controller.destroy();
        assertTrue(activity.unityPlayer.destroyed);
    }

    @Test
    public void multiWindowPausesOnStopAndResumesOnStart() {
        // In multi-window mode Unity is expected to keep running through pause, pause only on
        // stop, then run again on start.
        shadowOf(activity).setInMultiWindowMode(true);
        controller.pause();
        assertFalse(activity.unityPlayer.paused);
        controller.stop();
        assertTrue(activity.unityPlayer.paused);
        controller.restart().start();
        assertFalse(activity.unityPlayer.paused);
    }

    @Test
    public void audioFocusIsRequestedAgainWhenLost() {
        // After a loss callback the helper must have requested focus again, making its request the
        // last one.
        audio.requestAudioFocus(other);
        activity.audioFocusHelper.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertSame(activity.audioFocusHelper.focusRequest, shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest);
    }

    @Test
    public void inputAndSystemEventsReachUnity() {
        long now = SystemClock.uptimeMillis();
        // This four-argument KeyEvent is an ACTION_MULTIPLE event; dispatchKeyEvent must report it
        // handled and pass it on.
        KeyEvent multiple = new KeyEvent(now, "abc", 0, 0);
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.dispatchKeyEvent(multiple));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(touch);
        // Five injections: multiple, key down, key up, touch and generic motion, with the
        // dispatched event first.
        assertEquals(5, activity.unityPlayer.injectedEvents.size());
        assertSame(multiple, activity.unityPlayer.injectedEvents.get(0));

        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        activity.onConfigurationChanged(configuration);
        assertSame(configuration, activity.unityPlayer.configuration);
        // Of these three calls only two are expected to reach Unity's low-memory count, so one of
        // the trim calls is not counted.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        assertEquals(2, activity.unityPlayer.lowMemoryCount);
        Intent intent = new Intent("next");
        // The new intent must reach Unity and also become the activity's current intent.
        activity.onNewIntent(intent);
        assertSame(intent, activity.unityPlayer.intent);
        assertSame(intent, activity.getIntent());
        // Unloading the Unity player is expected to move the activity's task to the back.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
