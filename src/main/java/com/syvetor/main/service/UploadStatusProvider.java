package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The main screen's hooks for InfoUploader's upload: the main screen hears the upload's end from
 * the sticky StatusEvent InfoUploader posts beside these calls, so they have nothing further to tell
 * in this app.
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
