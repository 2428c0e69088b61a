/*
 * Decides whether the latest online eCPM is high enough, using the ad stats stored by ConfigStore.
 * It first finds the VideoTimeStats range that holds the reward-video finish count and compares
 * the online eCPM with that range's eCPM. If that check does not pass, it averages the last
 * recentTimes stored eCPMs, scales the mean by beyondPercent and a fixed factor, and compares
 * again. Any parse or arithmetic error counts as not reaching the threshold.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * 判断线上 ecpm 是否达到阈值
 *
 */
public class ThresholdChecker {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     *
     * @param videoTimeStats 按激励视频完成次数区间配置的 ecpm 阈值
     * @param percentileStat 最近N次 ecpm 均值的比例配置
     * @param onlineEcpm   线上最新一次 ecpm
     * @return 达到阈值时返回 true
     */
    public static boolean checkThreshold(List<VideoTimeStats> videoTimeStats, PercentileStat percentileStat, String onlineEcpm) {
        if (DebugSwitch.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (videoTimeStats != null) {
                videoTimeStats.toString();
            }
            if (percentileStat != null) {
                percentileStat.toString();
            }
        }
        // With no stored stats the result is false, whatever the configs say.
        AdStatsRecord videoStats = ConfigStore.loadConfig();
        if (videoStats != null) {
            String statsMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoStats.toString();
            long videoCount = videoStats.rewardVideoFinishCount;
            if (videoTimeStats != null) {
                for (VideoTimeStats time : videoTimeStats) {
                    // Both bounds are inclusive; for example, with a finish count of 5, a range of
                    // 3..5 matches and a range of 6..10 does not.
                    if (time.startVideoTimes <= videoCount && videoCount <= time.endVideoTimes) {
                        if (DebugSwitch.isDebug()) {
                            String rangeMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + time.toString();
                        }
                        try {
                            // BigDecimal compareTo ignores scale, so "12.5" and "12.50" count as
                            // equal, and no floating-point rounding enters the comparison.
                            if (new BigDecimal(onlineEcpm).compareTo(new BigDecimal(time.ecpm)) >= 0) {
                                if (DebugSwitch.isDebug()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            // 无法解析的 ecpm 视为未达到阈值
                        }
                        // Only the first matching range is tried; if it fails, later overlapping
                        // ranges are skipped and control moves to the average check.
                        break;
                    }
                }
            }
            if (DebugSwitch.isDebug()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (percentileStat != null && videoStats.lastRewardVideoEcpms != null) {
                List<String> ecpmArray = Arrays.asList(videoStats.lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                int nTimes = percentileStat.recentTimes;
                if (DebugSwitch.isDebug()) {
                    String countMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmArray.size();
                }
                // Too few stored values skip the average check; for example, recentTimes 5 with 3
                // values falls through to false. A recentTimes of 0 leaves an empty list, and its
                // division by zero throws and is caught as false.
                if (ecpmArray.size() >= nTimes) {
                    if (DebugSwitch.isDebug()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    BigDecimal totalEcpm = new BigDecimal(0);
                    int size = ecpmArray.size();
                    if (size > nTimes) {
                        // Keeps the newest nTimes entries from the tail; for example, 7 values
                        // with nTimes 5 keeps indices 2 to 6.
                        ecpmArray = ecpmArray.subList(size - nTimes, ecpmArray.size());
                    }
                    try {
                        for (String ecpm : ecpmArray) {
                            BigDecimal lastEcpm = new BigDecimal(ecpm);
                            totalEcpm = totalEcpm.add(lastEcpm);
                        }
                        // Division with a rounding mode keeps the dividend's scale, so the mean of
                        // "10" and "11" rounds HALF_UP to 11 rather than 10.5.
                        BigDecimal averageEcpm = totalEcpm.divide(new BigDecimal(ecpmArray.size()), RoundingMode.HALF_UP);
                        BigDecimal thresholdEcpm = averageEcpm.multiply(new BigDecimal(percentileStat.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        if (DebugSwitch.isDebug()) {
                            String thresholdMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + thresholdEcpm.toString();
                        }
                        // An online eCPM equal to the threshold counts as reaching it.
                        if (new BigDecimal(onlineEcpm).compareTo(thresholdEcpm) >= 0) {
                            if (DebugSwitch.isDebug()) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        // 计算失败时视为未达到阈值
                    }
                }
            }
        }
        if (DebugSwitch.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached when the stats are missing or neither the range check nor the average check
        // passed.
        return false;
    }
}
