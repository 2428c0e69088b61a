/*
 * Holds one shared map from source id strings to AdSourceIDConfig objects, loaded from
 * PositionCacheManager.getAdSourceConfigMap(). init creates the instance on its first call and
 * replaces the map on every call. getInstance throws until init has run, so init must come before
 * any getInstance call; reset and clearConfigs both end in init, so they also create it.
 * clearConfigs clears the map held now and then reloads it through reset. Each method times its
 * own body and prints to standard output only when the elapsed milliseconds exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    /**
     * Used as the tag for the debug log written by init.
     */
    public static final String logTag = StringDecoder.decode(new byte[0], new byte[0]);
    /**
     * Stays null until the first init, reset or clearConfigs call; getInstance throws while it is
     * null.
     */
    private static AdSourceConfigManager instance;
    /**
     * init replaces this whole reference on each call, so entries a caller put into the old map
     * are gone after a reload. It may be null if the loader returns null, and both getters check
     * for that.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs;

    /**
     * Private, so init is the only way to get an instance. The empty map set here is replaced
     * straight away when init loads from PositionCacheManager.
     */
    private AdSourceConfigManager() {
        adSourceConfigs = new HashMap<>();
    }

    /**
     * Returns the instance made by init, or throws IllegalStateException if none exists yet. The
     * timing check also runs on the throwing path, just before the throw.
     */
    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager result;
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[0], new byte[0]));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            // The printout happens only when the call took more milliseconds than this constant.
            long threshold = 1701078742306L;
            if (elapsed > threshold) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                byte[] suffixData = new byte[0];
                byte[] suffixMask = new byte[0];
                sb.append(StringDecoder.decode(suffixData, suffixMask));
                System.out.println(sb.toString());
            }

            throw exception;
        }
        result = instance;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742306L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

        return result;
    }

    /**
     * The Context argument is never read, and reset passes null. Each call makes the instance if
     * it is missing and then reloads the map, so a second call is a full refresh rather than a
     * no-op.
     */
    @Deprecated
    public static void init(Context context) {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager created;
        if (instance == null) {
            created = new AdSourceConfigManager();
            instance = created;
        }
        instance.adSourceConfigs = PositionCacheManager.getAdSourceConfigMap();
        // Writes the whole map, through toString, after a decoded prefix using the chunked debug
        // logger.
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[0], new byte[0]) + instance.adSourceConfigs.toString());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742306L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * If an instance exists, its current map is cleared first; reset then loads a fresh map. On a
     * first call with no instance, only the reload runs, and that reload creates the instance.
     */
    public static void clearConfigs() {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            instance.adSourceConfigs.clear();
        }
        reset();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742306L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * Same as init(null): creates the instance if needed and reloads the map from
     * PositionCacheManager.
     */
    public static void reset() {
        long startTime = System.currentTimeMillis();
        init(null);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742306L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * Never returns null. A null field yields a new empty HashMap that is not stored, so puts into
     * it are lost. Otherwise it returns the field itself, so a caller's changes are seen by
     * getAdSourceConfig until the next init.
     */
    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        long startTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> result;
        if (this.adSourceConfigs == null) {
            HashMap<String, AdSourceIDConfig> emptyConfigs = new HashMap<>();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            long threshold = 1701078742306L;
            if (elapsed > threshold) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                byte[] suffixData = new byte[0];
                byte[] suffixMask = new byte[0];
                sb.append(StringDecoder.decode(suffixData, suffixMask));
                System.out.println(sb.toString());
            }

            return emptyConfigs;
        }
        result = this.adSourceConfigs;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742306L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

        return result;
    }

    /**
     * Returns null when no map is held or the id is absent. For example, with the map {"a"=cfg},
     * "a" returns cfg, while "b" fails containsKey and returns null. A key that is present but
     * mapped to null also yields null.
     */
    public AdSourceIDConfig getAdSourceConfig(String sourceId) {
        long startTime = System.currentTimeMillis();
        AdSourceIDConfig config;
        if (adSourceConfigs == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            long threshold = 1701078742306L;
            if (elapsed > threshold) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                byte[] suffixData = new byte[0];
                byte[] suffixMask = new byte[0];
                sb.append(StringDecoder.decode(suffixData, suffixMask));
                System.out.println(sb.toString());
            }

            return null;
        }
        if (!adSourceConfigs.containsKey(sourceId)) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            long threshold = 1701078742306L;
            if (elapsed > threshold) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                byte[] suffixData = new byte[0];
                byte[] suffixMask = new byte[0];
                sb.append(StringDecoder.decode(suffixData, suffixMask));
                System.out.println(sb.toString());
            }

            return null;
        }
        config = adSourceConfigs.get(sourceId);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742306L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

        return config;
    }
}
