/*
 * Attribution data shared as a singleton through InstanceHolder: campaign, store type, the
 * attribution string, whether it is the default, and listeners to run for a non-default result.
 * Its public fields are written directly by AnalyticsReporter.init and AttributionCallback.
 */
package app.analytics.tenjin;

import com.tenjin.android.TenjinSDK;

import java.util.ArrayList;
import java.util.List;

import app.util.StringDecoder;

public class AttributionState {
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String attributionKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String campaign;
    public TenjinSDK.AppStoreType storeType;
    public boolean isDefault;
    public String attribution;
    public List<Runnable> listeners;

    private AttributionState() {
        // Starts as default with no attribution, so listeners are not run until a callback reports
        // a non-default value.
        this.isDefault = true;
        this.attribution = null;
        this.listeners = new ArrayList();
    }

    public static class InstanceHolder {
        public static final AttributionState instance = new AttributionState();
    }
}
