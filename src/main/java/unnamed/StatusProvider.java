/*
 * Binder interface with two calls, getStatus and isRunning, split into a server-side Stub that
 * unpacks transactions and a client-side Proxy2 that packs them. asInterface hands back the local
 * object when the binder is in the same process and otherwise wraps it in Proxy2. The proxy sends
 * code 1 for getStatus and code 2 for isRunning, matching the Stub's switch. The interface tokens
 * are stored encoded and are decoded at run time by toText and toProxyText, with each call
 * supplying its own key.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StatusProvider extends IInterface {
    boolean isRunning() throws RemoteException;

    String getStatus() throws RemoteException;

    abstract class Stub extends Binder implements StatusProvider {
        private static final String descriptor = toText("", 76);

        // Decodes a hex-encoded string whose bytes are chained with XOR.
        private static String toText(String encoded, int key) {
            try {
                // Every two input characters become one byte: the first character's index in the
                // alphabet gives the high nibble and the second character's index gives the low
                // nibble.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                String alphabet = "";
                byte[] bytes = new byte[length];

                for (int i = 0; i < length; ++i) {
                    int pos = i * 2;
                    bytes[i] = (byte) ((byte) (alphabet.indexOf(chars[pos]) << 4) | (byte) alphabet.indexOf(chars[pos + 1]));
                }

                byte mask = (byte) key;
                // The mask is the key XOR 36. For key 76 the mask is 104.
                mask = (byte) (mask ^ 36);
                bytes[0] ^= 13;
                byte previous = bytes[0];

                for (int i = 1; i < length; ++i) {
                    // Each byte is XORed with the byte decoded just before it and with the mask,
                    // so the bytes have to be decoded in order from the first.
                    bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                    previous = bytes[i];
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a bad charset, is printed and the method returns an empty
                // string instead of throwing.
                return "";
            }
        }

        public static StatusProvider getDefaultImpl() {
            // Returns Proxy2.instance, a static field that stays null until something assigns it.
            // Both proxy calls use it as a fallback only when it is non-null.
            return StatusProvider.Stub.Proxy2.instance;
        }

        public static StatusProvider asInterface(IBinder binder) {
            // A null binder gives null instead of a proxy.
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface(toText("", 75));
                // A local object that implements StatusProvider is returned directly without
                // marshalling. Anything else is wrapped in a new Proxy2.
                return (StatusProvider) (local != null && local instanceof StatusProvider ? (StatusProvider) local : new StatusProvider.Stub.Proxy2(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String token = toText("", 6);
            switch (code) {
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply carries the interface
                // token so callers can check which interface they reached.
                case 1598968902:
                    reply.writeString(token);
                    return true;
                default:
                    switch (code) {
                        case 1:
                            // enforceInterface rejects parcels whose token does not match this
                            // token before the implementation is called.
                            data.enforceInterface(token);
                            String status = this.getStatus();
                            reply.writeNoException();
                            reply.writeString(status);
                            return true;
                        case 2:
                            data.enforceInterface(token);
                            boolean running = this.isRunning();
                            reply.writeNoException();
                            // The boolean travels as an int, 1 or 0, which the proxy reads back as
                            // non-zero meaning true.
                            reply.writeInt(running ? 1 : 0);
                            return true;
                        default:
                            return super.onTransact(code, data, reply, flags);
                    }
            }
        }

        public static class Proxy2 implements StatusProvider {
            public static StatusProvider instance;
            private IBinder remote;

            public Proxy2(IBinder remote) {
                super();
                this.remote = remote;
            }

            // Decodes a hex-encoded string whose bytes are chained with XOR.
            private static String toProxyText(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    String alphabet = "";
                    byte[] bytes = new byte[length];

                    for (int i = 0; i < length; ++i) {
                        int pos = i * 2;
                        bytes[i] = (byte) ((byte) (alphabet.indexOf(chars[pos]) << 4) | (byte) alphabet.indexOf(chars[pos + 1]));
                    }

                    byte mask = (byte) key;
                    // The mask is the key XOR 110. For key 116 the mask is 26, and for key 15 it
                    // is 97.
                    mask = (byte) (mask ^ 110);
                    bytes[0] ^= 25;
                    byte previous = bytes[0];

                    for (int i = 1; i < length; ++i) {
                        bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                        previous = bytes[i];
                    }

                    return new String(bytes, "");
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
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(toProxyText("", 116));
                    boolean value;
                    // If transact returns false and a default implementation is set, the call goes
                    // to that implementation. The finally block still recycles both parcels.
                    if (!this.remote.transact(2, data, reply, 0) && StatusProvider.Stub.getDefaultImpl() != null) {
                        value = StatusProvider.Stub.getDefaultImpl().isRunning();
                        return value;
                    }

                    // readException throws again, on this side, any exception the remote side
                    // wrote in place of a result.
                    reply.readException();
                    value = false;
                    if ((result = reply.readInt() != 0)) {
                        value = true;
                    }

                    result = value;
                } finally {
                    // Both parcels come from the Parcel.obtain pool and are returned on every
                    // path, including the early return and exceptions.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(toProxyText("", 15));
                    if (!this.remote.transact(1, data, reply, 0) && StatusProvider.Stub.getDefaultImpl() != null) {
                        result = StatusProvider.Stub.getDefaultImpl().getStatus();
                        return result;
                    }

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
