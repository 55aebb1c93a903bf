/*
 * Declares the callback binder interface and a Stub base class for implementing it.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which a custom tabs service calls back into a session; a session's
 * callback is a Stub, so the service proxy can send it as a binder.
 */
public interface ICustomTabsCallback extends IInterface {

    abstract class Stub extends Binder implements ICustomTabsCallback {
        @Override
        public IBinder asBinder() {
            // A Stub is itself the Binder, so asBinder hands out this same object.
            return this;
        }
    }
}
