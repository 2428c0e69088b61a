/*
 * Receives the app's WeChat callbacks. Each intent, whether from onCreate or onNewIntent, goes to
 * the WeChat API, which then calls onReq or onResp. Responses are passed, together with the static
 * tempFrom, to the WxApiHandler found through ServiceLocator. The screen finishes in every case.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppCore;
import unnamed.ServiceLocator;
import unnamed.WxApiHandler;

/**
 * 微信回调页：把微信的登录/支付应答交给 WxApiHandler
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** 发起请求的来源（1 或 2），由 WxPayLoginHandler 在发起授权时写入 */
    public static int tempFrom;

    /**
     * Created once in onCreate and reused for later intents in onNewIntent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppCore.getConfig().getWxAppId(), true);
        // If the API won't handle the intent, no callback will come, so the screen closes here
        // instead.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored as the current intent so that getIntent matches the one being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxApiHandler handler = ServiceLocator.get(WxApiHandler.class);
        // With no handler registered the response is dropped, but the screen still closes.
        if (handler != null) {
            handler.onWxResp(tempFrom, resp);
        }
        finish();
    }
}
