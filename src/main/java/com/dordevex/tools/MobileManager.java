/*
 * Static helpers tied to one activity. init stores the activity and its Vibrator and must run
 * before vibrate, or m_vibrator is null. pause and resume each post a message with what set to 1,
 * built by MessageFactory, through ThreadHelper.
 */
package com.dordevex.tools;

import android.app.Activity;
import android.os.Message;
import android.os.Vibrator;

import app.thread.ThreadHelper;
import lib.sdk.bridge.message.MessageFactory;
import app.util.StringDecoder;

public class MobileManager {
    private static Vibrator m_vibrator;
    private static Activity m_activity;

    public static void init(Activity activity) {
        m_activity = activity;
        m_vibrator = m_activity.getSystemService(Vibrator.class);
    }

    public static void pause() {
        // Message.obtain takes a message from Android's pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = MessageFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadHelper.sendMessage(message);
    }

    public static void resume() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = MessageFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadHelper.sendMessage(message);
    }

    public static void vibrate(long millis) {
        // Devices without vibration hardware skip the call silently.
        if (m_vibrator.hasVibrator()) {
            m_vibrator.vibrate(millis);
        }
    }
}
