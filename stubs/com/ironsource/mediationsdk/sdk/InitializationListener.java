/* Stand-in for the IronSource SDK: init completion callback. */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
