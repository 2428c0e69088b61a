package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

public interface IAdListManager {
    void requestAds(ValueCallback2<List<AdSourceItem>> callback);
    List<AdSourceItem> getCachedAds();

    List<AdSourceItem> filterValidAds(List<AdSourceItem> input);    
    List<AdSourceItem> filterExpiredAds(List<AdSourceItem> input);  

    void updateSetting(String searchString, String key);
    void saveConfig(PositionConfigBean config);
    List<AdSourceItem> sortAds(List<AdSourceItem> input, Comparator<AdSourceItem> adapter);

}
