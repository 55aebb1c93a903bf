/*
 * Every method here is called by the core. init runs once with the stored activity, callCommand
 * runs once per engine command, and the rest are fanned out in registration order. A true from
 * onBackPressed or onActivityResult ends that chain.
 */
package org.ralnevo.lib.core;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A plug-in that the engine calls by name. callCommand fills out_msg and returns the success flag;
 * the lifecycle calls come from the activity through the core.
 */
public interface ralnevo_plugin {
    String getName();

    void init(Activity activity);

    boolean callCommand(String command, JSONObject jsonMessage, JSONObject out_msg);

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onConncectionStatusChanged(boolean connected);
}
