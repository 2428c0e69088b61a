/*
 * Turns JSON objects and strings from a remote config into plain holder objects (RemoteConfig,
 * AdInfoDetail, StringLists, FileInfo), with every key supplied by StringDecoder.decode.
 * parseItemConfig and parseRemoteConfig both start from fillItemConfig. fillItemConfig fills the
 * shared RemoteConfig fields and nests a FileInfo through parseFlagConfig, and parseRemoteConfig
 * then adds its own fields on top. String arrays go through parseStringList, which drops empty
 * entries. Missing keys fall back to the opt* defaults instead of throwing, and when
 * AppCore.isDebug() holds, the result is serialized with fastjson and logged.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    /**
     * 从json数组中获取非空字符串列表
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        long start = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String string = jsonArray.optString(i);
                if (!TextUtils.isEmpty(string)) {
                    result.add(string);
                }
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解析配置信息
     */
    public static AdInfoDetail parseRemoteConfig(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        AdInfoDetail config = new AdInfoDetail();
        if (jsonObject != null) {
            fillItemConfig(config, jsonObject);
            config.hasVideo = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.appIconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.adTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.adSource = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.adLabel = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.downloadAd = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.videoSoundEnabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // videoDuration is assigned only when the key exists, so an absent key keeps whatever
            // value AdInfoDetail starts with instead of forcing 0.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                config.videoDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0L);
            }
            config.videoAutoPlay = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), false);
            config.actionText = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            config.adDescription = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // imageUrls is never null after this line, because a missing array reaches
            // parseStringList as null and comes back as an empty list.
            config.imageUrls = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            config.adTag = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            config.appName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            config.hide = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.logout = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            config.tip = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // As with videoDuration, flagValue is touched only when its key is present, so the
            // optLong default of 0 applies only to a present key whose value cannot be read as a
            // long.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                config.flagValue = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            }
        }
        // Logging happens after all fields are set, so the dump shows the final object, including
        // every default that was filled in.
        if (AppCore.isDebug()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * 解析三个字符串列表, 空字符串返回null
     */
    public static StringLists parseListConfig(String jsonString) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsonString)) {
            long time = System.currentTimeMillis() - start;
            if (time > 1701078742445L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        StringLists config = new StringLists();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            config.labels = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            config.urls = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            config.names = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppCore.isDebug()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Writes the base fields into an existing object, so parseItemConfig and parseRemoteConfig
     * share one mapping. A null object leaves config untouched. The defaults are not uniform:
     * defaultEnabled is true when absent, retryTimes is 1, and maxVersion is 0.
     */
    private static void fillItemConfig(RemoteConfig config, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        if (jsonObject == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1701078742445L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        config.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.defaultEnabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        config.maxVersion = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        config.retryTimes = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // extra ends up null when the nested key is missing or not an object, because
        // optJSONObject then yields null and parseFlagConfig returns null for it.
        config.extra = parseFlagConfig(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        config.forceUpdate = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        config.message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.debugMode = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        config.tags = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        config.expireTime = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0L);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 解析子配置, 为空时返回null
     */
    private static FileInfo parseFlagConfig(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        if (jsonObject == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1701078742445L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        FileInfo config = new FileInfo();
        config.verified = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        config.fileSize = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * 解析通用配置信息
     */
    public static RemoteConfig parseItemConfig(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        RemoteConfig config = new RemoteConfig();
        fillItemConfig(config, jsonObject);
        if (AppCore.isDebug()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
