// Stand-in for IronSource's LevelPlayNativeAd.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public AdInfo loadedAdInfo;
    public IronSourceError loadError;

    public static void b(LevelPlayNativeAd ad, IronSourceError error) {
        ad.loadError = error;
    }

    public static void e(LevelPlayNativeAd ad, AdInfo adInfo) {
        ad.loadedAdInfo = adInfo;
    }
}
