/*
 * Holds one shared AdManager and turns caller-supplied AdParams, together with values from
 * ConfigValues and from device, environment and privacy helpers, into a single AdConfig4 through
 * the AdConfig4 builder. getInstance hands out the instance created by InstanceHolder.
 * buildAdRequest builds the configuration on its first call and returns that same object
 * afterwards. The log categories in the configuration come from buildLogConfigs, which maps each
 * set flag in BoolFlags to one LogConfigE value.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Cached result of buildAdRequest; null until the first call, and never reassigned after that.
     */
    private AdConfig4 adRequest;

    /**
     * The options argument is neither stored nor read; construction goes straight to the private
     * no-argument constructor, which is why InstanceHolder can pass null.
     */
    public AdManager(AdParams options) {
        this();
    }

    private AdManager() {
    }

    /**
     * Creates the shared instance when the holder class is initialised. The outer static field
     * below reads it, so both getInstance methods return the same object.
     */
    public static class InstanceHolder {
        private static final AdManager instance = new AdManager(null);

        private InstanceHolder() {
        }

        public static AdManager getInstance() {
            return instance;
        }
    }

    private static final AdManager instance = InstanceHolder.getInstance();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Maps each true flag to one log category, in the fixed order checked below; for example, with
     * only enabled and muted set, the result is USER_TAG then AD_SOURCE. A non-null flags object
     * with nothing set yields an empty array, whereas null yields the two defaults at the end.
     */
    private LogConfigE[] buildLogConfigs(BoolFlags flags) {
        if (flags != null) {
            List list = new ArrayList<>();
            if (flags.getEnabled()) {
                list.add(LogConfigE.USER_TAG);
            }
            if (flags.getActive()) {
                list.add(LogConfigE.AD_STAT_UPLOAD_TAG);
            }
            if (flags.getChecked()) {
                list.add(LogConfigE.AD_STATIST_LOG);
            }
            if (flags.getHidden()) {
                list.add(LogConfigE.RECORD_AD_SHOW_COUNT);
            }
            if (flags.getLocked()) {
                list.add(LogConfigE.AD_LOAD);
            }
            if (flags.getFocused()) {
                list.add(LogConfigE.HIGH_ECPM);
            }
            if (flags.getPressed()) {
                list.add(LogConfigE.NET_REQUEST);
            }
            if (flags.getDragged()) {
                list.add(LogConfigE.INNER_SENSORS_DATA);
            }
            if (flags.getHovered()) {
                list.add(LogConfigE.WIND_CONTROL);
            }
            if (flags.getArmed()) {
                list.add(LogConfigE.BEHAVIOR);
            }
            if (flags.getMuted()) {
                list.add(LogConfigE.AD_SOURCE);
            }
            if (flags.getFrozen()) {
                list.add(LogConfigE.PUSH);
            }
            if (flags.getPinned()) {
                list.add(LogConfigE.AD_LOADER_INTERCEPT);
            }
            // toArray with a zero-length array allocates a LogConfigE array of the right size,
            // which keeps the cast valid for the raw List.
            return (LogConfigE[]) list.toArray(new LogConfigE[0]);
        }
        // Default log categories when no flags are given
        return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
    }

    /**
     * params is read only on the first call, when placeId, debugEnabled, tag, activityClass and
     * flags are copied into the configuration. Later calls return the cached object and ignore
     * their argument, so changes to params after the first build have no effect.
     */
    public AdConfig4 buildAdRequest(@NonNull AdParams params) {
        // The builder chain runs once. sourceMode is 0 when a default source exists; otherwise it
        // is 2 when the source is the same and 1 when it is not. regionCode is 1 only for the
        // target region. The device-id and device-info entries are lambdas, so those values are
        // fetched when the configuration calls them, not here. Device info is requested with the
        // negation of PrivacyPolicyManager.isEnabled as its last argument.
        if (adRequest == null) {
            adRequest = AdConfig4.builder()
                    .placeId(params.placeId)
                    .sourceMode(DeviceInfoBuilder2.hasDefaultSource() ? 0 : (DeviceInfoBuilder2.isSameSource() ? 2 : 1))
                    .retryLimit(ConfigValues.setting22)
                    .timeoutMs(ConfigValues.setting27)
                    .appId(ConfigValues.setting28)
                    .appKey(ConfigValues.setting28)
                    .appSid(ConfigValues.baiduAppSid)
                    .channelKey(StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ))
                    .adKey(ConfigValues.setting43)
                    .channel(ChannelReader.getChannel(AppUtils4.getApplication()))
                    .adSlot(ConfigValues.setting67)
                    .region(ConfigValues.setting68)
                    .version(ConfigValues.setting10)
                    .appName(AppUtils4.getApplication().getResources().getString(R.string.app_name))
                    .deviceIdProvider(() -> ComponentManager.Companion.getInstance().getDeviceService().getDeviceId())
                    .limit(ConfigValues.setting11)
                    .deviceInfoProvider(() -> DeviceInfoBuilder2.buildDeviceInfo(AppUtils4.getApplication(), false, !PrivacyPolicyManager.getInstance().isEnabled()))
                    .hostKey(ConfigValues.setting49)
                    .port(ConfigValues.setting50)
                    .retryDelay(ConfigValues.setting51)
                    .pageSize(ConfigValues.setting56)
                    .cacheSize(ConfigValues.setting57)
                    .rewardTimeout(ConfigValues.setting62)
                    .pollInterval(ConfigValues.setting38)
                    .metaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    )))
                    .orientation(ConfigValues.setting63)
                    .appSecret(StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ))
                    .debug(params.debugEnabled)
                    .debugMode(DebugSwitch.isDebug())
                    .enableLog(true)
                    .eventFilter(ShowEventFilter.class)
                    .excluded(EnvironmentChecker.isOutsideExcludedList())
                    .regionCode(EnvironmentChecker.isTargetRegion() ? 1 : 0)
                    .status(0)
                    .excludedChannels(EnvironmentChecker.getExcludedChannels())
                    .configLoader(new RemoteConfigLoader())
                    .tag(params.tag)
                    .launchActivityClass(params.activityClass)
                    .vendor(DeviceUtils.getRomType())
                    .platform(DeviceChecks.getPlatformName())
                    .logConfigs(buildLogConfigs(params.flags))
                    .build();
        }
        return adRequest;
    }
}
