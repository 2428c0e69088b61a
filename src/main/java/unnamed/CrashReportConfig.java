/*
 * Reads an enabled flag from the app's default shared preferences and starts or stops the
 * singleton CrashReporter to match it. The check runs once in init and again whenever that key
 * changes. init must run first, because it stores the context and preferences that
 * startCrashReporter and the change callback use. Before starting the reporter, startCrashReporter
 * gives it a report URI, a notification interaction mode and a bundle of resource ids keyed by the
 * KEY_ constants.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.R;
import com.syvetor.basis.crashreport.ReportingInteractionMode;

/**
 * 统一的日志捕获类配置
 *
 */
public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set only by init; startCrashReporter calls getPackageName on it, so starting the reporter
     * before init throws a NullPointerException.
     */
    private  Context context=null;
    private static final String KEY_ENABLED = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String TAG_CRASH = StringDecoder.decode(new byte[] {}, new byte[] {});

    /*
     * Body of notification.
     */
    public static final String KEY_ICON = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_TITLE = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});

    /*
     * Body of dialog
     */
    public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String KEY_NOTIFY_FLAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String KEY_REPORT_MODE = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String KEY_SEND_URL=StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Holds the application context's default preferences; init registers this object on it as the
     * change listener.
     */
    public SharedPreferences preferences = null;


    public void init(Context context) {
        this.context=context;
        preferences = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);

        boolean enabled = false;

        try {
            // A missing key counts as enabled; if the stored value is not a boolean, getBoolean
            // throws and enabled stays false, so reporting stays off.
            enabled = preferences.getBoolean(KEY_ENABLED, true);
        } catch (Exception ignore) {
        }

        if (enabled) {
            startCrashReporter();
        } else {
            Logger2.debug(TAG_CRASH, StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


    private void startCrashReporter() {
        Logger2.debug(TAG_CRASH, StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName()
                + StringDecoder.decode(new byte[] {}, new byte[] {}));

        // All settings go onto the shared singleton before start(), so the reporter starts with
        // this URI, mode and resource bundle.
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setReportUri(this.getReportUri());
        reporter.setInteractionMode(this.getInteractionMode());

        reporter.setNotificationResources(buildNotificationBundle());
        reporter.setContext(this.context.getApplicationContext());

        reporter.start();
    }

    public Uri getReportUri() {

        // Joins a prefix, getReportPath and a suffix, so overriding getReportPath changes only the
        // middle of the URI.
        return Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {})
                + getReportPath()
                + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public String getReportPath() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Each KEY_ constant maps to a resource id: system drawables for the two icons and app string
     * ids for the ticker, titles and texts.
     */
    public Bundle buildNotificationBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        bundle.putInt(KEY_TITLE, R.string.crash_notif_title);
        bundle.putInt(KEY_TEXT, R.string.crash_notif_text);
        bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return bundle;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to other keys are ignored; this reads through the stored field with the same
        // rules as init (missing means true, a failed read means false), and false stops the
        // singleton reporter.
        if (KEY_ENABLED.equals(key)) {
            Boolean enabled = false;
            try {
                enabled = this.preferences.getBoolean(KEY_ENABLED, true);
            } catch (Exception ignore) {
            }

            if (enabled) {
                startCrashReporter();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }
}
