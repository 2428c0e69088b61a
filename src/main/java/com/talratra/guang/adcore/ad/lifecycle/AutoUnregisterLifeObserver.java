/*
 * An observer that removes itself on ON_DESTROY. It uses the lifecycle it was given, or else the
 * event source's own. A subclass that overrides onStateChanged must call this version to keep the
 * self-removal.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 宿主销毁时自己从 Lifecycle 上注销的观察者；注册时 LifecycleBinder 告诉它所在的 Lifecycle。
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Lifecycle current = lifecycle != null ? lifecycle : source.getLifecycle();
            current.removeObserver(this);
            // Clearing the reference after removal keeps the observer from holding the lifecycle.
            lifecycle = null;
        }
    }
}
