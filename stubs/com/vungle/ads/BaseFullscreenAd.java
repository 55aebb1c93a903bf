// Stand-in for Vungle's BaseFullscreenAd.
package com.vungle.ads;

public class BaseFullscreenAd extends BaseAd {
}
