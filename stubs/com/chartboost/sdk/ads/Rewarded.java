// Stand-in for Chartboost's rewarded ad.
package com.chartboost.sdk.ads;

public class Rewarded {
}
