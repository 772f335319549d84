/*
 * Runs a Unity game inside a single Android activity and keeps the Unity player, the ad adapters,
 * audio focus and attribution in step with the activity lifecycle. onCreate builds the Unity view
 * and stores shared state in singletons (preferences, the application context, the activity bridge
 * host). It then may start GameAnalytics, loads an ad adapter by reflection, overlays a banner
 * layout and sends a signed request for the ad configuration. Input and system events are
 * forwarded straight to the UnityPlayer. Pausing and resuming go through pauseUnity and
 * resumeUnity, which coordinate with the shared AdManager session. When resizable windows are
 * allowed, these two are driven from onStop and onStart instead of onPause and onResume.
 */
package com.dordevex.unitydemo;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordevex.advertisement.GameClientApi;
import com.dordevex.tools.MobileManager;
import com.gameanalytics.sdk.GameAnalytics;
import com.tenjin.android.TenjinSDK;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

import sdk.bridge.core.Logger2.SdkBridge;

import app.sdk.ads.AdConfigCallback;
import app.core.AdManager;
import app.core.AdSession;
import app.core.ResumeTask;
import ads.callbacks.BaseAdAdapter;
import app.config.AppConfig;
import app.analytics.tenjin.AnalyticsReporter;
import app.analytics.tenjin.AttributionCallback;
import app.analytics.tenjin.AttributionState;
import app.audio.ActivityBridge;
import app.audio.AudioFocusHelper;
import app.thread.ThreadHelper;
import app.network.HttpCallback;
import app.network.HttpClientWrapper;
import app.network.JsonResult;
import app.sdk.core.util.DeviceInfo;
import app.cipher.ResponseCipher;
import app.sdk.support.DefaultListener;
import app.storage.PreferenceStore;
import app.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Request;

/**
 * Hosts the UnityPlayer and bridges the Android lifecycle to Unity,
 * the ad adapters, analytics and attribution SDKs.
 */
public class MainActivity extends Activity
        implements IUnityPlayerLifecycleEvents, ActivityBridge.ActivityHost {

    /**
     * Log tag for this activity's own debug and warning messages; the other tags read below belong
     * to the ad, session and analytics classes.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**  Runtime permissions we want to request */
    public static final String[] PERMISSIONS = {StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**  Manages audio focus lifecycle */
    public AudioFocusHelper audioFocusHelper;

    /**  Unity hierarchy */
    public UnityPlayer unityPlayer;

    /**  Controls whether Unity is currently paused */
    public boolean paused = true;

    // ------------------------- Unity Pause/Resume -------------------------

    /**
     * Pauses Unity game loop.
     * Waits for session closing if ad currently showing.
     */
    public void pauseUnity() {
        String adTag = AdManager.TAG;
        // AdManager is a process-wide singleton, so the session checked here is the same one
        // onCreate wired up and resumeUnity later resumes.
        AdManager adManager = AdManager.Holder.INSTANCE;
        AdSession session = adManager.session;
        // Pauses now when no ad is showing, or when an ad is showing and closing was already
        // flagged. While an ad is showing and not yet closing, the first call only sets closing
        // and returns, so Unity keeps running until a later call finds closing set.
        if (session.showing ? session.closing : true) {
            this.paused = true;
            unityPlayer.pause();
            AudioFocusHelper focusHelper = this.audioFocusHelper;
            // abandonAudioFocusRequest with a focus request object exists only from API 26 (O); on
            // older versions focus is not released here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusHelper.audioManager.abandonAudioFocusRequest(focusHelper.focusRequest);
            }
            // The session is destroyed only on this pausing branch; resumeUnity calls resume on it
            // only if it is still active.
            adManager.session.destroy();
        } else {
            // Marks the session so the next pause request passes the check above; nothing is
            // paused yet.
            session.closing = true;
            SdkBridge.logWarn(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Resumes Unity player state and handles audio focus.
     */
    public void resumeUnity() {
        // paused starts true, so the first resume after onCreate does run; a second resume without
        // a pause in between only logs.
        if (this.paused) {
            this.paused = false;
            unityPlayer.resume();
            // Unity is told it has focus here because onWindowFocusChanged below does not forward
            // focus changes to the player.
            unityPlayer.windowFocusChanged(true);
            // Counterpart of the abandon call in pauseUnity; audioFocusHelper is created at the
            // end of onCreate, which always runs before the first onResume.
            audioFocusHelper.requestFocus();
            String adTag = AdManager.TAG;
            AdSession session = AdManager.Holder.INSTANCE.session;
            String sessionTag = AdSession.TAG;
            SdkBridge.logDebug(sessionTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is cleared whether or not the session is active; only an active session is
            // resumed, an inactive one just logs a warning.
            session.inBackground = false;
            if (session.active) {
                session.resume();
            } else {
                SdkBridge.logWarn(sessionTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            SdkBridge.logDebug(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    // ------------------------- Activity Lifecycle -------------------------

    /**
     * Forwards multi-key events to Unity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events do not reach onKeyDown or onKeyUp, so they are injected here;
        // every other key event takes the normal path, which ends in those overrides and reaches
        // Unity there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    /** Handles screen rotation and configuration changes */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player is updated after the framework has applied the new configuration.
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    /**
     * Sets everything up in a fixed order: window feature, Unity view, shared singletons,
     * analytics, ads, bridge host, listeners, then the audio focus helper. The ad setup sits in a
     * labelled block so a failed adapter load skips the rest of the ad setup but not the steps
     * after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, which is why it
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Permission handling for Android M+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !SdkBridge.isDebuggable(this) &&
                ContextCompat.checkSelfPermission(this,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1000 arrives in onRequestPermissionsResult, which only defers to the
            // superclass; the request is skipped when isDebuggable reports true or the permission
            // is already granted.
            requestPermissions(MainActivity.PERMISSIONS, 1000);
        }

        // Duplicate intent data for Unity
        String appData = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the extra is absent, appData is null and null is stored under the second key.
        getIntent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), appData);

        // Initialize Unity Player surface
        setContentView(unityPlayer = new UnityPlayer(this, this));
        // The UnityPlayer takes this activity both as its context and as its lifecycle listener,
        // so onUnityPlayerUnloaded and onUnityPlayerQuitted below are called back from it.
        unityPlayer.requestFocus();

        String reporterTag = AnalyticsReporter.TAG;
        // The static preferences are assigned before AnalyticsReporter.init runs, so any
        // preference read during init sees this activity's private store.
        PreferenceStore.preferences = getPreferences(MODE_PRIVATE);
        // Only a weak reference to the application context is kept; the config request below reads
        // it back through get().
        JsonResult.Holder.instance.contextRef = new WeakReference<>(getApplicationContext());
        AnalyticsReporter.InstanceHolder.instance.init(this);

        //  Initialize GameAnalytics
        if (SdkBridge.isDebuggable(this)) {
            AppConfig analyticsManager = AppConfig.ConfigHolder.instance;
            String gameKey = SdkBridge.getConfigValue(this, AppConfig.gameKeyName);
            String secretKey = SdkBridge.getConfigValue(this, AppConfig.secretKeyName);
            // GameAnalytics starts only when isDebuggable is true and both configured keys are
            // non-empty; enabled records that it was initialised.
            if (!TextUtils.isEmpty(gameKey) && !TextUtils.isEmpty(secretKey)) {
                GameAnalytics.configureAutoDetectAppVersion(true);
                GameAnalytics.initialize(this, gameKey, secretKey);
                analyticsManager.enabled = true;
            } else {
                // The secret key itself is never logged, only whether it is missing
                SdkBridge.logWarn(AppConfig.tag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + gameKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + TextUtils.isEmpty(secretKey));
            }
        }

        // Initialize Ads
        String adTag = AdManager.TAG;
        // The same singleton is handed to GameClientApi as its ad controller, so calls from that
        // side act on the adapter and session set up here.
        AdManager adManager = AdManager.Holder.INSTANCE;
        GameClientApi.setAdController(adManager);
        setupAds: {
            try {
                // The adapter class is chosen by name depending on isDebuggable and needs a public
                // constructor taking an Activity; a missing class or constructor, or a failed
                // cast, lands in the catch.
                adManager.adapter = (BaseAdAdapter) Class.forName(SdkBridge.isDebuggable(this)
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getConstructor(Activity.class).newInstance(this);
            } catch (Exception e) {
                SdkBridge.logError(AdManager.TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                // Leaving the labelled block skips the banner layout, config request, attribution
                // hook and loadAd, and leaves adManager.adapter unassigned by this call, which is
                // why the lifecycle methods check it for null.
                break setupAds;
            }
            RelativeLayout layout = new RelativeLayout(this);
            // -1 is MATCH_PARENT in both directions; addContentView puts the layout on top of the
            // Unity view, so banners placed in it overlay the game.
            addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
            // Every adapter already held by the session and the newly loaded one share this single
            // banner container.
            for (BaseAdAdapter sessionAdapter : adManager.session.adapters) {
                sessionAdapter.setBannerLayout(layout);
            }
            adManager.adapter.setBannerLayout(layout);
            // startTime is taken once the adapter and banners are ready, before the config request
            // is sent.
            adManager.startTime = System.currentTimeMillis();

            // Request the ad network config
            String primaryUrl = JsonResult.PRIMARY_URL;
            JsonResult requester = JsonResult.Holder.instance;
            // This one callback receives the config result: it goes into the HTTP callback below,
            // or runs directly on the main thread when preparing the request throws.
            AdConfigCallback configCallback = new AdConfigCallback(adManager, this);
            try {
                String deviceId = DeviceInfo.getDeviceId(requester.contextRef.get());
                Context context = requester.contextRef.get();
                String versionName;
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    SdkBridge.logException(DeviceInfo.TAG,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), e);
                    // An unknown package gives an empty version name, which is still sent and
                    // signed.
                    versionName = "";
                }
                // Key is the device id cut or padded to 16 characters
                String key;
                // Example: a 20-character id keeps its first 16 characters; a 10-character id gets
                // the first 6 characters of the decoded filler appended, giving 16. The same key
                // signs the request and is passed to HttpCallback.
                if (deviceId.length() >= 16) {
                    key = deviceId.substring(0, 16);
                } else {
                    key = deviceId + StringDecoder.decode(new byte[]{},
                            new byte[]{}).substring(0, 16 - deviceId.length());
                }
                // The signature encrypts the device id, a decoded string and the version name
                // joined together, and is URL-encoded before going into the query.
                String signature = ResponseCipher.encrypt(deviceId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName, key);
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), deviceId);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        URLEncoder.encode(signature, StringDecoder.decode(new byte[]{}, new byte[]{})));
                HttpClientWrapper httpClient = requester.httpClient;
                // The host depends on whether the device id contains a fixed decoded substring:
                // PRIMARY_URL if it does, SECONDARY_URL otherwise.
                String baseUrl = DeviceInfo.getDeviceId(requester.contextRef.get())
                        .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        ? JsonResult.PRIMARY_URL : JsonResult.SECONDARY_URL;
                HttpCallback httpCallback = new HttpCallback(requester, configCallback, key);
                try {
                    String url = httpClient.buildQuery(baseUrl, params);
                    Request request = new Request.Builder().url(url).build();
                    // enqueue runs the call on OkHttp's background threads and reports the outcome
                    // to httpCallback, so onCreate does not wait for the network.
                    HttpClientWrapper.client.newCall(request).enqueue(httpCallback);
                } catch (Exception e) {
                    // A failure while building or enqueuing is only printed; configCallback is not
                    // invoked on this path.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception before the request is built, such as one from DeviceInfo or the
                // signing step, still delivers configCallback, posted to the main thread.
                ThreadHelper.runOnMain(configCallback);
            }

            // Initialize attribution tracking
            AttributionState attribution = AttributionState.InstanceHolder.instance;
            ResumeTask resumeTask = new ResumeTask(adManager);
            // While attribution is still in its default state the resume task waits in the
            // listener list; otherwise it runs immediately.
            if (attribution.isDefault) {
                attribution.listeners.add(resumeTask);
            } else {
                resumeTask.run();
            }
            // Ad loading starts without waiting for the config response or the attribution result.
            adManager.adapter.loadAd(this);
        }

        // Assign Activity host for bridge
        ActivityBridge.getInstance().host = this;

        // The bridge host set just above lets onBridgeCall be reached; the shared listener
        // registered here is removed again in onDestroy.
        DefaultListener listener = DefaultListener.INSTANCE;
        ThreadHelper.listeners.add(listener);

        // Initialize MobileManager (SDK utility)
        MobileManager.init(this);

        // Created last in onCreate, yet before onResume, which calls resumeUnity and so
        // requestFocus on it.
        audioFocusHelper = new AudioFocusHelper(this);
    }

    /** Releases Unity resources */
    @Override
    public void onDestroy() {
        // The Unity player is torn down before the superclass and the ad adapter.
        unityPlayer.destroy();
        super.onDestroy();
        String adTag = AdManager.TAG;
        BaseAdAdapter adapter = AdManager.Holder.INSTANCE.adapter;
        if (adapter != null) {
            adapter.onDestroy();
        }
        String reporterTag = AnalyticsReporter.TAG;
        ThreadHelper.listeners.remove(DefaultListener.INSTANCE);
        // Cleared only if the bridge still points at this activity, so a newer instance that
        // already registered itself is not unhooked.
        if (ActivityBridge.getInstance().host == this) {
            ActivityBridge.getInstance().host = null;
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    /**
     * Key downs and ups go straight to Unity, and its return value tells the framework whether the
     * key was consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    /** Handles low memory notifications from OS */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    /** Handles new Intent when activity is reused */
    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent before Unity is told about
        // it.
        setIntent(intent);
        unityPlayer.newIntent(intent);
    }

    // ------------------------- Lifecycle Callbacks -------------------------

    @Override
    public void onPause() {
        super.onPause();
        String adTag = AdManager.TAG;
        BaseAdAdapter adapter = AdManager.Holder.INSTANCE.adapter;
        if (adapter != null) {
            adapter.onPause(this);
        }
        String reporterTag = AnalyticsReporter.TAG;

        // With resizable windows allowed, the activity can be paused while still visible beside
        // another window, so Unity keeps running here and onStop pauses it instead.
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;

        pauseUnity();
    }

    /** Handles permission result callback */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        String adTag = AdManager.TAG;
        BaseAdAdapter adapter = AdManager.Holder.INSTANCE.adapter;
        if (adapter != null) {
            adapter.onResume(this);
        }
        String reporterTag = AnalyticsReporter.TAG;

        // Tenjin campaign tracking
        AttributionState attribution = AttributionState.InstanceHolder.instance;
        // Tenjin connects on every resume once a campaign key is known; attribution info is
        // requested only while none has been stored.
        if (!TextUtils.isEmpty(attribution.campaign)) {
            TenjinSDK instance = TenjinSDK.getInstance(this,
                    attribution.campaign);
            instance.setAppStore(attribution.storeType);
            instance.connect();

            if (attribution.attribution == null) {
                SdkBridge.logDebug(AttributionState.logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                instance.getAttributionInfo(new AttributionCallback(attribution));
            }
        }

        // Mirrors onPause: in resizable mode onStart resumes Unity instead.
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;

        resumeUnity();
    }

    @Override
    public void onStart() {
        super.onStart();
        String adTag = AdManager.TAG;
        BaseAdAdapter adapter = AdManager.Holder.INSTANCE.adapter;
        if (adapter != null) {
            adapter.onActivityStarted(this);
        }
        String reporterTag = AnalyticsReporter.TAG;

        // Only in resizable mode does becoming visible resume Unity, since focus may stay with
        // another window there.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        SdkBridge.logDebug(TAG,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        resumeUnity();
    }

    @Override
    public void onStop() {
        super.onStop();
        String adTag = AdManager.TAG;
        BaseAdAdapter adapter = AdManager.Holder.INSTANCE.adapter;
        if (adapter != null) {
            adapter.onActivityStopped(this);
        }
        String reporterTag = AnalyticsReporter.TAG;

        // Pairs with onStart: in resizable mode Unity pauses only once the activity is no longer
        // visible.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        SdkBridge.logDebug(TAG,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        pauseUnity();
    }

    // ------------------------- Touch + UnityPlayer Events -------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Of the trim levels, only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity, as the same
        // low-memory signal onLowMemory sends.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
            unityPlayer.lowMemory();
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the whole task is sent to the background instead of the activity
        // being finished.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes are only logged and handed to the superclass; Unity gets focus from
        // resumeUnity.
        SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    /** Called by the game through {@link ActivityBridge}: takes the audio focus back. */
    public void onBridgeCall() {
        // Uses the same helper whose focus request pauseUnity abandons.
        audioFocusHelper.requestFocus();
    }

}
