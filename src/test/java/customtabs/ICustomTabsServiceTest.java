/*
 * Drives the ICustomTabsService proxy against a fake Binder that decodes each transaction the way
 * the service side would. The test therefore sees both the arguments the proxy marshals and the
 * boolean it reads back.
 */
package customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {

    @Test
    public void proxyCallsReachTheServiceAndReturnItsFlags() throws Exception {
        ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() { };
        List<String> heard = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the parcel starts with the interface token that the proxy writes.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                boolean ok;
                // Code 2 is warmup, whose only argument is a long. Every other code starts with
                // the callback binder, which is compared by identity.
                if (code == 2) {
                    long warmupFlags = data.readLong();
                    heard.add("warmup " + warmupFlags);
                    ok = false;
                } else {
                    ok = data.readStrongBinder() == callback;
                    if (code == 4) {
                        // Each nullable parcelable is preceded by an int that is 1 when the value
                        // is present, so the reads must follow the proxy's write order exactly.
                        Uri uri = data.readInt() == 1 ? Uri.CREATOR.createFromParcel(data) : null;
                        Bundle options = data.readInt() == 1 ? Bundle.CREATOR.createFromParcel(data) : null;
                        heard.add(uri + " " + (options != null ? options.getString("k") : null) + " " + data.createTypedArrayList(Bundle.CREATOR).size());
                    } else {
                        heard.add("session " + code);
                    }
                }
                // The proxy expects the no-exception header before the int that it turns into a
                // boolean.
                reply.writeNoException();
                reply.writeInt(ok ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService proxy = new ICustomTabsService.Stub.Proxy(service);
        Bundle options = new Bundle();
        options.putString("k", "v");

        assertTrue(proxy.newSession(callback));
        assertFalse(proxy.warmup(7));
        assertTrue(proxy.mayLaunchUrl(callback, Uri.parse("https://a.b/c"), options, Collections.singletonList(new Bundle())));
        // Null options are written as a 0 flag and arrive as null. The empty list still arrives,
        // with size 0.
        assertTrue(proxy.mayLaunchUrl(callback, Uri.parse("https://a.b/d"), null, Collections.emptyList()));
        // newSession uses transaction code 3, warmup uses 2, and mayLaunchUrl uses 4.
        assertEquals(List.of("session 3", "warmup 7", "https://a.b/c v 1", "https://a.b/d null 0"), heard);
    }
}
