/*
 * A set of static debug-logging helpers for ad loading, placement and configuration events. Every
 * public method first checks AppCore.isDebug() and returns without logging when it is false.
 * Otherwise it builds a message by joining text pieces from StringDecoder.decode with its
 * arguments and passes it to Logger.logInfo or Logger.logError, picking the level from its flags
 * or checks. The only state the methods share is loggedPlacements, which logAdOnce uses so that
 * each placement key is logged once. logConfig also schedules two delayed checks that log later,
 * after the call has returned.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdReporter {

    /**
     * Holds the placement keys already logged by logAdOnce. It starts null and is created on the
     * first debug-mode call to logAdOnce. Nothing in this class removes entries, so a key stays
     * recorded for as long as the class is loaded.
     */
    public static HashSet<String> loggedPlacements;

    public static void logEvent(String message) {
        // startTime feeds the elapsed-time check placed before each return in this method. That
        // check prints only when the elapsed milliseconds exceed the fixed threshold; the same
        // pattern repeats in every method below.
        long startTime = System.currentTimeMillis();
        // The debug gate: outside debug mode nothing is built or logged, so the arguments are
        // never read and a null message cannot fail here.
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Wraps the message between two fixed text pieces. A null message is still logged, because
        // string concatenation turns it into "null".
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logDefault() {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Logs one fixed message with no arguments, so each debug-mode call produces the same
        // line.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logLoaderEvent(String message, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Starts with the message between fixed pieces; the placement id is appended only when one
        // can be reached.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}) ;
        // Both loader and its controller must be non-null before getPlacementId is read. If either
        // is null, the line is logged without the id rather than failing.
        if (loader != null && loader.getController() != null) {
            text += StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getController().getPlacementId();
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                text);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void logFlagged(boolean enabled) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The info level is chosen when the caller passes true or when PrivacyPolicyManager
        // reports isSkipPrompt. Only when both are false is the same kind of line sent through
        // logError.
        if (enabled || PrivacyPolicyManager.getInstance().isSkipPrompt()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void logAdInfo(AdInfoDetail detail, String message) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing message skips this line
        // entirely while the detail line below can still be logged.
        if (!TextUtils.isEmpty(message)) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        }
        // The id, type, placement and source of the detail go on a second, separate log line. Any
        // null field among them shows up as "null" in the text.
        if (detail != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.adId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + detail.adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.adPlacement
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.adSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void logCodeEvent(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stays empty for every code except the two handled below, so unknown codes log only the
        // code and message.
        String suffix = "" ;
        switch (code) {
            case 183002:
                // For code 183002 the suffix wraps one of two texts, chosen by whether AppCore's
                // config show mode equals 1. For example, show mode 1 picks the first text and any
                // other value picks the second.
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppCore.getConfig().getShowMode() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 183004:
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        // The final line is a fixed prefix, the numeric code, a separator, the message and the
        // suffix chosen above.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + suffix);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void logPositionEvent(String positionId, String message) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The position id leads the line; a null id becomes "null" through concatenation and is
        // also what gets looked up below.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});

        // The strategy id is added only when PositionCacheManager has a config cached for this
        // position; with no cached entry, the line goes straight on to the message.
        PositionConfigBean bean = PositionCacheManager.getPositionConfig(positionId);
        if (bean != null) {
            text += StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId();
        }
        // message must be non-null from here on, because the keyword checks below call contains on
        // it directly.
        text+= StringDecoder.decode(new byte[]{}, new byte[]{}) + message ;
        // The keyword tests form a precedence chain that appends at most one suffix: the first
        // keyword wins outright. Otherwise, if any of the next three keywords is present, the
        // final else branch runs.
        if (message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text += StringDecoder.decode(new byte[]{}, new byte[]{}) ;
        } else if (!message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This branch is reached only when none of the earlier keywords matched. Here, either
            // of these two keywords appends the suffix in the else branch; otherwise a suffix is
            // added only if the last keyword is present, and with no match at all nothing is
            // appended.
            if (!message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    text += StringDecoder.decode(new byte[]{}, new byte[]{}) ;
                }
            } else {
                text += StringDecoder.decode(new byte[]{}, new byte[]{}) ;
            }
        } else {
            text += StringDecoder.decode(new byte[]{}, new byte[]{}) ;
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logSimple(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The same shape as logEvent: the message is wrapped between two fixed pieces and logged
        // at info level.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Logs each placement key only the first time it is seen
    public static void logAdOnce(AbstractAdController controller) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Lazy creation happens only past the debug gate, so outside debug mode the set stays
        // null.
        if (loggedPlacements == null) {
            loggedPlacements = new HashSet<>();
        }

        // The key is added before the log line is built. A null controller logs nothing, and a key
        // seen before is skipped, so repeated calls for one placement produce a single line.
        if (controller != null && !loggedPlacements.contains(controller.getPlacementKey())) {
            loggedPlacements.add(controller.getPlacementKey());
            // When AdSourceRegistry has source info for the key, its target name is logged. When
            // it returns null, the controller's ad tag is used instead.
            AdSourceRegistry.AdSourceInfo sourceInfo = AdSourceRegistry.loadSourceInfo(controller.getPlacementKey());

            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +  controller.getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (sourceInfo != null ? sourceInfo.getTargetName() : controller.getAdTag()));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logStatus(String name, boolean success) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The name appears in both branches; only the level and the surrounding fixed text differ
        // between success and failure.
        if (success) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logSwitch(boolean enabled) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only the enabled branch reads the version from AppCore's store. The disabled branch logs
        // a fixed error line.
        if (enabled) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppCore.getStore().getVersion());


        } else {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logTypeEvent(int type, String message, boolean isError, boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Types 5, 6, 7, 10, 10029 and 10030 each get their own suffix. Any other type keeps the
        // empty string, so only the number itself appears.
        String suffix = "";
        if (5 == type) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (6 == type) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (7 == type) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10 == type) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10029 == type) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10030 == type) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }


        // isError is checked first, so it wins even when isSuccess is also true. Info level is
        // used only for isError false with isSuccess true, and the case where both are false falls
        // through to another error line.
        if (isError) {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + type + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isSuccess) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + type + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + type + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void logConfig(AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null config logs nothing at all, not even the header line below, and no delayed checks
        // are scheduled.
        if (config == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Joins two choices into one text: show mode 1 versus any other value, and excluded versus
        // not excluded.
        String modeText = StringDecoder.decode(new byte[]{}, new byte[]{})
                + (config.getShowMode() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                + (config.isExcluded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only show mode 1 together with not excluded counts as the info case. Every other
        // combination, for example mode 1 while excluded, goes to logError with an extra suffix.
        if (config.getShowMode() == 1 && !config.isExcluded()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), modeText);
        } else {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    modeText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String systemInfo = AppCore.getSystemInfo();
        // The extra trailing text is added unless systemInfo equals one fixed text. Because equals
        // is called on that constant, a null systemInfo does not throw here.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + systemInfo + (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(systemInfo) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The load-mode wording depends only on config.isLoadOnStart and is logged on its own
        // line.
        String loadMode = config.isLoadOnStart() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loadMode);
        // deviceId must be non-null, since equals is called on it. A null androidId simply counts
        // as a mismatch and takes the error branch.
        String deviceId = AppCore.getDeviceId(AppCore.getApplication());
        String androidId = DeviceInfo.getAndroidId(AppCore.getApplication());
        // A mismatch logs both ids together at error level; when they match, only the device id is
        // logged at info level.
        if (!deviceId.equals(androidId)) {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        }
        // This check runs when the scheduled task fires, with a delay argument of 5000. It reads
        // StandardCheckManager at that later time, not at the time of the logConfig call, and logs
        // an error only if item 0 is not checked.
        BackgroundExecutor.schedule(() -> {
            long taskStartTime = System.currentTimeMillis();
            if (!StandardCheckManager.isItemChecked(0)) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - taskStartTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000L);
        // The second delayed check, with a delay argument of 60000, logs an error only if
        // PreLoadManager is not preloading when the task runs. Each logConfig call schedules both
        // tasks again.
        BackgroundExecutor.schedule(() -> {
            long taskStartTime = System.currentTimeMillis();
            if (!PreLoadManager.getInstance().isPreloading()) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - taskStartTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 60000L);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void logItemEvent(String name, ItemInfo item) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1701078742446L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null item leaves out the code and name part entirely, so only the fixed prefix, the
        // name and the separator are logged.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (item != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getName()) : ""));

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
