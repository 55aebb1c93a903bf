/*
 * A contract for a mediation adapter that the ad plug-in notifies: the lifecycle methods mirror
 * the activity's callbacks, and configureRequest may add to each request built for an ad type.
 */
package org.ralnevo.lib.admob;

import com.google.android.gms.ads.AdRequest;

/**
 * A mediation adapter that the plug-in keeps informed: it sees the tracking choice, may add to
 * every ad request of the given type, and receives the activity's lifecycle.
 */
public interface IAdmobAdapter {
    void setTrackingEnabled(boolean enabled);

    void configureRequest(AdRequest.Builder builder, int type);

    void onBackPressed();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
