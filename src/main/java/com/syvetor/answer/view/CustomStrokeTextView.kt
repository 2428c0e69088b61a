/*
 * Draws outlined text by keeping a second, stroke-styled TextView behind this one and mirroring
 * text, layout params, gravity, bounds and measure specs onto it. onDraw paints that border view
 * first and the normal fill text on top, so the outline shows around the glyphs. Stroke color and
 * width come from the CustomStrokeTextView styleable attributes; the width is fixed at
 * construction, while setBorderStrokeColor can change the color later.
 */
package com.syvetor.answer.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.syvetor.answer.R

open class CustomStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var borderText: TextView? = null
    /**
     * -0x1 is 0xFFFFFFFF as an ARGB int, opaque white, and is also the default when the attribute
     * is absent.
     */
    var mStrokeColor = -0x1
    private var mStrokeWidth = 0.0f

    init {
        if (attrs != null) {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CustomStrokeTextView)
            mStrokeColor =
                a.getColor(R.styleable.CustomStrokeTextView_customStrokeColor, -0x1)
            mStrokeWidth =
                a.getFloat(R.styleable.CustomStrokeTextView_customStrokeWidth, 0f)
            a.recycle()
        }
        // Built from the same attrs and style, so it starts with this view's text size and
        // typeface before its paint is switched to stroke.
        borderText = TextView(context, attrs, defStyleAttr)
        val borderTextPaint = borderText?.paint
        borderTextPaint!!.style = Paint.Style.STROKE
        borderTextPaint.strokeWidth = mStrokeWidth
        borderText?.setTextColor(mStrokeColor)
        borderText?.setGravity(gravity)
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super so the fill text covers the inner half of the stroke.
        borderText?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Gives the border view the same width and height so its text lines up with this view's.
        borderText?.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text: CharSequence? = borderText!!.text
        // Resyncs text set while borderText was still null, such as by the superclass constructor
        // calling setText before init ran.
        if (text == null || text != this.text) {
            borderText?.text = this.text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Same specs so the border view measures to the same size as this one.
        borderText?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setBorderStrokeColor(color: Int) {
        borderText?.setTextColor(color)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        borderText?.layoutParams = params
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        borderText?.setText(text, type)
    }
}
