/*
 * Static network checks. One asks the system connectivity service whether an active network is
 * available. The other scans the device's network interfaces for either of two names. Every return
 * path first runs the same elapsed-time check, which prints a decoded message only when the
 * measured time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils3 {

    /**
     * 判断网络是否可用
     * 
     */
    public static boolean isNetworkAvailable(Context context) {
        long startTime = System.currentTimeMillis();
        // A null context gives false and never touches any system service.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742915L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742915L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // No active network, for example when every connection is down, also gives false.
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if (network == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742915L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Otherwise the result is NetworkInfo.isAvailable for the active network.
        boolean available = network.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742915L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return available;
    }

    /**
     * 判断是否存在指定名称的网络接口
     * 
     */
    public static boolean hasNamedInterface() {
        long startTime = System.currentTimeMillis();
        try {
            // Interfaces are checked in enumeration order, and the first one whose name equals
            // either decoded string returns true at once.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742915L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742915L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }
}
