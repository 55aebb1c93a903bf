// Stand-in for Chartboost's banner callback.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Banner;

/**
 * Chartboost passes event objects to these callbacks, not the ad.
 */
public interface BannerCallback {
    void onAdLoaded(Banner ad);

    void onAdShown(Banner ad);

    void onAdClicked(Banner ad);

    void onImpressionRecorded(Banner ad);
}
