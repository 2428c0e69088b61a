/*
 * Carries two long counters and an ecpm string, serialized by fastjson under the names given in
 * each JSONField annotation.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoTimeStats {
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        // Joins the three fields between decoded text pieces, closing with a quote and a brace
        // after ecpm.
        return  StringDecoder.d(new byte[]{},
                                                           new byte[]{}) +
                 startVideoTimes +
                 StringDecoder.d(new byte[]{},
                                                           new byte[]{}) +
                 endVideoTimes +
                 StringDecoder.d(new byte[]{},
                                                           new byte[]{}) +
                 ecpm + '\'' +
                 '}';
    }
}
