/*
 * Launches MainActivity once, prints its start-up state and asserts it: the Unity player is the
 * focused first content child, the network listener is installed, the activity is ActivityBridge's
 * host, DefaultListener is registered and the audio focus helper's request was made.
 */
package com.dordevex.unitydemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.ViewGroup;

import com.dordevex.tools.MobileManager;
import com.unity3d.player.UnityPlayer;

import app.audio.ActivityBridge;
import app.config.AppConfig;
import app.core.AdManager;
import app.sdk.support.DefaultListener;
import app.thread.ThreadHelper;
import sdk.bridge.core.Logger2.SdkBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, and the README's start command: MainActivity launched, printing what its start set up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // Static state persists across Robolectric tests, so it is reset before launch.
        Host.reset();
    }

    @Test
    public void start() {
        MainActivity activity = Host.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The printout also shows GameAnalytics enabled and Unity paused, which are not asserted.
        System.out.println("Unity player is the content view: " + (content.getChildAt(0) == activity.unityPlayer)
                + ", has focus: " + activity.unityPlayer.isFocused()
                + "\ninit ran (network listener installed): " + (SdkBridge.networkListener != null)
                + "\nad setup block ended in its own catch (hidden adapter class name): " + (AdManager.Holder.INSTANCE.adapter == null)
                + "\nActivityBridge host: " + ActivityBridge.getInstance().host
                + "\nDefaultListener registered: " + ThreadHelper.listeners.contains(DefaultListener.INSTANCE)
                + "\nGameAnalytics enabled: " + AppConfig.ConfigHolder.instance.enabled
                + "\naudio focus requested: " + (shadowOf(audio).getLastAudioFocusRequest() != null)
                + "\nUnity paused: " + activity.unityPlayer.paused);
        assertSame(activity.unityPlayer, content.getChildAt(0));
        assertTrue(activity.unityPlayer.isFocused());
        assertNotNull(SdkBridge.networkListener);
        // The ad setup block is expected to end in its own catch, as the printed label says, so no
        // adapter is set.
        assertNull(AdManager.Holder.INSTANCE.adapter);
        assertSame(activity, ActivityBridge.getInstance().host);
        assertTrue(ThreadHelper.listeners.contains(DefaultListener.INSTANCE));
        assertSame(activity.audioFocusHelper.focusRequest, shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest);
        // After idling the main looper, exactly one Unity message from pause must have arrived.
        MobileManager.pause();
        Host.idle(0);
        assertEquals(1, UnityPlayer.sentMessages.size());
    }
}
