/*
 * Client side of a Binder interface for a custom tabs service: the nested Proxy wraps a remote
 * IBinder and turns each of the three calls into a synchronous transaction. Every call writes the
 * same interface token first, then its arguments in a fixed order, sends a numbered transaction,
 * rethrows any exception reported in the reply and reads one int as the boolean result. Both
 * parcels are obtained per call and recycled in a finally block, so a failing transact does not
 * leak them.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {
    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle options, List<Bundle> keepFreshBundles) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int NO_FLAGS = 0;

        /**
         * The remote binder is the proxy's only state; all three calls go through it.
         */
        public static class Proxy implements ICustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast requires the callback to be an ICustomTabsCallback.Stub; any other
                    // implementation fails here with a ClassCastException.
                    _data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    // Codes 3, 2 and 4 must match the remote side's numbering; NO_FLAGS makes the
                    // call synchronous.
                    remote.transact(3, _data, _reply, NO_FLAGS);
                    // readException throws if the remote side wrote an exception into the reply,
                    // so the result int is only read after a successful call.
                    _reply.readException();
                    // Any nonzero int means true and 0 means false.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    remote.transact(2, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle options, List<Bundle> keepFreshBundles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Unlike newSession, a null callback is checked explicitly and written as a
                    // null binder.
                    _data.writeStrongBinder(callback != null ? (ICustomTabsCallback.Stub) callback : null);
                    // A 1 or 0 marker comes before the uri so the reader knows whether a parcelled
                    // Uri follows; a null uri writes only the 0.
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // options is marked the same way, so a call without options writes only the 0.
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written last; Parcel writes a null list as a length of -1.
                    _data.writeTypedList(keepFreshBundles);
                    remote.transact(4, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy.
                return remote;
            }
        }
    }
}
