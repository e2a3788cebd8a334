/*
 * Renders one labelled row of an order-detail screen: a title on the left plus, depending on which
 * render method is called, a right text, a centre text, an action button, or an image thumbnail
 * that opens a full-screen browser. Each public render method fills its parts through the private
 * setters and ends with setVisible, so the isGone argument of that call decides whether the whole
 * row shows. Most setters only make their part visible. A part a call does not touch keeps
 * whatever visibility the layout or an earlier render gave it.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ViewOrderDetailCommonBinding
import com.evsatro.application.RunFastApplication
import com.evsatro.image.GlideImageEngine
import com.evsatro.util.DisplayUtils
import com.evsatro.util.throttleClicks
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

class OrderDetailCommonView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflated and attached to this view at construction, so every child exists before any render
     * call.
     */
    private val viewBinding= ViewOrderDetailCommonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 渲染标题左右排布风格的组件
     *
     * @param leftString  左侧文本
     * @param rightString 右侧文本
     */
    fun renderLeftRightView(leftString: String?, rightString: String?, isGone: Boolean = false) {
        setLeftView(leftString)
        setRightView(rightString)
        setVisible(isGone)
    }

    /**
     * 渲染标题左中右排布风格的组件
     *
     * @param leftString   左侧文本
     * @param centerString 中侧文本
     * @param rightString  右侧文本
     */
    fun renderLeftCenterRightView(leftString: String?, centerString: String?, rightString: String?, isGone: Boolean = false) {
        setCenterView(centerString)
        // Passes false so the inner call shows the row, and the caller's isGone is applied at the
        // end, after the layout changes.
        renderLeftRightView(leftString, rightString, false)
        // Null counts as empty, so a null centre with a right text of "5" still triggers the width
        // limit.
        if ((centerString?: "") != "" || (rightString?: "") != "") {
            setLeftViewMaxWidth(DisplayUtils.screenWidth / 2)
            // 有中部或右部文本时，限制标题最大宽度并将宽度设为0
            val layoutParams = viewBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            // In ConstraintLayout a width of 0 means match constraints, so the title fills the
            // space its constraints allow, capped at half the screen width by the max width set
            // above.
            layoutParams.width = 0
            viewBinding.tvTitle.layoutParams = layoutParams
        }
        setVisible(isGone)
    }

    /**
     * 渲染标题左右排布风格的组件
     *
     * @param leftString   左侧文本
     * @param rightString  右侧文本
     * @param customString 自定义按钮文本
     * @param click        自定义按钮点击事件
     */
    fun renderLeftRightCustomView(leftString: String?, rightString: String?, customString: String?, click: () ->Unit, isGone: Boolean = false) {
        renderLeftRightView(leftString, rightString, false)
        setCustomView(customString, click)
        setVisible(isGone)
    }

    /**
     * 渲染标题自定义功能风格的组件
     *
     * @param leftString   左侧文本
     * @param customString 自定义按钮文本
     * @param click        自定义按钮点击事件
     */
    fun renderLeftCustomView(leftString: String?, customString: String?, click: () ->Unit, isGone: Boolean = false) {
        setLeftView(leftString)
        setCustomView(customString, click)
        setVisible(isGone)
    }

    /**
     * 渲染标题自定义功能风格的组件
     *
     * @param leftString   左侧文本
     * @param rightString  右侧文本
     * @param customString 自定义按钮文本
     * @param click        自定义按钮点击事件
     */
    fun renderLeftCustomView(leftString: String?, rightString: String?, customString: String?, click: () ->Unit, isGone: Boolean = false) {
        setLeftView(leftString)
        setRightView(rightString)
        setCustomView(customString, click)
        setVisible(isGone)
    }

    /**
     * 渲染标题左右排布风格的组件
     *
     * @param leftString  左侧文本
     * @param images      图片路径集合
     */
    fun renderLeftImageView(leftString: String?, images: ArrayList<String>?, isShowImgNum: Boolean, isGone: Boolean = false) {
        setLeftView(leftString)
        setImageView(images, isShowImgNum)
        setVisible(isGone)
    }

    fun renderLeftImageView(leftString: String?, images: ArrayList<String>?, isGone: Boolean = false) {
        renderLeftImageView(leftString, images, false, isGone)
    }

    private fun setLeftView(titleText: String?) {
        viewBinding.tvTitle.visibility = VISIBLE
        viewBinding.tvTitle.text = titleText
    }

    private fun setLeftViewMaxWidth(width: Int) {
        viewBinding.tvTitle.maxWidth = width
    }

    private fun setCenterView(centerString: String?) {
        viewBinding.tvNum.visibility = VISIBLE
        viewBinding.tvNum.text = centerString
    }

    private fun setRightView(rightText: String?) {
        viewBinding.tvContent.visibility = VISIBLE
        viewBinding.tvContent.text = rightText
    }

    private fun setCustomView(customText: String?, click: () ->Unit) {
        // Null or empty text hides the button, but the click handler is still registered below.
        viewBinding.tvCustom.visibility = if ((customText ?: "") == "") GONE else VISIBLE
        viewBinding.tvCustom.text = customText
        viewBinding.tvCustom.throttleClicks { click() }
    }

    /**
     * For null or empty images nothing is changed, so the image area keeps its earlier visibility
     * and click handler.
     */
    private fun setImageView(images: ArrayList<String>?, isShowImgNum: Boolean = false) {
        if (!images.isNullOrEmpty()) {
            viewBinding.rlImage.visibility = VISIBLE
            // Only the first path is loaded as the thumbnail, and the load uses the application
            // instance rather than this view's context.
            Glide.with(RunFastApplication.instance).load(images[0]).into(viewBinding.ivImage)
            if (isShowImgNum) {
                // The count label is only set when requested, so three paths give "共3张". Otherwise
                // the label keeps its earlier text.
                viewBinding.tvImgNum.text = "共" + images.size + "张"
            }

            viewBinding.rlImage.throttleClicks {
                // The browser opens at the first image with the full list, locked to portrait, and
                // a tap on an image closes it.
                MNImageBrowser.with(context)
                        .setCurrentPosition(0) //设置默认展示图片位置
                        .setImageEngine(GlideImageEngine()) //设置自己的图片加载引擎
                        .setImageList(images)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .setOnClickListener { _, _, _, _ ->
                            MNImageBrowser.finishImageBrowser()
                        }
                        .show(viewBinding.rlImage)
            }
        }
    }

    /**
     * The JvmName is needed because the property's default getter would compile to
     * getRightTextView(), which clashes on the JVM with the function declared below. Both return
     * the same tvContent view.
     */
    @get:JvmName("rightTextViewProperty")
    val rightTextView: TextView
        get() = viewBinding.tvContent

    fun getRightTextView(): TextView = rightTextView

    /**
     * Passing true hides the inflated root, and passing false shows it.
     */
    fun setVisible(isGone: Boolean) {
        viewBinding.root.visibility = if (isGone) GONE else VISIBLE
    }
}
