/*
 * Drives AppStatusManager, a process-wide singleton, with hand-built AdInfoDetail answers and
 * checks which screen Robolectric records as started. setUp attaches the application to AppCore
 * and clears the singleton's static instance field, so every test starts with a new manager. Each
 * test first feeds an answer through onConfigResponse, then lets requestStatus or
 * AccountManager.checkForceLogout act on it. nextStartedActivity reads the shadow application's
 * queue of started intents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The kill switch: a server status of hide or logout opens the notice or the logout screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatusTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        // The manager keeps the last answer it was given, and isBlocked reads it. Without nulling
        // the instance, a blocking status from one test would carry into the next, and
        // errorStatusBlocksNothing could see isBlocked as true.
        Field f = AppStatusManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static AdInfoDetail status(boolean hide, boolean logout) {
        AdInfoDetail detail = new AdInfoDetail();
        // The tests pair minVersion 200 with flags that are acted on. errorStatusBlocksNothing
        // pairs 500 with a hide flag that is ignored.
        detail.minVersion = 200;
        detail.hide = hide;
        detail.logout = logout;
        return detail;
    }

    private String nextStartedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // the next started screen, or null once none is left.
        return next.getComponent().getClassName();
    }

    @Test
    public void hideStatusOpensUnusableNotice() {
        AppStatusManager.getInstance().onConfigResponse(status(true, false));
        boolean[] blocked = {false};
        // A lambda can only capture effectively final locals, so the callback writes its boolean
        // into a one-element array that the assertions then read.
        AppStatusManager.getInstance().requestStatus(s -> blocked[0] = s);

        assertEquals(AppUnusableNoticeActivity.class.getName(), nextStartedActivity());
        assertTrue(blocked[0]);
        assertTrue(AppStatusManager.getInstance().isBlocked());
    }

    @Test
    public void logoutStatusOpensLogoutTipOnForceLogoutCheck() {
        AppStatusManager.getInstance().onConfigResponse(status(false, true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AccountManager.getInstance(app).checkForceLogout(activity);

        assertEquals(LogoutTipActivity.class.getName(), nextStartedActivity());
        assertTrue(AppStatusManager.getInstance().isNoticeShown());
    }

    @Test
    public void hideInTheAccountAnswerOpensUnusableNoticeOnForceLogoutCheck() throws Exception {
        // the answer's field names are hidden (""), so one value fills hide, logout and tip
        AdInfoDetail account = ConfigParser.parseRemoteConfig(new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        account.minVersion = 200; // as UserSessionManager2 takes a parsed answer
        AppStatusManager.getInstance().onConfigResponse(account);

        AccountManager.getInstance(app).checkForceLogout(Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals(AppUnusableNoticeActivity.class.getName(), nextStartedActivity());
        assertTrue(AppStatusManager.getInstance().isBlocked());
    }

    @Test
    public void errorStatusBlocksNothing() {
        // minVersion 500 with hide set must neither block the app nor open any screen. The final
        // null check confirms that nothing was started.
        AdInfoDetail failed = new AdInfoDetail();
        failed.minVersion = 500;
        failed.hide = true;
        AppStatusManager.getInstance().onConfigResponse(failed);

        assertFalse(AppStatusManager.getInstance().isBlocked());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
