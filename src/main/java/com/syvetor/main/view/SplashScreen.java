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
 * The launcher: asks for privacy consent, then starts the app's parts and opens MainActivity.
 * A refusal of the policy closes it.
 */
public class SplashScreen extends Activity implements AdStateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash);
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
        AppInitializer.getInstance().startApp(new AdParams());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
