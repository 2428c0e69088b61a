/*
 * Declares the in-app purchase service the app calls: membership lookup, goods lists, redeem
 * codes, user orders, payment and order-status queries. Each call answers asynchronously through a
 * ResultCallback6 for success and, for most calls, a separate AdResultCallback2 for failure. The
 * nested classes are the data that crosses this boundary: PayOrder goes in, and PayResult,
 * OrderStatus and VipInfo come back.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdResultCallback2;
import unnamed.ResultCallback6;

/**
 * 内购服务：会员信息、商品、兑换码、订单、支付
 */
public interface FunctionInnerBuy {

    /** 商品类型 */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
    }

    /** 会员信息：到期时间（0 为非会员）与兑换码 */
    class VipInfo {
        private long expireTime;
        private String code;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /** 下单参数 */
    class PayOrder {
        /**
         * Filled only through the three-argument constructor. There are no setters, so a PayOrder
         * stays fixed after creation.
         */
        private String goodsId;
        private String goodsName;
        private String extra;

        public PayOrder() {
        }

        public PayOrder(String goodsId, String goodsName, String extra) {
            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.extra = extra;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getExtra() {
            return extra;
        }
    }

    /** 支付结果 */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** 订单状态（服务端应答） */
    class OrderStatus {
        private String orderId;
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Takes only a success callback; no error callback is offered for this query.
     */
    void queryVipInfo(ResultCallback6<VipInfo> callback);

    /**
     * Narrows the goods by the code argument, unlike queryAllGoodsList. Both answer with the raw
     * JSONArray.
     */
    void queryGoodsList(String code, ResultCallback6<JSONArray> callback, AdResultCallback2 errorCallback);

    /**
     * The success value is a String, not a parsed object.
     */
    void exchangeCode(String code, ResultCallback6<String> successCallback, AdResultCallback2 errorCallback);

    void setUserId(String uid);

    String getUserId();

    void queryUserOrders(ResultCallback6<JSONArray> successCallback, AdResultCallback2 errorCallBack);

    /**
     * Has the same answer shape as pay, but the caller passes neither an Activity nor a payType.
     */
    void payOnTopActivity(PayOrder order, ResultCallback6<PayResult> successCallback, AdResultCallback2 errorCallback);

    /**
     * payType is a plain int here; the source-only CommodityType annotation is not applied to it.
     */
    void pay(Activity activity, int payType, PayOrder order, ResultCallback6<PayResult> successCallback, AdResultCallback2 errorCallback);

    void payWithInstalledApp(PayOrder order, ResultCallback6<PayResult> successCallback, AdResultCallback2 errorCallback);

    /**
     * Looks up an order by an orderId, such as the one a PayResult carries, and answers with an
     * OrderStatus.
     */
    void queryOrderStatus(String orderId, ResultCallback6<OrderStatus> successCallback, AdResultCallback2 errorCallback);

    void queryAllGoodsList(ResultCallback6<JSONArray> callback, AdResultCallback2 errorCallback);
}
