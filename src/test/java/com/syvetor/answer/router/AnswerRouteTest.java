/*
 * Robolectric tests of the app's ARouter wiring. The service route must resolve by path and by
 * interface to one shared instance. The quiz fragment route must copy its extras into the
 * fragment's arguments. An unknown path must reach only the callback's onLost and return null. A
 * bridge call to the quiz page must not throw when its JSON carries no list.
 */
package com.syvetor.answer.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.answer.home.VideoWebViewFragment;
import com.syvetor.answer.web.VideoQuanWebView;
import com.syvetor.answer.web.VideoWebInterface;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.web.CommonWebViewFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import unnamed.AppCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnswerRouteTest {

    @Before
    public void registerRoutes() {
        // Each Robolectric test gets a new Application, so ARouter is initialised again before
        // anything is registered or navigated.
        ARouter.init(RuntimeEnvironment.getApplication());
        AppCore.attach(RuntimeEnvironment.getApplication());
        // Registering these two classes is what lets the service path and the fragment path below
        // resolve at all.
        ARouter.register(AnswerMainBusinessService.class, VideoWebViewFragment.class);
    }

    @Test
    public void mainBusinessServiceIsFoundByItsRouteAndType() {
        // With no context given, navigation hands back the provider object itself rather than
        // starting a page.
        Object byPath = ARouter.getInstance().build("/main_business/service/main").navigation();
        assertTrue(byPath instanceof AnswerMainBusinessService);
        IMainBusinessService byType = ARouter.getInstance().navigation(IMainBusinessService.class);
        // The path lookup and the interface lookup must return the very same instance, not two
        // separate providers.
        assertSame(byPath, byType);
        assertTrue(byType.isTabBarEnabled());
        assertFalse(byType.isSplashEnabled());
    }

    @Test
    public void quizFragmentIsBuiltWithTheRouteExtras() {
        Object fragment = ARouter.getInstance().build("/Answer/AnswerMainFragment")
                .withString(CommonWebViewFragment.KEY_URL, "http://127.0.0.1:1/quiz")
                .withBoolean("fullScreen", true)
                .navigation();
        assertTrue(fragment instanceof VideoWebViewFragment);
        VideoWebViewFragment quiz = (VideoWebViewFragment) fragment;
        // The extras set on the postcard come back unchanged in the fragment's argument bundle,
        // under the same keys.
        assertEquals("http://127.0.0.1:1/quiz", quiz.getArguments().getString(CommonWebViewFragment.KEY_URL));
        assertTrue(quiz.getArguments().getBoolean("fullScreen"));
    }

    @Test
    public void unknownRouteIsReportedLostAndYieldsNothing() {
        final List<String> lost = new ArrayList<>();
        // The context is null and the callback records what happens: onLost stores the missing
        // path, and onArrival stores "arrived", so a wrong arrival would show up as an extra or
        // wrong entry.
        Object result = ARouter.getInstance().build("/no/such/page").navigation(null, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                lost.add(postcard.getPath());
            }

            @Override
            public void onArrival(Postcard postcard) {
                lost.add("arrived");
            }
        });
        assertNull(result);
        // Exactly one entry proves onLost ran once and onArrival never ran.
        assertEquals(1, lost.size());
        assertEquals("/no/such/page", lost.get(0));
        // the main fragment's path is hidden (""), so the service's route for it is lost too
        final List<Object> created = new ArrayList<>();
        ARouter.getInstance().navigation(IMainBusinessService.class)
                .createMainFragment(null, null, created::add);
        // The list stays empty because the service never passes a fragment to the consumer.
        assertTrue(created.isEmpty());
    }

    /** The page's touch-area call without its list (the bridge's JSON has none) leaves the quiz page running. */
    @Test
    public void touchAreaCallWithoutItsListIsIgnored() {
        VideoQuanWebView page = new VideoQuanWebView(RuntimeEnvironment.getApplication());
        // The test passes as long as this call returns without throwing on a JSON object that has
        // no keys.
        new VideoWebInterface(page).videoDisableTouchArea(new JSONObject());
    }
}
