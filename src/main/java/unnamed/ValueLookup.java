/*
 * Looks up a string value for a key from two sources in turn. getOrFetchValue first reads the
 * clipboard's first item, which must read "key=value" after trimming. If that yields null or an
 * empty string, it falls back to Settings.System under the same key. Each lookup returns null
 * rather than throwing, whether on a null context, an empty key or any exception raised while
 * reading.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 调试用的值查找：剪贴板中以 key= 开头的文字，或系统设置中 key 对应的值
 */
public class ValueLookup {

    public static String readClipboardValue(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return null;
            }
            String text = clip.getItemAt(0).getText().toString().trim();
            String prefix = key + "=";
            // Example: key "host" with clipboard text "  host=abc " trims to "host=abc" and
            // returns "abc". Text "host=" returns an empty string, which getOrFetchValue treats as
            // missing.
            return text.startsWith(prefix) ? text.substring(prefix.length()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String queryValue(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return Settings.System.getString(context.getContentResolver(), key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getOrFetchValue(Context context, String key) {
        String value = readClipboardValue(context, key);
        return TextUtils.isEmpty(value) ? queryValue(context, key) : value;
    }
}
