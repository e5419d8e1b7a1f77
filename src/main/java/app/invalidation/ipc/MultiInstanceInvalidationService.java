/*
 * Declares the binder contract for registering and unregistering invalidation callbacks, and a
 * stub that unpacks incoming transactions. `onTransact` checks the interface token and turns each
 * callback binder into either a local `MultiInstanceInvalidationCallback` or a `CallbackProxy`. It
 * then forwards the call to the concrete subclass, which it reaches by casting `this` to
 * `MultiInstanceInvalidationService$a`. Codes 1 and 2 write a no-exception header and code 1 also
 * writes the new id. Code 3 writes nothing to the reply, and any other code goes to the `Binder`
 * default. Each branch reads its fields in the exact order the sender wrote them, so the two sides
 * must change together.
 */
package app.invalidation.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$a;

public interface MultiInstanceInvalidationService extends IInterface {
    int register(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void unregister(MultiInstanceInvalidationCallback callback, int id) throws RemoteException;

    abstract class ServiceStub extends Binder implements MultiInstanceInvalidationService {
        public ServiceStub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MultiInstanceInvalidationCallback callback;
            // Only codes 1 through 16777215 are required to start with this descriptor token. A
            // parcel that carries a different token fails here, before any field is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // This code returns the descriptor string without reading any arguments. That is why
            // it is handled before the switch.
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            switch (code) {
                case 1:
                    IBinder registerBinder = data.readStrongBinder();
                    callback = null;
                    // A null binder leaves `callback` null and still reaches `register`. A binder
                    // from the same process yields its local object directly. A binder from
                    // another process is wrapped in a proxy, so later callbacks travel back over
                    // IPC.
                    if (registerBinder != null) {
                        IInterface registerInterface = registerBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                        if (registerInterface != null && (registerInterface instanceof MultiInstanceInvalidationCallback)) {
                            callback = (MultiInstanceInvalidationCallback) registerInterface;
                        } else {
                            MultiInstanceInvalidationCallback.CallbackStub.CallbackProxy registerProxy = new MultiInstanceInvalidationCallback.CallbackStub.CallbackProxy();
                            callback = registerProxy;
                            registerProxy.remote = registerBinder;
                        }
                    }
                    // The stub depends on its runtime class being
                    // `MultiInstanceInvalidationService$a`. Any other subclass fails here with a
                    // ClassCastException.
                    MultiInstanceInvalidationService$a registerService = (MultiInstanceInvalidationService$a) this;
                    String name = data.readString();
                    int registeredId = registerService.register(callback, name);
                    reply.writeNoException();
                    reply.writeInt(registeredId);
                    return true;
                case 2:
                    IBinder unregisterBinder = data.readStrongBinder();
                    callback = null;
                    if (unregisterBinder != null) {
                        IInterface unregisterInterface = unregisterBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                        if (unregisterInterface != null && (unregisterInterface instanceof MultiInstanceInvalidationCallback)) {
                            callback = (MultiInstanceInvalidationCallback) unregisterInterface;
                        } else {
                            MultiInstanceInvalidationCallback.CallbackStub.CallbackProxy unregisterProxy = new MultiInstanceInvalidationCallback.CallbackStub.CallbackProxy();
                            callback = unregisterProxy;
                            unregisterProxy.remote = unregisterBinder;
                        }
                    }
                    // The id is read after the binder because that is the order the caller packed
                    // them in.
                    int unregisterId = data.readInt();
                    MultiInstanceInvalidationService$a unregisterService = (MultiInstanceInvalidationService$a) this;
                    unregisterService.unregister(callback, unregisterId);
                    reply.writeNoException();
                    return true;
                case 3:
                    // The id comes before the table array here, which is the reverse of the
                    // argument order passed to `h`. No reply is written for this code.
                    int broadcastId = data.readInt();
                    MultiInstanceInvalidationService$a broadcastService = (MultiInstanceInvalidationService$a) this;
                    String[] tables = data.createStringArray();
                    broadcastService.h(tables, broadcastId);
                    return true;
                default:
                    // Unknown codes go to the `Binder` default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
