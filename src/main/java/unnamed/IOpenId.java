/*
 * Binder interface with one remote call that asks a service for an identifier, given a package
 * name, an app id and an app key. Stub.asInterface returns the local object when the service lives
 * in the same process and otherwise wraps the binder in Proxy2, which writes the arguments into a
 * Parcel and reads the returned string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {
    public static abstract class Stub extends Binder implements IOpenId {
        /**
         * A null binder gives null. The descriptor passed to queryLocalInterface must match the
         * token written by getOpenId.
         */
        public static IOpenId asInterface(IBinder iBinder2) {
            if(iBinder2 == null) {
                return null;
            }

            IInterface iInterface = iBinder2.queryLocalInterface("com.heytap.openid.IOpenID");
            if(iInterface != null && iInterface instanceof IOpenId) {
                return (IOpenId)iInterface;
            }

            return new Proxy2(iBinder2);
        }

        public static class Proxy2 implements IOpenId {
            public IBinder remote;

            public Proxy2(IBinder iBinder2) {
                this.remote = iBinder2;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenId(String pkg, String appId, String appKey) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(pkg);
                    _data.writeString(appId);
                    _data.writeString(appKey);
                    // Code 1 with flags 0 is a blocking call. The write order (token, pkg, appId,
                    // appKey) must match the order the service reads, and readException rethrows a
                    // remote failure before the string is read.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
