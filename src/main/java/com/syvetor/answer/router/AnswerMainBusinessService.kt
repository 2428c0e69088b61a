/*
 * Supplies the main-screen behaviour registered with ARouter under /main_business/service/main. It
 * answers most feature switches with fixed values and toggles the status bar for full screen. It
 * also forwards the permission check to AnswerCheckPermissionActivity and builds the main fragment
 * through an ARouter route chosen by whether the guide should show. Route paths, argument keys and
 * JSON keys all come from StringDecoder.decode, and created fragments reach the host through
 * FragmentCallback rather than a return value. Most lifecycle hooks are empty; only onMainResume
 * and onMainPause keep state, in resumed.
 */
package com.syvetor.answer.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.answer.debug.AnswerDebug
import com.syvetor.answer.permission.AnswerCheckPermissionActivity
import com.syvetor.answer.util.UserGroupTestManager
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.talratra.guang.debugtools.model.DebugModel

import org.json.JSONObject

import unnamed.AppSettingsStore
import unnamed.AppStateHolder
import unnamed.AppUtils4
import unnamed.ChannelReader
import unnamed.ConfigValues
import unnamed.MainExtension
import unnamed.MainPageArgs
import unnamed.PendingTaskManager
import unnamed.PermissionListener
import unnamed.Settings2
import unnamed.StringDecoder
import unnamed.WindowUtils

@Route(path = "/main_business/service/main")
class AnswerMainBusinessService : SensorMainBusinessService() {
    /**
     * True between onMainResume and onMainPause, false before the first resume and after each
     * pause.
     */
    private var resumed = false
    override fun init(context: Context?) {

    }

    override fun release() {
    }

    override fun getDebugModel(): DebugModel? {
        return AnswerDebug.createDebugModel()
    }

    /**
     * When a request is needed, onRequestStart is reported first, then onAllowed and onRejected
     * are forwarded as onGranted and onDenied. Otherwise onGranted is reported at once. A null
     * callback still lets the request run; only the reports are skipped.
     */
    override fun checkPermission(permissionCallback: PermissionListener?) {
        if (AnswerCheckPermissionActivity.needRequestPermission(
                AppUtils4.getApplication()
            )
        ) {
            permissionCallback?.onRequestStart()
            AnswerCheckPermissionActivity.requestPermission(
                object : AnswerCheckPermissionActivity.AnswerPermissionCallback {
                    override fun onAllowed() {
                        permissionCallback?.onGranted()
                    }

                    override fun onRejected() {
                        permissionCallback?.onDenied()
                    }

                }
            )
        } else {
            permissionCallback?.onGranted()
        }
    }

    override fun onExtraConfig(json: JSONObject?) {

    }

    /**
     * Reads one nested object and hands three of its string fields to UserGroupTestManager as
     * primary, tertiary and secondary groups. A missing field is passed as "". If json is null or
     * lacks the nested object, none of the three setters is called.
     */
    override fun applyUserGroupConfig(json: JSONObject?) {
        json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.apply {
                UserGroupTestManager.instance.setPrimaryGroups(
                    optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.instance.setTertiaryGroups(
                    optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.instance.setSecondaryGroups(
                    optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            }
    }

    override fun onMainStop() {

    }

    override fun onMainStart() {

    }

    /**
     * Cutout handling is set up before the status bar is hidden; exitFullScreen shows the bar
     * again and also makes it transparent.
     */
    override fun enterFullScreen(activity: Activity) {
        WindowUtils.setupCutout(activity)
        BarUtils.setStatusBarVisibility(activity, false);
    }

    override fun onMainCreate(activity: Activity?, bundle: Bundle?) {

    }

    override fun onMainActivityResume(activity: Activity?) {
    }

    override fun onMainActivityPause(activity: Activity?) {

    }

    override fun exitFullScreen(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true);
        BarUtils.transparentStatusBar(activity)
    }

    override fun onMainResume() {
        resumed = true
    }

    override fun onMainPause() {
        resumed = false
    }

    /**
     * Fixed answer: no splash. The other switches are constants too: audit mode, float entry and
     * widget are off, and the tab bar is on.
     */
    override fun isSplashEnabled(): Boolean {
        return false

    }

    override fun isAuditMode(): Boolean {
        return false
    }

    override fun getMainExtension(): MainExtension? {
        return null

    }

    /**
     * Always reports the link as not handled, whatever value is passed.
     */
    override fun handleLink(value: String?): Boolean {
        return false

    }

    override fun isTabBarEnabled(): Boolean {
        return true
    }


    /**
     * Runs the task at once on the calling thread, without waiting for the activity.
     */
    override fun runOnReady(activity: Activity, runnable: Runnable) {
        runnable.run()
    }

    override fun isFloatEntryEnabled(): Boolean {
        return false

    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Null here and in getOptionalSwitch means no value is given, rather than true or false.
     */
    override fun getOptionalFlag(): Boolean? {
        return null
    }

    /**
     * Clearing happens in every case, but AppStateHolder is disabled only for a pending task with
     * a positive count. For example, count 3 calls setEnabled(false) and then clear. Count 0 or no
     * task only clears.
     */
    override fun resetPendingTask(activity: Activity?) {
        val task = PendingTaskManager.getPendingTask()
        if (task != null && task.count > 0) {
            AppStateHolder.setEnabled(false)
        }
        PendingTaskManager.clear()
    }

    override fun getCustomTitle(): String {
        return ""
    }

    override fun getOptionalSwitch(): Boolean? {
        return null
    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Which branch runs depends on shouldShowGuide. Both build a route with one string argument
     * and a true boolean, then navigate. The guide branch passes param.guideValue and the other
     * passes param.defaultValue, each falling back to "" when param or the value is null. The
     * callback fires only if navigation returns a LayoutBaseFragment and a callback exists;
     * otherwise the result is dropped silently.
     */
    override fun createMainFragment(context: Activity?, param: MainPageArgs?, callback: IMainBusinessService.FragmentCallback?) {
        if (AppSettingsStore.getInstance().shouldShowGuide()) {
            val path = param?.guideValue ?: ""
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    path
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            if (fragment is LayoutBaseFragment && callback != null) {
                callback.onFragmentCreated(fragment)
            }
        } else {
            val path = param?.defaultValue ?: ""
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), path
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            if (fragment is LayoutBaseFragment && callback != null) {
                callback.onFragmentCreated(fragment)
            }
        }
    }

    override fun requestWithCallbacks(activity: Activity?, successTask: Runnable?, faliedTask: Runnable?) {

    }

    override fun updateSettings(usageStatsConfig: Settings2?) {
    }

    override fun isWidgetEnabled(): Boolean {
        return false
    }

    // Requires the stored flag, a matching config value and a specific channel
    override fun isTargetChannel(): Boolean {
        // The checks short-circuit in order, so setting43 and the channel are read only once the
        // stored flag is set. The setting43 comparison is case-sensitive.
        return AppSettingsStore.getInstance().isStoredFlagSet() &&
                ConfigValues.setting43.equals(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    ignoreCase = false
                ) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == ChannelReader.getChannel(AppUtils4.getApplication())
    }

    override fun onActiveChanged(active: Boolean) {

    }

    /**
     * No secondary page is offered; callers get null for any param.
     */
    override fun createSecondaryFragment(param: MainPageArgs?): LayoutBaseFragment? {
        return null
    }

    override fun onMainNewIntent(context: Activity?, intent: Intent?) {

    }
}
