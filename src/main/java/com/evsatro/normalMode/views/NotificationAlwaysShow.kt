/*
 * Shows a small floating, draggable countdown window over an Activity and ticks it down once per
 * second until an expiry time. setExpireTime starts a main-thread Runnable that rewrites the text
 * each second and, when time runs out, hands off to DetectionUtils and stops posting itself. show
 * builds the Dialog independently of the countdown, so either can come first. Dragging moves the
 * window and snaps it to a side, keeping the position in companion fields shared by every
 * instance, and a tap closes it, stops the countdown and asks DetectionUtils for its own dialog.
 */
package com.evsatro.normalMode.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.activity.SinglePixelActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.util.DetectionUtils
import com.evsatro.util.dp2px
import com.evsatro.util.isValidContext
import com.qingyun.distributor.R
import java.lang.ref.WeakReference

/**
 * 在线时长显示弹窗
 * */
class NotificationAlwaysShow(context: Context) {
    /**
     * Bound to the main looper, so the countdown Runnable always runs on the main thread and may
     * update the TextView.
     */
    var handler: Handler
    private var startTime: Long = 0//按下时的时间
    private var endTime: Long = 0//松开时的时间
    /**
     * Value the touch listener returns: true consumes the event, so the click listener on
     * rootLayout does not fire.
     */
    private var isClick = false//是否是点击事件
    private var window: Window? = null
    private var dialog: Dialog? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Same object as the dialog window's attributes; the touch listener edits x and y on it and
     * reassigns it to move the window.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    private lateinit var rootLayout: LinearLayout//根布局
    /**
     * Epoch milliseconds, converted from seconds in setExpireTime; stays 0 until that is called.
     */
    private var expireTime: Long = 0//倒计时结束的时间
    private var textMessage: TextView? = null
    private var activityRef: WeakReference<Activity>? = null
    var runnable: Runnable

    init {
        // A SinglePixelActivity is never bound here, so show falls back to the current foreground
        // Activity instead.
        if (context is Activity && context !is SinglePixelActivity) {
            activityRef = WeakReference(context)
        }
        handler = Handler(Looper.getMainLooper())
        runnable = object : Runnable {
            override fun run() {
                // Whole hours, leftover minutes and leftover seconds below come from integer
                // division of the remaining milliseconds.
                val present = System.currentTimeMillis()
                //剩下的时间
                val residueTime = expireTime - present
                //剩余时
                val hours = (residueTime / (1000 * 60 * 60)).toInt()
                //剩余分
                val minutes = residueTime % (1000 * 60 * 60) / (1000 * 60)
                //剩余秒
                val seconds = residueTime % (1000 * 60) / 1000
                textMessage?.run {
                    // With 3,725,000 ms left, hours is 1, minutes 2 and seconds 5, so the text
                    // reads "62:5": hours are folded into minutes and no field is zero-padded.
                    if (hours > 0) text = "${hours * 60 + minutes}:$seconds"
                    else if (minutes > 0) text = "$minutes:$seconds"
                    else text = "$seconds"
                }
                // The loop ends simply by not posting again; an expireTime of 0 makes the very
                // first tick land here.
                if (residueTime <= 0) {
                    DetectionUtils.getInstance().initDiaLog(true)
                    handler.removeCallbacks(this)
                } else {
                    //每秒一次执行方法
                    handler.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * 显示弹窗
     * */
    fun show() {
        // 优先使用绑定的 Activity,否则使用当前前台 Activity
        val ctx: Activity = activityRef?.get() ?: RunFastApplication.currentActivity ?: return

        // 防护1：Activity无效且不是SinglePixelActivity时不显示
        if (!ctx.isValidContext() && ctx !is SinglePixelActivity) return

        // 防护2：已经显示中则不重复显示
        if (dialog?.isShowing == true) return

        // 防护3：显示前先清理旧dialog(必须先解除旧dialog引用)
        dismiss()

        // 创建新dialog
        dialog = Dialog(ctx).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置透明背景
            setDimAmount(0F) //设置去除黑色背景
            layoutParams = attributes
            // With END|BOTTOM gravity, x and y are offsets from the right and bottom edges, which
            // is why dragging subtracts the deltas and snapping measures from the right.
            layoutParams?.gravity = Gravity.END or Gravity.BOTTOM
            // Assigning replaces every other flag; a not-focusable window leaves key input to the
            // Activity underneath.
            layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //窗口不获取焦点
            //初始内部的初始偏移量
            layoutParams?.x = xPixel ?: dp2px(15)
            // Defaults apply only when no earlier drag is stored: 15dp from the right and one
            // sixth of the screen height above the bottom, e.g. y = 400 on a 2400px-tall screen.
            layoutParams?.y = yPixel ?: ctx.resources.displayMetrics.heightPixels / 6
            attributes = layoutParams
        }
        dialog?.setCancelable(false)//禁用dialog自带关闭按钮
        dialog?.setCanceledOnTouchOutside(false)//点击其他区域dialog不关闭,为拖拽操作留出空间
        dialog?.setContentView(R.layout.layout_notification_always_show)
        // Both lookups throw if the layout lacks these ids, and both views must exist before the
        // listeners below are attached.
        textMessage = dialog?.findViewById<TextView?>(R.id.tv_message_always_show)!!
        rootLayout = dialog?.findViewById<LinearLayout>(R.id.llRootLayout)!!

        // 防护4：show()可能失败,需要try-catch
        try {
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // cleanup also removes the countdown callbacks, so a failed show stops the ticking as
            // well.
            cleanup()
            return
        }

        //获取屏幕宽度
        val widthPixels = ctx.resources.displayMetrics.widthPixels
        // Half the screen width is the threshold for choosing which side to snap to.
        val position: Int = widthPixels / 2
        rootLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    isClick = false
                    startTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_UP -> {
                    // Because x counts from the right edge, x above half width means the window
                    // sits on the left half; e.g. on a 1080px screen x = 700 snaps to 15dp from
                    // the left edge, while x = 300 snaps to 15dp from the right.
                    if ((layoutParams?.x ?: 0) > position)//点击在右边
                        layoutParams?.x = widthPixels - rootLayout.width - dp2px(15)//靠右显示
                    else
                        layoutParams?.x = dp2px(15)//靠左显示
                    dialog?.window?.attributes = layoutParams
                    xPixel = layoutParams?.x
                    lastX = event.rawX
                    lastY = event.rawY
                    endTime = System.currentTimeMillis()
                    // A press of 100ms or less with no MOVE leaves isClick false, so the event
                    // reaches the click listener; any MOVE or a longer hold consumes it.
                    isClick = isClick || endTime - startTime > 100
                }

                MotionEvent.ACTION_MOVE -> {
                    isClick = true
                    val deltaX = event.rawX - lastX
                    val deltaY = event.rawY - lastY
                    // Moving the finger right or down gives positive deltas, which shrink the
                    // offsets measured from the right and bottom edges.
                    layoutParams?.x = (layoutParams?.x ?: 0) - (deltaX.toInt())
                    layoutParams?.y = (layoutParams?.y ?: 0) - (deltaY.toInt())
                    dialog?.window?.attributes = layoutParams
                    // Written on every move so the next instance reopens at the dragged position.
                    xPixel = layoutParams?.x
                    yPixel = layoutParams?.y
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            return@setOnTouchListener isClick
        }

        rootLayout.setOnClickListener {
            dismiss()
            // The flag is cleared before DetectionUtils is asked to show its dialog, and the
            // countdown is stopped here because dismiss alone leaves it running.
            DetectionUtils.getInstance().inLineDetectionDiaLogIsShowing = false//在线时长弹窗标记为未显示
            DetectionUtils.getInstance().showDiaLog()
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * 关闭弹窗
     * */
    fun dismiss() {
        // Exceptions from dismissing are only printed, and the reference is dropped either way;
        // the countdown Runnable is not touched.
        try {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 关键：清空dialog引用，帮助GC回收
        dialog = null
    }

    /**
     * 判断弹窗是否显示中
     * */
    fun isVisible() = dialog?.isShowing == true

    /**
     * 设置倒计时时间
     * @param expireTime 倒计时结束时间戳(秒)
     * */
    fun setExpireTime(expireTime: String?): NotificationAlwaysShow {
        // Removing first keeps a single loop running on repeated calls; null counts as 0, while a
        // non-numeric string makes toLong throw.
        handler.removeCallbacks(runnable)
        this.expireTime = ((expireTime ?: "0").toLong() * 1000)
        handler.postDelayed(runnable, 0)
        return this
    }

    /**
     * 绑定Activity弱引用
     * 可由外部在有Activity上下文时提前绑定,减少依赖currentActivity
     * */
    fun attach(activity: Activity) {
        // Same rule as the constructor plus the validity check, so only a usable Activity replaces
        // the binding.
        if (activity.isValidContext() && activity !is SinglePixelActivity) {
            activityRef = WeakReference(activity)
        }
    }

    /**
     * 清理资源
     * */
    fun cleanup() {
        // 1. 关闭dialog
        try {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog = null

        // 2. 停止Handler
        handler.removeCallbacks(runnable)
    }

    /**
     * Shared by all instances for the life of the process; null means show falls back to its
     * default offsets.
     */
    companion object {
        //悬浮按钮在x轴上的位置
        var xPixel: Int? = null
        //悬浮按钮在y轴上的位置
        var yPixel: Int? = null
    }
}
