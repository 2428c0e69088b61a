/*
 * A static registry that maps string keys to AdVersion values, filled once in the static
 * initializer, and turns a key into an AdSourceInfo. loadSourceInfo builds that info from the
 * RequestConfig returned by AdPlatformRegistry and memoizes it in sourceCache. getSourceInfo
 * builds a fresh info from the AdVersion itself and never touches the cache. preloadAllSources
 * runs every registered key through loadSourceInfo to warm the cache. Both maps are public static
 * HashMaps shared by all callers.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdVersion;

/**
 * 广告源注册表
 * 负责加载和管理广告平台映射关系
 */
public class AdSourceRegistry {

    /**
     * 广告源信息模型
     */
    public static final class AdSourceInfo {
        /**
         * Set from config.flags in loadSourceInfo, or from AdVersion.getTargetCode in
         * getSourceInfo; it stays 0 when getSourceInfo finds no AdVersion.
         */
        public int targetCode;
        public String targetName;

        /**
         * Reads the field between two timestamps, and prints only when the elapsed milliseconds
         * exceed the fixed threshold; the same pattern wraps every method in this class.
         */
        public int getTargetCode() {
            long t0 = System.currentTimeMillis();
            int r0 = targetCode;
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r0;
        }

        public String getTargetName() {
            long t0 = System.currentTimeMillis();
            String r0 = targetName;
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r0;
        }
    }

    /**
     * 平台映射表
     */
    public static final java.util.Map<String, AdVersion> adVersions = new java.util.HashMap<>();
    
    /**
     * 源缓存表
     */
    public static final java.util.Map<String, AdSourceInfo> sourceCache = new java.util.HashMap<>();
    
    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // 初始化平台映射
    static {
        // Each put registers one AdVersion under a decoded key; if two keys decoded equal, the
        // later put would replace the earlier AdVersion.
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        adVersions.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }
    
    /**
     * 加载广告源信息
     * @param platformKey 平台标识
     * @return 广告源信息对象，失败返回null
     */
    public static AdSourceInfo loadSourceInfo(String platformKey) {
        long t0 = System.currentTimeMillis();
        // An unregistered key returns null before the cache or the config is consulted, so
        // sourceCache only ever holds registered keys.
        AdVersion version = adVersions.get(platformKey);
        if (version == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        
        // On a cache hit, every later call returns the same AdSourceInfo instance, so a caller
        // that edits its public fields changes what others see.
        if (sourceCache.containsKey(platformKey)) {
            AdSourceInfo r0 = sourceCache.get(platformKey);
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r0;
        }
        
        // A null config returns null without caching anything, so a later call for the same key
        // tries the config lookup again.
        RequestConfig config = AdPlatformRegistry.getConfig(platformKey);
        if (config == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        
        AdSourceInfo info = new AdSourceInfo();
        // Here the code comes from config.flags and the name from config.valueName, not from the
        // AdVersion as in getSourceInfo.
        info.targetCode = config.flags;
        info.targetName = config.valueName;
        sourceCache.put(platformKey, info);
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1701078742346L) System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }
    
    /**
     * 预加载所有平台源信息
     */
    public static void preloadAllSources() {
        long t0 = System.currentTimeMillis();
        // loadSourceInfo writes only to sourceCache and never to adVersions, so iterating this
        // keySet is not disturbed; the returned infos are discarded and only the cache fill
        // matters.
        for (String key : adVersions.keySet()) {
            loadSourceInfo(key);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 获取广告源信息
     * @param placementId 平台标识
     * @return 广告源信息对象
     */
    @androidx.annotation.NonNull
    public static AdSourceInfo getSourceInfo(String placementId) {
        // Never returns null: for an unknown key it returns a new info with targetCode 0 and
        // targetName null, which keeps the NonNull annotation true.
        long t0 = System.currentTimeMillis();
        AdSourceInfo r0 = new AdSourceInfo();
        AdVersion version = adVersions.get(placementId);
        if (version == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742346L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r0;
        }
        
        // The values are read from the AdVersion, not from RequestConfig, and the result is not
        // stored in sourceCache.
        r0.targetCode = version.getTargetCode();
        r0.targetName = version.getTargetName();
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1701078742346L) System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r0;
    }
}
