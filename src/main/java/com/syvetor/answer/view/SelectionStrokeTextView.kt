/*
 * Styles a stroked text view as an answer option with three looks: default, correct and wrong.
 * Each look sets three things together: the text color, the border stroke color (through the
 * parent's setBorderStrokeColor) and a background drawable. All colors and drawables are loaded
 * once, when the view is constructed. Inflation first applies the default look. After that,
 * onAnswerClick switches to the correct or wrong look, and resetAnswerState switches back to the
 * default.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.answer.R
import unnamed.StringDecoder

/**
 * The generated overloads include the (Context, AttributeSet) constructor, which layout inflation
 * needs to create this view from XML.
 */
class SelectionStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CustomStrokeTextView(context, attrs, defStyleAttr) {

    private var touchUpStartScaleX = 0f
    private var touchUpStartScaleY = 0f

    private var touchDownAnimator: ValueAnimator? = null

    private var touchUpAnimator: ValueAnimator? = null

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad color
     * value fails construction of the view rather than failing later when the look is switched.
     */
    private val defaultStrokeTextColor =
        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val correctStrokeTextColor =
        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val wrongStrokeTextColor =
        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    private val defaultTextColor =
        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val correctTextColor =
        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val wrongTextColor =
        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    /**
     * AppCompatResources.getDrawable can return null. Assigning a null drawable as the background
     * removes the background instead of keeping the previous one.
     */
    private val correctDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_correct_bg)

    private val wrongDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_wrong_bg)

    private val defaultDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_bg)


    private var isStartTouchUpAnimatorInOneTouch = false

    private fun startTouchDownAnimator() {
        if (touchDownAnimator == null) {
            touchDownAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(80).apply {
                addUpdateListener {
                    scaleX = 1f + (animatedValue as Float) * 0.20f
                    scaleY = 1f + (animatedValue as Float) * 0.20f
                }
            }
        }

        touchUpAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        touchDownAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.start()
        }
    }

    private fun startTouchUpAnimator() {
        if (touchUpAnimator == null) {
            touchUpAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(80).apply {
                addUpdateListener {
                    // remember the scale reached by the touch-down animation at the first frame
                    if ((animatedValue as Float) == 1f) {
                        touchUpStartScaleX = scaleX
                        touchUpStartScaleY = scaleY
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchUpStartScaleX +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchUpStartScaleY
                    }

                    scaleX = 1f + (touchUpStartScaleX - 1f) * (animatedValue as Float)
                    scaleY = 1f + (touchUpStartScaleY - 1f) * (animatedValue as Float)

                    StringBuilder()
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .append(touchUpStartScaleX)
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .append(animatedValue as Float)
                        .toString()
                }
            }
        }
        touchDownAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        touchUpAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.start()
        }
    }


    /**
     * Only changes appearance and records no answer state, so a later call with the other flag
     * fully replaces this look. Each branch sets the same three properties as resetAnswerState, so
     * no property from an earlier look can survive a switch.
     */
    fun onAnswerClick(isCorrect: Boolean) {

        if (isCorrect) {
            setTextColor(correctTextColor)
            setBorderStrokeColor(correctStrokeTextColor)
            background = correctDrawable
        } else {
            setTextColor(wrongTextColor)
            setBorderStrokeColor(wrongStrokeTextColor)
            background = wrongDrawable
        }

    }

    /**
     * Called after the constructor has already applied the XML attributes. The default look is
     * applied here so that it overrides any text color or background given in the layout.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        resetAnswerState()
    }

    /**
     * Public so a caller can return a view that already shows a correct or wrong result to its
     * neutral look, for example before reusing it. The same preloaded drawable instances are
     * reused on every switch rather than loaded again.
     */
    fun resetAnswerState() {
        setTextColor(defaultTextColor)
        setBorderStrokeColor(defaultStrokeTextColor)
        background = defaultDrawable
    }
}
