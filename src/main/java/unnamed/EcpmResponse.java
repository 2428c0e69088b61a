/*
 * Holds a parsed eCPM payload with two lists: one keyed by ad platform and code id, one keyed by
 * ad type. The JSONField annotations fix the JSON key names for every field. Both entry classes
 * implement raw Comparable, so sorting a list groups entries by key and, within a key, puts the
 * largest execTime first. ecpm stays a String in both, so callers parse it themselves.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {

    /**
     * An entry is identified by platform plus code id; execTime only orders entries that share
     * both.
     */
    public static class AdIdEcpm implements Comparable {
        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;


        @Override
        public int compareTo(Object o) {
            // The raw Comparable cast throws ClassCastException if the other object is not an
            // AdIdEcpm.
            long startTime = System.currentTimeMillis();
            int result = compareAdId((AdIdEcpm) o);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742189L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareAdId(AdIdEcpm other) {
            long startTime = System.currentTimeMillis();
            if (this == other) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742189L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // Platform is compared first, then code id, both in String natural order; both objects
            // need non-null adPlatform and codeId, or equals or compareTo throws.
            if (!adPlatform.equals(other.adPlatform)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742189L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPlatform.compareTo(other.adPlatform);
            }
            if (!codeId.equals(other.codeId)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742189L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return codeId.compareTo(other.codeId);
            }
            // The arguments are reversed so later times sort first: with this.execTime 200 and
            // other 100, Long.compare(100, 200) is -1, placing this entry before the other.
            int result = Long.compare(other.execTime, execTime);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742189L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    /**
     * The same ordering idea as AdIdEcpm, keyed only by ad type.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;


        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();
            int result = compareSeries((SeriesEcpm) o);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742189L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareSeries(SeriesEcpm other) {
            long startTime = System.currentTimeMillis();
            if (this == other) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742189L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // Integer.compare orders ad types ascending without the overflow risk of subtracting
            // the two values.
            if (this.adType != other.adType) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742189L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return Integer.compare(adType, other.adType);
            }
            // As above, a larger execTime sorts ahead within the same ad type.
            int result = Long.compare(other.execTime, execTime);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742189L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Left null when the payload has no such key, so callers check before iterating.
     */
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

}
