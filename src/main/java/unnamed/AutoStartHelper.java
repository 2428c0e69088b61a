/*
 * Launches a system settings screen chosen by the device manufacturer. openAutoStartSettings
 * compares Build.MANUFACTURER, read through getManufacturer, against a series of decoded names.
 * Each match fills the Intent either with a component (a package and class pair, or a flattened
 * component string) or with an action. A manufacturer that matches nothing gets an action plus a
 * package URI for this app. A successful launch is reported to AdTracker, and any exception falls
 * back to starting an activity from a single decoded action.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class AutoStartHelper {

    /**
     * The intent is built in place and launched once; if building or launching throws, the catch
     * block logs the message and starts the fallback intent, whose own failure is not caught and
     * reaches the caller.
     */
    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity, such as an application or service context, where launching without it
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{},new byte[]{}  ), StringDecoder.decode(new byte[]{},new byte[]{}  ) + getManufacturer());
            // String.equals on the raw manufacturer makes matching case-sensitive, and the first
            // matching branch wins, so later branches are never tried even if the chosen component
            // cannot be launched.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{},new byte[]{}  ), StringDecoder.decode(new byte[]{},new byte[]{}  )));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}  ));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                // unflattenFromString parses a "package/class" string and returns null for text
                // with no slash, which leaves the intent without a component.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},new byte[]{}  )));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},new byte[]{}  )));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},new byte[]{}  )));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},new byte[]{}  )));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{},new byte[]{}  )));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}  ))) {
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{},new byte[]{}  ), StringDecoder.decode(new byte[]{},new byte[]{}  )));
            } else {
                Log.e(StringDecoder.decode(new byte[]{},new byte[]{}  ), StringDecoder.decode(new byte[]{},new byte[]{}  ));
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}  ));
                // Uri.fromParts builds scheme:packageName with no fragment, pointing the decoded
                // action at this app's own package.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}  ), context.getPackageName(), null));
            }
            context.startActivity(intent);
            // Reached only when startActivity returns without throwing, so a failed launch is
            // never tracked.
            AdTracker.trackEvent(context,StringDecoder.decode(new byte[]{},new byte[]{}  ));

        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{},new byte[]{}  ), e.getLocalizedMessage());
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{},new byte[]{}  )));
        }

    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }


}
