/*
 * A FrameLayout that inflates gz_answer_new_user_tip into itself at construction and declares
 * TipListener callbacks for showing, dismissing and clicking a tip; no code in this view invokes
 * those callbacks.
 */
package com.syvetor.answer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvetor.answer.R
import unnamed.StringDecoder

class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With this as root and attachToRoot true, the inflated views become children and the returned
     * view is this layout itself.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.gz_answer_new_user_tip, this, true)

    interface TipListener {
        fun onShow(selfView: View)
        fun onDismiss(selfView: View)
        fun onClick()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Computed once when the class loads, and exposed to Java as a static field.
         */
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
