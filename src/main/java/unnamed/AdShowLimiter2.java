/*
 * Decides whether an ad may be shown, using per-user counters and a frequency scheme kept in user
 * preferences. tryRecordAdShow reads a day number, a show count, a recent date and a JSON scheme
 * list, and gives up with false if any is unset. It picks the scheme entry whose key equals the
 * last character of the device id and takes that entry's two limits. It then works out how many
 * days lie between today and the stored date, can record one more show by updating and committing
 * the counters, and hands the limits and counters to isCountAllowed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

/**
 * 广告显示频控
 */
public class AdShowLimiter2 {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * When record is true, the counters are updated and committed before the check; when false,
     * the stored counters are checked as they are. Every early exit and every caught exception
     * returns false.
     */
    public static boolean tryRecordAdShow(boolean record) {
        SharedPrefs userPrefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        int totalDays = userPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int todayCount = userPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);//展示的次数
        String recentDate = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String frequenSchemeGroup = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");//频次方案
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String prefsSummary = StringDecoder.decode(new byte[]{}, new byte[]{}) + totalDays + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount + StringDecoder.decode(new byte[]{},
                new byte[]{}) + recentDate;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String schemeSummary = StringDecoder.decode(new byte[]{}, new byte[]{}) + frequenSchemeGroup;
        // -1 and the empty string are the defaults for unset values, so a missing key ends the
        // method here and nothing is written.
        if (TextUtils.isEmpty(recentDate) || totalDays == -1 || todayCount == -1 || TextUtils.isEmpty(frequenSchemeGroup)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // Malformed JSON throws and is caught below; only a null result is handled here.
            List<FrequencyRecord> list = JSON.parseArray(frequenSchemeGroup, FrequencyRecord.class);
            if (list == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // 获取当前设备的id
            String deviceId = DeviceInfoBuilder2.getDeviceId(AppUtils4.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // 按设备id的最后一位匹配频次方案
            deviceId = deviceId.substring(deviceId.length() - 1);
            Integer limit1 = null;
            Integer limit2 = null;

            // The first record with a matching key wins; any later record with the same key is
            // ignored.
            for (FrequencyRecord fr : list) {
                if (deviceId.equals(fr.key)) {
                    limit1 = fr.limit1;
                    limit2 = fr.limit2;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String matchSummary = StringDecoder.decode(new byte[]{}, new byte[]{}) + fr.key + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit2;
                    break;
                }
            }
            // Reached when no key matched or the matched record left either limit null.
            if (limit1 == null || limit2 == null) {
                return false;
            }

            String todayDate = DateFormatter.formatDate(new Date());
            int dayDiff = DateFormatter.dayDiff(todayDate, recentDate);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String dateSummary = StringDecoder.decode(new byte[]{}, new byte[]{}) + todayDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + recentDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayDiff;
            // The day difference returns -1 to signal failure, so that value is rejected instead
            // of being used as a day count.
            if (dayDiff == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            if (record) {
                // totalDays stores dayDiff + 1. With dayDiff 2 and a stored totalDays of 3, this
                // is the same day and the count goes up by one. With any other stored value,
                // totalDays becomes 3 and the count restarts at 1.
                if (totalDays == dayDiff + 1) {
                    ++todayCount;
                } else {
                    totalDays = dayDiff + 1;
                    todayCount = 1;
                    userPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), totalDays);
                }
                // The count is written on both branches, but totalDays only when it changed;
                // commit2 then persists both writes together.
                userPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), todayCount);
                userPrefs.commit2();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String recordSummary = StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalDays;
            }

            // The two limits are passed as the modes, totalDays as count and todayCount as limit.
            boolean countAllowed = isCountAllowed(limit1, limit2, totalDays, todayCount);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultSummary = StringDecoder.decode(new byte[]{}, new byte[]{}) + countAllowed;
            return countAllowed;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 两个模式分别约束 count 与 limit：0 要求值大于1，1 要求值等于1，2 不限制
     */
    public static boolean isCountAllowed(int frequencyType, int frequencyPeriod, int count, int limit) {
        // The first mode constrains count and the second constrains limit. For example, modes 0
        // and 1 with count 3 and limit 1 give true, and with count 1 they give false.
        if (frequencyType == 0 && frequencyPeriod == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return count > 1 && limit > 1;
        }
        if (frequencyType == 0 && frequencyPeriod == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return count > 1 && limit == 1;
        }
        if (frequencyType == 0 && frequencyPeriod == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return count > 1;
        }

        if (frequencyType == 1 && frequencyPeriod == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return count == 1 && limit > 1;
        }
        if (frequencyType == 1 && frequencyPeriod == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return count == 1 && limit == 1;
        }
        if (frequencyType == 1 && frequencyPeriod == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return count == 1;
        }

        if (frequencyType == 2 && frequencyPeriod == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return limit > 1;
        }
        if (frequencyType == 2 && frequencyPeriod == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return limit == 1;
        }
        if (frequencyType == 2 && frequencyPeriod == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        // Any mode outside 0 to 2 falls through to false.
        return false;
    }
}
