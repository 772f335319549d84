/*
 * Tests MobileManager's static device calls and ActivityBridge on a freshly launched MainActivity:
 * Unity messages from pause and resume must wait for the main looper, vibrate must depend on
 * whether a vibrator is reported, and the bridge must reach the activity's audio focus helper or
 * warn when no host is set.
 */
package com.dordevex.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Vibrator;

import com.dordevex.unitydemo.Host;
import com.dordevex.unitydemo.MainActivity;
import com.unity3d.player.UnityPlayer;

import app.audio.ActivityBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 11 and 12: the game's device calls and the activity bridge. */
@RunWith(RobolectricTestRunner.class)
public class MobileManagerTest {
    MainActivity activity;

    @Before
    public void setUp() {
        // Robolectric keeps static state across tests, so the reset must come before start or
        // earlier messages and hosts would carry over.
        Host.reset();
        activity = Host.start();
    }

    @Test
    public void pauseAndResumeReachUnityAndVibrateVibrates() {
        MobileManager.pause();
        MobileManager.resume();
        assertTrue(UnityPlayer.sentMessages.isEmpty());
        // Nothing arrives before the main looper runs; idling for zero seconds runs the two posted
        // tasks, giving one message each.
        Host.idle(0);
        assertEquals(2, UnityPlayer.sentMessages.size());

        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Without a reported vibrator nothing may vibrate; once one is reported, the shadow
        // records the 300 ms.
        shadowOf(vibrator).setHasVibrator(false);
        MobileManager.vibrate(300);
        assertFalse(shadowOf(vibrator).isVibrating());
        shadowOf(vibrator).setHasVibrator(true);
        MobileManager.vibrate(300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void bridgeCallReachesTheActivityAndWarnsWithoutHost() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // A foreign request is made first, so the check passes only if callActivity requests the
        // helper's focus again.
        audio.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build());
        ActivityBridge.getInstance().callActivity();
        assertSame(activity.audioFocusHelper.focusRequest, shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest);

        ActivityBridge.getInstance().host = null;
        // With the log cleared, the first entry must be callActivity's warning.
        ShadowLog.clear();
        ActivityBridge.getInstance().callActivity();
        assertEquals(android.util.Log.WARN, ShadowLog.getLogs().get(0).type);
    }
}
