/*
 * Decides whether an ad placement may be served, from rules that arrive as a JSON array and are
 * kept in a map keyed by placement. updateRules parses the array into memory at once and writes
 * the raw string to MMKV on a background executor. isAllowed rebuilds the map from that stored
 * string the first time it needs it. A rule enters the map only if one of its user groups passes
 * CacheKeyUtils.containsCurrentSlot, and its dayAndTimes gives a day window and a launch limit
 * checked against install age and launch count.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.base.beans.UserInfo;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequencyLimiter {

  private static final String keyPrefix = StringDecoder.decode(
      new byte[] {},
      new byte[] {}
  );
  private static final String storageKey = StringDecoder.decode(
      new byte[] {},
      new byte[] {}
  );
  private static final String logTag = StringDecoder.decode(
      new byte[] {},
      new byte[] {}
  )
      + FrequencyLimiter.class.getSimpleName();
  /**
   * Null means nothing has been parsed yet, so loadRules reads storage again on every call until a
   * parse produces a list.
   */
  private Map<String, FrequencyRule> rules = null;

  private final MMKV storage = MmkvManager.getInstance().getMmkv(
      StringDecoder.decode(
          new byte[] {},
          new byte[] {}
      )
  );

  /**
   * The JVM initializes this holder class once, on first use, so the single instance is created
   * lazily and without explicit locking.
   */
  public static final class InstanceHolder {

    private static final FrequencyLimiter instance = new FrequencyLimiter();

    private InstanceHolder() {
    }

    public static FrequencyLimiter getInstance() {
      return InstanceHolder.instance;
    }

  }

  /**
   * Touches storage only while the map is still null; once a parse has produced a map, even an
   * empty one, the cached map is returned.
   */
  private Map<String, FrequencyRule> loadRules() {
    if (rules == null) {
      parseRules(storage.decodeString(storageKey, ""));
    }
    return rules;
  }

  public static FrequencyLimiter getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * The map is replaced only when parseArray yields a list. A rule is stored under its adPlacement
   * once per matching group, and a later rule with the same placement overwrites an earlier one.
   * Exceptions are swallowed, keeping any entries added before the failure.
   */
  private void parseRules(String list_string) {
    if (list_string != null) {
      try {
        List<FrequencyRule> list = JSON.parseArray(list_string, FrequencyRule.class);
        if (list != null) {
          rules = new HashMap<>();
          for (FrequencyRule rule : list) {
            String[] userGroups = rule.getUserGroups();
            for (String it : userGroups) {
              if (CacheKeyUtils.containsCurrentSlot(it)) {
                rules.put(rule.adPlacement, rule);
              }
            }
          }
        }
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Runs on the AsyncExecutor thread; a failed write is silently dropped, so the in-memory rules
   * may be newer than what is stored.
   */
  private void saveRules(String list_string) {
    try {
      storage.encode(storageKey, list_string);
    } catch (Exception ex) {
    }
  }

  /**
   * Null or empty input changes nothing. Parsing runs on the caller's thread, so isAllowed sees
   * the new rules right away, even before the stored copy is written.
   */
  public void updateRules(String list_string) {
    if (!TextUtils.isEmpty(list_string)) {
      parseRules(list_string);
      AsyncExecutor.getInstance().execute(() -> saveRules(list_string));

    }
  }

  /**
   * Returns false when there are no rules, when the placement has no rule or a null rule, or when
   * evaluating the rule throws. Returns true only within the day window and under the launch
   * limit.
   */
  public boolean isAllowed(String adPlacement) {
    StringDecoder.decode(
        new byte[] {},
        new byte[] {});
    String logBasicInfo = adPlacement
        + StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );

    Map<String, FrequencyRule> localRules = loadRules();
    if (localRules == null) {
      String reason = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
      String summary = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
      StringDecoder.decode(new byte[] {}, new byte[] {});
      return false;
    }

    if (localRules.isEmpty()) {
      String reason = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
      String summary = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
      StringDecoder.decode(new byte[] {}, new byte[] {});
      return false;
    }

    if (localRules.containsKey(adPlacement)) {
      FrequencyRule rule = localRules.get(adPlacement);
      if (rule != null) {
        String ruleInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
          // The split must give at least two numeric parts; fewer parts or non-numeric text throws
          // and is caught below as a denial.
          String[] dayAndTimesParts = rule.dayAndTimes.split(StringDecoder.decode(
              new byte[] {},
              new byte[] {}
          ));
          // 期望安装及启动时间：单位为 [天数]
          int n = Integer.parseInt(dayAndTimesParts[0]);
          // 最大启动次数；-1 代表不验证
          int m = Integer.parseInt(dayAndTimesParts[1]);
          String daysInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + n;
          String timesInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + m;

          UserInfo userInfo = ComponentManager.Companion.getInstance()
              .getUserInfoProvider()
              .getUserInfo();
          long now = System.currentTimeMillis();
          // Without user info, the current time stands in for the install time.
          long installTime = userInfo != null ? userInfo.installTime : now;
          long installInterval = DateUtils2.dayDifference(installTime, System.currentTimeMillis());
          String intervalInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {})
              + installInterval + StringDecoder.decode(new byte[] {}, new byte[] {});

          // Example with dayAndTimes parts 3 and 5: an install 1 day old with 4 launches is
          // allowed, with 6 launches it is denied, and an install 3 days old is denied whatever
          // the launch count.
          if (installInterval < n) {
            String withinInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {})
                + installInterval;
            // A limit of -1 allows every request inside the day window without reading the launch
            // count.
            if (m == -1) {
              String unlimitedInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + m;
              String resultInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
              StringDecoder.decode(new byte[] {}, new byte[] {});
              return true;
            }

            long launchCount = AppSettingsStore.getLaunchCount();
            String launchInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {})
                + launchCount + StringDecoder.decode(new byte[] {}, new byte[] {});

            // The bound is inclusive, so a launch count equal to m is still allowed.
            if (launchCount <= m) {
              String limitInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + m;
              String resultInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
              StringDecoder.decode(new byte[] {}, new byte[] {});
              return true;
            }
            String exceededInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {})
                + installInterval;
            String resultInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
            StringDecoder.decode(new byte[] {}, new byte[] {});
            return false;
          }
          String beyondInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {})
              + installInterval;
          String resultInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
          StringDecoder.decode(new byte[] {}, new byte[] {});
          return false;
        } catch (Exception ex) {
          String errorInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + ex.toString();
          String resultInfo = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
          StringDecoder.decode(new byte[] {}, new byte[] {});
          return false;
        }
      } else {
        String reason = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
        String summary = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        return false;
      }
    } else {
      String reason = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
      String summary = adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {});
      StringDecoder.decode(new byte[] {}, new byte[] {});
      return false;
    }

  }

  private FrequencyLimiter() {
  }

  /**
   * Deserialized by fastjson; each field is bound to the JSON key named in its annotation.
   */
  public static class FrequencyRule {

    @JSONField(name = "adPlacement")
    public String adPlacement;

    @JSONField(name = "userGroup")
    public String userGroup;

    @JSONField(name = "dayAndTimes")
    public String dayAndTimes;

    /**
     * Returns null when userGroup is absent; otherwise the pieces between separators, which
     * parseRules tests one by one.
     */
    public String[] getUserGroups() {
      if (this.userGroup != null) {
        return this.userGroup.split(StringDecoder.decode(
            new byte[] {},
            new byte[] {}
        ));
      } else {
        return null;
      }
    }

  }

}
