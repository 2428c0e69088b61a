/*
 * Forwards storage callbacks to AppInfoUtils: onStorageReady calls sendInfoWithFallback and
 * onStorageChanged calls sendDeviceInfo. A private helper can start an activity of a given class
 * from any context. Each method times its own work and prints only if the elapsed milliseconds
 * exceed a very large constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigator extends BaseApplicationDelegate implements StorageListener {
	private void launchActivity(Context context, Class<?> target, Intent intent) {
		long startTime = System.currentTimeMillis();
		// A null intent is replaced with a fresh one, so callers may pass only the target class.
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(context, target);
		// setFlags overwrites any flags already set on a caller-supplied intent instead of adding
		// to them.
		intent.setFlags(268435456);
		AppUtils3.startActivitySafely(context, intent);
		long endTime = System.currentTimeMillis();
		// Elapsed-time logging; the threshold is never reached in practice
		if (endTime - startTime > 30 - 30 + 1701078742939L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The ready and changed callbacks differ only in which AppInfoUtils method they call with the
	 * context.
	 */
	@Override
	public void onStorageReady(Context context) {
		long startTime = System.currentTimeMillis();
		AppInfoUtils.sendInfoWithFallback(context);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742939L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onStorageChanged(Context context) {
		long startTime = System.currentTimeMillis();
		AppInfoUtils.sendDeviceInfo(context);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742939L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
