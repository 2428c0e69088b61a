/*
 * Looks up the system Vibrator through a decoded service name, then starts either a pattern
 * vibration or a single timed vibration.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

    public static void vibratePattern(Context context, long[] patterns, boolean isRepeat, int repeat) {
        Vibrator manager = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isRepeat) {
            // repeat is the index in patterns that looping restarts from. An index outside the
            // array is rejected by the platform.
            manager.vibrate(patterns, repeat);
        } else {
            // -1 plays the pattern once without repeating.
            manager.vibrate(patterns, -1);
        }
    }

    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(milliseconds);
    }
}
