/*
 * Forwards main-thread messages to Unity: a message whose what is 1 carries a String array of game
 * object, method and argument.
 */
package app.sdk.support;

import android.os.Message;

import com.unity3d.player.UnityPlayer;

import app.thread.ThreadHelper;

/**
 * Hands the messages for the game (what == 1) to Unity.
 */
public class DefaultListener implements ThreadHelper.MessageListener {
    public static final DefaultListener INSTANCE = new DefaultListener();

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // Logger2.SdkBridge.sendToGame builds this array with MessageFactory.create, in the
            // order UnitySendMessage reads.
            String[] call = (String[]) message.obj;
            UnityPlayer.UnitySendMessage(call[0], call[1], call[2]);
        }
    }
}
