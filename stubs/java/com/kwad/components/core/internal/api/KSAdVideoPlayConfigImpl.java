/** Stand-in for the Kuaishou ad SDK's KSAdVideoPlayConfigImpl: play settings of a native ad's video view. */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public boolean isVideoSoundEnable() { return videoSoundEnable; }
    public void setVideoSoundEnable(boolean enable) { this.videoSoundEnable = enable; }
}
