/*
 * Defines a Binder IPC contract for querying an enabled flag plus name and version strings, either
 * overall or for a given package. Stub receives transactions in onTransact, checks the interface
 * token, dispatches codes 1 to 5 to the matching method and writes the result into the reply
 * Parcel. Proxy2 wraps a remote IBinder, writes a token and any package argument, sends the same
 * codes and reads the answer. When transact returns false, Proxy2 falls back to a static default
 * implementation if one is set. Both sides get their descriptor strings from private decode
 * helpers, so a proxy and a stub only work together if those helpers produce the same token.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteInfo extends IInterface
{
    boolean isEnabled() throws RemoteException;

    String getName() throws RemoteException;

    String getNameFor(String pkg) throws RemoteException;

    String getVersion() throws RemoteException;

    String getVersionFor(String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteInfo
    {
        private static final String DESCRIPTOR = decode("", 101);

        /**
         * Turns hex text into bytes by looking up each character's position in an alphabet string,
         * two characters per byte. It then undoes a chained XOR: the first byte is XORed with 30,
         * and each later byte is XORed with the already restored previous byte and with the key 21
         * ^ temp. A zero-length input fails at the first-byte step; that and any other exception
         * is printed, and an empty string is returned.
         */
        private static String decode(String data, int temp) {
            try {
                // Convert hex string to byte array
                char[] hexChars = data.toCharArray();
                byte[] encryptedBytes = new byte[hexChars.length / 2];

                String hexAlphabet = "";
                for (int i = 0; i < encryptedBytes.length; i++) {
                    int high = hexAlphabet.indexOf(hexChars[2 * i]) << 4;
                    int low = hexAlphabet.indexOf(hexChars[2 * i + 1]);
                    encryptedBytes[i] = (byte) (high | low);
                }

                // Reverse the encryption process
                byte key = (byte) (21 ^ temp);
                // The first byte has no predecessor, so it is restored with the fixed constant
                // alone; it then seeds the chain below.
                encryptedBytes[0] ^= 30;

                byte lastEncrypted = encryptedBytes[0];
                for (int i = 1; i < encryptedBytes.length; i++) {
                    // lastEncrypted holds the restored previous byte, not the input one. Example
                    // with temp 101: key = 21 ^ 101 = 112 (0x70); if the restored previous byte is
                    // 0x41 and the input byte is 0x00, the result is 0x00 ^ 0x41 ^ 0x70 = 0x31.
                    encryptedBytes[i] = (byte) (encryptedBytes[i] ^ lastEncrypted ^ key);
                    lastEncrypted = encryptedBytes[i];
                }

                // Convert byte array to string
                return new String(encryptedBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        public static IRemoteInfo getDefaultImpl()
        {
            // Returns the fallback that the Proxy2 methods use when transact returns false; it is
            // null until something assigns Proxy2.sDefaultImpl.
            return Proxy2.sDefaultImpl;
        }

        /**
         * Returns null for a null binder. When queryLocalInterface yields an IRemoteInfo, calls go
         * straight to that object with no Parcel round trip; otherwise a new Proxy2 forwards them
         * through the binder.
         */
        public static IRemoteInfo asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decode("",69));
            if (iin != null && iin instanceof IRemoteInfo)
            {
                return (IRemoteInfo) iin;
            }
            return new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            String descriptor = decode("", 32);
            // 1598968902 is IBinder.INTERFACE_TRANSACTION; for that code the reply carries only
            // the descriptor, so callers can ask which interface this binder serves.
            if (code != 1598968902)
            {
                // These codes must match the ones Proxy2 sends: 1 is version, 2 is name, 3 is the
                // enabled flag, 4 is version for a package and 5 is name for a package.
                switch (code) {
                    case 1:
                        // enforceInterface throws SecurityException if the caller's token differs
                        // from descriptor, so on a mismatch nothing is read or answered.
                        data.enforceInterface(descriptor);
                        String version = this.getVersion();
                        // writeNoException must come before the value, because the proxy calls
                        // readException before reading the payload; swapping the order would
                        // misalign the reply.
                        reply.writeNoException();
                        reply.writeString(version);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        String name = this.getName();
                        reply.writeNoException();
                        reply.writeString(name);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        boolean result = this.isEnabled();
                        reply.writeNoException();
                        // The boolean travels as an int, 1 for true and 0 for false; the proxy
                        // treats any nonzero value as true.
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        // The package argument is read from the position right after the token,
                        // where Proxy2 writes it.
                        String versionFor = this.getVersionFor(data.readString());
                        reply.writeNoException();
                        reply.writeString(versionFor);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        String nameFor = this.getNameFor(data.readString());
                        reply.writeNoException();
                        reply.writeString(nameFor);
                        return true;
                }
                // Codes other than 1 to 5 go to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(descriptor);
            return true;
        }

        /**
         * Client side: each method marshals a call into a Parcel, sends it through mRemote and
         * unmarshals the reply.
         */
        public static class Proxy2 implements IRemoteInfo
        {
            /**
             * This field is static, so every proxy shares it; when it is non-null, it answers any
             * call whose transact returns false.
             */
            public static IRemoteInfo sDefaultImpl;
            private IBinder mRemote;

            public Proxy2(IBinder remote)
            {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            /**
             * Uses the same scheme as Stub.decode, but with 90 for the first byte and the key 110
             * ^ temp; for example, temp 89 gives 110 ^ 89 = 55.
             */
            private static String decode(String data, int temp) {
                try {
                    // Convert hex string to byte array
                    char[] hexChars = data.toCharArray();
                    byte[] encryptedBytes = new byte[hexChars.length / 2];

                    String hexAlphabet = "";
                    for (int i = 0; i < encryptedBytes.length; i++) {
                        int high = hexAlphabet.indexOf(hexChars[2 * i]) << 4;
                        int low = hexAlphabet.indexOf(hexChars[2 * i + 1]);
                        encryptedBytes[i] = (byte) (high | low);
                    }

                    // Reverse the encryption process
                    byte key = (byte) (110 ^ temp);
                    encryptedBytes[0] ^= 90;

                    byte lastEncrypted = encryptedBytes[0];
                    for (int i = 1; i < encryptedBytes.length; i++) {
                        encryptedBytes[i] = (byte) (encryptedBytes[i] ^ lastEncrypted ^ key);
                        lastEncrypted = encryptedBytes[i];
                    }

                    // Convert byte array to string
                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public String getName() throws RemoteException
            {
                // Both Parcels come from the pool and go back in the finally block, even when the
                // call throws or the fallback path returns early.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The receiving stub checks this token with enforceInterface, so it must equal
                    // that stub's descriptor.
                    _data.writeInterfaceToken(decode("", 89));
                    // transact returns false when the remote side did not handle the code, and the
                    // call is delegated only then and only if a default implementation is set. If
                    // transact fails and no default exists, the reply is still read as usual.
                    if (!this.mRemote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getName();
                    }
                    // readException rethrows any exception the remote side wrote into the reply;
                    // after writeNoException it simply consumes the header.
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getNameFor(String pkg) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 55));
                    // The package string follows the token, in the order Stub reads it.
                    _data.writeString(pkg);
                    if (!this.mRemote.transact(5, _data, _reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getNameFor(pkg);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEnabled() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decode("", 111));
                    if (!this.mRemote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().isEnabled();
                    }
                    _reply.readException();
                    // Any nonzero int counts as true, mirroring Stub's 1-or-0 encoding.
                    _result = _reply.readInt() != 0;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVersion() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 10));
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVersionFor(String pkg) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 110));
                    _data.writeString(pkg);
                    if (!this.mRemote.transact(4, _data, _reply, 0) && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getVersionFor(pkg);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
