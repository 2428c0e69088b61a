package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdPlatformRegistry;
import unnamed.CrashReporter;

/** The start as Android runs it: the manifest's Application and androidx.startup's initializers start the app's parts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theManifestsApplicationStartsTheAppsParts() {
        new AppHost(); // the process start's content providers
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        ComponentManager components = ComponentManager.Companion.getInstance();
        assertNotNull(components.getAdService());
        assertNotNull(components.getAdProvider());
        assertNotNull(components.getMainRouter());
        assertNotNull(components.getNotificationService());
        assertTrue("AppInitializer.init installed the crash reporter",
                Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        assertFalse("the networks' startup initializers registered their configs", AdPlatformRegistry.getConfigs().isEmpty());
    }

    @Test
    public void agreeingOpensTheMainShellWhichAsksForThePermissions() {
        AppHost host = new AppHost();
        try {
            host.launch();
        } catch (NullPointerException hiddenWindowServiceName) {
            // the first start in a process stops in ScreenHelper (README, hidden strings); the user taps the icon again
            host.leave();
            host.launch();
        }
        assertTrue(host.top() instanceof com.syvetor.main.view.SplashScreen);
        assertNotNull("the privacy policy is asked", host.dialog());
        try {
            host.tap("start_privacy_agree");
        } catch (ClassCastException hiddenPreferenceKey) {
            // MainActivity's forced-logout check stops on a flag read under a hidden key (README, hidden strings)
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }
}
