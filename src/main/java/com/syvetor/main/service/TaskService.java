/*
 * At init, creates the StatsReporter2 instance for the Application. Later, it flushes held events
 * by passing the privacy policy's current restriction flag to both EventTracker and
 * StatsReporter2.
 */
package com.syvetor.main.service;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AppCore;
import unnamed.EventTracker;
import unnamed.PrivacyPolicyManager;
import unnamed.StatsReporter2;

/**
 * The reporting tasks: events are kept while the privacy policy restricts collection
 * (StatsReporter2, EventTracker) and sent once it no longer does.
 */
public class TaskService implements ComponentManager.ITaskService {

    @Override
    public void init(Application application) {
        StatsReporter2.getInstance(application);
    }

    @Override
    public void flushPendingEvents() {
        // The flag is read once, so EventTracker and StatsReporter2 always receive the same value
        // within one flush.
        boolean restricted = PrivacyPolicyManager.getInstance().isEnabled();
        EventTracker.getInstance().initialize(restricted);
        StatsReporter2.getInstance(AppCore.getApplication()).flushEvents(restricted);
    }
}
