/*
 * Runs WeChat SDK payment and login requests and routes their responses to callers. shareToWx
 * parses a JSON payment model, checks that a required package is installed, and sends a PayReq
 * while holding the caller's LoadCallback in a single field; onWxResp settles that pending payment
 * and clears the field, or else hands the response to the listener the ResponseRouter picks for
 * tempFrom. login queues its listener, then reports an already signed-in user or a missing package
 * through onWxError, or sends an authorization request.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WxPayLoginHandler extends BaseApplicationDelegate implements WxApiHandler, ComponentManager.ILoginProvider {
    /**
     * Filled by login calls whose tempFrom is not 1; the ResponseRouter holds this same list
     * object, so additions are visible to it.
     */
    private final List<LoginCallback2> primaryListeners = new ArrayList<>();
    private final List<LoginCallback2> secondaryListeners = new ArrayList<>();
    private WechatCallbackDelegate listenerRegistry = new WechatCallbackDelegate();
    private final ResponseRouter dispatcher =
            new ResponseRouter(primaryListeners, secondaryListeners, listenerRegistry);

    /**
     * The one pending payment callback; a second shareToWx before the response replaces it, and it
     * is cleared once a result is delivered.
     */
    private LoadCallback callback;

    /**
     * Hands a signed-in user to the listener through onWxError, so it arrives in onFailure: count
     * 0 marks it, the options carry sex, head image URL and name, and title, token and version
     * carry access token, union id and open id.
     */
    private void sendUserInfoResult(int tempFrom, UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        RequestConfig2 requestConfig2 = new RequestConfig2();
        requestConfig2.setCount(0);

        RequestConfig2.Options options = new RequestConfig2.Options();
        options.setRetries(userInfo.getSex());
        options.setScheme(userInfo.getHeadImgUrl());
        options.setProxy(userInfo.getWeixinName());

        requestConfig2.setOptions(options);
        requestConfig2.setTitle(userInfo.getAccessToken());
        requestConfig2.setToken(userInfo.getWeixinUnionId());
        requestConfig2.setVersion(userInfo.getWeixinOpenId());
        requestConfig2.setEnabled(true);
        Logger.logWarn(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        onWxError(tempFrom, requestConfig2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int toRequestType(int tempFrom) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only 1 maps to 1; every other value maps to 2, so toRequestType(0) gives 2 and login
        // then queues the listener in primaryListeners.
        int requestType = tempFrom == 1 ? 1 : 2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestType;
    }

    @Override
    public void shareToWx(Context context, String model, LoadCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        AppWXPayBean bean = JSON.parseObject(model, AppWXPayBean.class);
        // With the package missing the caller gets status 2 and no PayReq is built, so the
        // callback is not stored.
        if (!AppUtils3.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            callback.onResult(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742940L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, bean.appid, false);
        // The installed app must report a supported API level of at least 0x22000001; older ones
        // also get status 2.
        if(wxapi.getWXAppSupportAPI() >= 0x22000001){
            // Stored before sendReq so that a pay response reaching onWxResp can find it.
            this.callback = callback;
            PayReq payReq = new PayReq();
            payReq.appId = bean.appid;
            payReq.partnerId = bean.partnerId;
            payReq.prepayId = bean.prepayId;
            payReq.packageValue = bean.replacePackage;
            payReq.nonceStr = bean.nonceStr;
            payReq.timeStamp = bean.timestamp;
            payReq.sign = bean.sign;

            boolean sendReq = wxapi.sendReq(payReq);
            // A rejected send is reported as status 3 at once, and the field is cleared so a later
            // pay response is not matched to it.
            if (!sendReq) {
                this.callback.onResult(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.callback = null;
            }
        }else {
            callback.onResult(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWxResp(int tempFrom, BaseResp resp) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a pay response with a pending callback enters here; a pay response with none falls
        // through to the router like any other response.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null){
            int status = -1;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // ERR_OK gives 0, user cancel 1, ERR_COMM 2, anything else 3 with the SDK's errStr, or
            // a fallback message when errStr is null or empty.
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    status = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    status = 1;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    status = 2;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    status = 3;
                    msg = resp.errStr;
                    if(resp.errStr==null||"".equals(resp.errStr)){
                        msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }
            // Success calls onComplete with no message; a cancelled payment, for example, arrives
            // as onResult(1, msg).
            if(status == 0){
                callback.onComplete();
            }else {
                callback.onResult(status,msg);
            }
            // Clearing keeps a repeated pay response from reaching the same caller twice.
            this.callback =null;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742940L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LoginCallback2 helper = dispatcher.getListener(tempFrom);
        helper.onResp(resp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoginListener(LoginCallback2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        listenerRegistry.setListener(listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Context mContext, int tempFrom, LoginCallback2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is queued before any outcome is known, so the router can find it when the
        // failure or response comes back.
        if (tempFrom == 1) {
            secondaryListeners.add(listener);
        } else {
            primaryListeners.add(listener);
        }

        UserApi userApi = ServiceLocator.get(UserApi.class);
        // A logged-in user with stored info ends the call here through sendUserInfoResult, and no
        // WeChat request is sent.
        if (userApi.isLoggedIn()) {
            UserInfo userInfo = userApi.getUserInfo();
            if (userInfo != null) {
                sendUserInfoResult(tempFrom, userInfo);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742940L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        boolean isInstallWx = AppUtils3.isPackageInstalled(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the package, a config with count -1 and a decoded author message goes through
        // the failure path.
        if (!isInstallWx) {
            RequestConfig2 requestConfig2 = new RequestConfig2();
            requestConfig2.setCount(-1);
            requestConfig2.setAuthor(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logWarn(null,requestConfig2.getTitle());
            onWxError(tempFrom, requestConfig2);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742940L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The app id comes from AppCore's config here, whereas shareToWx takes its app id from the
        // payment model.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppCore.getConfig().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        // Set after sendReq in a static field, so a later login with another tempFrom overwrites
        // the earlier value.
        WXEntryActivity.tempFrom = tempFrom;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The page's login: the WeChat login as request type 2; a result with count 0 is the signed-in user. */
    @Override
    public void login(Context context, ComponentManager.LoginListener listener) {
        login(context, toRequestType(0), new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailure(RequestConfig2 result) {
                if (result.isEmpty() && listener != null) {
                    listener.onLogin();
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
            }
        });
    }

    @Override
    public void onWxError(int tempFrom, RequestConfig2 requestConfig2) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null config becomes a default with count -1 and a decoded message, so the listener
        // always gets a non-null argument.
        if (requestConfig2 == null) {
            requestConfig2 = new RequestConfig2();
            requestConfig2.setCount(-1);
            requestConfig2.setAuthor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Chosen by the same router lookup that onWxResp uses.
        LoginCallback2 helper = dispatcher.getListener(tempFrom);
        helper.onFailure(requestConfig2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742940L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
