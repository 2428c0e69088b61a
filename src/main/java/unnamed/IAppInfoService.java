/*
 * Declares a Binder interface that serves app information across processes: device id, app name,
 * version name, channel id and a debug flag. Stub is the service-side base. Implementers supply
 * the five getters, and onTransact maps each incoming transaction code to its getter and writes
 * the result into the reply. Proxy2 is the client side: each method writes an interface token,
 * sends its transaction code to the remote binder and reads the reply. asInterface chooses between
 * the local object and a new Proxy2, and each TRANSACTION constant must equal its case number in
 * onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppInfoService extends IInterface {

    String getDeviceId() throws RemoteException;

    String getAppName() throws RemoteException;

    String getVersionName() throws RemoteException;

    String getChannelId() throws RemoteException;

    boolean isDebugMode() throws RemoteException;

    public abstract static class Stub extends Binder implements IAppInfoService {
        private static final String DESCRIPTOR;
        static {
            // The descriptor is decoded once, when the class loads.
            DESCRIPTOR = decryptString("", 67);
        }
        // Decodes a hex string whose bytes are chained-XORed with the key
        private static String decryptString(String x, int key) {
            try {
                // Two hex characters form one byte; an odd trailing character is dropped by the
                // integer division.
                int len = x.length() / 2;
                char[] hexChars = x.toCharArray();
                byte[] encryptedBytes = new byte[len];
                for (int i = 0; i < len; i++) {
                    int pos = i * 2;
                    // Each character's nibble value is its position in the alphabet string passed
                    // to indexOf.
                    encryptedBytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
                }
                byte keyByte = (byte) (key ^ 0x43);
                // The first byte is XORed only with a fixed constant. Each later byte is XORed
                // with the previously decoded byte and the derived key byte, so decoding must run
                // left to right.
                encryptedBytes[0] ^= 0x60;
                byte lastByte = encryptedBytes[0];
                for (int i = 1; i < len; i++) {
                    lastByte = (byte) (encryptedBytes[i] ^= (lastByte ^ keyByte));
                }
                return new String(encryptedBytes, "");
            } catch (Exception e) {
                // Any failure, such as a bad character or charset, is printed and yields an empty
                // string.
                e.printStackTrace();
                return "";
            }
        }
        /**
         * Returns the public static fallback kept on Proxy2; proxy methods use it only when
         * transact returns false.
         */
        public static IAppInfoService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static IAppInfoService asInterface(IBinder iBinder) {
            // A null binder gives a null interface, not a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decryptString("", 36));
            // In the same process the service object itself is returned, so calls skip Parcel
            // marshalling.
            if (queryLocalInterface != null && (queryLocalInterface instanceof IAppInfoService)) {
                return (IAppInfoService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = decryptString("",117);
            // The interface query is handled after the switch and replies with the descriptor
            // string.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                String result = null;
                // FIRST_CALL_TRANSACTION is 1, so TRANSACTION_isDebugMode is 1 + 0 = 1, matching
                // case 1, and TRANSACTION_getAppName is 1 + 4 = 5, matching case 5.
                switch (code) {
                    case 1:
                        // enforceInterface throws SecurityException when the caller's interface
                        // token does not match this descriptor.
                        data.enforceInterface(descriptor);
                        boolean _result = isDebugMode();
                        reply.writeNoException();
                        // The boolean is sent as 1 or 0; the proxy reads any nonzero value as
                        // true.
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        result = getVersionName();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        result = getChannelId();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        result = getDeviceId();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        result = getAppName();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    default:
                        // Unknown codes fall back to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(descriptor);
            return true;
        }

        /**
         * Client-side proxy that marshals each getter into one transaction on the wrapped remote
         * binder.
         */
        public static class Proxy2 implements IAppInfoService {
            /**
             * Fallback implementation, used only when a transact call returns false.
             */
            public static IAppInfoService sDefaultImpl;
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }
            // Same scheme as Stub's decoder, with different key constants
            private static String decryptString(String x, int key) {
                try {
                    int len = x.length() / 2;
                    char[] hexChars = x.toCharArray();
                    byte[] encryptedBytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        encryptedBytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
                    }
                    byte keyByte = (byte) (key ^ 0x6f);
                    encryptedBytes[0] ^= 0x3c;
                    byte lastByte = encryptedBytes[0];
                    for (int i = 1; i < len; i++) {
                        lastByte = (byte) (encryptedBytes[i] ^= (lastByte ^ keyByte));
                    }
                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            public boolean isDebugMode() throws RemoteException {
                boolean valBoolean = false;
                // Both Parcels come from the shared pool and are recycled in the finally block on
                // every path, including the fallback return and thrown exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 10));
                    // If transact fails and no fallback is set, execution continues and reads the
                    // reply anyway.
                    if (!mRemote.transact(Stub.TRANSACTION_isDebugMode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isDebugMode();
                    }
                    // readException rethrows any exception the service recorded in the reply
                    // before the value is read.
                    _reply.readException();
                    valBoolean = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return valBoolean;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getVersionName() throws RemoteException {
                // Follows the same sequence as isDebugMode and returns the reply string, which is
                // null if the service returned null.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 55));
                    if (!mRemote.transact(Stub.TRANSACTION_getVersionName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersionName();
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getChannelId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 20));
                    if (!mRemote.transact(Stub.TRANSACTION_getChannelId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getChannelId();
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 65));
                    if (!mRemote.transact(Stub.TRANSACTION_getDeviceId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public String getAppName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("", 3));
                    if (!mRemote.transact(Stub.TRANSACTION_getAppName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppName();
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }


        /**
         * The offsets set the transaction codes that onTransact switches on. Reordering them
         * without changing the cases would route calls to the wrong getter.
         */
        static final int TRANSACTION_isDebugMode = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getVersionName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getChannelId = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAppName = IBinder.FIRST_CALL_TRANSACTION + 4;

    }

}
