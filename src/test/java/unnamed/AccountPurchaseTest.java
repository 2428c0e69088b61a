/*
 * Calls the account, purchase and payment services the app registers with ServiceLocator, against
 * a local BackendServer with the account endpoints installed. Every call answers asynchronously.
 * Each test therefore records the outcome in AtomicReferences or flag arrays, and waitFor idles
 * the main looper until one outcome arrives. Every expectation is a failure: the login, the order
 * and the payment are refused, and no user, payment or authorisation comes of them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;


import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.AccountEndpoints;
import standin.backend.BackendServer;
import java.util.function.BooleanSupplier;

/** Login, VIP purchase and Alipay, through the services the app registers, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountPurchaseTest {
    private Application app;
    private Activity activity;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        AccountEndpoints.install(server);
        app = RuntimeEnvironment.getApplication();
        AppCore.init(app, AdConfig4.builder().appId("test-app").appKey("test-key").build());
        // the services are the ones MainApplication registers (ClassRegistrar / ClassPairRegistrar)
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A fifteen-second cap; each pass idles the main looper and sleeps 10 ms, so callbacks
        // posted from network threads run on the test thread.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle followed by the assertion makes a timeout fail here with one message, rather
        // than later on a null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * The device login's request carries its signed device data in a header whose name the code hides
     * (""), so the stand-in server refuses it before any handler (HTTP 400): the login's own failure
     * path runs, the error reaches the caller and no user is stored.
     */
    @Test
    public void deviceLoginRefusedForItsUnnamedHeaderStoresNoUser() throws Exception {
        UserApi userApi = ServiceLocator.get(UserApi.class);
        // Counted before the call; an unchanged count afterwards shows the refused request added
        // nothing to the server's received log.
        int before = server.received().size();
        AtomicReference<UserInfo> user = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        userApi.fetchUserInfo(user::set, error::set);
        // Waits for whichever callback comes first, success or error.
        waitFor(() -> user.get() != null || error.get() != null);

        assertNull(user.get());
        assertNotNull(error.get().networkResponse);
        assertEquals(400, error.get().networkResponse.statusCode);
        assertEquals(before, server.received().size());
        assertFalse(userApi.isLoggedIn());
        assertNull(userApi.getUserInfo());
    }

    /** The order is refused (its request too carries the unnamed header): nothing is paid, and the VIP the server reports has no time left. */
    @Test
    public void purchaseStaysUnpaidAndVipStaysOff() throws Exception {
        InnerBuyConfig innerBuy = ServiceLocator.get(InnerBuyConfig.class);
        AtomicReference<FunctionInnerBuy.PayResult> paid = new AtomicReference<>();
        AtomicReference<ServerErrorInfo> refused = new AtomicReference<>();
        innerBuy.pay(activity, 1, new FunctionInnerBuy.PayOrder("vip_month", "VIP month", ""), paid::set, refused::set);
        // Either callback ends the wait; only the refusal is expected, and its details are not
        // checked.
        waitFor(() -> paid.get() != null || refused.get() != null);
        assertNull(paid.get());
        assertNotNull(refused.get());

        AtomicReference<FunctionInnerBuy.VipInfo> vip = new AtomicReference<>();
        innerBuy.queryVipInfo(vip::set);
        // queryVipInfo still answers with a VipInfo; an expiry time before now means VIP is off.
        waitFor(() -> vip.get() != null);
        assertTrue(vip.get().getExpireTime() < System.currentTimeMillis());
    }

    @Test
    public void alipayPaymentAndSignInAreRefused() throws Exception {
        AdController3 alipay = ServiceLocator.get(AdController3.class);
        AtomicReference<Integer> code = new AtomicReference<>();
        // One-element arrays let the anonymous callbacks set flags that the lambda in waitFor
        // reads; AtomicReference serves the same purpose for the code.
        boolean[] done = {false};
        alipay.showRewardVideo(activity, "app_id=1&biz_content={}", "order-1", new ICallback() {
            @Override
            public void onDone() {
                done[0] = true;
            }

            @Override
            public void onEvent(int c, String message) {
                code.set(c);
            }
        });
        waitFor(() -> done[0] || code.get() != null);
        assertFalse(done[0]);
        // The payment must end through onEvent with CODE_3, never through onDone.
        assertEquals(ICallback.Codes.CODE_3, (int) code.get());

        AtomicReference<String> authFailure = new AtomicReference<>();
        boolean[] authorised = {false};
        // init receives the auth info, then loadInterstitial runs the sign-in; only its failure is
        // expected, and the failure message is not checked.
        alipay.init(app, "auth_info");
        alipay.loadInterstitial(activity, false, new AdCallback2() {
            @Override
            public void onAdLoaded(TextHolder result) {
                authorised[0] = true;
            }

            @Override
            public void onAdFailed(String s) {
                authFailure.set(s);
            }
        });
        waitFor(() -> authorised[0] || authFailure.get() != null);
        assertFalse(authorised[0]);
    }
}
