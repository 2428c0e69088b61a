/** Stand-in for the Kuaishou ad SDK's KsScene: the placement (posId) a load asks for, with its bid response and extra data. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    private final long posId;
    private final int adNum;
    private final String bidResponse;
    private final Map<String, String> rewardCallbackExtraData;

    private KsScene(Builder b) {
        this.posId = b.posId;
        this.adNum = b.adNum;
        this.bidResponse = b.bidResponse;
        this.rewardCallbackExtraData = b.rewardCallbackExtraData;
    }

    public long getPosId() { return posId; }
    public int getAdNum() { return adNum; }
    public String getBidResponse() { return bidResponse; }
    public Map<String, String> getRewardCallbackExtraData() { return rewardCallbackExtraData; }

    /** eCPM (cents) carried by a bid response: the number after "bidEcpm", 0 without one */
    int getBidEcpm() {
        if (bidResponse == null) return 0;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"?bidEcpm\"?\\s*[:=]\\s*\"?(\\d+)").matcher(bidResponse);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private String bidResponse;
        private Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) { this.posId = posId; }
        public Builder adNum(int adNum) { this.adNum = adNum; return this; }
        public Builder setBidResponse(String bidResponse) { this.bidResponse = bidResponse; return this; }
        public Builder rewardCallbackExtraData(Map<String, String> data) { this.rewardCallbackExtraData = data; return this; }
        public KsScene build() { return new KsScene(this); }
    }
}
