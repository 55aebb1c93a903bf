// Stand-in for Chartboost's banner ad.
package com.chartboost.sdk.ads;

public class Banner {
}
