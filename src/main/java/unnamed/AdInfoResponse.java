/*
 * Maps a JSON payload holding an sdkToken string and an adImpInfo list of entries, each carrying
 * one posId string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdInfoResponse {

    @JSONField(name = "sdkToken")
    public String sdkToken;

    @JSONField(name = "adImpInfo")
    public List<PosInfo> adImpInfos;

    public static class PosInfo{

        @JSONField(name = "posId")
        public String posId;
    }

}
