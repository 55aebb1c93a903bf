// Stand-in for Google Mobile Ads' AdMobAdapter, the class that keys AdMob's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
