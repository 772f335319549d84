/* Stand-in for the Unity player view: records what the host activity hands it, so tests can read it. */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records calls in public fields instead of running the Unity engine; UnitySendMessage only stores
 * its arguments and reaches no game object.
 */
public class UnityPlayer extends View {
    /** Every UnitySendMessage call, as {gameObject, method, message}. */
    public static final List<String[]> sentMessages = new CopyOnWriteArrayList<>();

    public boolean paused;
    public boolean windowFocus;
    public final List<InputEvent> injectedEvents = new CopyOnWriteArrayList<>();
    public Configuration configuration;
    public int lowMemoryCount;
    public Intent intent;
    public boolean destroyed;

    /**
     * The lifecycle listener is ignored, so its callbacks never fire.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
        windowFocus = hasFocus;
    }

    public boolean injectEvent(InputEvent event) {
        injectedEvents.add(event);
        return true;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public void lowMemory() {
        lowMemoryCount++;
    }

    public void newIntent(Intent newIntent) {
        intent = newIntent;
    }

    public void destroy() {
        destroyed = true;
    }
}
