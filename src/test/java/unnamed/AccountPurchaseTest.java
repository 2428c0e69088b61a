package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Alipay, through the service the app registers (ClassPairRegistrar: AdController3 -> AlipayHelper), against the
 * Alipay stand-in. The login and VIP purchase tests wait in src/test/pending/unnamed/AccountPurchaseTest.java
 * until UserSessionManager2, TimedUserProxy and InnerBuyFacade compile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPurchaseTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppInfo.setApplication(app);
        ServiceLocator.register(AdController3.class.getCanonicalName(), AlipayHelper.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void alipayPaymentAndSignInAreRefused() throws Exception {
        AdController3 alipay = ServiceLocator.get(AdController3.class);
        AtomicReference<Integer> code = new AtomicReference<>();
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
        assertEquals(ICallback.Codes.CODE_3, (int) code.get());

        AtomicReference<String> authFailure = new AtomicReference<>();
        boolean[] authorised = {false};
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
