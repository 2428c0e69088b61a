/*
 * Base loader for Baidu ads. It parses a ratio string into a field that getRatioLabel later reads,
 * so the label reflects the last parseRatio call. It builds Baidu RequestParameters whose custom
 * extras come from BidRecordCache, and a stats map from a loader's eCPM and ad name. It also reads
 * fields of an ad object by reflection and hands them to AdInfoTracker. That object comes from
 * createAdObject, which returns null here, so subclasses must override it for recordAdInfo to find
 * anything. Each method other than the constructor times itself and prints the elapsed time only
 * past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 百度广告加载器抽象父类。
 */
public abstract class BaiduAdLoader extends AdLoader {
    // 比例未设置
    private static final double    NOT_SET      = -1.0;
    // 比例初始值
    private static final double    MIN_POSITIVE = Double.MIN_VALUE;
    // 比例非法
    private static final double INVALID      = -2.0;

    // 广告比例
    private double ratio = MIN_POSITIVE;

    public BaiduAdLoader(Context context, AbstractAdController controller,
                         PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback listener,
                         AdViewState viewState, String adMapping) {
        // All arguments pass straight to AdLoader; this class adds no state beyond the ratio
        // field.
        super(context, controller, positionConfigItem, listener, viewState, adMapping);
    }

    @Override
    public void recordAdInfo() {
        long startTime = System.currentTimeMillis();
        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        String fourthValue = null;
        String fifthValue = null;
        Object target = null;
        try {
            // A throw from the subclass is logged and treated the same as having no object.
            target = createAdObject();
        } catch (Throwable t) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            target = null;
        }

        if (null != target) {
            ReflectUtils mAdReflectUtils = ReflectUtils.reflect(target); // 通过反射读取广告对象的字段
            // Six fields are read by decoded name; the first five are kept only when they hold
            // Strings, while the sixth is only logged, whatever its type.
            Object firstField = mAdReflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object secondField = mAdReflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object thirdField = mAdReflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fourthField = mAdReflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object fifthField = mAdReflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object sixthField = mAdReflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // A non-String value, including null, leaves the matching slot null.
            if (firstField instanceof String) {
                firstValue = (String) firstField;
            }
            if (secondField instanceof String) {
                secondValue = (String) secondField;
            }
            if (thirdField instanceof String) {
                thirdValue = (String) thirdField;
            }
            if (fourthField instanceof String) {
                fourthValue = (String) fourthField;
            }
            if (fifthField instanceof String) {
                fifthValue = (String) fifthField;
            }

            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + firstValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + fourthValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + fifthValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + sixthField);
        }
        // This runs even when no object was found, so the tracker values are then overwritten with
        // null.
        AdInfoTracker.setThirdValue(thirdValue);
        AdInfoTracker.setFifthValue(fifthValue);
        AdInfoTracker.setFourthValue(fourthValue);
        AdInfoTracker.setSecondValue(secondValue);
        AdInfoTracker.setFirstValue(firstValue);
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold; otherwise the
        // timing has no effect.
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据比例状态返回标签
     */
    public final String getRatioLabel() {
        long startTime = System.currentTimeMillis();
        double ratioTmp = ratio;
        String ratioLabel;
        // Exact double comparison works because the sentinels are assigned verbatim, but a parsed
        // "-100" gives -1.0 and is also labelled as not set.
        if (ratioTmp == NOT_SET) { // 未设置
            ratioLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ratioTmp == MIN_POSITIVE) {
            ratioLabel = isLoaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Any other value lands here, including INVALID and normal parsed ratios.
            ratioLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratioLabel;
    }

    /**
     * 通用上报参数 map
     */
    public HashMap<String, Object> buildStatsMap(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> mStatsMap = new HashMap<>();

        // A null loader yields an empty map; a non-null loader must have non-null ad info at 215.
        if (null != adLoader) {
            // The local ratio shadows the field, which stays untouched. eCPM 12.345 gives (int)
            // 1234.5 = 1234, truncated toward zero.
            int ratio = (int) (adLoader.getEcpm() * 100);
            mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
            int typeCode;

            String type = adLoader.getAdInfo().getAdName();
            // The ad name is tested against six decoded names for codes 1 to 5 and 9; a null or
            // unmatched name gets code 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                typeCode = 1;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                typeCode = 2;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                typeCode = 3;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                typeCode = 4;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                typeCode = 5;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                typeCode = 9;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            } else {// 其它
                typeCode = 10;
                mStatsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mStatsMap;
    }

    /**
     * dump所有的字段名和数值
     */
    public String dumpFields(Object obj) {
        long startTime = System.currentTimeMillis();
        // obj must be non-null. Only fields declared on obj's own class are listed, not inherited
        // ones.
        Class clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        // The separator comes from a system property with a decoded key; if that property is
        // absent, getProperty returns null and "null" is appended.
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clazz.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + separator);
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            // Making each field accessible first lets private fields be read; if access still
            // fails, the value stays null and prints as "null".
            f.setAccessible(true);
            sb.append("  " + f.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = f.get(obj);
            } catch (IllegalAccessException ignored) {
            }
            sb.append(value);
            sb.append(separator);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 向广告回调报告错误
     */
    public void reportError(int code, String message) {
        long startTime = System.currentTimeMillis();
        // A null callback means nothing is reported.
        AdCallback listener = this.sourceCallback;
        if (listener != null) {
            // Only AdEventCallbacks receive the code and message, wrapped in an ItemInfo; any
            // other callback just gets onAdTimeout.
            if (listener instanceof AdEventCallbacks) {
                ((AdEventCallbacks) listener).setClickListener(new ItemInfo(code, message));
            } else {
                listener.onAdTimeout();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // The result is the bidding state; getRatioLabel and buildRequestParameters use it.
        boolean result = isBidding();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 构建基本的广告参数
     */
    public RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();

        // Record info is looked up by ad type and bidding state; when it is null, the builder is
        // returned without custom extras.
        ArrayMap<String, String> recordInfo = BidRecordCache.getInstance().getRecordInfo(getAdType(), isLoaded());
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (recordInfo != null ? recordInfo.toString() : ""));
        if (recordInfo != null) {
            // Four values are copied into custom extras under decoded keys. A key missing from the
            // map passes null to addCustExt.
            String firstExt = recordInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), firstExt);
            String secondExt = recordInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), secondExt);
            String thirdExt = recordInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdExt);
            String fourthExt = recordInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthExt);
            // The whole record map is stored as text so the tracker keeps what was sent.
            AdInfoTracker.setRecordInfo(recordInfo.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * 解析比例，结果除以100
     */
    public final double parseRatio(@Nullable String ratioString) {
        long startTime = System.currentTimeMillis();
        // Null or empty input sets NOT_SET (-1.0).
        if (ratioString == null || ratioString.isEmpty()) {
            ratio = NOT_SET;
        } else {
            try {
                // parseDouble trims surrounding whitespace, and "250" gives 250 / 100 = 2.5;
                // unparsable text such as "abc" sets INVALID (-2.0).
                ratio = Double.parseDouble(ratioString);
                ratio = ratio / 100;
            } catch (Exception x) {
                ratio = INVALID;
            }
        }
        // The stored value is also returned, so the caller sees the same number getRatioLabel
        // later reads.
        double result = ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 返回用于反射读取信息的广告对象，默认为null
     */
    public Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null makes recordAdInfo skip reflection and store null tracker values.
        return null;
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports availability unconditionally at this level.
        return true;
    }
}
