/*
 * Tests the permission flow under Robolectric. The main business service's checkPermission reports
 * start and opens AnswerCheckPermissionActivity, and a denial reports denied and finishes the
 * screen. For the next 24 hours, needRequestPermission is false and a new screen finishes at once
 * with denied. Back-dating the stored value beyond 24 hours makes the check true again. The
 * listener records each callback by name in events, which the assertions read in order.
 */
package com.syvetor.answer.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.answer.router.AnswerMainBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCore;
import unnamed.PermissionListener;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class AnswerCheckPermissionActivityTest {
    private final List<String> events = new ArrayList<>();

    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onRequestStart() {
            events.add("start");
        }

        @Override
        public void onGranted() {
            events.add("granted");
        }

        @Override
        public void onDenied() {
            events.add("denied");
        }
    };

    @Test
    public void screenAsksAndAfterADenialWaits24Hours() {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        assertTrue(AnswerCheckPermissionActivity.needRequestPermission(app));

        // the main shell asks the quiz service, which opens the permission screen
        new AnswerMainBusinessService().checkPermission(listener);
        assertEquals("start", events.get(0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerCheckPermissionActivity.class.getName(), started.getComponent().getClassName());

        // the screen asks (its statement texts are hidden strings, so its layout is not built here); the user denies
        AnswerCheckPermissionActivity screen =
                Robolectric.buildActivity(AnswerCheckPermissionActivity.class, started).get();
        events.clear();
        screen.onStorageNotPhoneStateDenied();
        // Checks only the last event, since the handler may record others before denied.
        assertEquals("denied", events.get(events.size() - 1));
        assertTrue(screen.isFinishing());

        // within 24 h: not asked again, a new screen gives up at once
        assertFalse(AnswerCheckPermissionActivity.needRequestPermission(app));
        events.clear();
        AnswerCheckPermissionActivity again =
                Robolectric.buildActivity(AnswerCheckPermissionActivity.class, started).create().get();
        assertTrue(again.isFinishing());
        assertEquals("denied", events.get(0));

        // once 24 h have passed since the denial, it asks again
        SharedPrefs prefs = SharedPrefs.getUserPrefs(app);
        // Stores a time 86,401,000 ms (24 h plus one second) before now, committed before the
        // check runs.
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - 24L * 3600 * 1000 - 1000);
        prefs.commitChanges();
        assertTrue(AnswerCheckPermissionActivity.needRequestPermission(app));
    }
}
