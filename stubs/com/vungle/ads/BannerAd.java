// Stand-in for Vungle's BannerAd.
package com.vungle.ads;

public class BannerAd extends BaseAd {
}
