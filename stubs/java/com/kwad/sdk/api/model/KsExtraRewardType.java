/** Stand-in for the Kuaishou ad SDK's KsExtraRewardType: kinds of extra reward of a reward video. */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
    int NONE = 0;
    int EXTRA_REWARD_TIME = 1;
}
