/*
 * Hands callers the shared DebugModelManager for a context after calling clear on it, and returns
 * whatever clear returns.
 */
package unnamed;

import android.content.Context;

public class AdSdkFactory {

    public static DebugModelManager getAdManager(Context context) {
        long startTime = System.currentTimeMillis();

        DebugModelManager result = DebugModelManager.getInstance(context).clear();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078743387L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
