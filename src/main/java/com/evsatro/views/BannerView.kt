/*
 * Shows a list of BannerItem as image slides. Glide loads each slide's coverImg, and taps are
 * passed to a callback the caller supplies. Each renderView call sets up the banner again and
 * installs a new adapter.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.BannerViewBinding
import com.evsatro.bean.BannerItem
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class BannerView(context: Context,attrs:AttributeSet?) : FrameLayout(context,attrs) {

    private val binding = BannerViewBinding.inflate(LayoutInflater.from(context),this,true)

    fun renderView(items:List<BannerItem>,bannerClick:(item:BannerItem)->Unit = {}){
        // The banner loops on its own only when there are two or more items, so a single slide
        // stays still. Slides change every 5000 ms.
        binding.banner
            .isAutoLoop(items.size>1)
            .setLoopTime(5000)
            .setBannerRound(5f)
            .setIndicator(RectangleIndicator(binding.root.context))
            .setIndicatorRadius(8)
            .setAdapter(object:BannerImageAdapter<BannerItem>(items){
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerItem,
                    position: Int,
                    size: Int
                ) {
                    // Exceptions thrown while starting the Glide request are caught and printed,
                    // so one bad item cannot break binding of the others.
                    try {


                        Glide.with(holder.itemView.context)
                            .load(data.coverImg)
                            .into(holder.imageView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).setOnBannerListener { data, position -> if (data is BannerItem) bannerClick(data) }
    }
}
