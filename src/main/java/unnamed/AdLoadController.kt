/*
 * Wraps one AdManager2 loader helper for a single configured ad tag and forwards its events to the
 * config's callback. Loading and showing are deferred through DeferredTasks, keyed by the tag, and
 * then pass two gates, the ad config provider's block check and FrequencyLimiter, before they
 * reach the helper. AdEventRelay receives the helper's events and releases the tag in
 * DeferredTasks once a load succeeds or fails. It also turns DeferredTasks' enabled flag on and
 * off around reward-video playback, using the source type that getAdInfo reports. Showing with an
 * activity builds a fresh AdViewState from the config passed to that call instead of the
 * construction config.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

class AdLoadController(config: AdConfig2) : BaseAdController(config) {

    /**
     * Built once, when the controller is constructed, so its initial view state comes from the
     * constructor's config. The relay receives this controller so that preload, close and timeout
     * events can switch reward-video mode.
     */
    private val loaderHelper = AdManager2(
        config.getCore(),
        TextWrapper(config.getTag()),
        AdViewState().apply {
            // The container is set only when the config supplies one; otherwise AdViewState keeps
            // whatever it holds by default.
            config.getContainer()?.let {
                setContainer(it)
            }
            // The view-creation listener is installed only when a view config exists; each call
            // builds a renderer for the container it is handed.
            config.getViewConfig()?.let { viewConfig ->
                setListener { index, context, adContainer, presenter ->
                    createAdViewDelegate(viewConfig, index, context, adContainer, presenter)
                }
            }
            // Any exception from isPausedOnStart or setPaused is swallowed, so construction
            // continues and the paused flag keeps its default.
            runCatching {
                setPaused(config.isPausedOnStart())
            }
        },
        AdEventRelay(config, this)
    )

    /**
     * Adapts the helper's AdEventCallbacks to the config's callback, where one exists; a null
     * callback makes every forward a no-op.
     */
    class AdEventRelay(
        private val config: AdConfig2,
        private val controller: AdLoadController
    ) : AdEventCallbacks {
        override fun onAdPreloaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(config.getTag())
                .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Reward-video mode is switched on before the callback hears of the preload, and only
            // if the current ad info reports REWARD_VIDEO.
            controller.startRewardVideo()
            config.getCallback()?.onAdPreloaded()
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(config.getTag())
                .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The tag is released here and again in onAdFailed, so a load releases it whichever
            // way it finishes.
            DeferredTasks.getInstance().releaseTagAsync(config.getTag())
            config.getCallback()?.onAdLoaded()
        }

        override fun setAdRequestListener(adRequest: EmptyHolder?) {
            config.getCallback()?.onAdRequest()
        }

        // Impressions are accepted but not passed on to the callback.
        override fun setImpressionListener(category: ItemInfo?) {}

        override fun setClickListener(category: ItemInfo?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(config.getTag())
                .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(category?.let { StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it } ?: "").toString()
            // Only the click category's name and code reach the callback, wrapped in a new
            // TagInfo.
            config.getCallback()?.onAdClickInfo(
                TagInfo().apply {
                    name = category?.name
                    type = category?.code!!
                }
            )
        }

        override fun onAdFailed(errorMsg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(config.getTag()).plus(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DeferredTasks.getInstance().releaseTagAsync(config.getTag())
            config.getCallback()?.onAdFailed(errorMsg)
        }

        override fun onSkippedVideo() {
            config.getCallback()?.onSkippedVideo()
        }

        override fun onAdRewarded() {
            config.getCallback()?.onAdRewarded()
        }

        override fun onAdShown() {
            config.getCallback()?.onAdShown()
        }

        override fun onAdClosed() {
            // Reward-video mode ends before the callback learns the ad closed.
            controller.endRewardVideo()
            config.getCallback()?.onAdClosed()
        }

        override fun onAdExposed() {
            config.getCallback()?.onAdExposed()
        }

        override fun onAdTimeout() {
            // A timeout ends reward-video mode but does not notify the callback.
            controller.endRewardVideo()
        }

        override fun onAdClicked() {
            config.getCallback()?.onAdClicked()
        }
    }

    /**
     * Builds a new AdInfo3 on every call from two independent sources: the current loader and the
     * helper's runtime info. With no loader and no runtime info, the result keeps all its
     * defaults. With only runtime info, it carries a description and source type but no placement,
     * name or index.
     */
    override fun getAdInfo(): AdInfo3 {
        val adInfo = AdInfo3()
        val loader = loaderHelper.getAdLoader()

        if (loader != null) {
            val adController = loader.getController()
            adInfo.setPlacementId(adController?.getPlacementId())

            adInfo.setAdName(loader.getSourceName())
            adInfo.setIndex(loader.chainIndex)
            adInfo.setLoaded(loader.isLoadSucceeded())
        }

        val adRuntimeInfo = loaderHelper.getAdInfo()
        adRuntimeInfo?.let {
            adInfo.setDescription(it.description)
            // A null source type leaves the field unset; every non-null value maps to the
            // AInfoAdSourceType of the same name.
            it.sourceType?.let { sourceType ->
                adInfo.setSourceType(
                    when (sourceType) {
                        AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                        AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                        AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                        AdSourceType.FEED -> AInfoAdSourceType.FEED
                        AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                        AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                        AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                        AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                        AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                    }
                )
            }
        }
        return adInfo
    }

    override fun pauseAd() {
        loaderHelper.recycle()
    }

    override fun preloadAd() {
        // The load runs only when DeferredTasks reaches the ready callback for this tag, not
        // during this call.
        DeferredTasks.getInstance().runWhenReadyAsync(getConfig().getTag()) {
            loadAd(this)
        }
    }

    override fun cancelAd() {
        loaderHelper.close()
    }

    override fun destroyWithActivity(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(
            getConfig().getTag()
        ).plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Reward-video mode is cleared while the loader is still bound, and only then is the
        // activity unbound.
        endRewardVideo()
        loaderHelper.unbindActivity(activity)
    }

    override fun refreshAd() {
        loaderHelper.pause()
    }

    override fun releaseAd() {
        loaderHelper.refresh()
    }

    override fun isReady(): Boolean {
        // Reports false whenever the helper has no current loader.
        return loaderHelper.getAdLoader()?.isReady() ?: false
    }

    override fun show() {
        DeferredTasks.getInstance().runWhenReadyAsync(getConfig().getTag()) {
            showAd(this)
        }
    }

    /**
     * The config parameter shadows the controller's own config for the view state only. The tag
     * still comes from getConfig().
     */
    override fun showWithActivity(activity: Activity?, config: AdConfig2) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(
            getConfig().getTag()
        ).plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        endRewardVideo()

        // Mirrors the construction-time view state, but uses createAdView and this call's config.
        val viewState = AdViewState().apply {
            config.getContainer()?.let {
                setContainer(it)
            }
            config.getViewConfig()?.let { viewConfig ->
                setListener { index, context, adContainer, presenter ->
                    createAdView(viewConfig, index, context, adContainer, presenter)
                }
            }
            runCatching {
                setPaused(config.isPausedOnStart())
            }
        }

        // The fresh view state replaces nothing in the controller's fields; it goes only to
        // bindAndShow.
        loaderHelper.bindAndShow(activity, viewState)
    }

    /**
     * Leaves the enabled flag untouched for any source type other than REWARD_VIDEO, including an
     * unset type.
     */
    private fun startRewardVideo() {
        val adInfo = getAdInfo()
        if (adInfo.getSourceType() == AInfoAdSourceType.REWARD_VIDEO) {
            DeferredTasks.getInstance().setEnabled(true)
        }
    }

    private fun endRewardVideo() {
        val adInfo = getAdInfo()
        if (adInfo.getSourceType() == AInfoAdSourceType.REWARD_VIDEO) {
            DeferredTasks.getInstance().setEnabled(false)
        }
    }

    /**
     * Each of the four notify helpers reports onAdFailed to the given controller's callback and
     * does nothing when there is no callback.
     */
    private fun notifyLoaderFailed(controller: AdLoadController) {
        controller.getConfig().getCallback()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyComponentLoadFailed(controller: AdLoadController) {
        controller.getConfig().getCallback()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyFallbackLoadFailed(controller: AdLoadController) {
        controller.getConfig().getCallback()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyShowFailed(controller: AdLoadController) {
        controller.getConfig().getCallback()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Checks run in a fixed order. For example, a blocked tag posts notifyComponentLoadFailed and
     * returns without consulting FrequencyLimiter. Failures are posted through TaskRunner, so the
     * callback fires after this method has returned.
     */
    private fun loadAd(controller: AdLoadController) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(controller.getConfig().getTag())
        val componentManager = ComponentManager.Companion.getInstance()
        val componentInstance = componentManager.getAdConfigProvider().isAdBlocked(controller.getConfig().getTag())
        if (componentInstance) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(
                controller.getConfig().getTag()
            )
            TaskRunner.post {
                notifyComponentLoadFailed(controller)
            }
            return
        }

        // When isAllowed returns true, the load is abandoned and a fallback failure is posted;
        // helper load() is reached only when both checks return false.
        if (FrequencyLimiter.getInstance().isAllowed(controller.getConfig().getTag())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(controller.getConfig().getTag())
            TaskRunner.post {
                notifyFallbackLoadFailed(controller)
            }
            return
        }
        controller.loaderHelper.load()
    }

    private fun showAd(controller: AdLoadController) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(controller.getConfig().getTag())

        val componentManager = ComponentManager.Companion.getInstance()
        // Uses the same two gates as loadAd but reports through the show-path notifiers.
        if (componentManager.getAdConfigProvider().isAdBlocked(controller.getConfig().getTag())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(controller.getConfig().getTag())
            TaskRunner.post {
                notifyShowFailed(controller)
            }
            return
        }

        if (FrequencyLimiter.getInstance().isAllowed(controller.getConfig().getTag())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(controller.getConfig().getTag())
            TaskRunner.post {
                notifyLoaderFailed(controller)
            }
            return
        }
        // Reached only when the tag is not blocked and isAllowed returns false.
        controller.loaderHelper.show()
    }

    companion object {
        /**
         * Both factories build the same thing, a new BannerAdHolder's renderer for each call, and
         * ignore index and presenter.
         */
        private fun createAdViewDelegate(
            viewConfig: AdViewConfig,
            index: Int,
            context: Context?,
            adContainer: ViewGroup?,
            presenter: BaseAdPresenter<*>?
        ): NativeAdViewBinder2 {
            return BannerAdHolder(context, adContainer, viewConfig).getRenderer()
        }

        private fun createAdView(
            viewConfig: AdViewConfig,
            index: Int,
            context: Context?,
            adContainer: ViewGroup?,
            presenter: BaseAdPresenter<*>?
        ): NativeAdViewBinder2 {
            return BannerAdHolder(context, adContainer, viewConfig).getRenderer()
        }
    }
}
