/*
 * Runs the launch in a fixed order. onCreate sets the layout, fetches the main business service
 * through ARouter, goes full screen, starts the app's parts with empty AdParams and hands itself
 * to PrivacyPolicyManager. When onAction is called, it either opens MainActivity straight away or
 * first shows a splash ad, and the ad's close or failure then opens it. A refusal finishes this
 * activity. openMain always finishes this activity after starting MainActivity.
 */
package com.syvetor.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.main.MainActivity;
import com.talratra.guang.R;

import unnamed.AdCallback3;
import unnamed.AdConfig2;
import unnamed.AdParams;
import unnamed.AdStateListener;
import unnamed.AppCore;
import unnamed.AppInitializer;
import unnamed.BaseAdController;
import unnamed.PrivacyPolicyManager;

/**
 * The launcher: starts the app's parts, asks for privacy consent, shows the splash ad where the main
 * business service has it on, then opens MainActivity. A refusal of the policy closes it.
 */
public class SplashScreen extends Activity implements AdStateListener {
    private IMainBusinessService mainService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash);
        // mainService is kept here because onAction later reads it to check isSplashEnabled.
        mainService = (IMainBusinessService) ARouter.getInstance().build("/main_business/service/main").navigation();
        mainService.enterFullScreen(this);
        // the app's parts start limited (the ad core's configuration that the consent reads); MainActivity lifts that
        AppInitializer.getInstance().startApp(new AdParams());
        // This activity is passed both as host and as listener, so the outcome of the consent
        // check arrives in onStatusChanged and onAction below.
        PrivacyPolicyManager.getInstance().ensurePrivacy(this, this);
    }

    /** The consent's stages: 0 asked, 1 agreed, 2 refused. */
    @Override
    public void onStatusChanged(int status) {
        // Only refusal is acted on here; every other stage leaves the activity open.
        if (status == STATE_REFUSED) {
            finish();
        }
    }

    /** Consent is given (now or before): the app goes on, after the splash ad of a cold start where it is on. */
    @Override
    public void onAction() {
        if (!mainService.isSplashEnabled()) {
            openMain();
            return;
        }
        AdConfig2 config = new AdConfig2();
        config.setCore(this);
        // The ad's tag is the splash id from AppCore's configuration, and the ad draws into
        // start_splash_container in this layout.
        config.setTag(AppCore.getConfig().getSplashId());
        config.setContainer(findViewById(R.id.start_splash_container));
        // Both the close and the failure callbacks lead to openMain, so the user reaches
        // MainActivity whether or not an ad is shown.
        BaseAdController splash = ComponentManager.Companion.getInstance().getAdProvider().createAdController(config, new AdCallback3() {
            @Override
            public void onAdClosed() {
                openMain();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                openMain();
            }
        });
        splash.show();
    }

    private void openMain() {
        // Calling finish after starting MainActivity takes the splash off the back stack, so Back
        // does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
