/*
 * Shows a vertical stack of images loaded from URL strings; tapping an item's icon opens a
 * portrait full-screen browser over the whole list, starting at that image. The init block builds
 * one vertical LinearLayout child once, and renderView clears and refills it on each call, so a
 * second call replaces the earlier images rather than appending to them.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ViewNoticeImgBinding
import com.evsatro.image.GlideImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

/**
 * NoticeImgsView
 * 图片展示
 * @param context Context
 * @param attrs AttributeSet
 */
class NoticeImgsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var linearLayoutRoot: LinearLayout
    private val params: LinearLayout.LayoutParams

    init {
        linearLayoutRoot = LinearLayout(context)
        // The column fills the width and grows with each stacked image.
        params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutRoot.layoutParams = params
        linearLayoutRoot.orientation = LinearLayout.VERTICAL

        //自定义View addAllView
        addView(linearLayoutRoot)
    }

    /**
     * 渲染图片列表
     */
    fun renderView(list: List<String>){
        // Clearing first means an empty list leaves the view blank instead of showing the previous
        // images.
        linearLayoutRoot.removeAllViews()

        if (list.isEmpty()) return

        // Empty strings are dropped before indexing, so each index is the URL's position in
        // newList, the same list handed to the browser.
        val newList = list.filter { it.isNotEmpty() } as ArrayList<String>
        // Each URL gets its own inflated item that is not attached on inflate, so the addView call
        // below is what puts it in the column.
        newList.forEachIndexed {index, str ->
            val binding = ViewNoticeImgBinding.inflate(LayoutInflater.from(context),this,false)
            //加载图片到ImageView
            Glide.with(context)
                .load(str)
                .into(binding.ivPicture)

            // The browser opens at this item's index, starts from the tapped ivPicture, and closes
            // on any tap inside it.
            binding.ivIcon.setOnClickListener{
                MNImageBrowser.with(context)
                    .setCurrentPosition(index)
                    .setImageEngine(GlideImageEngine())
                    .setImageList(newList)
                    //竖排
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    //设置点击事件,点击后关闭图片浏览
                    .setOnClickListener { activity, view, position, url ->
                        MNImageBrowser.finishImageBrowser()
                    }
                    //开始显示
                    .show(binding.ivPicture);
            }

            linearLayoutRoot.addView(binding.root)
        }
    }
}
