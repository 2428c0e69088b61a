/*
 * Holds the set of log categories that are allowed to print, as one shared instance reached
 * through getInstance. The set starts as a copy of a fixed default list. isTagEnabled matches a
 * tag string against it by substring. setDisabledTags rebuilds the set from the defaults minus the
 * given entries, so each call replaces earlier disabling instead of adding to it.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志过滤器类，用于控制哪些类型的日志可以被输出
 * 采用单例模式设计，确保全局唯一的日志过滤配置
 */
public class LogFilter {
    // 存储所有需要输出日志的标签枚举值
    private final Set<LogConfigE> enabledTags = new HashSet<>();

    // 默认情况下始终启用的基础日志标签
    private static final Set<LogConfigE> defaultTags = new HashSet<>();

    /**
     * 内部类实现单例模式
     */
    public static class Holder {

        /**
         * Created when Holder is first initialized. Constructing it initializes LogFilter first,
         * so defaultTags is already filled when the constructor copies it.
         */
        private static final LogFilter INSTANCE = new LogFilter();

        private Holder() {}

        public static LogFilter getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            LogFilter filter = INSTANCE;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742889L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filter;
        }

    }

    /**
     * 获取LogFilter单例实例
     * 
     * @return LogFilter实例
     */
    public static LogFilter getInstance() {
    	long currentTimeMillis = System.currentTimeMillis();
    	LogFilter filter = Holder.getInstance();
    	long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
    	if (currentTimeMillis2 > 1701078742889L) {
    		System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    	}
        return filter;
    }

    /**
     * 检查指定的日志标签是否启用
     * 
     * @param tag 日志标签
     * @return 如果标签包含在启用的标签列表中返回true，否则返回false
     */
    public boolean isTagEnabled(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        // 如果标签为空，返回false
        if (tag == null) {
        	long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        	// Prints the elapsed milliseconds only above the fixed threshold; the returned value
        	// is unaffected.
        	if (currentTimeMillis2 > 1701078742889L) {
        		System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	}
            return false;
        }
        // 遍历启用的标签，检查指定标签是否包含在其中
        for (LogConfigE logConfigE : enabledTags) {
            // This is a substring match: a tag passes if it contains the value of any enabled
            // category anywhere inside it, not only on an exact match. With an empty enabled set,
            // every tag fails.
            if (tag.contains(logConfigE.getValue())) {
            	long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            	if (currentTimeMillis2 > 1701078742889L) {
            		System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            	}
                return true;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742889L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 设置需要禁用的日志标签
     * 
     * @param disabledTags 需要禁用的标签数组，如果为null则不禁用任何标签
     */
    public void setDisabledTags(LogConfigE[] disabledTags) {
    	// Each call starts again from the defaults. Tags disabled by an earlier call come back
    	// unless they are listed again, and passing null re-enables all defaults.
    	long currentTimeMillis = System.currentTimeMillis();
        // 清空当前启用的标签列表
    	enabledTags.clear();
        // 添加默认标签到启用列表
        enabledTags.addAll(defaultTags);
        
        // 如果提供了禁用标签数组，则从启用列表中移除这些标签
        if (disabledTags != null) {
            for (LogConfigE logConfigE : disabledTags) {
            	// Entries not in the set, duplicate entries and null elements make remove a no-op.
            	enabledTags.remove(logConfigE);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742889L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 私有构造函数，初始化默认启用的日志标签
     */
    private LogFilter() {
        // 初始化默认标签
        enabledTags.addAll(defaultTags);
    }

    // 初始化默认的基础日志标签
    static {
        // Static initializers run in textual order and defaultTags is declared earlier, so this
        // block runs after the field is assigned. The set is only read afterwards, by the
        // constructor and setDisabledTags.
        defaultTags.add(LogConfigE.USER_TAG);
        defaultTags.add(LogConfigE.AD_LOAD);
        defaultTags.add(LogConfigE.AUTO_AD_LOAD);
        defaultTags.add(LogConfigE.HIGH_ECPM);
        defaultTags.add(LogConfigE.AD_SOURCE);
        defaultTags.add(LogConfigE.AD_STATIST_LOG);
        defaultTags.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        defaultTags.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultTags.add(LogConfigE.NET_REQUEST);
        defaultTags.add(LogConfigE.INNER_SENSORS_DATA);
        defaultTags.add(LogConfigE.WIND_CONTROL);
        defaultTags.add(LogConfigE.BEHAVIOR);
        defaultTags.add(LogConfigE.PUSH);
        defaultTags.add(LogConfigE.AD_LOADER_INTERCEPT);
        defaultTags.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultTags.add(LogConfigE.AD_CACHE_POOL);
    }
}
