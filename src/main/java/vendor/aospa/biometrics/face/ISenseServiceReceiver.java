/*
 * Defines a Binder callback channel through which a service reports enrollment progress,
 * authentication, acquisition, errors, removal, enumeration and lockout changes to a receiver. On
 * the sending side, Stub.asInterface wraps a raw IBinder in a Proxy, and each Proxy method writes
 * the descriptor token and its arguments into a Parcel and sends it one-way under its transaction
 * code. On the receiving side, Stub.onTransact checks the token, reads the same fields in the same
 * order and calls the matching method on the implementation. Each Proxy's write order must match
 * the reads in its onTransact case, or arguments arrive shifted. Default provides empty
 * implementations of every callback.
 */
package vendor.aospa.biometrics.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISenseServiceReceiver extends IInterface {
    /**
     * Written first by every Proxy call and checked by onTransact, and also the key used by
     * attachInterface and queryLocalInterface, so changing it breaks both in-process lookup and
     * calls with any peer that still uses the old string.
     */
    String DESCRIPTOR = "vendor.aospa.biometrics.face.ISenseServiceReceiver";

    void onEnrollResult(int devId, int fingerId, int remaining) throws RemoteException;

    /**
     * Receivers extend Stub and override the callbacks; the Binder framework delivers incoming
     * transactions to onTransact, which decodes them and dispatches to those overrides.
     */
    public static abstract class Stub extends Binder implements ISenseServiceReceiver {
        /**
         * The case labels in onTransact and the codes Proxy passes to transact. Renumbering one
         * breaks every peer built against the old numbers.
         */
        static final int TRANSACTION_onAcquired = 3;
        static final int TRANSACTION_onAuthenticated = 2;
        static final int TRANSACTION_onEnrollResult = 1;
        static final int TRANSACTION_onEnumerate = 6;
        static final int TRANSACTION_onError = 4;
        static final int TRANSACTION_onLockoutChanged = 7;
        static final int TRANSACTION_onRemoved = 5;

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface in the same process get it
            // back from queryLocalInterface and call it directly, with no parceling.
            attachInterface(this, ISenseServiceReceiver.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object registered under DESCRIPTOR that implements
         * this interface is returned by cast. Anything else, usually a binder from another
         * process, is wrapped in a new Proxy.
         */
        public static ISenseServiceReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ISenseServiceReceiver.DESCRIPTOR);
            if (iin != null && (iin instanceof ISenseServiceReceiver)) {
                return (ISenseServiceReceiver) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the interface token, so system codes such as ping or dump
            // reach super.onTransact without this check; enforceInterface throws SecurityException
            // when the token does not match.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(ISenseServiceReceiver.DESCRIPTOR);
            }
            switch (code) {
                case TRANSACTION_onEnrollResult: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // Rejects a parcel with bytes left over, so a sender using a different
                    // argument layout fails here instead of having its extra fields silently
                    // dropped.
                    data.enforceNoDataAvail();
                    onEnrollResult(_arg0, _arg1, _arg2);
                    break;
                }
                case TRANSACTION_onAuthenticated: {
                    int _arg02 = data.readInt();
                    int _arg12 = data.readInt();
                    // createByteArray reads a length prefix and returns null when the sender wrote
                    // a null array, so onAuthenticated implementations must accept a null third
                    // argument.
                    byte[] _arg22 = data.createByteArray();
                    data.enforceNoDataAvail();
                    onAuthenticated(_arg02, _arg12, _arg22);
                    break;
                }
                case TRANSACTION_onAcquired: {
                    int _arg03 = data.readInt();
                    int _arg13 = data.readInt();
                    int _arg23 = data.readInt();
                    data.enforceNoDataAvail();
                    onAcquired(_arg03, _arg13, _arg23);
                    break;
                }
                case TRANSACTION_onError: {
                    int _arg04 = data.readInt();
                    int _arg14 = data.readInt();
                    data.enforceNoDataAvail();
                    onError(_arg04, _arg14);
                    break;
                }
                case TRANSACTION_onRemoved: {
                    // As with byte arrays, a null int array arrives as null and an empty one as a
                    // zero-length array, so onRemoved and onEnumerate may get either.
                    int[] _arg05 = data.createIntArray();
                    int _arg15 = data.readInt();
                    data.enforceNoDataAvail();
                    onRemoved(_arg05, _arg15);
                    break;
                }
                case TRANSACTION_onEnumerate: {
                    int[] _arg06 = data.createIntArray();
                    int _arg16 = data.readInt();
                    data.enforceNoDataAvail();
                    onEnumerate(_arg06, _arg16);
                    break;
                }
                case TRANSACTION_onLockoutChanged: {
                    // Read as a 64-bit long to match writeLong in Proxy.onLockoutChanged; reading
                    // an int here would leave four bytes behind and trip enforceNoDataAvail.
                    long _arg07 = data.readLong();
                    data.enforceNoDataAvail();
                    onLockoutChanged(_arg07);
                    break;
                }
                default:
                    // Codes outside the seven listed fall to Binder's default handling, which
                    // serves the system codes and reports any other code as not handled.
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true marks the call as handled. Nothing is written to reply, since every
            // call in this interface is one-way.
            return true;
        }

        private static final class Proxy implements ISenseServiceReceiver {
            /**
             * The remote binder that every call is sent through; asBinder returns it rather than
             * the Proxy, so comparing binders compares the remote objects.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public final String getInterfaceDescriptor() {
                return ISenseServiceReceiver.DESCRIPTOR;
            }

            public void onEnrollResult(int devId, int fingerId, int remaining) throws RemoteException {
                // The parcel is obtained for the target binder and returned to the pool in
                // finally, so it is recycled even when transact throws.
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    _data.writeInt(devId);
                    _data.writeInt(fingerId);
                    _data.writeInt(remaining);
                    // FLAG_ONEWAY leaves the reply null and returns without waiting. Exceptions
                    // thrown by the receiver never reach this caller.
                    this.mRemote.transact(TRANSACTION_onEnrollResult, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onAuthenticated(int devId, int fingerId, byte[] hat) throws RemoteException {
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    _data.writeInt(devId);
                    _data.writeInt(fingerId);
                    // Writes a length followed by the bytes, with a null array written as a
                    // negative length, which createByteArray on the receiving side turns back into
                    // null.
                    _data.writeByteArray(hat);
                    this.mRemote.transact(TRANSACTION_onAuthenticated, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onAcquired(int devId, int acquiredInfo, int vendorCode) throws RemoteException {
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    _data.writeInt(devId);
                    _data.writeInt(acquiredInfo);
                    _data.writeInt(vendorCode);
                    this.mRemote.transact(TRANSACTION_onAcquired, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onError(int devId, int error) throws RemoteException {
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    _data.writeInt(devId);
                    _data.writeInt(error);
                    this.mRemote.transact(TRANSACTION_onError, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onRemoved(int[] fingerIds, int remaining) throws RemoteException {
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    // The array goes before remaining because case 5 in onTransact reads it first;
                    // swapping the two writes would make the receiver read the array length as
                    // remaining.
                    _data.writeIntArray(fingerIds);
                    _data.writeInt(remaining);
                    this.mRemote.transact(TRANSACTION_onRemoved, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onEnumerate(int[] fingerIds, int remaining) throws RemoteException {
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    _data.writeIntArray(fingerIds);
                    _data.writeInt(remaining);
                    this.mRemote.transact(TRANSACTION_onEnumerate, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void onLockoutChanged(long duration) throws RemoteException {
                Parcel _data = Parcel.obtain(asBinder());
                try {
                    _data.writeInterfaceToken(ISenseServiceReceiver.DESCRIPTOR);
                    _data.writeLong(duration);
                    this.mRemote.transact(TRANSACTION_onLockoutChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * These callbacks are declared after Stub, but only the transaction codes and argument order
     * decide how calls are matched across the Binder.
     */
    void onAcquired(int devId, int acquiredInfo, int vendorCode) throws RemoteException;

    void onAuthenticated(int devId, int fingerId, byte[] hat) throws RemoteException;

    void onEnumerate(int[] fingerIds, int remaining) throws RemoteException;

    void onError(int devId, int error) throws RemoteException;

    void onLockoutChanged(long duration) throws RemoteException;

    void onRemoved(int[] fingerIds, int remaining) throws RemoteException;

    /**
     * Every callback is empty, so events sent to a Default are discarded. asBinder returns null,
     * so a Default is not tied to any Binder and cannot be passed to another process.
     */
    public static class Default implements ISenseServiceReceiver {
        public void onEnrollResult(int devId, int fingerId, int remaining) throws RemoteException {
        }

        public void onAuthenticated(int devId, int fingerId, byte[] hat) throws RemoteException {
        }

        public void onAcquired(int devId, int acquiredInfo, int vendorCode) throws RemoteException {
        }

        public void onError(int devId, int error) throws RemoteException {
        }

        public void onRemoved(int[] fingerIds, int remaining) throws RemoteException {
        }

        public void onEnumerate(int[] fingerIds, int remaining) throws RemoteException {
        }

        public void onLockoutChanged(long duration) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
