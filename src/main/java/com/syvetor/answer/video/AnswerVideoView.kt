/*
 * Runs a tap-to-answer quiz over a full-screen video. Each exam item plays a question clip, then
 * answer-wait clips, then a correct or wrong clip picked by the user's tap, and then the view
 * moves to the next item. Exam items come from the VideoInitBean given to the secondary
 * constructor, and onWebCallback appends more of them to a queue. Play state 5 (completion) calls
 * dispatchStage, which uses playStage to choose the next clip. Moving on after a result clip needs
 * two things, the clip finishing and the web callback arriving, and the advance runs under lock in
 * whichever path sees both. Two RxJava timers run alongside: one replays the question clip and one
 * shows a finger guide on an option.
 */
package com.syvetor.answer.video

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.bumptech.glide.Glide
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.view.CustomStrokeTextView
import com.syvetor.answer.view.SelectionStrokeTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.random.Random

import unnamed.AdRewardManager
import unnamed.AnswerCallback
import unnamed.AnswerTracker
import unnamed.MaterialCacheManager
import unnamed.MediaPlayerWrapper
import unnamed.PlayerConfig
import unnamed.SettingsStore2
import unnamed.StringDecoder
import unnamed.ProviderFactory2
import unnamed.TextureRenderViewFactory
import unnamed.DebugSwitch
import unnamed.VideoViewManager

import xyz.doikki.videoplayer.player.MyVideoView

/**
 * 答题视频播放容器。
 *
 * 职责：
 * - 管理视频播放器与各阶段状态流转
 * - 控制题目选项显示与红包图标
 * - 处理选项点击（动画 -> 播放结果视频 -> 上报）
 */
class AnswerVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
        MyVideoView.OnStateChangeListener,
        MyVideoView.PlaybackListener,
        View.OnClickListener,
        AnswerCallback {

    /**
     * 播放阶段。控制主播放器状态机流转。
     */
    companion object {
        /**
         * Countdown started by startIdleTimer once the question clip ends; when it fires the
         * current question clip plays again. checkAnswer and pauseVideo cancel it.
         */
        private const val IDLE_TIMEOUT_SECONDS = 60L
        /**
         * Countdown started with each question clip; if it expires while the item is unanswered
         * and the view is visible, the finger guide appears.
         */
        private const val AUTO_ADVANCE_TIMEOUT_SECONDS = 30L

        /**
         * Values stored in playStage; dispatchStage branches on 1 to 4 when a clip completes.
         */
        const val STAGE_QUESTION: Int = 1
        const val STAGE_ANSWER: Int = 2
        const val STAGE_CORRECT: Int = 3
        const val STAGE_WRONG: Int = 4
        const val STAGE_END: Int = 5
        const val STAGE_IDLE: Int = 6
    }

    /**
     * All these lazy views look up inside selectionContainer, so the first read must come after
     * inflateSelectionLayout assigns it. Kotlin's lazy keeps its first result, so an earlier read
     * would cache null for good.
     */
    private val questionContentView: CustomStrokeTextView? by lazy {
        selectionContainer?.findViewById(R.id.question_content_stv)
    }

    private val selection1View: SelectionStrokeTextView? by lazy { selectionContainer?.findViewById(R.id.selection_1_stv) }

    private val selection2View: SelectionStrokeTextView? by lazy { selectionContainer?.findViewById(R.id.selection_2_stv) }

    private val questionContainer: View? by lazy { selectionContainer?.findViewById(R.id.question_container) }

    private val questionNumView: CustomStrokeTextView? by lazy {
        selectionContainer?.findViewById(R.id.question_num_stv)
    }

    private val selection1RedPocketIv: ImageView? by lazy {
        selectionContainer?.findViewById(R.id.selection_1_red_pocket_iv)
    }

    private val selection2RedPocketIv: ImageView? by lazy {
        selectionContainer?.findViewById(R.id.selection_2_red_pocket_iv)
    }

    private val selection1FingerIv: ImageView? by lazy {
        selectionContainer?.findViewById(R.id.selection_1_finger_iv)
    }

    private val selection1FingerLightIv: ImageView? by lazy {
        selectionContainer?.findViewById(R.id.selection_1_finger_light_iv)
    }

    private val selection2FingerIv: ImageView? by lazy {
        selectionContainer?.findViewById(R.id.selection_2_finger_iv)
    }

    private val selection2FingerLightIv: ImageView? by lazy {
        selectionContainer?.findViewById(R.id.selection_2_finger_light_iv)
    }

    private var videoView: MyVideoView<MediaPlayerWrapper>? = null

    /**
     * Drawn above the video; playStep shows it when a new clip loads, and play state 3 hides it.
     */
    private var coverImageView: ImageView? = null

    private var webView: WebView? = null

    private var selectionContainer: View? = null

    /**
     * Inflated once in showFingerGuide and then retargeted to the option-1 or option-2 images on
     * each call.
     */
    private var fingerAnimator: AnimatorSet? = null

    private var lightAnimator: AnimatorSet? = null

    /**
     * Kept and subscribed again on each start; the previous subscription is disposed first, so
     * only one countdown is live.
     */
    private var idleTimer: Observable<Long>? = null

    private var idleSubscription: Disposable? = null

    private var autoAdvanceTimer: Observable<Long>? = null

    private var autoAdvanceSubscription: Disposable? = null

    /**
     * Stays 0 until the first playStep, so a clip completing before that matches no branch in
     * dispatchStage.
     */
    private var playStage = 0

    //用户是否可见
    private var userVisible = true
    //是否能点戳
    private var answerEnabled = true
    //当前答题试题
    private var currentExam: ExamGroupDto.ExamItem? = null
    //上一道题
    private var previousExam: ExamGroupDto.ExamItem? = null
    //下一道题
    private var nextExam: ExamGroupDto.ExamItem? = null

    //待答题目队列
    private val examQueue = LinkedBlockingQueue<ExamGroupDto.ExamItem>()
    /**
     * Set by the first enabled tap and cleared by advanceToNextExam, so any further taps on the
     * same item are ignored.
     */
    private var answered = false
    /**
     * Becomes true when a correct or wrong clip finishes; advanceToNextExam clears it.
     */
    private var pendingAnswer: AtomicBoolean = AtomicBoolean(false)
    /**
     * Becomes true when onWebCallback arrives; advanceToNextExam clears it.
     */
    private var webResultReady: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set after an enabled tap. onUserVisibilityChanged reads it to choose between advancing and
     * replaying the question.
     */
    private var answerFinished: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by onPause. A clip that reaches the playing state while this is true is paused again.
     */
    private var paused = false
    private var redPocketShown = false
    private var guideShowing = false
    private var redPocketDrawable: Drawable? = null
    /**
     * Each flag is set and the other one checked inside this lock. Whichever of the clip-end path
     * and the callback path runs second therefore sees both flags and advances, and the first one
     * does not.
     */
    private val lock = Any()
    private var slideAnimation: Animation? = null

    /**
     * bindWebView must run first because it creates the player and the selection views that
     * loadInitData binds the first item into.
     */
    constructor(
        context:Context,
        webView: WebView,
        videoInitBean: VideoInitBean
    ):this(context) {
        bindWebView(webView)
        loadInitData(videoInitBean)
    }

    private fun bindWebView(webView:WebView) {
        this.webView = webView
        initVideoView()
        inflateSelectionLayout()
    }

    /**
     * 处理选项点击：校验答案、播放对应结果视频并上报点击结果。
     */
    private fun checkAnswer(selectionIndex:Int, selection:String) {
        // A repeat tap on an item already answered returns here until advanceToNextExam resets
        // answered.
        if(answered){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if(currentExam == null || currentExam?.answerVos.isNullOrEmpty()){
            return
        }
        answered = true

        var selectedAnswerIndex = 0
        var rightAnswer:String = ""

        // selectedAnswerIndex is the position in answerVos, not the on-screen slot. For example,
        // with answerVos [A, B] and slot 0 showing B, tapping slot 0 gives 1. If no answerName
        // matches, it stays 0.
        for((index,it) in currentExam?.answerVos!!.withIndex()){
            if(it.answerName == selection) selectedAnswerIndex = index

            if(it.correct){
                rightAnswer = it.answerName
            }
        }

        // When answering is disabled, the tap is only reported with a false flag and no clip
        // plays. answered is reset, so later taps keep being reported.
        if(!answerEnabled){
            // 不可答题时只上报
            AnswerTracker.notifyAnswerResult(webView, currentExam, selectedAnswerIndex, false, redPocketShown,guideShowing)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            answered = false
            return
        }

        val isCorrect = rightAnswer == selection
        if (selectionIndex == 0) {
            selection1View?.onAnswerClick(isCorrect)
        } else {
            selection2View?.onAnswerClick(isCorrect)
        }
        // Each branch asks SettingsStore2 for a random key and plays that clip. The stage it sets
        // decides what dispatchStage does when the clip ends.
        if (isCorrect) {
            playStep(
                SettingsStore2.instance.randomFirstKey(),
                STAGE_CORRECT
            )
        } else {
            playStep(
                SettingsStore2.instance.randomFourthKey(),
                STAGE_WRONG
            )
        }
        //上报
        AnswerTracker.notifyAnswerResult(webView, currentExam, selectedAnswerIndex, true, redPocketShown,guideShowing)

        // Lets onUserVisibilityChanged advance, instead of replaying the question, when the view
        // becomes visible again.
        answerFinished.set(true)

        // Stops the question replay from starting over the result clip. hideGuideAnimations also
        // cancels the guide countdown and hides any running finger guide.
        cancelIdleTimer()
        hideGuideAnimations()
    }

    override fun onPause() {
        paused = true
        pauseVideo()
    }

    /**
     * Resumes only if the user can see the view; otherwise playback waits for
     * onUserVisibilityChanged.
     */
    override fun onResume() {
        paused = false
        resumeVideoIfVisible()
    }

    /**
     * The player is released here. With webView set to null, any AnswerTracker call after detach
     * is passed null.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        videoView?.release()
        webView = null
    }

    override fun onPlayerStateChanged(i: Int) {
    }

    override fun onVideoPrepared() {
    }

    override fun onVideoError() {
    }

    /**
     * Resumes the current clip rather than restarting it, so playStage and the timers stay as they
     * were.
     */
    private fun resumeVideoIfVisible() {
        if (userVisible) {
            videoView?.resume()
        }
    }

    /**
     * The queue is replaced only by a non-empty list. The first polled item becomes current and
     * the second becomes next. For example, [e1, e2, e3] gives current e1, next e2 and queue [e3].
     * Nothing plays here; the first clip starts from onUserVisibilityChanged.
     */
    private fun loadInitData(bean: VideoInitBean) {
        bean.examGroupInfo?.exams?.let {
            if(it.isNotEmpty()){
                examQueue.clear()
                examQueue.addAll(bean.examGroupInfo?.exams!!)
            }
        }
        currentExam = examQueue.poll()
        //下一道题
        nextExam = examQueue.poll()
        // The next item's clip is submitted to MaterialCacheManager under its examId ahead of
        // time, so playStep can look up its path later.
        nextExam?.let{
            it.playUrl?.let { url ->
                if (url.isNotEmpty()) {
                    MaterialCacheManager.getInstance().submit(url, it.examId)
                }
            }
        }

        SettingsStore2.instance.registerAll()

        currentExam?.let{
            bindExamView(it);
        }
    }

    /**
     * Runs on the main thread through observeOn, because the callback drives the player.
     */
    private fun startIdleTimer() {
        if(idleTimer == null){
            idleTimer = Observable.timer(IDLE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }
        idleSubscription?.dispose()

        idleSubscription = idleTimer!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playCurrentExamAudio() }
    }

    private fun advanceToNextExam() {
        // All three flags are cleared first, so the new item again needs both a finished result
        // clip and a fresh web callback before it can advance.
        pendingAnswer.set(false)
        webResultReady.set(false)
        answerFinished.set(false)

        answered = false
        previousExam = currentExam
        // When nextExam was null, the queue is polled again because onWebCallback may have filled
        // it since. For example, a load with only e1 leaves next null; after a callback adds e2
        // and e3, current becomes e2 and next becomes e3.
        currentExam = (if(nextExam==null){
            examQueue.poll()
        }else{
            nextExam
        })
        nextExam = examQueue.poll()


        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${if (currentExam == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(currentExam))}"
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${if (nextExam == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(nextExam))}"
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${JsonUtils.formatJson(JSON.toJSONString(examQueue))}"

        // When the queue is empty, current becomes null and the last item stays on screen with
        // nothing playing.
        if(currentExam != null){
            bindExamView(currentExam!!)
            currentExam?.playUrl?.let {
                // The question clip plays only when the view is visible. Otherwise answerFinished
                // is now false, so onUserVisibilityChanged plays it through playCurrentExamAudio.
                if(it.isNotEmpty() && userVisible){
                    playStep(it , STAGE_QUESTION, currentExam!!)
                }
            }
        }

        nextExam?.let{
            it.playUrl?.let { url ->
                if (url.isNotEmpty()) {
                    MaterialCacheManager.getInstance().submit(url, it.examId)
                }
            }
        }
    }

    /**
     * Restarts the current item's question clip, which also restarts the guide countdown and
     * reports the question shown again.
     */
    private fun playCurrentExamAudio() {
        currentExam?.let {
            if (!it.playUrl.isNullOrEmpty()) {
                playStep(it.playUrl, STAGE_QUESTION, it)
            }
        }
    }

    /**
     * Updates the reward counters, reports the reward decision to the page, and appends any
     * non-null exam items to the queue.
     */
    override fun onWebCallback(result: AnswerWebCallbackBean?) {
        if(result != null){
            AdRewardManager.getInstance().setAnswerExamTotal(result.answerExamTotal)
            AdRewardManager.getInstance().setCorrectTotal(result.correctTotal)
            AnswerTracker.notifyRewardDecision(webView, AdRewardManager.getInstance().shouldShowAdVideo(), AdRewardManager.getInstance().tryShowAdBox())
            result.exams?.let {
                if(it.isNotEmpty()){
                    it.forEach { item ->
                        item?.let {i -> examQueue.offer(i) }
                    }
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${if (result.exams == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(result.exams))}"

            // If the result clip has already finished, the advance happens now; otherwise
            // dispatchStage does it when the clip ends.
            synchronized(lock){
                webResultReady.set(true)
                // 答题结果视频已播完时才切换到下一题
                if (pendingAnswer.get()) {
                    advanceToNextExam()
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Returns early while a guide animation is still running, so a second call does not
        // restart it.
        if(answerEnabled && !answered &&
            ((fingerAnimator != null && fingerAnimator!!.isRunning) || (lightAnimator != null && lightAnimator!!.isRunning))){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (!answerEnabled || answered) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (isVisible) {
            val exam = currentExam
            // The slot holding the correct answer is found by comparing slot 1's text with the
            // correct answerName. For example, if the correct answer is B and slot 1 shows A,
            // whereIndex is 1.
            if (exam == null || exam.answerVos.isNullOrEmpty()) return
            val selection1Text = (selection1View?.text ?: "").toString()
            var whereIndex = 0
            for (answer in exam.answerVos) {
                if (answer.correct) {
                    whereIndex = if (selection1Text != answer.answerName) 1 else 0
                    break
                }
            }
            showFingerGuide(whereIndex)
        } else {
            hideGuideAnimations()
        }
    }

    /**
     * Coming into view after an answer advances only if the web result is already in. If the item
     * was not answered, its question clip plays again. Going out of view pauses the player and
     * cancels the replay countdown.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        this.userVisible = isVisibleToUser
        if(isVisibleToUser){
            if(answerFinished.get()){
                synchronized(lock){
                    if(webResultReady.get()){
                        advanceToNextExam()
                    }
                }
            } else{
                playCurrentExamAudio()
            }
        } else {
            pauseVideo()
        }
    }

    /**
     * Passes the event to FrameLayout's own dispatch, so the option views get taps forwarded from
     * outside.
     */
    override fun dispatchTouch(event: MotionEvent) {
        super.dispatchTouchEvent(event)
    }

    override fun setAnswerEnabled(enabled: Boolean) {
        this.answerEnabled = enabled
    }

    /**
     * The replay countdown is cancelled with the pause so the question clip cannot restart while
     * paused.
     */
    private fun pauseVideo() {
        cancelIdleTimer()
        videoView?.pause()
    }

    /**
     * Each option sends its slot index and its current text; checkAnswer matches that text against
     * answerVos.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (it.id == R.id.selection_1_stv) {
                checkAnswer(0, (selection1View?.text ?: "").toString())
            } else if (it.id == R.id.selection_2_stv) {
                checkAnswer(1, (selection2View?.text ?: "").toString())
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // 3：播放中，5：播放完成
        when (playState) {
            // The cover stays up from playStep until frames are playing. A clip that starts while
            // paused is paused straight away.
            3 -> {
                if(paused){
                    pauseVideo()
                } else{
                    hideCoverImage()
                }
            }
            // Looping is off, so each clip ends here, and completion is what moves the stage
            // machine.
            5 -> {
                dispatchStage()
            }
        }
    }

    /**
     * 初始化 MyVideoView 与封面 ImageView 并加入容器。
     */
    private fun initVideoView() {
        // The global player config is set before the view is created, so the new view picks up
        // these factories.
        VideoViewManager.initConfig(
            PlayerConfig.builder()
                .setEnableLog(DebugSwitch.isDebug())
                .setPlayerFactory(ProviderFactory2.newInstance())
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .build()
        )
        videoView = MyVideoView<MediaPlayerWrapper>(context).apply {
            setScreenScaleType(6)
            // Each clip must report completion; the answer-wait clip repeats because dispatchStage
            // plays it again.
            setLooping(false)
            addOnStateChangeListener(this@AnswerVideoView)
            setPlaybackListener(this@AnswerVideoView)
            this@AnswerVideoView.addView(this,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Added after the video, so the cover draws on top of it.
        coverImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.gz_answer_defult_video_cover)
            this@AnswerVideoView.addView(this, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ))
        }
    }

    /**
     * 加载覆盖在视频之上的问题布局，并绑定点击事件。
     */
    private fun inflateSelectionLayout() {
        // The layout is inflated without attaching, then added last so the options sit above both
        // the video and the cover. selectionContainer is assigned before the first lazy lookup
        // that follows.
        selectionContainer = LayoutInflater.from(context).inflate(
            R.layout.gz_answer_selection_layout,
            this,
            false
        )
        selection1View?.setOnClickListener(this)
        selection2View?.setOnClickListener(this)

        addView(selectionContainer, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT))
    }

    /**
     * 播放指定媒体并切换到对应阶段。
     */
    private fun playStep(rawId: String, stage: Int, currentExamItem: ExamGroupDto.ExamItem? = null) {
        // When the player's clip tag already equals this key, the clip replays instead of
        // reloading. For example, randomThirdKey may return the same wait clip again.
        val isPlayThisUrl = videoView?.getClipTag() == rawId
        playStage = stage
        // Question URLs are looked up with removeAndGetPath and other keys with getCachePath; the
        // key is passed as the clip tag as well.
        val path = if(stage == STAGE_QUESTION) MaterialCacheManager.getInstance()
            .removeAndGetPath(rawId) else MaterialCacheManager.getInstance()
            .getCachePath(rawId)

        if(isPlayThisUrl) {
            videoView?.replay()
        } else {
            showCoverImage()
            // 设置新的视频地址
            videoView?.play(path, rawId)
        }

        // Only question clips report the item shown and start the guide countdown.
        if (stage == STAGE_QUESTION) {
            AnswerTracker.notifyQuestionShown(webView, currentExamItem, redPocketShown)
            startAutoAdvanceTimer()
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$path"
    }

    /**
     * 播放完成后根据当前阶段决定下一步动作。
     */
    private fun dispatchStage() {
        // Question leads to the answer-wait stage and starts the replay countdown. Answer plays
        // another wait clip, so waiting repeats until a tap. Correct and wrong mark the result
        // clip done and advance if the web result is in.
        when (playStage) {
            STAGE_QUESTION -> {
                playStep(SettingsStore2.instance.randomThirdKey(), STAGE_ANSWER)
                startIdleTimer()
            }
            STAGE_ANSWER -> {
                playStep(SettingsStore2.instance.randomThirdKey(), STAGE_ANSWER)
            }
            STAGE_CORRECT -> {
                synchronized(lock) {
                    pendingAnswer.set(true)
                    if (webResultReady.get()) {
                        advanceToNextExam()
                    }
                }
            }
            STAGE_WRONG -> {
                synchronized(lock) {
                    pendingAnswer.set(true)
                    if (webResultReady.get()) {
                        advanceToNextExam()
                    }
                }
            }
        }
    }

    /**
     * 设置题目信息、调整红包图标显示并播放题目滑入动画。
     */
    private fun bindExamView(examItem: ExamGroupDto.ExamItem) {
        // The number shown comes from AdRewardManager, not from the exam item.
        questionNumView?.text = AdRewardManager.getInstance().getNextAnswerExam().toString();

        questionContentView?.text = examItem.question ?: ""
        val answers = examItem.answerVos

        // randomItem is 0 or 1. For example, 1 puts answers[1] in slot 1 and answers[0] in slot 2.
        // isSecondCorrect is true when slot 1's answer is not marked correct. With fewer than two
        // answers the option texts stay as before and the result is false.
        val isSecondCorrect :Boolean = if(answers == null || answers.size < 2) {
           false
        } else{
            val randomItem = (0 until 2).random(Random)

            selection1View?.text = answers[randomItem].answerName
            selection2View?.text = answers[if(randomItem == 0) 1 else 0].answerName
            !answers[randomItem].correct
        }

        selection1View?.resetAnswerState()
        selection2View?.resetAnswerState()


        // 红包相关
        if(AdRewardManager.getInstance().isGameTypeTwo()){
            redPocketShown = true

            // Loaded once and used as Glide's error image for both icon views.
            if(redPocketDrawable == null){
                redPocketDrawable = AppCompatResources.getDrawable(context, R.drawable.gz_answer_red_pocket_icon)
            }

            if(isSecondCorrect){
                selection1RedPocketIv?.visibility = GONE
                selection2RedPocketIv?.apply {
                    visibility = VISIBLE
                    // The icon is fetched only while the ImageView has no drawable, so once loaded
                    // it is kept across later items.
                    if(drawable == null){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        Glide.with(context)
                            .load(AdRewardManager.getInstance().getAdIconUrl())
                            .override(width, height)
                            .error(redPocketDrawable)
                            .into(this)
                    }
                }
            } else{
                selection2RedPocketIv?.visibility = GONE
                selection1RedPocketIv?.apply {
                    visibility = VISIBLE
                    if(drawable == null){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        Glide.with(context)
                            .load(AdRewardManager.getInstance().getAdIconUrl())
                            .override(width, height)
                            .error(redPocketDrawable)
                            .into(this)
                    }
                }
            }
        } else{
            redPocketShown = false
            selection1RedPocketIv?.visibility = GONE
            selection2RedPocketIv?.visibility = GONE
        }

        // Slides the question panel in from one own width to the right over 500 ms; the animation
        // is created once and restarted for each item.
        if(slideAnimation == null){
            slideAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f, // fromXType + fromXValue
                    Animation.RELATIVE_TO_SELF, 0f, // toXType + toXValue
                    Animation.RELATIVE_TO_SELF, 0f, // fromYType + fromYVale
                    Animation.RELATIVE_TO_SELF, 0f
                ) // toYType + toYValue
            slideAnimation?.duration = 500
        }
        questionContainer?.startAnimation(slideAnimation)
    }

    /**
     * 在用户静默超过阈值后提示点击，并开启加载与动画。
     */
    private fun showFingerGuide(whereIndex: Int) {
        // Both animators are inflated once; each call points them at the chosen slot's finger and
        // light images and starts them.
        guideShowing = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 加载动画
        if (fingerAnimator == null) {
            fingerAnimator = AnimatorInflater.loadAnimator(context, R.animator.finger_animator) as AnimatorSet
        }

        if (lightAnimator == null) {
            lightAnimator = AnimatorInflater.loadAnimator(context, R.animator.light_animator) as AnimatorSet
        }

        if(whereIndex == 0){
            selection1FingerLightIv?.visibility = VISIBLE
            selection1FingerIv?.visibility = VISIBLE

            lightAnimator?.setTarget(selection1FingerLightIv)
            fingerAnimator?.setTarget(selection1FingerIv)
            lightAnimator?.start()
            fingerAnimator?.start()

        } else{
            selection2FingerLightIv?.visibility = VISIBLE
            selection2FingerIv?.visibility = VISIBLE

            lightAnimator?.setTarget(selection2FingerLightIv)
            fingerAnimator?.setTarget(selection2FingerIv)

            lightAnimator?.start()
            fingerAnimator?.start()
        }


    }

    /**
     * 停止引导计时与手指引导动画，并隐藏引导图标。
     */
    private fun hideGuideAnimations() {
        // The guide countdown is always cancelled, but the images are hidden only if an animator
        // had been started.
        guideShowing = false
        cancelAutoAdvanceTimer()
        if (fingerAnimator?.isStarted == true || lightAnimator?.isStarted == true) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fingerAnimator!!.cancel()
            lightAnimator!!.cancel()

            selection1FingerLightIv?.apply {
                visibility = GONE
            }

            selection1FingerIv?.apply {
                visibility = GONE
            }

            selection2FingerLightIv?.apply {
                visibility = GONE
            }

            selection2FingerIv?.apply {
                visibility = GONE
            }
        }
    }

    /**
     * The callback checks answered and userVisible again because either may change during the
     * countdown. onVisibilityChanged then picks the correct slot.
     */
    private fun startAutoAdvanceTimer() {
        if (autoAdvanceTimer == null) {
            autoAdvanceTimer = Observable.timer(AUTO_ADVANCE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }
        autoAdvanceSubscription?.dispose()

        autoAdvanceSubscription = autoAdvanceTimer!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!answered && userVisible) {
                    onVisibilityChanged(true)
                }
            }
    }

    /**
     * Disposing leaves the field set; the next start disposes it again before subscribing.
     */
    private fun cancelAutoAdvanceTimer() {
        autoAdvanceSubscription?.dispose()
    }

    private fun cancelIdleTimer() {
        idleSubscription?.dispose()
    }

    private fun showCoverImage() {
        coverImageView?.visibility = VISIBLE
    }

    private fun hideCoverImage() {
        coverImageView?.visibility = GONE
    }
}
