package com.syvetor.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.main.MainActivity;
import com.talratra.guang.R;

import unnamed.AdParams;
import unnamed.AdStateListener;
import unnamed.AppInitializer;
import unnamed.PrivacyPolicyManager;

/**
 * The launcher: starts the app's parts, asks for privacy consent, then opens MainActivity.
 * A refusal of the policy closes it.
 */
public class SplashScreen extends Activity implements AdStateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash);
        // the app's parts start limited (the ad core's configuration that the consent reads); MainActivity lifts that
        AppInitializer.getInstance().startApp(new AdParams());
        PrivacyPolicyManager.getInstance().ensurePrivacy(this, this);
    }

    /** The consent's stages: 0 asked, 1 agreed, 2 refused. */
    @Override
    public void onStatusChanged(int status) {
        if (status == STATE_LOADED) {
            finish();
        }
    }

    /** Consent is given (now or before): the app goes on. */
    @Override
    public void onAction() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
