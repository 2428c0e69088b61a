/*
 * Answers ComponentManager's question about the main activity with MainActivity's fully qualified
 * class name.
 */
package com.syvetor.main;

import com.syvetor.basis.componentprovider.ComponentManager;

/** The app's main-screen route for ComponentManager: which activity is the main one. */
public class MainRouter implements ComponentManager.IMainRouter {

    /** As Activity.getLocalClassName() names it (MainActivity lies outside the app's package). */
    @Override
    public String getActivityName() {
        return MainActivity.class.getName();
    }
}
