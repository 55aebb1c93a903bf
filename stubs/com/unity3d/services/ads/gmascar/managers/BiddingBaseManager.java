// Stand-in for Unity Ads' BiddingBaseManager.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public BiddingSignals signals;

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {
        manager.signals = signals;
    }
}
