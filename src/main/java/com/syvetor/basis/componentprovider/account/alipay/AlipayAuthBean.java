/*
 * Carries two ids from an authorisation result; the no-argument constructor leaves both null.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝授权结果
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean() {
    }

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
