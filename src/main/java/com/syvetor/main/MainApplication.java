package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.answer.home.VideoWebViewFragment;
import com.syvetor.answer.router.AnswerMainBusinessService;
import com.syvetor.main.view.SplashRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.AppCore;
import unnamed.AppInitializer;
import unnamed.ClassPairRegistrar;
import unnamed.ClassRegistrar;
import unnamed.EventBusIndex;
import unnamed.ImageLoaderInit;

/** The app's Application: the start-up that the app's parts leave to it. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCore.attach(this);
        ARouter.init(this);
        ARouter.register(AnswerMainBusinessService.class, VideoWebViewFragment.class);
        ClassRegistrar.registerAll();
        ClassPairRegistrar.registerAll();
        ComponentManager.register(ComponentManager.IMainRouter.class, MainRouter.class);
        ComponentManager.register(ComponentManager.ISplashRouter.class, SplashRouter.class);
        try {
            EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // once per process; a host that creates the Application again in one process keeps the first
        }
        ImageLoaderInit.initImageLoader(this);
        AppInitializer.getInstance().init();
    }
}
