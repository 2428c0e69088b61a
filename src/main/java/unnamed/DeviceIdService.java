/*
 * Defines a Binder IPC contract for reading a device identifier, an OAID and a tracking-limited
 * flag, each either with no argument or for a given string. Stub is the receiving side: onTransact
 * checks the interface token, reads any argument, calls the matching abstract method and writes
 * the result back. Proxy2 is the calling side: each method writes the token and argument, sends
 * them under a transaction code and reads the reply. Both sides must agree on the descriptor, the
 * codes and the order of values in each Parcel, and asInterface chooses between a local object and
 * a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    String getDeviceIdFor(String str) throws RemoteException;

    String getOaid() throws RemoteException;

    String getOaidFor(String str) throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    boolean isTrackingLimitedFor(String str) throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdService {
        /**
         * Written first into every request and checked first by onTransact, so both ends must hold
         * the same string or every call is rejected.
         */
        private static final String DESCRIPTOR = "org.repackage.com.zui.deviceidservice.IDeviceidInterface";
        /**
         * Codes 1 to 3 are the calls without an argument and 4 to 6 are the variants that carry
         * one string. onTransact and Proxy2 repeat these numbers as literals, so a change here
         * must be made there as well.
         */
        public static final int TRANSACTION_getDeviceId = 1;
        public static final int TRANSACTION_getDeviceIdFor = 4;
        public static final int TRANSACTION_getOaid = 2;
        public static final int TRANSACTION_getOaidFor = 5;
        public static final int TRANSACTION_isTrackingLimited = 3;
        public static final int TRANSACTION_isTrackingLimitedFor = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface returns this instance
            // and asInterface skips the proxy within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder returns the attached Stub, so calls run directly
            // without marshalling. Otherwise this is null and a Proxy2 wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof DeviceIdService)) {
                return (DeviceIdService) iin;
            }
            return new Proxy2(obj);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws if the request did not start with the same DESCRIPTOR token, so a
                    // request meant for another interface never runs here.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDeviceId();
                    // The no-exception header has to come before the value, because the proxy
                    // calls readException before it reads the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String _result2 = getOaid();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result3 = isTrackingLimited();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, and the proxy treats
                    // any non-zero value as true.
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the single string that the proxy writes right after the interface
                    // token.
                    String _arg0 = data.readString();
                    String _result4 = getDeviceIdFor(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg02 = data.readString();
                    String _result5 = getOaidFor(_arg02);
                    reply.writeNoException();
                    reply.writeString(_result5);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg03 = data.readString();
                    boolean _result6 = isTrackingLimitedFor(_arg03);
                    reply.writeNoException();
                    reply.writeInt(_result6 ? 1 : 0);
                    return true;
                // This literal is the value of IBinder.INTERFACE_TRANSACTION, the system's
                // descriptor query. It is answered without a token check and without calling any
                // method.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled above go to Binder, which returns false for any it does
                    // not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements DeviceIdService {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                // Both Parcels come from a shared pool, and the finally block returns them even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 make this a two-way call that blocks until the reply Parcel is
                    // filled.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote, instead of reading it as
                    // the result.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getDeviceIdFor(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The string follows the token, in the same order that onTransact reads them.
                    // A null string is written and read back as null.
                    _data.writeString(s);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOaidFor(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(s);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isTrackingLimitedFor(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(s);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
