// Stand-in for the Firebase Remote Config server: in-process, it serves the parameters that a run or test puts in it.
package com.google.firebase.remoteconfig.internal;

import java.io.IOException;

import org.json.JSONObject;

public final class RemoteConfigServer {
    /** The parameters that the server serves; a fetch fails while there are none. */
    public static volatile JSONObject parameters;

    public static JSONObject fetch() throws IOException {
        JSONObject served = parameters;
        if (served == null || served.length() == 0) {
            throw new IOException("The remote config server has no parameters");
        }
        return served;
    }
}
