/*
 * Runs the process-wide start-up in one fixed order. First the Application is handed to AppCore
 * and AppContextHolder and ARouter is started. Next, every ComponentManager interface is bound to
 * the class that serves it. Then the default EventBus is installed with EventBusIndex as its
 * index. Image loading and AppInitializer come last. The bindings come before
 * AppInitializer.getInstance().init(), so any service it resolves through ComponentManager already
 * has a class behind it. Nothing here is guarded against a second run except the EventBus install.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.answer.home.VideoWebViewFragment;
import com.syvetor.answer.router.AnswerMainBusinessService;
import com.syvetor.main.service.AdProvider;
import com.syvetor.main.service.AdSdkService;
import com.syvetor.main.service.AppConfigService;
import com.syvetor.main.service.AppChannelProvider;
import com.syvetor.main.service.BackgroundService;
import com.syvetor.main.service.ConfigService;
import com.syvetor.main.service.DeviceIdProvider;
import com.syvetor.main.service.IdInfoProvider;
import com.syvetor.main.service.NotificationService;
import com.syvetor.main.service.PushService;
import com.syvetor.main.service.StatService;
import com.syvetor.main.service.TaskService;
import com.syvetor.main.service.UploadStatusProvider;
import com.syvetor.main.service.UserInfoService;
import com.syvetor.main.view.SplashRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.AdConfigManager;
import unnamed.AppContextHolder;
import unnamed.AppCore;
import unnamed.AppInitializer;
import unnamed.ClassPairRegistrar;
import unnamed.ClassRegistrar;
import unnamed.EventBusIndex;
import unnamed.EventTracker;
import unnamed.ImageLoaderInit;
import unnamed.PrivacyPolicyManager;
import unnamed.SdkBridge;
import unnamed.TimedUserProxy;
import unnamed.UserSessionManager2;
import unnamed.WxPayLoginHandler;

/** The app's Application: the start-up that the app's parts leave to it. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // AppCore keeps the Application that StatService, FunctionSwitch, TaskService and
        // InformationEdit later read through AppCore.getApplication(). Attaching it before any
        // other step means those reads see this instance; InformationEdit.getDebugValue, for one,
        // returns null while none is attached.
        AppCore.attach(this);
        AppContextHolder.init(this);
        ARouter.init(this);
        ARouter.register(AnswerMainBusinessService.class, VideoWebViewFragment.class);
        ClassRegistrar.registerAll();
        ClassPairRegistrar.registerAll();
        // Each call binds one interface to one implementation class. A class may stand behind
        // several interfaces: AdProvider is bound under IAdProvider and IAdComponent, and
        // UploadStatusProvider under IMainProvider and IStatusProvider, because each implements
        // both. UserSessionManager2 and TimedUserProxy are likewise bound under several
        // interfaces.
        ComponentManager.register(ComponentManager.IMainRouter.class, MainRouter.class);
        ComponentManager.register(ComponentManager.ISplashRouter.class, SplashRouter.class);
        ComponentManager.register(ComponentManager.IAdService.class, AdSdkService.class);
        ComponentManager.register(ComponentManager.IAdProvider.class, AdProvider.class);
        ComponentManager.register(ComponentManager.IAdComponent.class, AdProvider.class);
        ComponentManager.register(ComponentManager.IAdConfigProvider.class, AdConfigManager.class);
        ComponentManager.register(ComponentManager.IAppConfig.class, AppConfigService.class);
        ComponentManager.register(ComponentManager.ITaskService.class, TaskService.class);
        ComponentManager.register(ComponentManager.IUserService.class, UserInfoService.class);
        ComponentManager.register(ComponentManager.IStatService.class, StatService.class);
        ComponentManager.register(ComponentManager.IConfigService.class, ConfigService.class);
        ComponentManager.register(ComponentManager.IBackgroundService.class, BackgroundService.class);
        ComponentManager.register(ComponentManager.INotificationService.class, NotificationService.class);
        ComponentManager.register(IPushService.class, PushService.class);
        ComponentManager.register(ComponentManager.IInfoProvider.class, IdInfoProvider.class);
        ComponentManager.register(ComponentManager.IDeviceIdProvider.class, DeviceIdProvider.class);
        ComponentManager.register(ComponentManager.IAppProvider.class, AppChannelProvider.class);
        ComponentManager.register(ComponentManager.IDeviceService.class, SdkBridge.class);
        // SplashScreen does not reach the main business service through this binding. It looks it
        // up by the ARouter path /main_business/service/main.
        ComponentManager.register(IMainBusinessService.class, AnswerMainBusinessService.class);
        ComponentManager.register(ComponentManager.ILoginProvider.class, WxPayLoginHandler.class);
        ComponentManager.register(ComponentManager.IAccountProvider.class, UserSessionManager2.class);
        ComponentManager.register(ComponentManager.IAccountService.class, UserSessionManager2.class);
        ComponentManager.register(ComponentManager.IPermissionService.class, UserSessionManager2.class);
        ComponentManager.register(ComponentManager.IUserProvider.class, TimedUserProxy.class);
        ComponentManager.register(ComponentManager.IUserInfoProvider.class, TimedUserProxy.class);
        ComponentManager.register(ComponentManager.IMainProvider.class, UploadStatusProvider.class);
        ComponentManager.register(ComponentManager.IStatusProvider.class, UploadStatusProvider.class);
        ComponentManager.register(ComponentManager.ICommonProvider.class, PrivacyPolicyManager.class);
        ComponentManager.register(ComponentManager.IEventTracker.class, EventTracker.class);
        // The index has to be supplied at install time, before any caller first asks for
        // EventBus.getDefault(). The default instance can be installed only once, and later
        // builders cannot change it.
        try {
            EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // once per process; a host that creates the Application again in one process keeps the first
        }
        // These two steps run after all the bindings above exist.
        ImageLoaderInit.initImageLoader(this);
        AppInitializer.getInstance().init();
    }
}
