// Stand-in for IronSource's SupersonicConfig (offerwall settings).
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();
    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    public void setClientSideCallbacks(boolean enabled) {
        clientSideCallbacks = enabled;
    }

    /** True when offerwall credits are reported to the app through onOfferwallAdCredited. */
    public boolean getClientSideCallbacks() {
        return clientSideCallbacks;
    }
}
