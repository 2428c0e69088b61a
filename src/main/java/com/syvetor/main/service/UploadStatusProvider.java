/*
 * Gives the main-screen and status hooks empty bodies, so calls to onWaitTimeout, onUploadFinished
 * or onStatusChanged return at once with no effect.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The main screen's hooks for InfoUploader's upload, empty: MainActivity registers with no EventBus (EventBusIndex names its methods by hidden strings), so nothing here hears the upload's end.
 */
public class UploadStatusProvider implements ComponentManager.IMainProvider, ComponentManager.IStatusProvider {

    @Override
    public void onWaitTimeout() {
    }

    @Override
    public void onUploadFinished(boolean finished, boolean uploadSuccess) {
    }

    @Override
    public void onStatusChanged() {
    }
}
