/*
 * Wraps Android's Log at four levels, reads the application's meta-data and flags, and turns ad
 * lifecycle events into messages for the Unity game. Each notification method passes one decoded
 * method name to sendToGame. sendToGame packs a decoded game object name, that method name and a
 * decoded argument into a Message with what set to 1, then hands it to ThreadHelper. A listener
 * such as DefaultListener, which accepts only what == 1, unpacks the array and calls
 * UnitySendMessage.
 */
package sdk.bridge.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.network.NetworkListener;
import app.thread.ThreadHelper;
import app.util.StringDecoder;
import lib.sdk.bridge.message.MessageFactory;

/**
 * Logging, app settings and the messages the ad code sends to the game.
 */
public class Logger2 {

    public static class SdkBridge {
        public static NetworkListener networkListener;
        public static Handler handler;

        public static void logDebug(String tag, String message) {
            Log.d(tag, message);
        }

        public static void logInfo(String tag, String message) {
            Log.i(tag, message);
        }

        public static void logWarn(String tag, String message) {
            Log.w(tag, message);
        }

        public static void logError(String tag, String message) {
            Log.e(tag, message);
        }

        public static void logError(String tag, String message, Throwable error) {
            Log.e(tag, message, error);
        }

        /**
         * Logs at error level with the throwable's stack trace; getConfigValue reports a failed
         * package lookup through it.
         */
        public static void logException(String tag, String message, Throwable error) {
            Log.e(tag, message, error);
        }

        /** Reads a value from the app's meta-data; empty when it is not there. */
        public static String getConfigValue(Context context, String key) {
            try {
                // GET_META_DATA is needed; without that flag ApplicationInfo.metaData comes back
                // null.
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // metaData is null when the manifest declares no meta-data, so that case and a
                // missing key both give empty text. Non-string values come back through toString,
                // so a numeric entry 7 reads as "7".
                Object value = metaData == null ? null : metaData.get(key);
                return value == null ? "" : value.toString();
            } catch (PackageManager.NameNotFoundException e) {
                // NameNotFoundException is caught and logged with its stack trace, and the caller
                // gets empty text instead of the checked exception.
                logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage(), e);
                return "";
            }
        }

        public static boolean isDebuggable(Context context) {
            // The bitwise AND tests only the FLAG_DEBUGGABLE bit of the application flags.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        public static boolean isGooglePlay(Context context) {
            // True only when the recorded installer package equals the decoded name. When no
            // installer is recorded, getInstallerPackageName returns null, and equals(null) is
            // false.
            return StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        }

        /** Sends one message to the game object's method. */
        public static void sendToGame(String method) {
            // Message.obtain can hand back a recycled Message, so what and obj are set on every
            // call.
            Message message = Message.obtain();
            // DefaultListener acts only on what == 1 before it casts obj to String[]; any other
            // code would be ignored there.
            message.what = 1;
            // The array order of object, method and argument must match UnitySendMessage's
            // parameters, which are read by index 0, 1 and 2.
            message.obj = MessageFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}), method, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ThreadHelper.sendMessage(message);
        }

        /**
         * The notification methods that follow differ only in the decoded method name they pass.
         * Each call sends exactly one message, and they all share the same decoded argument.
         */
        public static void onRewardEarned() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void onRewardedVideoOpened() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void onRewardedVideoClosed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void onInterstitialClosed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void onRequestedInterstitialClosed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void reportInterstitialTimeout() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void requestInterstitialReload() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void reportRewardedTimeout() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void resetInterstitialState() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void resetRewardedState() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void resumeInterstitial() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void resumeBanner() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void retryInterstitial() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void retryRewarded() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void retryBanner() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void resetInterstitial() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void resetBanner() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Despite their names, the log methods write nothing to Android's log; like the rest, each
         * only sends one message to the game.
         */
        public static void logRewardedDisplayed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void logRewardedHidden() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void logRewardedDisplayFailed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void logRewardedReset() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void logInterstitialDisplayed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void logInterstitialHidden() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void logInterstitialDisplayFailed() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * The notify methods likewise send one message each and change no state in this class.
         */
        public static void notifyShown() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void notifyHidden() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void notifyCleared() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void notifyStopped() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void notifyIdle() {
            sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
