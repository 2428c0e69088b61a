/*
 * Hosts the app's main screen and hands most of its work to the main business service that an
 * ARouter route supplies. onCreate builds the screen in a set order, and each later lifecycle
 * callback forwards to the service: start-side hooks run after super, stop-side hooks before it.
 * Link text arriving in onInfoResult goes to the service first, and falls back to a chain of
 * handlers only when the service declines it.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.talratra.guang.R;

import unnamed.AccountManager;
import unnamed.AppCore;
import unnamed.BaseAdChain;
import unnamed.ConfigStore2;
import unnamed.DebugMenuLauncher;
import unnamed.DeepLinkHandler;
import unnamed.JsonFieldCondition;
import unnamed.MainActivityCallback;
import unnamed.MainPageArgs;
import unnamed.PrivacyPolicyManager;
import unnamed.SplashAdPresenter;
import unnamed.WebPageJumpHandler;

/**
 * The main screen: finds the main business service by its route, shows the service's main fragment
 * and tells the service of the screen's life.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by every later callback, so it must be assigned before any of them
     * runs.
     */
    private IMainBusinessService mainService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, because the fragment transaction below replaces into
        // its container.
        setContentView(R.layout.start_main);
        mainService = (IMainBusinessService) ARouter.getInstance().build("/main_business/service/main").navigation();
        mainService.onMainCreate(this, savedInstanceState);
        mainService.exitFullScreen(this);
        new SplashAdPresenter(this).show();
        mainService.createMainFragment(this, new MainPageArgs(), fragment ->
                getSupportFragmentManager().beginTransaction().replace(R.id.start_main_container, fragment).commitAllowingStateLoss());
        PrivacyPolicyManager.getInstance().requestConfig(this);
        unnamed.AdRequestBuilder.create().publish();
        mainService.checkPermission(null);
        if (AppCore.isDebug()) {
            DebugMenuLauncher.showDebugMenu(this);
        }
        ConfigStore2.Companion.getInstance().onUserIdReady(new MainActivityCallback(this));
    }

    /** The result of an info request (MainActivityCallback): a link for the service, else for the app's link chain. */
    public void onInfoResult(String info) {
        // A true from handleLink ends handling. On false, a new chain is built for each call:
        // web-page jump first, then deep link, then the JSON field check, and the info starts at
        // its head.
        if (!mainService.handleLink(info)) {
            BaseAdChain chain = new WebPageJumpHandler();
            BaseAdChain deepLink = new DeepLinkHandler();
            chain.setNext(deepLink);
            deepLink.setNext(new JsonFieldCondition());
            chain.handle(this, info);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mainService.onMainStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainService.onMainActivityResume(this);
        mainService.onMainResume();
        // The forced-logout check runs after the service has seen the resume.
        AccountManager.getInstance(this).checkForceLogout(this);
    }

    @Override
    protected void onPause() {
        // Service hooks run before super here, the reverse of onResume, where super runs first.
        mainService.onMainActivityPause(this);
        mainService.onMainPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mainService.onMainStop();
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mainService.onMainNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainService.onMainActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Release runs while the activity is not yet destroyed.
        mainService.release();
        super.onDestroy();
    }
}
