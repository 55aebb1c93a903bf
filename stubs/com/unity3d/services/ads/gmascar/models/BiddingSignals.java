// Stand-in for Unity Ads' BiddingSignals.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
