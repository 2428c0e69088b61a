/*
 * Binder interface for three string calls, numbered 1 for fetchString(), 2 for fetchString(msg)
 * and 3 for findString. StringServiceStub is the service side: onTransact checks the interface
 * token, reads the argument from the Parcel, calls the implementation and writes the result back.
 * StringServiceProxy is the client side: it writes the token and argument, calls transact with the
 * matching code and reads the reply. If transact returns false and a static default implementation
 * is set, the proxy calls that instead. Both classes build their descriptor strings at run time
 * with their own decodeString.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IStringService接口
 */
public interface IStringService extends IInterface {
    String fetchString() throws RemoteException;
    String fetchString(String msg) throws RemoteException;
    String findString(String strData) throws RemoteException;

    /**
     * Subclasses implement the three string methods; Binder delivers incoming calls to onTransact.
     */
    abstract class StringServiceStub extends android.os.Binder implements IStringService {
        /**
         * Built once when the class loads; no method reads this field, since each method decodes
         * its own copy.
         */
        private static final String DESCRIPTOR = decodeString("", 112);
        
        /**
         * Turns each pair of characters into one byte by looking up both characters' positions in
         * an alphabet string, one for the high four bits and one for the low. It then undoes a
         * chain: byte 0 is XORed with a fixed constant, and each later byte is XORed with the byte
         * decoded just before it and with a key derived from keyModifier.
         */
        private static String decodeString(String encoded, int keyModifier) { 
            try {
                int dataLength = encoded.length() / 2;
                char[] encodedChars = encoded.toCharArray();
                byte[] originalBytes = new byte[dataLength];
                
                for (int i = 0; i < dataLength; ++i) {
                    int highNibble = "".indexOf(encodedChars[i * 2]);
                    int lowNibble = "".indexOf(encodedChars[i * 2 + 1]);
                    originalBytes[i] = (byte) ((highNibble << 4) | lowNibble);
                }
                
                // With keyModifier 112 (0x70), the key is 0x70 ^ 0x3B = 0x4B.
                byte key = (byte) (keyModifier ^ 0x3B);
                
                originalBytes[0] = (byte) (originalBytes[0] ^ 0x4C);
                
                byte prevDecodedByte = originalBytes[0];
                
                // Each byte depends on the one decoded before it, so the bytes must be processed
                // in order from index 1.
                for (int i = 1; i < dataLength; ++i) {
                    byte decodedByte = (byte) (prevDecodedByte ^ originalBytes[i] ^ key);
                    originalBytes[i] = decodedByte;
                    prevDecodedByte = decodedByte;
                }
                
                // Any exception in the steps above, including an unknown charset name, is caught
                // here; its stack trace is printed and an empty string is returned.
                return new String(originalBytes, ""); 
            } catch (Exception e) {
                e.printStackTrace();
                return ""; 
            }
        }
        
        /**
         * Returns whatever was assigned to the proxy's static field, which is null until some code
         * sets it.
         */
        public static IStringService getDefaultImpl() {
            return StringServiceProxy.sDefaultImpl;
        }
        /**
         * When the binder belongs to this process and its local interface is an IStringService,
         * that object is returned without a proxy. Otherwise every call goes through a new
         * StringServiceProxy.
         */
        public static IStringService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            android.os.IInterface iin = obj
                    .queryLocalInterface(decodeString("", 22));

            if (((iin != null) && (iin instanceof unnamed.IStringService))) {
                return ((unnamed.IStringService) iin);
            }

            return new unnamed.IStringService.StringServiceStub.StringServiceProxy(
                    obj);
        }

        /**
         * Call codes must match the ones the proxy passes to transact. For each known code, the
         * call checks the token, runs the implementation and writes "no exception" before the
         * result, which is the order the proxy reads them in.
         */
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String result;
            String descriptor = decodeString("", 75);
            switch (code) {
                // Answers the standard Binder query for this service's descriptor without checking
                // a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }

                // Code 2 carries a single string argument and is handled by fetchString(String).
                case 2: {
                    data.enforceInterface(descriptor);
                    
                    String name = data.readString();
                    result = fetchString(name);

                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                // Code 1 carries no argument and is handled by fetchString().
                case 1: {
                    data.enforceInterface(descriptor);
                    
                    result = fetchString();
  
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                // Code 3 carries a single string argument and is handled by findString.
                case 3: {
                    data.enforceInterface(descriptor);
                    
                    String query = data.readString();
                    result = findString(query);
  
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            // Codes not listed above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper that turns each method call into a transact on the remote binder.
         */
        public static class StringServiceProxy implements IStringService {
            /**
             * Fallback used by all three methods when transact returns false; it must be assigned
             * before it can take effect.
             */
            public static IStringService sDefaultImpl;
            
            private android.os.IBinder mRemote;

            public StringServiceProxy(android.os.IBinder remote) {
                mRemote = remote;
            }
            
            /**
             * Same scheme as the stub's decoder but with different constants. For example,
             * keyModifier 0x37 gives a key of 0x37 ^ 0x11 = 0x26.
             */
            private static String decodeString(String encoded, int keyModifier) {
     
                try {
                    int dataLength = encoded.length() / 2;
                    char[] encodedChars = encoded.toCharArray();
                    byte[] originalBytes = new byte[dataLength];
                    
                    for (int i = 0; i < dataLength; ++i) {
                        int highNibble = "".indexOf(encodedChars[i * 2]);
                        int lowNibble = "".indexOf(encodedChars[i * 2 + 1]);
                        originalBytes[i] = (byte) ((highNibble << 4) | lowNibble);
                    }
                    
                    byte key = (byte) (keyModifier ^ 0x11); 
                    
                    originalBytes[0] = (byte) (originalBytes[0] ^ 0x30);
                    
                    byte prevDecodedByte = originalBytes[0];
                    
                    for (int i = 1; i < dataLength; ++i) {
                        byte decodedByte = (byte) (prevDecodedByte ^ originalBytes[i] ^ key);
                        originalBytes[i] = decodedByte;
                        prevDecodedByte = decodedByte;
                    }
                    
                    return new String(originalBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            /**
             * Returns the remote binder passed to the constructor.
             */
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Both parcels come from Parcel.obtain and are recycled in finally, even when the call
             * throws or the default implementation answers instead.
             */
            public String fetchString() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result; 
                try {
                    _data.writeInterfaceToken(decodeString("", 0x37));
                    
                    // Code 1 selects the no-argument fetchString on the service side.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    
                    // 远程调用失败时，若存在默认实现则交给默认实现处理
                    if (!_status&&StringServiceStub.getDefaultImpl()!= null) {
                        return StringServiceStub.getDefaultImpl().fetchString();
                    }
                    
                    // readException() 会检查 reply 中是否有异常必须在 readX() 前调用
                    _reply.readException();
                    
                    // 从 reply 中读取结果 同样属于client端
                    _result = _reply.readString(); 
                } finally {
                    // reply和data用完必须回收
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends msg after the interface token, the same order in which the service side reads
             * them.
             */
            public String fetchString(String msg)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 0x7D));
                    // 将参数 msg 序列化到 data 中
                    _data.writeString(msg);
                    // 调用远程服务
                    boolean _status = mRemote.transact(2, _data, _reply, 0);
                    // A false result from transact hands the call to the default implementation
                    // only if one is set. Otherwise the reply is read as usual.
                    if (!_status
                            && unnamed.IStringService.StringServiceStub
                            .getDefaultImpl() != null) {
                        return unnamed.IStringService.StringServiceStub
                                .getDefaultImpl().fetchString(msg);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Follows the same sequence as fetchString(String) but uses code 3, so the service
             * runs findString.
             */
            public String findString(String strData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 0x77));
                    
                    _data.writeString(strData);
                    
                    boolean _status = mRemote.transact(3, _data, _reply, 0);
                    
                    // Without a default implementation, a false transact result falls through to
                    // readException and readString on the reply.
                    if (!_status&&unnamed.IStringService.StringServiceStub.getDefaultImpl() != null) {
                        return unnamed.IStringService.StringServiceStub.getDefaultImpl().findString(strData);
                    }
                    
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

    }
}
