/** Stand-in for the UROI ad-revenue SDK's enums: the ad networks an ad event is attributed to. */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    private UROIAdEnum() {
    }
}
