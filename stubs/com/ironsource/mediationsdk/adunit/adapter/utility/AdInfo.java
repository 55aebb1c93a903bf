// Stand-in for IronSource's AdInfo.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Empty here; the real AdInfo carries the ad network, placement and revenue.
 */
public class AdInfo {
}
