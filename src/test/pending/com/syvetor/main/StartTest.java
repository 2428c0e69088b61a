package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.syvetor.main.view.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import unnamed.PrivacyPolicyManager;

/** The start: the launcher asks for privacy consent; agreeing reaches MainActivity and is remembered; refusing closes the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void newProcess() throws Exception {
        // the host keeps one process for all tests: forget the consent manager a previous test made
        Field f = PrivacyPolicyManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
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
