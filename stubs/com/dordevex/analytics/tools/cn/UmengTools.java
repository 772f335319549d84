/* Stand-in for the maker's Umeng analytics helper: init only records the context. */
package com.dordevex.analytics.tools.cn;

import android.content.Context;

public final class UmengTools {
    private static final UmengTools INSTANCE = new UmengTools();

    /** The context init was given (null until then). */
    public Context context;

    private UmengTools() {
    }

    public static UmengTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
