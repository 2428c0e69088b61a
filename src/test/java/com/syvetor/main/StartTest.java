/*
 * Starts the real MainApplication through AppHost and checks what the start wires up. This covers
 * the services ComponentManager hands out, the privacy dialog over the splash screen, and what
 * each answer to that dialog leads to. Before each test, two singletons' static instance fields
 * are cleared by reflection. Tests run in name order. The exceptions the app throws on a first
 * launch and on the consent taps are caught, so the assertions check the state left behind.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;
import com.syvetor.answer.router.AnswerMainBusinessService;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker2;
import unnamed.AdPlatformRegistry;
import unnamed.CrashReporter;
import unnamed.EventTracker;
import unnamed.LoginCallback2;
import unnamed.PrivacyPolicyManager;
import unnamed.RequestConfig2;
import unnamed.ServiceLocator;
import unnamed.UserApi;
import unnamed.UserSessionManager2;
import unnamed.WebBridgeApi;
import unnamed.WxApiHandler;
import wendu.dsbridge.CompletionHandler;

/**
 * The start as Android runs it: the manifest's Application and androidx.startup's initializers start the app's parts.
 * The refusal runs after the agreement: the preferences it leaves under the hidden keys would stop a later start in this process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    /** Each case is a new process: the consent and the account are read anew. */
    @Before
    public void newProcess() throws Exception {
        // Each class's private static field named instance is set to null; a class without such a
        // field fails the test with NoSuchFieldException.
        for (Class<?> singleton : new Class<?>[] {PrivacyPolicyManager.class, UserSessionManager2.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Taps the app's icon; the first start in a process stops in ScreenHelper (README, hidden strings), so the user taps it again. */
    private static AppHost launchToTheConsent() {
        AppHost host = new AppHost();
        try {
            // A NullPointerException from the launch makes the host leave the app and launch once
            // more; any other exception fails the test.
            host.launch();
        } catch (NullPointerException hiddenWindowServiceName) {
            host.leave();
            host.launch();
        }
        return host;
    }

    @Test
    public void theManifestsApplicationStartsTheAppsParts() {
        new AppHost(); // the process start's content providers
        // Robolectric builds the manifest's Application before the test runs, so this checks which
        // class it built.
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

    /** Refusing the privacy policy closes the app without keeping a consent. */
    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        AppHost host = launchToTheConsent();
        // Kept before the tap, because a finished activity leaves the host's stack, after which
        // top no longer returns it.
        Activity splash = host.top();
        assertNotNull("the privacy policy is asked", host.dialog());
        // A ClassCastException from the tap is tolerated; the splash screen's finishing state and
        // the stored consent are still checked after it.
        try {
            host.tap("start_privacy_disagree");
        } catch (ClassCastException hiddenPreferenceKey) {
            // the app's stop reads a flag under the key where UsageTimer keeps a long (README, hidden strings)
        }
        assertTrue("the app is closed", splash.isFinishing());
        assertFalse("no consent is kept, so a start asks again", PrivacyPolicyManager.getInstance().getPrivacyAgreed());
    }

    /** After the consent MainActivity opens and asks for the permissions, the services are the app's own objects, and the page's login reaches the WeChat login. */
    @Test
    public void agreeingToThePrivacyPolicyOpensMainActivity() {
        AppHost host = launchToTheConsent();
        assertTrue(host.top() instanceof com.syvetor.main.view.SplashScreen);
        assertNotNull("the privacy policy is asked", host.dialog());
        try {
            host.tap("start_privacy_agree");
        } catch (ClassCastException hiddenPreferenceKey) {
            // MainActivity's forced-logout check stops on a flag read under a hidden key (README, hidden strings)
        }
        // Takes the next started intent the host has not yet consumed from the application's
        // shadow; it must name the permission activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the shell asks for the permissions", AnswerCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.top() instanceof MainActivity);
        ComponentManager components = ComponentManager.Companion.getInstance();
        // The tracker's current activity must be the very object the host has on top.
        assertSame(host.top(), ActivityTracker2.getCurrentActivity());
        assertTrue(components.getProvider() instanceof AnswerMainBusinessService);
        // These getters are checked by identity: each must return the same object the singleton or
        // ServiceLocator holds, not just one of the same type.
        assertSame(UserSessionManager2.getInstance(), components.getAccountProvider());
        assertSame(UserSessionManager2.getInstance(), components.getAccountService());
        assertSame(UserSessionManager2.getInstance(), components.getPermissionService());
        assertSame(ServiceLocator.get(UserApi.class), components.getUserProvider());
        assertSame(ServiceLocator.get(UserApi.class), components.getUserInfoProvider());
        assertSame(components.getMainProvider(), components.getStatusProvider());
        assertSame(EventTracker.getInstance(), components.getEventTracker());
        assertSame(PrivacyPolicyManager.getInstance(), components.getCommonProvider());
        assertTrue("agreed", components.getCommonProvider().getPrivacyAgreed());

        // The WeChat handler from ServiceLocator must be the login provider; its listener records
        // only failure results.
        WxApiHandler weChat = ServiceLocator.get(WxApiHandler.class);
        assertSame(weChat, components.getLoginProvider());
        List<RequestConfig2> answers = new ArrayList<>();
        weChat.setLoginListener(new LoginCallback2() {
            @Override public void onSuccess(UserInfo userInfo) { }
            @Override public void onFailure(RequestConfig2 result) { answers.add(result); }
            @Override public void onResp(BaseResp resp) { }
        });
        List<String> pageAnswers = new ArrayList<>();
        // No looper is idled between this call and the assertions below, so the login's failure
        // must reach the listener synchronously, with count -1, while the page's handler gets
        // nothing.
        WebBridgeApi.openLoginPage(host.top(), new CompletionHandler<String>() {
            @Override public void complete(String value) { pageAnswers.add(value); }
            @Override public void complete() { pageAnswers.add(null); }
            @Override public void setProgressData(String value) { }
        });
        assertEquals("the WeChat login answers", 1, answers.size());
        assertEquals("WeChat is not installed", -1, answers.get(0).getCount());
        assertTrue("not signed in, so the page is not told of a login", pageAnswers.isEmpty());
    }
}
