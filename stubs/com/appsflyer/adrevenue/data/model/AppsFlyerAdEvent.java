// Stand-in for AppsFlyer ad revenue's AppsFlyerAdEvent.
package com.appsflyer.adrevenue.data.model;

public class AppsFlyerAdEvent {
    private final String type;
    private final String action;
    private final Object payload;

    public AppsFlyerAdEvent(String type, String action, Object payload) {
        this.type = type;
        this.action = action;
        this.payload = payload;
    }

    public String getAdNetworkEventType() {
        return type;
    }

    public String getAdNetworkActionName() {
        return action;
    }

    public Object getAdNetworkPayload() {
        return payload;
    }
}
