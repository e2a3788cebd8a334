/*
 * Shows a non-draggable bottom sheet with on-site guidance: a banner of images plus a remark, or
 * an empty-state block when both are absent. Everything is built in init, so the content is fixed
 * by the constructor arguments. Tapping a banner image opens a portrait-locked image browser at
 * that image, and changing pages updates an "n/total" indicator.
 */
package com.evsatro.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.PopSceneGuideBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.image.GlideImageEngine
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import com.qingyun.distributor.R

/**
 * 现场指导浮层
 */
class SceneGuidePop(
    context: Context,
    private val imageUrls: List<String>,
    private val remarkContent: String?
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private var binding: PopSceneGuideBinding? = null

    init {
        binding = PopSceneGuideBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        setCancelable(true)
        // With dragging off, the sheet cannot be swiped away, but it can still be cancelled
        // because of setCancelable(true).
        behavior.isDraggable = false

        initViews()
    }

    private fun initViews() {
        // 关闭按钮
        binding?.ivClose?.throttleClicks {
            dismiss()
        }

        // 检查是否有内容
        val hasImages = imageUrls.isNotEmpty()
        val hasRemark = !remarkContent.isNullOrEmpty()

        // The empty state appears only when there are no images and the remark is null or empty.
        // Either one alone still shows the content area.
        if (!hasImages && !hasRemark) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.llContent?.visibility = View.GONE
            return
        }

        binding?.llEmpty?.visibility = View.GONE
        binding?.llContent?.visibility = View.VISIBLE

        // 设置ViewPager
        setupViewPager()

        // 设置备注（如果没有备注，隐藏整个区域）
        if (remarkContent.isNullOrEmpty()) {
            binding?.tvRemarkTitle?.visibility = View.GONE
            binding?.scrollView?.visibility = View.GONE
        }
        // The text is assigned even when the area is hidden, and a null remark leaves the text
        // empty.
        binding?.tvRemarkContent?.text = remarkContent
    }

    private fun setupViewPager() {
        // 如果没有图片，隐藏图片区域
        if (imageUrls.isEmpty()) {
            binding?.clBanner?.visibility = View.GONE
            return
        }

        binding?.bannerView?.apply {
            isAutoLoop(false)
            // 设置banner圆角
            setBannerRound(dp2px(10).toFloat())
            setAdapter(object : BannerImageAdapter<String>(imageUrls) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: String,
                    position: Int,
                    size: Int
                ) {
                    // Each page loads its URL with Glide, center-cropped into the page's image
                    // view.
                    Glide.with(holder.itemView.context)
                        .load(data)
                        .centerCrop()
                        .into(holder.imageView)
                }
            }, false)

            // 设置图片点击事件
            this.setOnBannerListener { data, position ->
                // 复制图片列表
                val newImageUrls = ArrayList<String>()
                // The browser gets a new ArrayList copy of imageUrls and opens at the tapped
                // position.
                for (i in 0 until imageUrls.size) {
                    newImageUrls.add(imageUrls[i])
                }

                val currentPos = position
                MNImageBrowser.with(this.context)
                    .setCurrentPosition(currentPos)
                    .setImageEngine(GlideImageEngine())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) //锁定为竖屏
                    .setImageList(newImageUrls)
                    .show(binding?.root)
            }
            // 设置图片切换监听
            this.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateImageIndicator(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        // Sets the starting text before any page change. For example, three images show 图片1/3, and
        // selecting the last page later shows 图片3/3.
        updateImageIndicator(0)
    }

    private fun updateImageIndicator(position: Int) {
        // position is zero-based, hence the +1.
        binding?.tvImageIndicator?.text = "图片${position + 1}/${imageUrls.size}"
    }
}
