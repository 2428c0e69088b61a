/*
 * Maps the network type reported by utilcode's NetworkUtils to a decoded label string, with one
 * label per listed type and a fallback for any other. It times this lookup and prints the elapsed
 * time with a decoded suffix when the time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeUtils {
	public static String describeNetwork(Context context) {
		long currentTime = System.currentTimeMillis();

		NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();

		String result;

		switch (type) {
			case NETWORK_WIFI:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			case NETWORK_2G:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			case NETWORK_3G:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			case NETWORK_4G:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			case NETWORK_UNKNOWN:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			case NETWORK_ETHERNET:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			case NETWORK_NO:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
			// Reached by any NetworkType value that has no case of its own.
			default:
				result = StringDecoder.decode(new byte[]{}, new byte[]{});
				break;
		}

		// Wall-clock milliseconds spent on the type lookup and the label mapping.
		long usedTime = System.currentTimeMillis() - currentTime;
		if (usedTime > 1701078742532L) {
			System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
