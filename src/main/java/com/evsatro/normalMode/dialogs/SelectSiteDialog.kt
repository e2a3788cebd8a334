/*
 * Shows a bottom sheet, 60% of the screen tall, where the user picks one delivery site or switches
 * to scanning a code. Recommended sites appear as text chips and other sites in a wrapping
 * RecyclerView. Both groups share one selection: a click in either group clears the other group's
 * highlight and field, so at most one of selectedRecommendedSite and selectedOtherSite is set.
 * Confirm passes the chosen site to onSiteSelectedListener and closes the dialog, so callers must
 * set the listeners before the user taps.
 */
package com.evsatro.normalMode.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.runfastpeisong.databinding.DialogSelectSiteBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evsatro.center.model.Site
import com.evsatro.normalMode.adapters.OtherSitesAdapter
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class SelectSiteDialog(
    context: Context,
    private val recommendedSites: List<Site> = emptyList(),
    private val otherSites: List<Site> = emptyList()
) : Dialog(context, R.style.BottomDialog) {

    private lateinit var binding: DialogSelectSiteBinding
    /**
     * This stays null when the other-sites list is hidden, and the ?. call in
     * selectRecommendedSite then skips the position reset.
     */
    private var otherSitesAdapter: OtherSitesAdapter? = null
    // 选择其他站点
    private var selectedOtherSite: Site? = null
    // 选择推荐站点
    private var selectedRecommendedSite: Site? = null
    // 扫码回调
    var onScanCodeListener:(()->Unit)? = null
    // 站点选择回调
    var onSiteSelectedListener: ((Site) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogSelectSiteBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 设置底部显示
        val window = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        // 设置Dialog的高度（例如，屏幕高度的60%）
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // The window is first laid out full width and wrapping its content, and then its height is
        // overridden. Reassigning the edited attributes is what makes the window apply them. On a
        // 2400 px tall screen the height becomes (2400 * 0.6).toInt() = 1440 px.
        window?.attributes?.apply {
            height = (screenHeight * 0.6).toInt()
        }?.let { window.attributes = it }
        initViews()
        initListeners()
    }

    private fun initViews() {
        // Sites whose recommend field is "1" are left out of the other-sites list whenever
        // recommended sites exist. With no recommended sites the unfiltered otherSites is used
        // instead.
        val otherSitesTemp = otherSites.filter {
            it.recommend != "1"
        }
        // If every other site was filtered out while recommended sites exist, the list is hidden
        // behind an error tip and no adapter is created. When both inputs are empty this branch is
        // skipped, so an empty list is still set up.
        if (recommendedSites.isNotEmpty() && otherSitesTemp.isEmpty()) {
            binding.tvErrorTipsOther.visibility = VISIBLE
            binding.rvOtherSites.visibility = GONE
        }else{
            // 设置RecyclerView的布局管理器
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            binding.rvOtherSites.layoutManager = layoutManager
            // The click callback must index the same list that was given to the adapter, which is
            // why it repeats the recommendedSites.isEmpty() choice. For example, position 2 in the
            // filtered list is otherSitesTemp[2], not otherSites[2].
            otherSitesAdapter = OtherSitesAdapter(if (recommendedSites.isEmpty()) otherSites else otherSitesTemp) { position ->
                selectedOtherSite = if (recommendedSites.isEmpty()) otherSites[position] else otherSitesTemp[position]
                // clear recommended selected views
                clearRecommendedSitesSelection()
                selectedRecommendedSite = null
            }
            binding.rvOtherSites.adapter = otherSitesAdapter
        }

        // Clearing first means the container holds only the TextViews added below, which
        // clearRecommendedSitesSelection relies on when it casts each child.
        binding.flexboxRecommendedSites.removeAllViews()
        if (recommendedSites.isNotEmpty()){
            recommendedSites.forEachIndexed {i, site ->
                val siteTextView = createRecommendedSiteTextView(site.siteName)
                // The first recommended site starts out selected, so confirming without a tap
                // returns it. It is highlighted before it is added to the container, so the clear
                // inside selectRecommendedSite finds no chips yet.
                if (i == 0) {
                    selectRecommendedSite(siteTextView,site)
                }
                siteTextView.throttleClicks{
                    selectRecommendedSite(siteTextView,site)
                }
                binding.flexboxRecommendedSites.addView(siteTextView)
            }
        }else{
            binding.flexboxRecommendedSites.visibility = GONE
            binding.tvErrorTips.visibility = VISIBLE
        }
    }

    private fun createRecommendedSiteTextView(site: String): TextView {
        return TextView(context).apply {
            text = site
            textSize = 15f
            setBackgroundResource(R.drawable.bg_corner_2dp_transparent)
            setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7))
            gravity = Gravity.CENTER
            minWidth = dpToPx(80)
            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dpToPx(10), dpToPx(10), 0, 0)
            }
        }
    }

    /**
     * Highlights one chip after resetting all of them, then drops any other-site choice by setting
     * the adapter position to -1 and nulling selectedOtherSite.
     */
    private fun selectRecommendedSite(textView: TextView, site: Site) {
        clearRecommendedSitesSelection()
        textView.setBackgroundResource(R.drawable.bg_corner_2dp_transparent_blue)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_1f93ff))
        selectedRecommendedSite = site
        otherSitesAdapter?.setSelectedPosition(-1)
        selectedOtherSite = null
    }

    private fun clearRecommendedSitesSelection() {
        // Every child is cast to TextView, so adding any other view type to this container would
        // throw ClassCastException here.
        for (i in 0 until  binding.flexboxRecommendedSites.childCount) {
            val siteTextView = binding.flexboxRecommendedSites.getChildAt(i) as TextView
            siteTextView.setBackgroundResource(R.drawable.bg_corner_2dp_transparent)
            siteTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero: at density 2.75, 10 dp gives 27.5, which becomes 27
        // px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    private fun spToPx(sp: Int): Int {
        return (sp * context.resources.displayMetrics.scaledDensity).toInt()
    }

    // 初始视图事件监听
    private fun initListeners() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.throttleClicks{
            // A recommended selection wins when one is set. Because each click clears the other
            // group, normally only one of the two fields is non-null.
            val selectedSite = if (selectedRecommendedSite != null) {
                selectedRecommendedSite
            } else {
                selectedOtherSite
            }
            // With nothing chosen, the user gets a toast and the dialog stays open.
            if (selectedSite == null) {
                shortToast("请选择送达到的站点")
                return@throttleClicks
            }
            onSiteSelectedListener?.invoke(selectedSite)
            dismiss()
        }

        binding.tvScanCode.throttleClicks{
            onScanCodeListener?.invoke()
            dismiss()
        }
    }
}
