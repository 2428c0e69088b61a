/*
 * Holds per-group timeout entries parsed from delivered config; each entry pairs one timeout in
 * seconds with the user groups it covers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载超时的下发配置：按用户分组给出超时秒数（AdConfig 用 fastjson 解析 GroupTimeout 列表）。
 */
public class AdTimeoutConfig {

    /** 一组用户（缓存键）的超时时间。 */
    public static class GroupTimeout {
        public int timeoutSeconds;
        private List<String> userGroups = new ArrayList<>();

        public List<String> getUserGroups() {
            return userGroups;
        }

        /**
         * A null list is replaced by an empty one, so the getter never hands back null.
         */
        public void setUserGroups(List<String> userGroups) {
            this.userGroups = userGroups != null ? userGroups : new ArrayList<>();
        }
    }
}
