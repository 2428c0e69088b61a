package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyFacade extends BaseApplicationDelegate implements InnerBuyConfig {

    private InnerBuyServiceImpl innerBuyService;

    @Override
    public void queryCommodityList(ResultCallback6<FunctionInnerBuy.CommodityList> callback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryCommodityList(callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryBuyRecords(@FunctionInnerBuy.CommodityType String commodityType, ResultCallback6<JSONArray> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryBuyRecords(commodityType, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void createOrder(String commodityId, ResultCallback6<String> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.createOrder(commodityId, callback, adCallback);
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
    public void queryPurchasedItems(ResultCallback6<JSONArray> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryPurchasedItems(callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(Activity activity, int paymentMethod, FunctionInnerBuy.PayParams payParams, ResultCallback6<FunctionInnerBuy.PayResult> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.purchase(activity, paymentMethod, payParams, callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void confirmPayment(FunctionInnerBuy.PayParams payParams, ResultCallback6<FunctionInnerBuy.PayResult> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.confirmPayment(payParams, callback, adCallback);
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
    public void payOrder(FunctionInnerBuy.PayParams payParams, ResultCallback6<FunctionInnerBuy.PayResult> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.payOrder(payParams, callback, adCallback);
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
    public void queryCommodityDetails(ResultCallback6<JSONArray> callback, AdResultCallback2 adCallback) {
        long startTime = System.currentTimeMillis();
        this.innerBuyService.queryCommodityDetails(callback, adCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
