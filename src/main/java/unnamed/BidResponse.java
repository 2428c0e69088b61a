/*
 * Holds a bid response parsed by fastjson, mapping the JSON keys token, seatbid and nbr onto
 * fields; each seat bid carries a list of bids whose notice URL, loss URL and price are kept as
 * strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "token")
    public String authToken;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    @JSONField(name = "nbr")
    public String resultCode;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "nurl")
            public String noticeUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
            @JSONField(name = "price")
            public String price;
        }
    }
}
