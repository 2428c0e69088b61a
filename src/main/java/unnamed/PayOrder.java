/*
 * Plain holder of public string fields, each null until filled; nothing here checks them.
 */
package unnamed;

/**
 * 微信支付订单（服务端下发的预支付参数）
 */
public class PayOrder {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
