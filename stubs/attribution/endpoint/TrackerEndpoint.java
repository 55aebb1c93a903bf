// Stand-in for the attribution tracker's server endpoint: records and logs every request it is given.
package attribution.endpoint;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class TrackerEndpoint {
    public static final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public static void post(JSONObject request) {
        received.add(request);
        Log.i("singular_sdk", "[endpoint] received " + request);
    }
}
