/* Stand-in for the maker's Umeng analytics helper: init does nothing here. */
package com.dordevex.analytics.tools.cn;

import android.content.Context;

public final class UmengTools {
    private static final UmengTools INSTANCE = new UmengTools();

    private UmengTools() {
    }

    public static UmengTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
