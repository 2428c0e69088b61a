/*
 * Binder IPC contract for an account service that answers login state, premium flag, account,
 * session and user name queries and performs logout. Stub is the service side: onTransact maps
 * transaction codes 1 to 6 to the interface methods and writes each result into the reply parcel.
 * asInterface returns the local object when the binder is in this process and otherwise wraps it
 * in Proxy2. Proxy2 is the client side: each method writes an interface token, sends its code and
 * reads the reply, falling back to a static default implementation when transact returns false.
 * The token strings are built at runtime by decodeLiteral.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    String getAccountId() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getUserName() throws RemoteException;

    boolean isLogin() throws RemoteException;

    boolean isPremium() throws RemoteException;

    void logout() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        /**
         * Computed once at class load; asInterface and onTransact do not read it, and each builds
         * its token with its own decodeLiteral call.
         */
        private static final String DESCRIPTOR = decodeLiteral("", 44);

        /**
         * Turns each pair of characters into one byte by looking both characters up in an alphabet
         * string (high nibble, then low nibble). It then unchains the bytes: the first is XORed
         * with a constant, and each later one with the previous decoded byte and a key derived
         * from the argument, before the bytes are turned into a string with a named charset. Any
         * exception is printed and swallowed, so callers never see one thrown from here.
         */
        private static String decodeLiteral(String input, int key) {
            try {
                int length = input.length() / 2;
                char[] chars = input.toCharArray();
                byte[] result = new byte[length];
                for (int i = 0; i < length; i++) {
                    int index = i * 2;
                    result[i] = (byte) ((byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1])));
                }
                // The key is XORed with 23 here, while Proxy2's copy uses 9 and a different
                // first-byte constant, so the same input and key decode differently in the two
                // classes.
                byte secretKey = (byte) (key ^ 23);
                result[0] = (byte) (108 ^ result[0]);
                byte lastByte = result[0];
                for (int i = 1; i < length; i++) {
                    // Chained, so each output byte depends on the previous output and one wrong
                    // input byte changes every byte after it.
                    lastByte = (byte) (lastByte ^ result[i] ^ secretKey);
                    result[i] = lastByte;
                }
                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Proxy2 methods use this when transact reports the call was not handled; it stays null
         * until something assigns the public field.
         */
        public static IRemoteService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(decodeLiteral("", 109));
            // queryLocalInterface gives the in-process object registered for the token; a null
            // result or an object of another type is wrapped in a new Proxy2 that works through
            // transact.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteService))
                    ? new Proxy2(obj)
                    : (IRemoteService) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = decodeLiteral("", 103);
            // 1598968902 is Binder's INTERFACE_TRANSACTION code, answered by writing only the
            // descriptor string.
            if (i != 1598968902) {
                switch (i) {
                    case 1:
                        // enforceInterface throws SecurityException when the caller's token
                        // differs from str, before any service method runs.
                        parcel.enforceInterface(str);
                        boolean isLogin = isLogin();
                        parcel2.writeNoException();
                        // Booleans travel as int 1 or 0, and Proxy2 reads any nonzero value as
                        // true.
                        parcel2.writeInt(isLogin ? 1 : 0);
                        return true;
                    case 2:
                        parcel.enforceInterface(str);
                        boolean isPremium = isPremium();
                        parcel2.writeNoException();
                        parcel2.writeInt(isPremium ? 1 : 0);
                        return true;
                    case 3:
                        parcel.enforceInterface(str);
                        String accountId = getAccountId();
                        parcel2.writeNoException();
                        parcel2.writeString(accountId);
                        return true;
                    case 4:
                        parcel.enforceInterface(str);
                        String sessionId = getSessionId();
                        parcel2.writeNoException();
                        parcel2.writeString(sessionId);
                        return true;
                    case 5:
                        parcel.enforceInterface(str);
                        String userName = getUserName();
                        parcel2.writeNoException();
                        parcel2.writeString(userName);
                        return true;
                    case 6:
                        parcel.enforceInterface(str);
                        logout();
                        // logout writes only the no-exception header and no payload.
                        parcel2.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 6 go to Binder.onTransact.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            parcel2.writeString(str);
            return true;
        }

        public static class Proxy2 implements IRemoteService {
            /**
             * One fallback shared by every Proxy2 instance; public and not assigned in this class.
             */
            public static IRemoteService defaultImpl;
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Private copy, so Proxy2 builds its tokens without calling Stub; each method passes
             * its own key argument, so each token comes from a separate decode.
             */
            private static String decodeLiteral(String input, int key) {
                try {
                    int length = input.length() / 2;
                    char[] chars = input.toCharArray();
                    byte[] result = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        result[i] = (byte) ((byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1])));
                    }
                    byte secretKey = (byte) (key ^ 9);
                    result[0] = (byte) (63 ^ result[0]);
                    byte lastByte = result[0];
                    for (int i = 1; i < length; i++) {
                        lastByte = (byte) (lastByte ^ result[i] ^ secretKey);
                        result[i] = lastByte;
                    }
                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getAccountId() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, reply first, even
                // when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeLiteral("", 92));
                    // Code 3 must match case 3 in onTransact. If transact returns false and a
                    // default impl exists, the call goes there; if none exists, execution falls
                    // through to reading the reply.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        if (IRemoteService.Stub.getDefaultImpl() != null) {
                            return IRemoteService.Stub.getDefaultImpl().getAccountId();
                        }
                    }
                    // readException rethrows an exception the service wrote into the reply; the
                    // string comes after that header.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getSessionId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeLiteral("", 77));
                    // Code 4 pairs with getSessionId in onTransact.
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        if (IRemoteService.Stub.getDefaultImpl() != null) {
                            return IRemoteService.Stub.getDefaultImpl().getSessionId();
                        }
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getUserName() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeLiteral("", 38));
                    // Code 5 pairs with getUserName in onTransact.
                    if (!this.remote.transact(5, obtain, obtain2, 0)) {
                        if (IRemoteService.Stub.getDefaultImpl() != null) {
                            return IRemoteService.Stub.getDefaultImpl().getUserName();
                        }
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isLogin() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeLiteral("", 102));
                    // Code 1 pairs with isLogin in onTransact.
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        if (IRemoteService.Stub.getDefaultImpl() != null) {
                            return IRemoteService.Stub.getDefaultImpl().isLogin();
                        }
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isPremium() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeLiteral("", 117));
                    // Code 2 pairs with isPremium in onTransact.
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        if (IRemoteService.Stub.getDefaultImpl() != null) {
                            return IRemoteService.Stub.getDefaultImpl().isPremium();
                        }
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void logout() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeLiteral("", 8));
                    // Code 6 has no result, so after the fallback it returns early; otherwise it
                    // only checks the reply for an exception.
                    if (!this.remote.transact(6, obtain, obtain2, 0)) {
                        if (IRemoteService.Stub.getDefaultImpl() != null) {
                            IRemoteService.Stub.getDefaultImpl().logout();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
