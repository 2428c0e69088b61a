/*
 * Gives every part of the app one shared entry point to the others. Each getter looks up its
 * interface in ServiceLocator through find and returns the registered implementation, and it fails
 * loudly when nothing is registered. Registration goes through register or directly to
 * ServiceLocator, keyed by the interface's canonical name. The single instance comes from
 * getInstance or Holder.getInstance. The nested interfaces are the contracts, and only those with
 * generic results need care at the call site.
 */
package com.syvetor.basis.componentprovider

import android.app.Application
import android.content.Context
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import com.talratra.guang.base.beans.UserInfo
import org.json.JSONObject
import unnamed.AdParams
import unnamed.ServiceLocator

/**
 * The component registry: each part of the app is reached through a service interface declared
 * here; the part that owns it registers its implementation with [register] (or with
 * ServiceLocator under the interface's canonical name), and the getters hand out that
 * implementation, created once and given the Application by ServiceLocator.
 */
class ComponentManager private constructor() {

    /**
     * Each setup call takes the Application, and the params of preInit and init may be null.
     */
    interface IAdService {
        fun setLimitedMode(application: Application, limited: Boolean)
        fun preInit(application: Application, params: AdParams?)
        fun init(application: Application, params: AdParams?)
        fun setTestDeviceId(deviceId: String?)
        fun getSDKVersionCode(): Int
        fun getSdkVersionName(): String?
    }

    interface ITaskService {
        fun init(application: Application)
        fun flushPendingEvents()
    }

    interface IUserService {
        fun getUserId(): String?
        fun refreshUserInfo()
        fun getToken(): String?
        fun getActivityChannel(): String?
    }

    interface IStatService {
        fun openApp()
        fun reportUserActive()
    }

    interface IConfigService {
        fun fetchConfig()
    }

    interface IBackgroundService {
        fun start()
    }

    interface INotificationService {
        fun init(application: Application)
    }

    interface IInfoProvider {
        fun getPrimaryId(): String?
        fun getProviderId(): String?
    }

    interface IDeviceIdProvider {
        fun encode(deviceId: String?): String?
        fun getMdidInfo(): MdidInfoBean?
    }

    interface IDeviceService {
        fun getDeviceId(): String?
    }

    /**
     * Loads ads for a request (an AdConfig2) with a callback (an AdCallback3); the result is the
     * ad's controller (a BaseAdController). The types are the ad engine's; the caller's
     * variable fixes [C].
     */
    interface IAdComponent {
        /**
         * C is unchecked: the result is cast to whatever type the caller assigns it to. A wrong
         * type therefore fails with ClassCastException at the caller, not inside loadAd.
         */
        fun <C> loadAd(config: Any?, callback: Any?): C?
        fun isAvailable(sourceId: Any?): Boolean
    }

    /** Makes ad controllers (BaseAdController) for ad requests (AdConfig2, AdConfig), as [IAdComponent]. */
    interface IAdProvider {
        /**
         * Uses the same unchecked C as IAdComponent. createAdController also takes a callback,
         * while the other two take only a request.
         */
        fun <C> createController(config: Any?): C?
        fun <C> createAdController(config: Any?, callback: Any?): C?
        fun <C> createAd(config: Any?): C?
    }

    interface IAdConfigProvider {
        fun isAdBlocked(tag: String?): Boolean
    }

    interface IMainProvider {
        fun onWaitTimeout()
        fun onUploadFinished(finished: Boolean, uploadSuccess: Boolean)
    }

    interface IStatusProvider {
        fun onStatusChanged()
    }

    interface IUserProvider {
        fun getUserId(): String?
        fun getUserInfo(): UserInfo?
        fun getStoredInfo(): String?
    }

    interface IUserInfoProvider {
        fun getUserInfo(): UserInfo?
    }

    interface IPermissionService {
        fun isDeviceStatusAllowed(): Boolean
    }

    interface IAppConfig {
        fun getTargetRegionOverride(): Boolean?
    }

    interface ICommonProvider {
        fun getPrivacyAgreed(): Boolean?
    }

    interface IMainRouter {
        fun getActivityName(): String?
    }

    interface ISplashRouter {
        fun isSplashShowing(): Boolean
        fun onAppForeground()
        fun onAppBackground()
    }

    /**
     * Declared as a fun interface, so both Kotlin and Java callers can pass a lambda to
     * ILoginProvider.login.
     */
    fun interface LoginListener {
        fun onLogin()
    }

    interface ILoginProvider {
        fun login(context: Context?, listener: LoginListener?)
    }

    interface IAccountService {
        fun clearAccount()
    }

    interface IAccountProvider {
        fun getUserId(): String?
    }

    interface IAppProvider {
        fun getChannel(): String?
    }

    interface IEventTracker {
        fun trackEvent(eventName: String?, params: JSONObject?)
    }

    /**
     * Asks ServiceLocator on every call, so nothing is cached here. When nothing is registered it
     * throws with the canonical name, for example
     * com.syvetor.basis.componentprovider.ComponentManager.IUserService for getUserService.
     */
    private fun <T : Any> find(type: Class<T>): T =
        ServiceLocator.get(type)
            ?: throw IllegalStateException("no implementation registered for " + type.canonicalName)

    /**
     * The getters differ only in the interface they pass to find. Adding a service therefore means
     * a nested interface, a getter of this shape and a registration.
     */
    fun getAdService(): IAdService = find(IAdService::class.java)
    fun getTaskService(): ITaskService = find(ITaskService::class.java)
    fun getUserService(): IUserService = find(IUserService::class.java)
    fun getStatService(): IStatService = find(IStatService::class.java)
    fun getConfigService(): IConfigService = find(IConfigService::class.java)
    fun getPushService(): IPushService = find(IPushService::class.java)
    fun getBackgroundService(): IBackgroundService = find(IBackgroundService::class.java)
    fun getNotificationService(): INotificationService = find(INotificationService::class.java)
    fun getInfoProvider(): IInfoProvider = find(IInfoProvider::class.java)
    fun getDeviceIdProvider(): IDeviceIdProvider = find(IDeviceIdProvider::class.java)
    fun getDeviceService(): IDeviceService = find(IDeviceService::class.java)
    fun getAdComponent(): IAdComponent = find(IAdComponent::class.java)
    fun getAdProvider(): IAdProvider = find(IAdProvider::class.java)
    fun getAdConfigProvider(): IAdConfigProvider = find(IAdConfigProvider::class.java)
    fun getMainProvider(): IMainProvider = find(IMainProvider::class.java)
    fun getStatusProvider(): IStatusProvider = find(IStatusProvider::class.java)
    fun getUserProvider(): IUserProvider = find(IUserProvider::class.java)
    fun getUserInfoProvider(): IUserInfoProvider = find(IUserInfoProvider::class.java)
    /**
     * MainActivity reaches the same interface through an ARouter route instead, so these two
     * lookups are separate.
     */
    fun getProvider(): IMainBusinessService = find(IMainBusinessService::class.java)
    fun getPermissionService(): IPermissionService = find(IPermissionService::class.java)
    fun getAppConfig(): IAppConfig = find(IAppConfig::class.java)
    fun getCommonProvider(): ICommonProvider = find(ICommonProvider::class.java)
    fun getMainRouter(): IMainRouter = find(IMainRouter::class.java)
    fun getSplashRouter(): ISplashRouter = find(ISplashRouter::class.java)
    fun getLoginProvider(): ILoginProvider = find(ILoginProvider::class.java)
    fun getAccountService(): IAccountService = find(IAccountService::class.java)
    fun getAccountProvider(): IAccountProvider = find(IAccountProvider::class.java)
    fun getAppProvider(): IAppProvider = find(IAppProvider::class.java)
    fun getEventTracker(): IEventTracker = find(IEventTracker::class.java)

    companion object {
        // Built eagerly when the companion is initialised, and the private constructor keeps it
        // the only instance.
        private val instance = ComponentManager()

        @JvmStatic
        fun getInstance(): ComponentManager = instance

        /** Registers [impl] as the implementation of the service interface [type]. */
        @JvmStatic
        fun <T> register(type: Class<T>, impl: Class<out T>) {
            ServiceLocator.register(type.canonicalName, impl)
        }
    }

    /**
     * A second path, visible from Java, to the same singleton.
     */
    object Holder {
        @JvmStatic
        fun getInstance(): ComponentManager = ComponentManager.getInstance()
    }
}
