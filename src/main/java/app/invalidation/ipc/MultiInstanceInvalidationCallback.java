/*
 * Declares the binder callback that a client registers with the invalidation service, and a proxy
 * that forwards `onInvalidated` to a remote binder. The proxy writes the interface token and the
 * table names into a parcel, sends them as transaction code 1, and recycles the parcel afterwards.
 */
package app.invalidation.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    abstract class CallbackStub extends Binder implements MultiInstanceInvalidationCallback {
        public static final class CallbackProxy implements MultiInstanceInvalidationCallback {
            public IBinder remote;


            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(tables);
                    // Passing a null reply together with flag 1 means no result is read back.
                    // `remote` must be set before this call, or it throws a NullPointerException.
                    remote.transact(1, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }
    }
}
