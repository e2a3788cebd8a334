/*
 * Lets the user pick one relay site and hands it back to the calling screen as an activity result.
 * fetchData first asks AMapTagUtil for a tag and then requests every relay site for that tag. The
 * response is split into recommended sites, drawn as tappable TextViews in a flexbox, and the
 * remaining sites, listed in a RecyclerView through OtherSitesAdapter. The two selection fields
 * are shared state kept mutually exclusive, since picking in either list clears the other. Confirm
 * returns whichever site is set.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import anet.channel.util.Utils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.SelectSiteActivityBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.Site
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.adapters.OtherSitesAdapter
import com.evsatro.normalMode.dialogs.TransferPreferenceDialog
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.io.Serializable
import java.lang.ref.WeakReference
import okhttp3.Call

class SelectSiteActivity : BaseActivity() {
    private lateinit var binding: SelectSiteActivityBinding


    // 适配器
    private var otherSitesAdapter: OtherSitesAdapter? = null

    // 存储选中的站点
    var selectedRecommendedSite: Site? = null
    /**
     * After any selection at most one of these two fields is non-null, because each selection path
     * sets one and nulls the other.
     */
    var selectedOtherSite: Site? = null

    private val activityRef = WeakReference(this)
    override fun initVariables() {}

    companion object {
        /**
         * This code is passed to setResult instead of RESULT_OK, so callers must compare the
         * result code against it.
         */
        const val RESULT_SITE_SELECTED = 1001
        const val EXTRA_SELECTED_SITE = "selected_site"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so any overridden hook that
        // super.onCreate calls can already use it.
        binding = SelectSiteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.rlHeader.tvTitle.text = "选择站点"

        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }

        binding.rlHeader.tvRight.visibility = View.VISIBLE
        binding.rlHeader.tvRight.text = "偏好设置"
        binding.rlHeader.tvRight.throttleClicks {
            // 打开偏好设置弹窗
            TransferPreferenceDialog(this).show()
        }

        // 取消按钮
        binding.btnCancel.throttleClicks {
            finish()
        }

        // 确认按钮
        binding.btnConfirm.throttleClicks {
            // The recommended choice wins when set; with neither set, the user gets a toast and
            // the screen stays open.
            val selectedSite = selectedRecommendedSite ?: selectedOtherSite

            if (selectedSite == null) {
                CommonUtils.toast("请选择站点")
                return@throttleClicks
            }

            returnSelectedSite(selectedSite)
        }

        // FlexboxLayoutManager
        val layoutManager = FlexboxLayoutManager(Utils.context)
        // Site items flow left to right and wrap onto new rows instead of scrolling sideways.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvOtherSites.layoutManager = layoutManager
    }

    /**
     * Converts dp to pixels and truncates toward zero, e.g. 10 dp at density 2.75 gives 27.5 and
     * returns 27.
     */
    private fun Int.dpToPx(): Int {
        val density = resources.displayMetrics.density
        return (this * density).toInt()
    }

    override fun fetchData() {
        // The callbacks run in the roles show progress, hide progress, success and failure. On
        // failure the site list is still requested with an empty tag rather than being skipped.
        AMapTagUtil.getInstance().getTag(
            { showProgressDialog() },
            { dismissProgressDialog() },
            { curtag -> getAllRelaySite(curtag) },  // 成功回调，传入获取的标签
            { getAllRelaySite("") }  // 失败回调，传入空字符串
        )
    }

    private fun getAllRelaySite(curtag: String) {
        // The tag, possibly empty, is sent as the "tag" query parameter of a GET request.
        OkHttpUtils.get()
            .url(UrlConstants.CAMPUS_GET_ALL_RELAY_SITES)
            .headers(CommonUtils.getHeader())
            .addParams("tag", curtag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("获取站点失败，请退出重试")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        val responseData: List<Site> =
                            JSON.parseArray(response.getString("data"), Site::class.java)

                        // 使用 filter 方法进行筛选
                        val recommendedSites =
                            responseData.filter { site -> site.recommend == "1" }
                        // Only the exact string "1" marks a site as recommended, so any other
                        // value, including null, goes to this list.
                        val normalSites =
                            responseData.filter { site -> site.recommend != "1" }

                        // 推荐站点不为空&&其他站点列表为空
                        if (recommendedSites.isNotEmpty() && normalSites.isEmpty()) {
                            // 显示提示文案，隐藏对应的RecyclerView
                            binding.tvErrorTipsOther.visibility = View.VISIBLE
                            // When every site is recommended, nothing is left for the other list,
                            // so a tip replaces it.
                            binding.rvOtherSites.visibility = View.GONE
                        } else {
                            // 为"其他站点"设置数据
                            otherSitesAdapter = OtherSitesAdapter(
                                if (recommendedSites.isEmpty()) responseData else normalSites
                            ) { position ->
                                // 存储选中的其他站点
                                selectedOtherSite =
                                    if (recommendedSites.isEmpty()) responseData[position] else normalSites[position]
                                // 清除推荐站点的选中状态
                                clearRecommendedSitesSelection()
                                // The adapter's own highlight is left to the adapter. Here only
                                // the flexbox highlight and the recommended field are cleared.
                                selectedRecommendedSite = null
                            }
                            binding.rvOtherSites.adapter = otherSitesAdapter
                        }

                        // 为 FlexboxLayout 适配推荐地址的数据
                        binding.flexboxRecommendedSites.removeAllViews()
                        // removeAllViews above keeps a repeated response from stacking duplicate
                        // items.
                        if (recommendedSites.isNotEmpty()) {
                            for ((index, site) in recommendedSites.withIndex()) {
                                val textView = createRecommendedSiteTextView(site.siteName)
                                // The first recommended site is preselected so Confirm works
                                // without a tap. Because this runs before any addView, the clear
                                // inside finds no children yet.
                                if (index == 0) {
                                    selectRecommendedSite(
                                        textView,
                                        site
                                    )
                                }
                                textView.throttleClicks() {
                                    selectRecommendedSite(textView, site)
                                }
                                binding.flexboxRecommendedSites.addView(textView)
                            }
                            //获取站点能获取到，但推荐站点为空
                        } else {
                            // With no recommended sites, the flexbox is hidden and a tip is shown
                            // in its place.
                            binding.flexboxRecommendedSites.visibility = View.GONE
                            binding.tvErrorTips.visibility = View.VISIBLE
                        }
                    } else {
                        CommonUtils.toast("获取站点失败，请退出重试")
                    }
                }
            })

    }

    /**
     * Builds one unselected site item whose look matches what clearRecommendedSitesSelection
     * restores.
     */
    private fun createRecommendedSiteTextView(site: String): TextView {
        val textView = TextView(this)
        textView.text = site
        textView.textSize = 15f
        textView.setBackgroundResource(R.drawable.bg_corner_2dp_transparent)
        textView.setTextColor(colorResources(R.color.color_333333))
        textView.setPadding(10.dpToPx(), 7.dpToPx(), 10.dpToPx(), 7.dpToPx())
        textView.gravity = Gravity.CENTER
        textView.minWidth = 80.dpToPx()
        val layoutParams = com.google.android.flexbox.FlexboxLayout.LayoutParams(
            com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT,
            com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        // The margins sit only on the left and top, spacing items from their neighbours and from
        // the row above.
        layoutParams.setMargins(
            10.dpToPx(),
            10.dpToPx(),
            0,
            0
        )
        textView.layoutParams = layoutParams
        return textView
    }

    /**
     * Clears all recommended highlights first, so exactly one item stays highlighted, and then
     * resets the other list's selection so only this site counts.
     */
    fun selectRecommendedSite(textView: TextView, site: Site) {
        // 清除推荐站点列表中的选中状态
        clearRecommendedSitesSelection()
        // 设置当前推荐站点的选中状态
        textView.setBackgroundResource(R.drawable.bg_corner_2dp_transparent_blue)
        textView.setTextColor(colorResources(R.color.color_1f93ff))
        // 存储选中的推荐站点
        selectedRecommendedSite = site
        // 清除"其他站点"列表的选中状态
        otherSitesAdapter?.setSelectedPosition(-1)
        selectedOtherSite = null
    }

    /**
     * Restores every flexbox item to the unselected look. It is also called when an item in the
     * other list is chosen.
     */
    fun clearRecommendedSitesSelection() {
        for (i in 0 until binding.flexboxRecommendedSites.childCount) {
            // The cast relies on the flexbox holding only TextViews from
            // createRecommendedSiteTextView, which holds because removeAllViews runs before they
            // are added.
            val view = binding.flexboxRecommendedSites.getChildAt(i) as TextView
            view.setBackgroundResource(R.drawable.bg_corner_2dp_transparent)
            view.setTextColor(colorResources(R.color.color_333333))
        }
    }

    private fun returnSelectedSite(site: Site) {
        val resultIntent = Intent()
        // The explicit cast makes putExtra take the Serializable overload. It throws
        // ClassCastException at runtime if Site is not Serializable.
        resultIntent.putExtra(EXTRA_SELECTED_SITE, site as Serializable)
        setResult(RESULT_SITE_SELECTED, resultIntent)
        finish()
    }

    /**
     * These lifecycle overrides only delegate to the base class.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
