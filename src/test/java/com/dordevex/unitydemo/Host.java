package com.dordevex.unitydemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.gameanalytics.sdk.GameAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.tenjin.android.TenjinSDK;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import ads.callbacks.BaseAdAdapter;
import app.analytics.tenjin.AttributionState;
import app.audio.ActivityBridge;
import app.config.AppConfig;
import app.core.AdManager;
import app.core.AdSession;
import app.core.Capabilities;
import app.core.ResumeTask;
import app.network.JsonResult;
import app.storage.PreferenceStore;
import app.thread.ThreadHelper;
import sdk.bridge.core.Logger2.SdkBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host that the tests arrange: Robolectric keeps static state for the whole run, so each test starts from a clean
 * program; the hidden names are all "", so the app's meta-data holds one value under "" for every key.
 */
public final class Host {
    public static void reset() {
        ThreadHelper.listeners.clear();
        UnityPlayer.sentMessages.clear();
        GameAnalytics.events.clear();
        TenjinSDK.attribution = null;
        TenjinSDK.instances.clear();
        SdkBridge.networkListener = null;
        AdManager manager = AdManager.Holder.INSTANCE;
        manager.adapter = null;
        manager.session = new AdSession();
        manager.startTime = 0;
        manager.lastRequestTime = 0;
        manager.bannerWanted = false;
        manager.bannerTop = false;
        AttributionState attribution = AttributionState.InstanceHolder.instance;
        attribution.isDefault = true;
        attribution.attribution = null;
        attribution.listeners.clear();
        PreferenceStore.cache.clear();
        AppConfig.ConfigHolder.instance.enabled = false;
        Capabilities.enabled = true;
        JsonResult.Holder.instance.json = null;
        ActivityBridge.getInstance().host = null;
        AppLovinSdk.failLoads = false;
        AppLovinSdk.nextRevenue = 0.001;
        IronSource.failLoads = false;
        IronSource.nextRevenue = 0.001;
        PAGSdk.failLoads = false;
        InneractiveAdManager.failLoads = false;
        InneractiveAdManager.failShows = false;
    }

    /** Puts value in the app's meta-data under the hidden key "" (and under the Pangle slot keys "1" to "4"). */
    public static void metaData(String value) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        Bundle metaData = new Bundle();
        metaData.putString("", value);
        for (int slot = 1; slot <= 4; slot++) {
            metaData.putString(String.valueOf(slot), value + slot);
        }
        info.metaData = metaData;
    }

    /** Robolectric launches MainActivity: created, started, resumed. */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Behind the block: MainActivity's reflective call names its adapter by a hidden class name; the test hands in
     * the object it would create, and MainActivity's own next steps follow. Pangle's hidden background colour makes
     * its loadAd throw (Color.parseColor("") raises StringIndexOutOfBoundsException) after the other networks loaded:
     * that is the program's behaviour here.
     */
    public static void ads(MainActivity activity, BaseAdAdapter adapter) {
        AdManager adManager = AdManager.Holder.INSTANCE;
        adManager.adapter = adapter;
        RelativeLayout layout = new RelativeLayout(activity);
        activity.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        for (BaseAdAdapter sessionAdapter : adManager.session.adapters) {
            sessionAdapter.setBannerLayout(layout);
        }
        adapter.setBannerLayout(layout);
        adManager.startTime = System.currentTimeMillis();
        AttributionState attribution = AttributionState.InstanceHolder.instance;
        ResumeTask resumeTask = new ResumeTask(adManager);
        if (attribution.isDefault) {
            attribution.listeners.add(resumeTask);
        } else {
            resumeTask.run();
        }
        try {
            adapter.loadAd(activity);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException pangleColour) {
            pangleColour.printStackTrace();
        }
        idle(0);
    }

    /** Runs the main looper, moving the clock on by the given seconds. */
    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
