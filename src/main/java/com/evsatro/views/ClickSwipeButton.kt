/*
 * Wraps a SwipeButton in a frame that works in one of two modes. In click mode the sliding handle
 * is hidden and the frame takes every touch, so its own click listener fires. In swipe mode the
 * handle is shown and touches reach the SwipeButton. Both paths end in the same onOverResult
 * callback, which is registered through setOnOverResultListener. The click path is skipped while
 * disabled, and the frame starts in click mode.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.example.runfastpeisong.databinding.ButtonClickSwipeBinding
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.views.swipebtn.OnActiveListener
import com.evsatro.views.swipebtn.SwipeButton
import com.qingyun.distributor.R

class ClickSwipeButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var onOverResult: ((View) -> Unit)? = null
    private var viewBinding: ButtonClickSwipeBinding
    private var isClickModel = true

    init {
        viewBinding = ButtonClickSwipeBinding.inflate(LayoutInflater.from(context), this, true)

        setIsClickModel(isClickModel)
    }

    /**
     * Returning true in click mode keeps all touches away from the inner SwipeButton. Returning
     * false in swipe mode lets them through.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isClickModel
    }

    private var disable = false
    /**
     * The flag blocks the frame's click path and is also passed on to the SwipeButton.
     */
    fun setDisabled(disable: Boolean) {
        this.disable = disable
        viewBinding.swipeBtn.setDisabled(disable)
    }

    fun getIsClickModel() = isClickModel


    /**
     * The callback receives the SwipeButton when a swipe completes, and this frame when it is
     * clicked. Calling this again replaces both listeners.
     */
    fun setOnOverResultListener(onOverResult: ((View) -> Unit)?) {
        this.onOverResult = onOverResult
        viewBinding.swipeBtn.setOnActiveListener(object : OnActiveListener {
            override fun onActive() {
                this@ClickSwipeButton.onOverResult?.invoke(viewBinding.swipeBtn)
            }

        })
        setOnClickListener {
            if (isClickModel && !disable) {
                this@ClickSwipeButton.onOverResult?.invoke(this@ClickSwipeButton)
            }
        }
    }

    fun setIsClickModel(isClickModel: Boolean) {
        this.isClickModel = isClickModel

        if (isClickModel) {
            loadClickStyle()
        } else {
            loadSwipeStyle()
        }
    }

    private fun loadSwipeStyle() {
        viewBinding.swipeBtn.setSwipeButtonVisible(true)
        // A 35 dp left padding keeps the text clear of the visible handle. Click style sets it
        // back to zero.
        viewBinding.swipeBtn.setTextPadding(dp2px(35), 0, 0, 0)
    }

    private fun loadClickStyle() {
        viewBinding.swipeBtn.setSwipeButtonVisible(false)
        viewBinding.swipeBtn.setTextPadding(0, 0, 0, 0)
    }

    val swipeBtn: SwipeButton get() {
        return viewBinding.swipeBtn
    }

    fun setSwipeBtnBackground(
        @DrawableRes backgroundRes: Int,
        @DrawableRes btnBackGroundRes: Int = R.drawable.red
    ) {
        val drawable = backgroundRes.drawableResources()
        viewBinding.swipeBtn.background = drawable
        val buttonDrawable = btnBackGroundRes.drawableResources()
        viewBinding.swipeBtn.setButtonBackground(buttonDrawable)
    }
}
