/** Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig: how a video ad plays (landscape, sound). */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public boolean isShowLandscape() { return showLandscape; }
    public boolean isVideoSoundEnable() { return videoSoundEnable; }
    public void setVideoSoundEnable(boolean enable) { this.videoSoundEnable = enable; }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();
        public Builder showLandscape(boolean landscape) { config.showLandscape = landscape; return this; }
        public Builder videoSoundEnable(boolean enable) { config.videoSoundEnable = enable; return this; }
        public KsVideoPlayConfig build() { return config; }
    }
}
