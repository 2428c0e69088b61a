/*
 * Reports the device's IPv4 address for the active connection as a string, or null when there is
 * no connected network. On a cellular connection every network interface is scanned for its first
 * non-loopback IPv4 address. On Wi-Fi the integer address from WifiManager is formatted through
 * intToIp. Any other connection type gets null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils4 {
    /**
     * Emits the lowest byte first, with decoded separators between the four groups: 0x0100A8C0
     * gives 192, 168, 0, 1 in that order. The last term needs no extra parentheses because >>
     * binds tighter than &, and the mask strips the sign bits that the arithmetic shift copies in.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((i >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((i >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (i >> 24 & 0xFF);
    }


    public static String getMobileIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils4.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // Returns the first match in enumeration order, which need not be the cellular
                    // interface; a SocketException is printed and the method falls through to
                    // null.
                    for (Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces(); networkInterfaceEnumeration.hasMoreElements(); ) {
                        NetworkInterface nif = networkInterfaceEnumeration.nextElement();
                        for (Enumeration<InetAddress> inetAddressEnumeration = nif.getInetAddresses(); inetAddressEnumeration.hasMoreElements(); ) {
                            InetAddress inetAddress = inetAddressEnumeration.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public static String getLocalIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppUtils4.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Delegating queries the active network again inside getMobileIpAddress.
                return getMobileIpAddress();
            } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) AppUtils4.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return intToIp(ipAddress);
            }
        }
        return null;
    }
}
