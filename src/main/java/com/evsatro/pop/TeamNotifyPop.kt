/*
 * Shows a modal centered XPopup with a notification's title, content and pictures. Touch-outside
 * and back-press dismissal are turned off, so the confirm button is the way to close it. The
 * context is read through a WeakReference and checked with isValidContext before the popup is
 * built. If the context is gone or invalid, show returns silently. Dismissing the popup forwards
 * to the caller's onDismiss callback.
 */
package com.evsatro.pop

import android.content.Context
import android.util.Log
import android.widget.TextView
import com.evsatro.model.Notification
import com.evsatro.util.isValidContext
import com.evsatro.util.throttleClicks
import com.evsatro.views.NoticeImgsView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R
import java.lang.ref.WeakReference

class TeamNotifyPop(
    val context: Context, val notifications: Notification, val onClick: ((BasePopupView) -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
) {

    @JvmField
    val TAG = "TeamNotifyPop"
    /**
     * The show method reads the context only through this reference and does nothing once it has
     * been cleared.
     */
    private val contextRef = WeakReference(context)
    /**
     * Holds the most recently built popup and is replaced on each show call.
     */
    private var xpopView: BasePopupView? = null;

    fun show() {

        contextRef.get()?.let {
            if (!it.isValidContext()) {
                return
            }
            xpopView = XPopup.Builder(it).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .asCustom(object : CenterPopupView(it) {
                    override fun getImplLayoutId(): Int = R.layout.pop_team_notify

                    override fun onCreate() {
                        super.onCreate()
                        var tv_title = findViewById<TextView>(R.id.tv_title)
                        var tv_content = findViewById<TextView>(R.id.tv_content)
                        var tv_confirm = findViewById<TextView>(R.id.tv_confirm)
                        var ivPics = findViewById<NoticeImgsView>(R.id.ivPics)
                        tv_title.text = notifications.title
                        tv_content.text = notifications.content
                        // Failures while splitting or rendering the pictures are caught and only
                        // logged, so the title and content still display.
                        try {
                            // The picture field is treated as a comma-separated list of image
                            // entries.
                            var piclist = notifications.picture.split(",")
                            if (piclist.isNotEmpty()) {
                                ivPics.renderView(piclist)
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "通知弹窗加载图片异常：${e.message}")
                        }

                        tv_confirm.throttleClicks(onClick = {
                            dismiss()
                        })
                    }


                    override fun onDismiss() {
                        // The caller's callback runs before the base class finishes its own
                        // dismissal.
                        onDismiss?.invoke()
                        super.onDismiss()
                    }

                    override fun getMaxHeight(): Int {
                        val screenHeight = it.resources.displayMetrics.heightPixels
                        // Caps the popup at half the screen height, e.g. a 2400 px tall screen
                        // gives at most 1200 px.
                        return (screenHeight * 0.5).toInt() // 设置为屏幕高度的 50%
                    }

                })
            xpopView?.show()
        }
    }

}
