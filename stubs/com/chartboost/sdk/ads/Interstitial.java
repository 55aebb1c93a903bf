// Stand-in for Chartboost's interstitial ad.
package com.chartboost.sdk.ads;

public class Interstitial {
}
