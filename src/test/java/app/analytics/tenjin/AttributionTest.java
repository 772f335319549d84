/*
 * Robolectric tests of how MainActivity obtains, caches and saves the Tenjin attribution when the
 * manifest meta-data carries the campaign value 7. Each test resets the host and drives the
 * activity's pause and resume cycle. It then checks the singleton AttributionState, the
 * PreferenceStore cache, the activity's preferences and whether AdManager's session was turned on.
 */
package app.analytics.tenjin;

import static org.junit.Assert.*;

import com.dordevex.advertisement.model.GoogleAd;
import com.dordevex.unitydemo.Host;
import com.dordevex.unitydemo.MainActivity;
import com.tenjin.android.TenjinSDK;

import java.util.Map;

import app.core.AdManager;
import app.storage.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: onResume with a campaign in the meta-data ("7" under the hidden key ""). */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    /**
     * One key serves for Tenjin's answer map, the in-memory cache and the activity's preferences.
     */
    static final String KEY = AttributionState.attributionKey;
    /**
     * A static singleton, so what one test writes into it stays there until something clears it.
     */
    final AttributionState state = AttributionState.InstanceHolder.instance;

    @Before
    public void setUp() {
        Host.reset();
        Host.metaData("7");
    }

    /** Tenjin answers nothing at the first resume; at the next one the attribution arrives. */
    private MainActivity startWithAdsThenAttribute(String attribution) {
        MainActivity a = Host.start();
        Host.ads(a, new GoogleAd(a));
        // The answer is set only after the first start, so the first resume gets nothing and the
        // resume below gets this value.
        TenjinSDK.attribution = Map.of(KEY, attribution);
        a.onPause();
        a.onResume();
        Host.idle(0);
        return a;
    }

    @Test
    public void paidAttributionIsCachedAndRunsTheWaitingTasks() {
        MainActivity a = startWithAdsThenAttribute("paid");
        // Two connects, one per resume, show that Tenjin is asked again after the first resume
        // gave no answer.
        assertEquals(2, TenjinSDK.instances.get("7").connectCount);
        assertEquals("paid", state.attribution);
        assertFalse(state.isDefault);
        assertEquals("paid", PreferenceStore.cache.get(KEY));
        assertEquals("paid", a.getPreferences(0).getString(KEY, null));
        // ResumeTask is what sets session.active, so this proves the waiting task ran for a paid
        // attribution.
        assertTrue(AdManager.Holder.INSTANCE.session.active);
    }

    @Test
    public void defaultAttributionRunsNoWaitingTask() {
        startWithAdsThenAttribute("");
        // An empty answer still gets cached, as empty, and leaves the state marked default.
        assertTrue(state.isDefault);
        assertEquals("", PreferenceStore.cache.get(KEY));
        assertFalse(AdManager.Holder.INSTANCE.session.active);
    }

    @Test
    public void nextStartReadsTheAttributionSavedInPreferences() {
        TenjinSDK.attribution = Map.of(KEY, "paid");
        Host.start();
        // a new process: the memory is empty; Tenjin would now answer otherwise if it were asked
        PreferenceStore.cache.clear();
        state.attribution = null;
        state.isDefault = true;
        TenjinSDK.attribution = Map.of(KEY, "other");
        Host.start();
        assertEquals("paid", state.attribution);
        assertFalse(state.isDefault);
        assertEquals("paid", PreferenceStore.cache.get(KEY));
        // The count of 2 means each start connected once, yet the saved paid value still wins over
        // Tenjin's other answer.
        assertEquals(2, TenjinSDK.instances.get("7").connectCount);
    }
}
