/*
 * Exposes the InnerBuyConfig operations (VIP info, goods and order queries, code exchange, user id
 * and several payment paths) by forwarding each one to a single InnerBuyServiceImpl. That service
 * is built in setApplication from the Application passed in, so setApplication must run before any
 * other method; until then the field is null and every forwarding call throws
 * NullPointerException. Parameters and callbacks pass through unchanged. Each method brackets its
 * call with System.currentTimeMillis() and prints the elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyFacade extends BaseApplicationDelegate implements InnerBuyConfig {

    /**
     * Assigned only in setApplication; calling setApplication again replaces it with a fresh
     * instance built from the new Application.
     */
    private InnerBuyServiceImpl innerBuyService;

    @Override
    public void queryVipInfo(ResultCallback6<FunctionInnerBuy.VipInfo> callback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryVipInfo(callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryGoodsList(@FunctionInnerBuy.CommodityType String commodityType, ResultCallback6<JSONArray> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryGoodsList(commodityType, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void exchangeCode(String commodityId, ResultCallback6<String> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.exchangeCode(commodityId, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void setUserId(String userId) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.setUserId(userId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String value = this.innerBuyService.getUserId();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void queryUserOrders(ResultCallback6<JSONArray> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryUserOrders(callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, int paymentMethod, FunctionInnerBuy.PayOrder payParams, ResultCallback6<FunctionInnerBuy.PayResult> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.pay(activity, paymentMethod, payParams, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payOnTopActivity(FunctionInnerBuy.PayOrder payParams, ResultCallback6<FunctionInnerBuy.PayResult> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.payOnTopActivity(payParams, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        super.setApplication(application);
        this.innerBuyService = new InnerBuyServiceImpl(application);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payWithInstalledApp(FunctionInnerBuy.PayOrder payParams, ResultCallback6<FunctionInnerBuy.PayResult> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.payWithInstalledApp(payParams, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback6<FunctionInnerBuy.OrderStatus> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryOrderStatus(orderId, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryAllGoodsList(ResultCallback6<JSONArray> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryAllGoodsList(callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
