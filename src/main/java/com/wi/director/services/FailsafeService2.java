/*
 * Defines a Binder call contract for a failsafe service. Callers can ask whether it is active or
 * busy, fetch a FailsafeServiceState snapshot, register or unregister Messenger clients, check or
 * cancel a task by string, and shut it down. A service extends the abstract stub and implements
 * the operations, and onTransact unpacks each numbered call and writes the reply. Clients get an
 * instance through asInterface, which returns the local object in the same process or a proxy that
 * sends the same numbered transactions. ParcelUtils supplies the presence-flag encoding that both
 * sides use for Parcelable arguments and results.
 */
package com.wi.director.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every operation may throw RemoteException when the call crosses processes. Each method's
 * transaction code (isActive 1, isBusy 2, getState 3, registerClient 4, unregisterClient 5,
 * cancelTask 6, hasTask 7, shutdown 8) is fixed in both onTransact and the proxy, not by the
 * declaration order here.
 */
public interface FailsafeService2 extends IInterface {
    void cancelTask(String str) throws RemoteException;

    FailsafeServiceState getState() throws RemoteException;

    boolean hasTask(String str) throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean isBusy() throws RemoteException;

    void registerClient(Messenger messenger) throws RemoteException;

    void shutdown() throws RemoteException;

    void unregisterClient(Messenger messenger) throws RemoteException;

    /**
     * Server-side base class: subclasses implement the eight operations, and onTransact dispatches
     * incoming calls to them on the Binder thread that receives the call.
     */
    public static abstract class FailsafeServiceStub extends Binder implements FailsafeService2 {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public FailsafeServiceStub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it. Without this, even same-process callers would get a proxy and
            // pay for parcel marshalling.
            attachInterface(this, "com.wi.director.services.IFailsafeService");
        }

        /**
         * A null binder gives null. A binder whose local interface is a FailsafeService2 is
         * returned as is, so calls go straight to the implementation. Otherwise, for example with
         * a binder from another process, a new proxy is created on each call.
         */
        public static FailsafeService2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin2 = obj.queryLocalInterface("com.wi.director.services.IFailsafeService");
            if (iin2 != null && (iin2 instanceof FailsafeService2)) {
                return (FailsafeService2) iin2;
            }
            return new FailsafeServiceProxy(obj);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range carry an interface token. enforceInterface checks
            // it against the token the proxy writes with writeInterfaceToken and throws
            // SecurityException on a mismatch. System codes such as the descriptor query below
            // arrive without a token.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.wi.director.services.IFailsafeService");
            }
            switch (code) {
                case 1:
                    // Booleans travel as the int 1 or 0, and the proxy reads any nonzero value as
                    // true.
                    boolean _result = isActive();
                    // The no-exception header must precede the result, because the proxy calls
                    // readException before reading any value.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 2:
                    boolean _result2 = isBusy();
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 3:
                    FailsafeServiceState _result3 = getState();
                    reply.writeNoException();
                    // Flag 1 marks the state as a return value. A null state is sent as a single 0
                    // int, which the proxy's readParcelable turns back into null.
                    ParcelUtils.writeParcelable(reply, _result3, 1);
                    return true;
                case 4:
                    // The proxy writes a presence int before the Messenger. Reading with the same
                    // helper keeps the stream aligned, and a 0 flag passes null to registerClient.
                    registerClient((Messenger) ParcelUtils.readParcelable(data, Messenger.CREATOR));
                    reply.writeNoException();
                    return true;
                case 5:
                    unregisterClient((Messenger) ParcelUtils.readParcelable(data, Messenger.CREATOR));
                    reply.writeNoException();
                    return true;
                case 6:
                    // The string sits right after the interface token, where the proxy's
                    // cancelTask wrote it.
                    cancelTask(data.readString());
                    reply.writeNoException();
                    return true;
                case 7:
                    boolean _result4 = hasTask(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case 8:
                    shutdown();
                    reply.writeNoException();
                    return true;
                // This value is IBinder.INTERFACE_TRANSACTION. The reply holds only the
                // descriptor, with no exception header.
                case 1598968902:
                    reply.writeString("com.wi.director.services.IFailsafeService");
                    return true;
                default:
                    // Codes the switch does not handle go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation over a remote IBinder. Each method obtains two pooled
         * parcels, writes the token and any arguments, makes a blocking transact with flags 0, and
         * checks the reply for a remote exception before reading a result.
         */
        private static class FailsafeServiceProxy implements FailsafeService2 {
            private IBinder remote;

            FailsafeServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the remote binder, not this proxy, so callers that re-wrap it with
                // asInterface reach the same service.
                return this.remote;
            }

            @Override // com.wi.director.services.FailsafeService2
            public boolean isActive() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    // Flags 0 makes the call synchronous: the thread blocks until the stub's reply
                    // is written. transact throws RemoteException if the call cannot be delivered,
                    // for example when the service process has died.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the stub side wrote into the reply. Skipping this
                    // would make readInt read the exception header instead of the result.
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws. They must not be used after recycling.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public boolean isBusy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public FailsafeServiceState getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence int first, so a state the stub sent as null comes back as
                    // null.
                    return (FailsafeServiceState) ParcelUtils.readParcelable(_reply, FailsafeServiceState.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public void registerClient(Messenger messenger) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    // Flags 0 here because the Messenger is an argument. A null messenger is
                    // written as a lone 0.
                    ParcelUtils.writeParcelable(_data, messenger, 0);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public void unregisterClient(Messenger messenger) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    ParcelUtils.writeParcelable(_data, messenger, 0);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public void cancelTask(String desc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    // The description goes right after the token, in the slot the stub's
                    // readString consumes for case 6.
                    _data.writeString(desc);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public boolean hasTask(String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    _data.writeString(msg);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int from the stub counts as having the task.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.wi.director.services.FailsafeService2
            public void shutdown() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.wi.director.services.IFailsafeService");
                    // No arguments are sent. The call returns only after the stub has run shutdown
                    // and written its reply.
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Pairs a presence int with each Parcelable. writeParcelable emits 1 and then the object's
     * fields, or only 0 for null, and readParcelable reads that int first. Both ends of a
     * transaction must use these helpers together, or every later read shifts by one int.
     */
    public static abstract class ParcelUtils {
        static Object readParcelable(Parcel in, Parcelable.Creator c) {
            return readParcelableImpl(in, c);
        }

        static void writeParcelable(Parcel out, Parcelable object, int flags) {
            writeParcelableImpl(out, object, flags);
        }

        private static Object readParcelableImpl(Parcel in, Parcelable.Creator c) {
            // Any nonzero value counts as present, and the creator then reads the object's fields
            // from the current parcel position.
            if (in.readInt() != 0) {
                return c.createFromParcel(in);
            }
            return null;
        }

        private static void writeParcelableImpl(Parcel out, Parcelable object, int flags) {
            if (object != null) {
                out.writeInt(1);
                object.writeToParcel(out, flags);
                return;
            }
            out.writeInt(0);
        }
    }
}
