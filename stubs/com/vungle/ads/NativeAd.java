// Stand-in for Vungle's NativeAd.
package com.vungle.ads;

public class NativeAd extends BaseAd {
}
