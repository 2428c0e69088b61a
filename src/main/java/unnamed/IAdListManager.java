/*
 * Declares how ad slot states are requested through a callback, cached, filtered, sorted with a
 * supplied comparator, and how settings and position configuration are stored.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

public interface IAdListManager {
    void requestAds(ValueCallback2<List<AdSlotState>> callback);
    List<AdSlotState> getCachedAds();

    List<AdSlotState> filterValidAds(List<AdSlotState> input);    
    List<AdSlotState> filterExpiredAds(List<AdSlotState> input);  

    void updateSetting(String searchString, String key);
    void saveConfig(PositionConfigBean config);
    List<AdSlotState> sortAds(List<AdSlotState> input, Comparator<AdSlotState> adapter);

}
