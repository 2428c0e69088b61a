/*
 * Obtains a device advertising identifier (OAID), caches it in memory and in a PrefsStore2, hands
 * it to callers through a callback, and reports the outcome of the first caller lookup to
 * EventTracker. fetchOaid is the entry point: it serves the cached value, defers to a persisted
 * fallback flag, or starts a lookup through MiitHelper or OpenIdFetcher, depending on AppCore's
 * config. Caller lookups end in reportResult, which clears the shared static startTime so that a
 * new lookup may begin. A one-time background lookup (initOnce) refreshes the cache without
 * running callbacks or reporting.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAID 管理器（单例）
 *
 * - 缓存 oaid
 *
 */
public class OaidManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile OaidManager INSTANCE;

    private PrefsStore2 store;
    /**
     * Guards initOnce. It is set before the background lookup starts so that repeat calls don't
     * start another one, and it is not synchronized.
     */
    private boolean initialized = false;

    /**
     * In-memory OAID, loaded from the store in the constructor and written afterwards only by
     * setOaid; applyOaid does not update it.
     */
    private String oaid;

    /**
     * Once true, reportResult skips tracking, so the event is sent at most once for as long as the
     * flag holds.
     */
    private boolean reported;
    /**
     * Set when a caller lookup fails with code 500 while the network is connected; after that,
     * fetchOaid no longer starts lookups when no OAID is cached.
     */
    private boolean fallbackUsed;

    /**
     * Elapsed-realtime mark of the running caller lookup, or -1 when none is running. It is
     * static, so all instances share it, and reportResult resets it.
     */
    public static long startTime = -1;

    /**
     * Restores the cached OAID and both flags; each boolean read passes false as its default.
     */
    public OaidManager(Context context) {
        /* 读取缓存的 oaid 与上报标记 */
        store = new PrefsStore2(context,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        oaid = store.readString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        reported = store.readBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        fallbackUsed = store.readBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static OaidManager getInstance(Context context) {
        // Like every method here, this notes the wall-clock time on entry, and on each exit prints
        // the elapsed milliseconds with a decoded suffix when they exceed the fixed threshold;
        // this does not change any result.
        long st = System.currentTimeMillis();
        try {
            if (INSTANCE == null) {
                synchronized (OaidManager.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new OaidManager(context);
                    }
                }
            }
            return INSTANCE;
        } finally {
            long et = System.currentTimeMillis();
            if ((et - st) > 1701078742433L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts one background lookup with onlyInit true. Its success only refreshes the cache, and
     * its failure is ignored.
     */
    private void initOnce(Context context) {
        long st = System.currentTimeMillis();
        if (initialized) {
            long et = System.currentTimeMillis();
            if ((et - st) > 1701078742433L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        initialized = true;
        requestOaid(context, true, null);
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对外提供 OAID，并在获取/更新后执行回调
     *
     * @param context  上下文
     * @param callback 获取/更新后执行的逻辑
     */
    public void fetchOaid(Context context, Runnable callback) {
        long st = System.currentTimeMillis();
        // Cached path: the callback runs at once with the stored value, then a one-time background
        // lookup may refresh the cache for later calls.
        if (!TextUtils.isEmpty(oaid)) {
            Logger.logWarn(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + oaid);
            applyOaid(oaid, callback);
            initOnce(context);
            long et = System.currentTimeMillis();
            if ((et - st) > 1701078742433L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // After a recorded 500 failure, no lookup is made for the caller: trigger 4 fires and the
        // callback is never run.
        if (fallbackUsed) {
            Logger.logWarn(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            UserSessionManager2.getInstance().handleTriggerAsync(4);
            initOnce(context);
            long et = System.currentTimeMillis();
            if ((et - st) > 1701078742433L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A caller lookup is already in flight, so this call returns and its callback is dropped,
        // not queued.
        if (startTime != -1) {
            long et = System.currentTimeMillis();
            if ((et - st) > 1701078742433L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set before requestOaid so that reportResult can compute the lookup's cost and so that
        // overlapping calls hit the check above.
        startTime = SystemClock.elapsedRealtime();

        requestOaid(context, false, callback);
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the provider. With no config or no source URL it uses MiitHelper, unless the
     * manufacturer matches one of two decoded names; otherwise it uses OpenIdFetcher with the
     * configured URL. With onlyInit true (background refresh), success updates the in-memory and
     * stored OAID and failure does nothing. With onlyInit false (caller lookup), every outcome is
     * reported: success runs applyAndRun, and failure fires trigger 4.
     */
    private void requestOaid(Context context, boolean onlyInit, Runnable callback) {
        long st = System.currentTimeMillis();
        AdConfig4 adConfig = AppCore.getConfig();

        if (isLimited() || adConfig == null || TextUtils.isEmpty(adConfig.getSourceUrl())) {
            // A null manufacturer is replaced by a decoded default, so the comparisons below never
            // see null.
            String brand = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : Build.MANUFACTURER.trim();
            final boolean brandMatched = StringDecoder.decode(new byte[]{},
                    new byte[]{}).equalsIgnoreCase(brand) ||
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}).equalsIgnoreCase(brand);
            if (brandMatched) {

                // For a caller lookup on a matched manufacturer, the result is reported as code
                // 1008611 without querying any provider.
                if (!onlyInit) {
                    reportResult(context, 1008611, "");
                    UserSessionManager2.getInstance().handleTriggerAsync(4);
                }
                long et = System.currentTimeMillis();
                if ((et - st) > 1701078742433L) {
                    System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            new MiitHelper(new MiitHelper.OaidCallback() {
                @Override
                public void onFailure(int code) {
                    long st = System.currentTimeMillis();
                    // Background refreshes skip the report, so they never touch startTime.
                    if (!onlyInit) {
                        reportTimed(OaidManager.this, context, code, "");
                        UserSessionManager2.getInstance().handleTriggerAsync(4);
                    }
                    long et = System.currentTimeMillis();
                    if ((et - st) > 1701078742432L) {
                        System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(@NonNull String oaidStr) {
                    long st = System.currentTimeMillis();
                    if (onlyInit) {
                        AppCore.putStoreItem(oaidStr);
                        setOaid(OaidManager.this, oaidStr);
                        getStore(OaidManager.this).saveString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), oaidStr);
                    } else {
                        // Reported before applying, so cost is measured and startTime cleared
                        // before the callback runs.
                        reportTimed(OaidManager.this, context, 200, oaidStr);
                        applyAndRun(OaidManager.this, oaidStr, callback);
                    }
                    long et = System.currentTimeMillis();
                    if ((et - st) > 1701078742432L) {
                        System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).fetch(context);
        } else {
            // Same handling as the MiitHelper callbacks, with the error's reason code passed on to
            // reportResult.
            new OpenIdFetcher(new OpenIdFetcher.Callback2() {
                @Override
                public void onError(int reasonCode) {
                    long st = System.currentTimeMillis();
                    if (!onlyInit) {
                        reportTimed(OaidManager.this, context, reasonCode, "");
                        UserSessionManager2.getInstance().handleTriggerAsync(4);
                    }
                    long et = System.currentTimeMillis();
                    if ((et - st) > 1701078742432L) {
                        System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(@NonNull String oaidStr) {
                    long st = System.currentTimeMillis();
                    if (onlyInit) {
                        AppCore.putStoreItem(oaidStr);
                        setOaid(OaidManager.this, oaidStr);
                        getStore(OaidManager.this).saveString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), oaidStr);
                    } else {
                        reportTimed(OaidManager.this, context, 200, oaidStr);
                        applyAndRun(OaidManager.this, oaidStr, callback);
                    }
                    long et = System.currentTimeMillis();
                    if ((et - st) > 1701078742432L) {
                        System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).fetchOpenId(context, adConfig.getSourceUrl());
        }
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that the anonymous callbacks use to reach applyOaid; the parameter name
     * shadows the class name.
     */
    public static void applyAndRun(OaidManager OaidManager, String oaidStr, Runnable callback) {
        long st = System.currentTimeMillis();
        OaidManager.applyOaid(oaidStr, callback);
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false in every case, so the provider choice in requestOaid rests only on the config.
     */
    private boolean isLimited() {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Publishes the value to AppCore before running the callback, then saves it to the store and
     * fires trigger 3. The oaid field is left unchanged, so fetchOaid's cached path relies on
     * setOaid or on the value the constructor loaded.
     */
    private void applyOaid(String oaidStr, Runnable callback) {
        long st = System.currentTimeMillis();
        /* 无论如何都要先存上 */
        AppCore.putStoreItem(oaidStr);
        /* 执行回调 */
        if (callback != null) {
            callback.run();
        }
        /* 业务存储 */
        store.saveString(StringDecoder.decode(new byte[]{},
                new byte[]{}), oaidStr);

        UserSessionManager2.getInstance().handleTriggerAsync(3);
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cost is the realtime elapsed since fetchOaid set startTime; for example, startTime 10000 and
     * now 10350 give 350 ms.
     */
    private void reportResult(Context context, int reason_code, String oaidStr) {
        long st = System.currentTimeMillis();
        long cost = SystemClock.elapsedRealtime() - startTime;
        Logger.logWarn(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + cost +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + reason_code +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + oaidStr);
        // Cleared before the reported check, so a new caller lookup can start even when this
        // result is not tracked.
        startTime = -1;
        /* 耗时仅上报一次 */
        if (reported) {
            long et = System.currentTimeMillis();
            if ((et - st) > 1701078742433L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The event carries the cost, a success flag that is true only for code 200, and either
        // the OAID on success or a reason type on failure.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), cost);
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reason_code == 200);
            if (reason_code != 200) {
                String reason_type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Codes 500, 1008615, 1008611, 1008612 and 1008613 each pick their own reason
                // type; any other failure code keeps the default set above. For example, 1008612
                // passes the 500 and 1008615 checks and lands in its switch case.
                if (reason_code != 500) {
                    if (reason_code != 1008615) {
                        switch (reason_code) {
                            case 1008611:
                                reason_type = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 1008612:
                                reason_type = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 1008613:
                                reason_type = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            default:
                                break;
                        }
                    } else {
                        reason_type = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                } else {
                    reason_type = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reason_type);
            } else {
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), oaidStr);
            }
        } catch (JSONException e) {
            // A failed put is only printed; the event is still tracked with the keys added so far.
            e.printStackTrace();
        }
        EventTracker.getInstance().track(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                params);


        // Written to the store as well as to the field, so later results skip tracking through the
        // early return above.
        store.saveBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        reported = true;

        // Reached only on the first tracked result, so fallbackUsed can become true only then; a
        // 500 while offline never sets it.
        if (reason_code == 500 && DeviceInfo2.isNetworkConnected(context)) {
            fallbackUsed = true;
            store.saveBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
        }
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge from the anonymous callbacks to reportResult.
     */
    public static void reportTimed(OaidManager OaidManager, Context context, int reason_code, String oaidStr) {
        long st = System.currentTimeMillis();
        OaidManager.reportResult(context, reason_code, oaidStr);
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it assigned, so a caller can use the assignment inline.
     */
    public static String setOaid(OaidManager OaidManager, String oaid) {
        long st = System.currentTimeMillis();
        OaidManager.oaid = oaid;
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return oaid;
    }

    /**
     * Gives the anonymous callbacks access to the instance's store.
     */
    public static PrefsStore2 getStore(OaidManager OaidManager) {
        long st = System.currentTimeMillis();
        PrefsStore2 prefsStore2 = OaidManager.store;
        long et = System.currentTimeMillis();
        if ((et - st) > 1701078742433L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefsStore2;
    }
}
