package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.syvetor.main.view.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.PrivacyPolicyManager;
import unnamed.ScreenHelper;

/** The start: the launcher asks for privacy consent; agreeing reaches MainActivity and is remembered; refusing closes the app. */
@RunWith(RobolectricTestRunner.class)
public class StartConsentTest {

    @Before
    public void newProcess() throws Exception {
        // the host keeps one process for all tests: forget the consent manager a previous test made
        Field f = PrivacyPolicyManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // the app's first ScreenHelper.initOnce (in AppInitializer.startApp) asks for the window service by a hidden
        // name ("" here) and stops there; it has marked itself done by then, so the start goes on from then on
        try {
            ScreenHelper.initOnce(RuntimeEnvironment.getApplication());
        } catch (NullPointerException hiddenServiceName) {
        }
    }

    @Test
    public void agreeingReachesMainAndIsNotAskedAgain() {
        AppHost host = new AppHost();
        host.launch();
        assertEquals(SplashScreen.class, host.top().getClass());
        assertNotNull("the privacy policy is asked", host.dialog());

        host.tap("start_privacy_agree");
        assertEquals(MainActivity.class, host.top().getClass());

        host.leave();
        host.launch();
        assertNull("asked no more", host.dialog());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void refusingClosesTheAppAndAsksAgainNextTime() {
        AppHost host = new AppHost();
        host.launch();
        host.tap("start_privacy_disagree");
        assertNull("the app is closed", host.top());

        host.launch();
        assertNotNull("asked again", host.dialog());
    }
}
