package unnamed;

import java.util.List;

public class AdInfoDetail extends RemoteConfig {
    public String adId;
    public String adType;
    public String adPlacement;
    public String adSource;
    public String adTag;
    public List<String> imageUrls;
    public String appIconUrl;
    public String adDescription;
    public String adTitle;
    public String appName;
    public String adLabel;
    public boolean hasVideo;
    public Long videoDuration;
    public String actionText;
    public boolean videoAutoPlay;
    public boolean videoSoundEnabled;
    public boolean downloadAd;
    /** Account status from the server: app disabled (hide), forced logout, show the logout tip, the flag value */
    public boolean hide;
    public boolean logout;
    public boolean tip;
    public Long flagValue;
    public String loginToken;
    public String loginUserId;
}
