/*
 * Built from a context and settings; the constructor keeps neither, and the class has no other
 * members.
 */
package app.tracking.core;

import android.content.Context;

public class InstallTracker {
    public InstallTracker(Context context, Settings settings) {
    }
}
