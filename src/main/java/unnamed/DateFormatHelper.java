/*
 * Formats dates and millisecond timestamps into strings, and compares dates with a reference time
 * parsed from a fixed string; every path gets its SimpleDateFormat from getFormatter. getFormatter
 * keeps one ThreadLocal per pattern-and-locale key in a shared map, so each thread reuses its own
 * formatter while the map is touched only under the class lock. Public formatters fall back to
 * DEFAULT_PATTERN for an empty pattern and return an empty string when no formatter can be built
 * or formatting fails. Each method times itself and prints the elapsed milliseconds only past a
 * threshold constant.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * date格式工具类
 */
public class DateFormatHelper {
    public static final String FALLBACK_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by pattern + "@" + locale; a plain HashMap, so all reads and writes go through the
     * synchronized getFormatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap();

    /**
     * A null from getFormatter (a pattern the SimpleDateFormat constructor rejected) returns an
     * empty string at once; an IllegalArgumentException from format is swallowed and leaves the
     * empty initial result.
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long beginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat formatter = getFormatter(pattern, locale);
        String result = "";
        if (formatter == null) {
            long timeSpan = System.currentTimeMillis() - beginTime;
            // Prints only when the elapsed time exceeds the threshold constant; the same check
            // closes every method in this class.
            if (timeSpan > 1701078742532L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            result = formatter.format(date);
        } catch (IllegalArgumentException e) {
        }
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same as formatDate with Locale.getDefault() read at call time, so a changed default locale
     * selects a different cache key and formatter.
     */
    public static String formatDateInDefaultLocale(Date date, String pattern) {
        long beginTime = System.currentTimeMillis();
        String formatDate = formatDate(date, pattern, Locale.getDefault());
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Returns true only when the reference time parsed from the fixed string with DEFAULT_PATTERN
     * is earlier than endTime: a parsed reference of 1000 ms with endTime 2000 gives true, equal
     * values give false. A ParseException gives false.
     */
    public static boolean isExpired(long endTime) {
        long beginTime = System.currentTimeMillis();
        SimpleDateFormat formatter = getFormatter(DEFAULT_PATTERN, Locale.getDefault());
        boolean expired = false;
        try {
            Date date = formatter.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date != null) {
                long timeSpan = System.currentTimeMillis() - beginTime;
                if (timeSpan > 1701078742532L) {
                    System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (date.getTime() < endTime) {
                    expired = true;
                }
                return expired;
            }
        } catch (ParseException e) {
            long timeSpan = System.currentTimeMillis() - beginTime;
            if (timeSpan > 1701078742532L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static String formatDefault(Date date) {
        long beginTime = System.currentTimeMillis();
        String formatDateInDefaultLocale = formatDateInDefaultLocale(date, DEFAULT_PATTERN);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateInDefaultLocale;
    }

    /**
     * Like formatDate but for epoch milliseconds: DateFormat.format(Object) accepts a Number as
     * milliseconds, so a timestamp of 0 renders the epoch instant in the formatter's time zone.
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        long beginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat formatter = getFormatter(pattern, Locale.getDefault());
        String result = "";
        if (formatter == null) {
            long timeSpan = System.currentTimeMillis() - beginTime;
            if (timeSpan > 1701078742532L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            result = formatter.format(Long.valueOf(timestamp));
        } catch (IllegalArgumentException e) {
        }
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 按pattern和locale缓存每个线程的SimpleDateFormat
    private static synchronized SimpleDateFormat getFormatter(String pattern, Locale locale) {
        SimpleDateFormat simpleDateFormat;
        long beginTime = System.currentTimeMillis();
        String cacheKey = pattern + "@" + locale;
        ThreadLocal threadLocal = (ThreadLocal) formatCache.get(cacheKey);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {

                    long inner_beginTime = System.currentTimeMillis();
                    SimpleDateFormat initialValue = createFormat();
                    long timeSpan = System.currentTimeMillis() - inner_beginTime;
                    if (timeSpan > 1701078742532L) {
                        System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return initialValue;
                }

                private SimpleDateFormat createFormat(){
                    long inner_beginTime = System.currentTimeMillis();
                    SimpleDateFormat instance = null;
                    try {
                        // Any exception from the constructor, such as an IllegalArgumentException
                        // for a malformed pattern, leaves instance null, which callers treat as no
                        // formatter.
                        if (locale == null) {
                            instance = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            instance = new SimpleDateFormat(pattern, locale);
                        }
                    }catch (Exception e){
                    }

                    long timeSpan = System.currentTimeMillis() - inner_beginTime;
                    if (timeSpan > 1701078742532L) {
                        System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return instance;

                }
            };
            // This get() builds the current thread's formatter; the holder is cached only when
            // that succeeded, so a failing pattern is retried on each call instead of caching a
            // holder that yields null.
            if (threadLocal.get() != null) {
                formatCache.put(cacheKey, threadLocal);
            }
        }

        // A cached holder lazily creates a separate formatter for each new thread, since
        // SimpleDateFormat is not safe for concurrent use; for a fresh holder this returns the
        // value built just above.
        simpleDateFormat = (SimpleDateFormat) threadLocal.get();
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * True when date is strictly after the reference time parsed from the fixed string with
     * DEFAULT_PATTERN; an equal instant or a ParseException gives false.
     */
    public static boolean isAfterReference (Date date) {
        long beginTime = System.currentTimeMillis();
        SimpleDateFormat formatter = getFormatter(DEFAULT_PATTERN, Locale.getDefault());
        try {
            boolean after = date.after(formatter.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long timeSpan = System.currentTimeMillis() - beginTime;
            if (timeSpan > 1701078742532L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException e) {
            long timeSpan = System.currentTimeMillis() - beginTime;
            if (timeSpan > 1701078742532L) {
                System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Formats with DEFAULT_PATTERN in the given locale; a null locale ends up using the default
     * locale when the formatter is created.
     */
    public static String formatDefaultWithLocale(Date date, Locale locale) {
        long beginTime = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN, locale);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742532L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }
}
