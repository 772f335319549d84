/*
 * Gives shared access to the main thread: runOnMain, runDelayed and sendMessage all go through
 * mainHandler. mainHandler forwards each message it handles to the registered listeners in list
 * order. Loading the class also builds a thread pool.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.StringDecoder;

/**
 * 多线程帮助类
 */
public class ThreadHelper {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // 线程池创建后未保留引用
        new ThreadPoolExecutor(10, 20, 60 * 1000L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static List<MessageListener> listeners = new ArrayList<>();
    /**
     * Listeners are called on the main thread. A Handler created by the null checks below would
     * not forward messages to them.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!listeners.isEmpty()) {
                for (MessageListener listener : listeners) {
                    listener.handleMessage(msg);
                }
            }
        }
    };

    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, synchronously. From any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, long delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // delay is in milliseconds, and the runnable is queued to the main thread even when the
        // delay is zero.
        mainHandler.postDelayed(runnable, delay);
    }

    public static void sendMessage(Message message) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.sendMessage(message);
    }

    public interface MessageListener {
        void handleMessage(Message message);
    }
}
