/*
 * Bridges the launcher activity to the plug-in core. onCreate gives the core the activity,
 * registers the plug-ins, logs their names and starts them, and every later lifecycle callback is
 * forwarded to the core. Plug-ins hear of start, resume and activity results after the platform's
 * own handling, and of pause, stop and destroy before it.
 */
package com.blockpuzzle.champions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.ralnevo.lib.admob.ralnevo_Admob;
import org.ralnevo.lib.admob_test_suite.ralnevo_Admob_Test_Suite;
import org.ralnevo.lib.android_general.ralnevo_AndroidGeneral;
import org.ralnevo.lib.ralnevo_FirebaseRemoteConfig;
import org.ralnevo.lib.appsflyer.ralnevo_AppsFlyer;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;
import org.ralnevo.lib.singular.ralnevo_Singular;
import org.ralnevo.lib.supersonic.ralnevo_Supersonic;

/**
 * The launcher activity: hands itself to the core, registers every plug-in, initialises them and
 * forwards its lifecycle to them through the core.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The core receives the activity before any plug-in is created or registered.
        ralnevo.setActivity(this);
        // Every plug-in is registered here, before the names are logged and init runs.
        ralnevo.registerPlugin(new ralnevo_Singular());
        ralnevo.registerPlugin(new ralnevo_AppsFlyer());
        ralnevo.registerPlugin(new ralnevo_AndroidGeneral());
        ralnevo.registerPlugin(new ralnevo_Supersonic());
        ralnevo.registerPlugin(new ralnevo_Admob());
        new ralnevo_Admob_Test_Suite();
        ralnevo.registerPlugin(new ralnevo_FirebaseRemoteConfig());
        StringBuilder names = new StringBuilder();
        for (ralnevo_plugin plugin : ralnevo.getPlugins()) {
            // Each name gets a leading space, so plug-ins named A and B are logged as "registered
            // plug-ins: A B".
            names.append(' ').append(plugin.getName());
        }
        Log.d("cocos2d-x", "[AppActivity] registered plug-ins:" + names);
        // Called once, only after the whole list has been registered and logged.
        ralnevo.initPlugins();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ralnevo.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ralnevo.onResume();
    }

    @Override
    protected void onPause() {
        ralnevo.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ralnevo.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ralnevo.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The core returns true when it has handled back; only otherwise does the default handling
        // run, which finishes the activity.
        if (!ralnevo.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent reach the core unchanged, after the platform
        // has seen them.
        ralnevo.onActivityResult(requestCode, resultCode, data);
    }
}
