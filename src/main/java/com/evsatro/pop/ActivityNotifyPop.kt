/*
 * Shows a modal, centered popup with a remote image and a button that leads on to the activity.
 * show() builds an XPopup around a custom CenterPopupView, keeps the popup in xpopView, and then
 * displays it. Inside onCreate, Glide loads imageUrl. On failure, the image is hidden and a
 * tappable retry line appears. That line asks the server for a fresh image URL and loads it into
 * the same ImageView. The only ways to close the popup are its close icon and its go button.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.isValidContext
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.lang.ref.WeakReference

/**
 * onClick is optional and receives the popup itself, so the caller can act on it before the popup
 * dismisses itself.
 */
class ActivityNotifyPop(val context: Context, val imageUrl: String, val onClick: ((BasePopupView?) -> Unit)? = null) {
    /**
     * Set in show() after the popup is built, and passed to onClick when the go button is tapped;
     * stays null until show() runs.
     */
    var xpopView: BasePopupView? = null

    /**
     * show() reads the context through this reference and returns quietly if it has already been
     * cleared.
     */
    private val contextRef = WeakReference(context)

    fun show() {
        val context = contextRef.get() ?: return
        // Skips showing when isValidContext rejects the context, so no popup is attached to it.
        if (!isValidContext(context)) return
        // Touching outside and pressing back both leave the popup open, so closing depends on the
        // buttons wired at the end of onCreate.
        val popView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {
                // Caps the popup at 80% of the screen height; for example, a 2400 px tall screen
                // gives a limit of 1920 px.
                override fun getMaxHeight(): Int = (context.resources.displayMetrics.heightPixels * 0.8).toInt()
                override fun getImplLayoutId(): Int = R.layout.pop_activity_notify
                override fun onCreate() {
                    super.onCreate()
                    val ivImage = findViewById<ImageView>(R.id.ivImage)
                    val ivClose = findViewById<ImageView>(R.id.ivClose)
                    val tvGoToActivity = findViewById<TextView>(R.id.tv_go_to_activity)
                    val tvRefreshImg = findViewById<TextView>(R.id.tv_refresh_img)
                    // Synchronous errors from starting the Glide request are caught and shown as a
                    // toast; asynchronous load failures go to onLoadFailed instead.
                    try {
                        // Target.SIZE_ORIGINAL makes Glide decode the image at its full pixel size
                        // rather than at the view's size.
                        Glide.with(context)
                            .load(imageUrl)
                            .override(Target.SIZE_ORIGINAL)
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // A failed first load swaps the image for the retry text, and
                                    // the listener below builds that text.
                                    ivImage.visibility = View.GONE
                                    tvRefreshImg.visibility = View.VISIBLE
                                    val str = "加载失败，请刷新重试"
                                    val spannableString = SpannableString(str)
                                    // Tapping the link fetches the image url again and reloads it
                                    val clickableSpan = object : ClickableSpan() {
                                        // Each tap sends a new request. If the request fails or
                                        // the code is not 200, nothing changes on screen, and the
                                        // link stays for another try.
                                        override fun onClick(widget: View) {
                                            OkHttpUtils.get()
                                                .url(UrlConstants.GET_ACTIVITY_NOTIFY)
                                                .headers(CommonUtils.getHeader())
                                                .tag(NormalModeActivity::class.java)
                                                .build()
                                                .execute(object : JSONCallBack() {
                                                    override fun onResponse(response: JSONObject?, id: Int) {
                                                        if (response != null) {
                                                            if (response.getIntValue("code") == 200) {
                                                                try {
                                                                    val data = response.getJSONObject("data")
                                                                    if (data != null) {
                                                                        // Reads remind_img from the data object; the reload
                                                                        // happens only when data is present.
                                                                        val image = data.getString("remind_img")
                                                                        Glide.with(context)
                                                                            .load(image)
                                                                            .override(Target.SIZE_ORIGINAL)
                                                                            .listener(object : RequestListener<Drawable?> {
                                                                                override fun onLoadFailed(
                                                                                    e: GlideException?,
                                                                                    model: Any?,
                                                                                    target: Target<Drawable?>,
                                                                                    isFirstResource: Boolean
                                                                                ): Boolean {
                                                                                    // A second failure leaves the image hidden and the
                                                                                    // retry text visible, so the user can tap again.
                                                                                    return false
                                                                                }

                                                                                override fun onResourceReady(
                                                                                    resource: Drawable,
                                                                                    model: Any,
                                                                                    target: Target<Drawable?>?,
                                                                                    dataSource: DataSource,
                                                                                    isFirstResource: Boolean
                                                                                ): Boolean {
                                                                                    // A successful reload reverses the swap made in the
                                                                                    // first onLoadFailed.
                                                                                    ivImage.visibility = View.VISIBLE
                                                                                    tvRefreshImg.visibility = View.GONE
                                                                                    return false
                                                                                }

                                                                            })
                                                                            .into(ivImage)
                                                                    }
                                                                } catch (e: Exception) {
                                                                    CommonUtils.toast("图片加载失败")
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Network errors are ignored without any message,
                                                    // leaving the popup as it was.
                                                    override fun onError(call: Call, e: Exception, id: Int) {
                                                    }

                                                })
                                        }

                                        // Draws the link part in the given blue with an underline,
                                        // instead of the default link style.
                                        override fun updateDrawState(ds: TextPaint) {
                                            ds.color = colorResources(R.color.color_1F93FF)
                                            ds.isUnderlineText = true
                                        }
                                    }
                                    // The span starts at the retry phrase and runs its five
                                    // characters to the end of the string.
                                    spannableString.setSpan(
                                        clickableSpan,
                                        str.indexOf("请刷新重试"),
                                        str.indexOf("请刷新重试") + 5,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    val colorSpan = ForegroundColorSpan(colorResources(R.color.color_999999))
                                    // Greys out five characters starting at the failure phrase,
                                    // which takes in the comma that follows it.
                                    spannableString.setSpan(
                                        colorSpan,
                                        str.indexOf("加载失败"),
                                        str.indexOf("加载失败") + 5,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // Without LinkMovementMethod the TextView would not pass taps
                                    // to the ClickableSpan.
                                    tvRefreshImg.movementMethod = LinkMovementMethod.getInstance()
                                    tvRefreshImg.text = spannableString
                                    // Returning false lets Glide go on with its own failure
                                    // handling on the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivImage.visibility = View.VISIBLE
                                    tvRefreshImg.visibility = View.GONE
                                    // Returning false lets Glide put the drawable into ivImage
                                    // itself.
                                    return false
                                }
                            })
                            .into(ivImage)
                    } catch (e: Exception) {
                        CommonUtils.toast("图片加载失败")
                    }
                    // Safe calls mean a layout without these views simply leaves those buttons
                    // unwired.
                    ivClose?.setOnClickListener { dismiss() }
                    tvGoToActivity?.setOnClickListener {
                        // The callback runs before dismiss(), so it still gets a popup that is
                        // showing.
                        onClick?.invoke(xpopView)
                        dismiss()
                    }
                }
            })
        // Stored before show() so that xpopView is already set by the time the go button can be
        // tapped.
        this.xpopView = popView
        popView?.show()
    }

}
