/*
 * Shows a centered XPopup dialog that pages through the QR code entries with a ViewPager2 and a
 * row of dot indicators. The show method builds an anonymous CenterPopupView. Its onCreate binds
 * the layout, attaches a BannerAdapter over qrCodes and builds one dot per entry. A page-change
 * callback then keeps the dots in step with the selected page. The indicators list is shared
 * between setup and update, so setup runs before the callback is registered.
 */
package com.evsatro.pop

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.runfastpeisong.databinding.TakeMealQrPopBinding
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class TakeMealQrPop(
    val context: Context,
    val qrCodes: List<Order.QrCodeInfo>,
) {
    fun show() {
        XPopup.Builder(context).asCustom(object : CenterPopupView(context) {
            private val indicators = ArrayList<View>()

            override fun getPopupWidth(): Int {
                // Leaves 100 dp of total margin across the screen, e.g. on a 1080 px screen at 3x
                // density the width is 1080 - 300 = 780 px.
                return DisplayUtils.getScreenWidth() - 100.dp2px()
            }

            override fun getImplLayoutId(): Int {
                return R.layout.take_meal_qr_pop
            }

            override fun onCreate() {
                val binding = TakeMealQrPopBinding.bind(popupImplView)

                binding.ivClose.throttleClicks {
                    dismiss()
                }

                binding.viewpager.adapter = BannerAdapter(qrCodes)
                setupPagerIndicator(binding)
                binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        updatePagerIndicator(position)
                    }
                })
                // The dot row appears only when there is more than one code. With one or zero
                // codes the container is hidden, even though its dots were already built.
                if (qrCodes.size > 1) {
                    binding.pagerIndicatorContainer.visibility = View.VISIBLE
                } else {
                    binding.pagerIndicatorContainer.visibility = View.GONE
                }
            }

            private fun setupPagerIndicator(binding: TakeMealQrPopBinding) {
                // Clearing both the container and the list keeps the views and the list
                // index-aligned if setup ever runs again.
                binding.pagerIndicatorContainer.removeAllViews()
                val dotCount = qrCodes.size
                indicators.clear()
                for (i in 0 until dotCount) {
                    val dot = View(context)
                    val layoutParams = LinearLayout.LayoutParams(CommonUtils.dp2px(15F), CommonUtils.dp2px(3F))
                    // These margins are raw pixels, unlike the dp-converted width and height
                    // above.
                    layoutParams.setMargins(2, 0, 2, 0)
                    dot.layoutParams = layoutParams
                    dot.setBackgroundResource(R.drawable.indicator_default)
                    binding.pagerIndicatorContainer.addView(dot)
                    indicators.add(dot)
                }
                // Marks the first dot as selected to match the pager's starting page. With zero
                // codes the loop adds nothing and this call changes nothing.
                updatePagerIndicator(0)
            }

            private fun updatePagerIndicator(currentIndex: Int) {
                // Walks every dot so the previous selection goes back to the default drawable.
                // Only the dot at currentIndex gets the selected drawable.
                indicators.forEachIndexed { index, dot ->
                    when (index) {
                        currentIndex -> dot.setBackgroundResource(R.drawable.indicator_selected)
                        else -> dot.setBackgroundResource(R.drawable.indicator_default)
                    }
                }
            }
        }).show()
    }
}
