// Stand-in for AppsFlyer's ad revenue MediationNetwork.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob
}
