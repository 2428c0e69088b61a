/*
 * Shows a web answer page with a native video view laid over it in the container, and routes page,
 * lifecycle and touch events to that video. Video init data can arrive before or after the page is
 * ready. Both initView and onVideoInit take the lock and check pageLoaded, so the video view is
 * built once the page is ready, either at once or from pendingInit. The page can set screen areas
 * where touches are not sent to the video. Every touch still reaches the web view through super.
 */
package com.syvetor.answer.web

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.video.AnswerVideoView
import com.syvetor.web.view.QuanWebView
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AdRewardManager
import unnamed.AnswerVideoController
import unnamed.MaterialCacheManager
import unnamed.ScreenHelper
import unnamed.SettingsStore2
import unnamed.StringDecoder
import unnamed.VideoWebCallback
import unnamed.WebViewConfig

/**
 * @description WebView+Video 答题
 */
class VideoQuanWebView : QuanWebView, VideoWebCallback {

    /**
     * Null until attachVideoView runs, so every forwarded call made before that does nothing.
     */
    private var videoView: AnswerVideoController? = null
    private var fragment: Fragment? = null
    private var container: FrameLayout? = null
    /**
     * Set by setDisableTouchAreas and cleared by the next updateTouchIntercept. While it is true,
     * an ACTION_MOVE also rechecks the touch point.
     */
    private var hasTouchAreas = false
    /**
     * Rectangles in dp, compared against raw screen coordinates after dpToPx.
     */
    private var touchAreas: List<DisableTouchAreaBean> = ArrayList()
    /**
     * Init data that arrived before the page loaded, kept until initView consumes it.
     */
    private var pendingInit: VideoInitBean? = null
    private var videoEnabled: Boolean = false
    /**
     * True while the current gesture is being sent to the video view.
     */
    private var touchIntercepted: Boolean = false
    private val lock = Any()

    /**
     * 标记 WebView 是否已加载
     */
    private val pageLoaded = AtomicBoolean(false)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Replaces the whole list. The flag makes the next move event recheck the current gesture
     * against the new areas.
     */
    override fun setDisableTouchAreas(areas: List<DisableTouchAreaBean>) {
        touchAreas = areas
        hasTouchAreas = true
    }

    /**
     * Sets touchIntercepted to true only when a video view exists, video is enabled and the point
     * lies strictly inside none of the areas. Example: area x=10, w=20, and dpToPx scales by 3, so
     * left=30 and right=90. A rawX of 50 inside the vertical range gives false. A rawX of exactly
     * 30 is outside the strict bounds, so the result is true.
     */
    private fun updateTouchIntercept(rawX: Float, rawY: Float) {
        if (hasTouchAreas) hasTouchAreas = false
        touchIntercepted = false
        if (videoView == null || !videoEnabled) return

        touchIntercepted = true
        for (area in touchAreas) {
            val left = ScreenHelper.dpToPx(area.x)
            val right = left + ScreenHelper.dpToPx(area.w)
            val top = ScreenHelper.dpToPx(area.y)
            val bottom = top + ScreenHelper.dpToPx(area.h)

            if (rawX > left && rawX < right && rawY > top && rawY < bottom) {
                touchIntercepted = false
                break
            }
        }
    }

    /**
     * Returns height and width converted to dp, or 0 when they are not positive. Returns an empty
     * string if contentLayout is null or building the JSON throws.
     */
    override fun getContainerSize(): String {
        if (contentLayout != null) {
            val height = contentLayout.height
            val width = contentLayout.width
            try {
                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (height > 0) ScreenHelper.pxToDp(height.toFloat()) else 0)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (width > 0) ScreenHelper.pxToDp(width.toFloat()) else 0)
                return json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    override fun initWebView(config: WebViewConfig) {
        super.initWebView(config)
        // Lets page script reach this view's VideoWebCallback methods.
        webBridge.addJavascriptInterface(VideoWebInterface(this))
    }

    override fun initView() {
        // The container has to be looked up before any attach, because attachVideoView adds the
        // video view into it.
        container = findViewById(R.id.container_fl)
        container?.visibility = View.VISIBLE
        super.initView()
        // Runs under the same lock as onVideoInit, so init data arriving now is either attached
        // there or stored here for this block to pick up.
        synchronized(lock) {
            pageLoaded.set(true)
            pendingInit?.let {
                val webView = getWebView()
                attachVideoView(it, webView)
                pendingInit = null
            }
        }
    }

    /**
     * A null bean is ignored. Otherwise it updates the reward manager and config, reports exam
     * info, then attaches the video or defers it.
     */
    override fun onVideoInit(videoInitBean: VideoInitBean?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + if (videoInitBean == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(videoInitBean))
        videoInitBean?.let {
            AdRewardManager.getInstance().setVideoInitBean(it)

            it.examGroupInfo?.commonUrls?.let { commonUrls ->
                SettingsStore2.instance.updateConfig(commonUrls)
            }

            reportExamInfo(it)
            synchronized(lock) {
                if (pageLoaded.get() && getWebView() != null) {
                    attachVideoView(it, getWebView())
                } else {
                    pendingInit = it
                }
            }
        }
    }

    /**
     * Only the first exam is submitted to the cache, and only when it has a non-empty playUrl.
     * Both register calls run on every init.
     */
    private fun reportExamInfo(initBean: VideoInitBean) {
        initBean.examGroupInfo?.exams?.let {
            if (it.size > 0) {
                val playUrl = it[0]?.playUrl ?: ""
                val examId = it[0]?.examId ?: 0
                if (playUrl.isNotEmpty())
                    MaterialCacheManager.getInstance().submit(playUrl, examId)
            }
        }

        SettingsStore2.instance.registerSecond()
        SettingsStore2.instance.registerFourth()
    }

    private fun attachVideoView(initBean: VideoInitBean, webView: WebView) {
        val context = context
        videoView = AnswerVideoView(context, webView, initBean)
        // A height of 0 or less falls back to MATCH_PARENT, so the video fills the container.
        val height = if (initBean.height > 0) ScreenHelper.dpToPx(initBean.height.toFloat()) else ViewGroup.LayoutParams.MATCH_PARENT
        val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        container?.addView(videoView as View, param)
        // Turns on touch forwarding from the next ACTION_DOWN.
        videoEnabled = true
    }

    override fun onResume() {
        super.onResume()
        videoView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        videoView?.onPause()
    }

    override fun onAnswerCallback(rewardBean: AnswerWebCallbackBean?) {
        videoView?.handleAnswerCallback(rewardBean)
    }

    override fun onFullScreen(fullScreen: Boolean) {
        videoView?.setFullScreen(fullScreen)
    }

    override fun release() {
        super.release()
    }

    override fun onVideoMute(mute: Boolean) {
        setVideoMuted(mute)
    }

    override fun onVideoEnable(unlock: Boolean) {
        setVideoEnabled(unlock)
    }

    override fun onVideoAction() {
        videoView?.triggerAction()
    }

    /**
     * On ACTION_DOWN it recomputes interception. On the first move after new areas arrive it
     * recomputes again and, if forwarding is now off, sends the video view a cancel. While
     * intercepted, each event is forwarded. Super still handles every event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val rawX = ev.rawX
        val rawY = ev.rawY

        if (ev.action == MotionEvent.ACTION_DOWN) {
            updateTouchIntercept(rawX, rawY)
        }

        if (hasTouchAreas && ev.action == MotionEvent.ACTION_MOVE) {
            updateTouchIntercept(rawX, rawY)

            if (!touchIntercepted) {
                // Uses the original downTime so the cancel ends the same gesture the video view
                // has been receiving.
                val cancelEvent = MotionEvent.obtain(
                    ev.downTime,
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    rawX,
                    rawY,
                    0
                )
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                videoView?.handleTouchEvent(cancelEvent)
            }
        }

        if (videoView != null && touchIntercepted) {
            // 触摸点不在禁用区域内时，事件交给视频视图处理
            videoView?.handleTouchEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * 设置语音状态
     */
    fun setVideoMuted(muted: Boolean) {
        videoView?.setMuted(muted)
    }

    /**
     * 是否拦截点击
     */
    fun setVideoEnabled(enabled: Boolean) {
        // This flag also gates updateTouchIntercept, so disabling video stops touch forwarding
        // from the next recheck.
        videoEnabled = enabled
        videoView?.enableVideo(videoEnabled)
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }
}
