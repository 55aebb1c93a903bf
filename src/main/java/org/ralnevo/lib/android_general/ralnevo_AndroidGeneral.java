/*
 * Plugin named "android_general" whose only work is the "requestAppUpdateAvailability" command. It
 * obtains a shared component once under a class lock and asks it for app update info. When that
 * info arrives asynchronously, it raises "onAppUpdateAvailabilityResponse" with the update
 * availability and install status. Lifecycle and other callbacks do nothing, and callCommand
 * returns true for every command, known or not.
 */
package org.ralnevo.lib.android_general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import l4.b_2;
import l4.c_2;
import l4.d_2;
import l4.i;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import w4.n_2;

public class ralnevo_AndroidGeneral implements ralnevo_plugin {

    public boolean initialized = false;

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConncectionStatusChanged(boolean connected) {

    }

    @Override
    public String getName() {
        return "android_general";
    }

    @Override
    public boolean callCommand(String command, JSONObject jsonMessage, JSONObject out_msg) {
        if (command.equals("requestAppUpdateAvailability")) {
            Activity activity = ralnevo.getActivity();
            d_2 appUpdateComponent;
            // Locking on the class keeps two concurrent callers from each creating the shared
            // instance.
            synchronized (c_2.class) {
                // Shared instance, created once from the application context
                if (c_2.a == null) {
                    Context applicationContext = activity.getApplicationContext();
                    // The activity itself is used if getApplicationContext returns null.
                    c_2.a = new d_2(new i(applicationContext != null ? applicationContext : activity));
                }
                appUpdateComponent = c_2.a;
            }
            b_2 appUpdateManager = (b_2) appUpdateComponent.g.zza();
            // callCommand returns before the info arrives, so out_msg is left untouched and the
            // answer comes only as an event.
            n_2 appUpdateInfoTask = appUpdateManager.a();
            // A null result raises no event, so the caller gets no response in that case. A
            // non-null result raises its update availability and install status.
            appUpdateInfoTask.a(w4.d_2.a, appUpdateInfo -> {
                if (appUpdateInfo == null) {
                    return;
                }
                AppUpdateInfo info = (AppUpdateInfo) appUpdateInfo;
                JSONObject response = new JSONObject();
                try {
                    response.put("update_availability", info.updateAvailability());
                    response.put("install_status", info.installStatus());
                } catch (JSONException e) {
                    // If a put fails, the trace is printed and the event is still raised with
                    // whatever fields were set.
                    e.printStackTrace();
                }
                ralnevo.raiseRalneVoEvent("android_general", "onAppUpdateAvailabilityResponse", response);
            });
        }
        return true;
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
