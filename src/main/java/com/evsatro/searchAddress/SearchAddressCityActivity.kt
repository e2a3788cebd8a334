/*
 * Shows a searchable list of city names from the server and reports the tapped name back through
 * the event bus. initView builds the adapter over allCity, then loads with an empty search. The
 * keyboard search action reloads with the typed text. Each successful response rebuilds allCity in
 * place as name rows followed by one separator row per group, then refreshes the list. A tap posts
 * a SearchCitySelectEvent with the row's name and closes the screen.
 */
package com.evsatro.searchAddress

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.ActivitySearchAddressCityBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.SearchCitySelectEvent
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class SearchAddressCityActivity : BaseViewBindActivity<ActivitySearchAddressCityBinding>() {

    /**
     * The adapter keeps this same list instance, so results must be written into it (clear and
     * add) rather than assigned as a new list, or the list view would stop seeing updates.
     */
    private var allCity = ArrayList<SearchAddressCityBean>()


    override fun getViewBinding(inflater: LayoutInflater): ActivitySearchAddressCityBinding {
        return ActivitySearchAddressCityBinding.inflate(inflater)
    }

    override fun initView() {
        binding.vTop.tvTitle.text = "选择城市"
        binding.vTop.btnBack.throttleClicks { finish() }

        //输入搜索
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes only the search action; any other editor action returns
                // false and gets default handling.
                searchCity(binding.etSearch.text.toString())
                true
            } else
                false
        }

        // The adapter is set before the first request, so the refresh in onResponse finds it on
        // rvContent.
        initVariables()
        // The first load uses the default empty search string.
        searchCity()
    }

    fun initVariables() {
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter =
            object : BaseQuickAdapter<SearchAddressCityBean, BaseViewHolder>(
                R.layout.item_search_address_city,
                allCity
            ) {
                override fun convert(holder: BaseViewHolder, item: SearchAddressCityBean) {
                    val tvText = holder.getView<TextView>(R.id.tv_text)
                    val vLine = holder.getView<View>(R.id.v_line)
                    val vNext = holder.getView<View>(R.id.v_next)

                    // Rows come in two kinds: a "type_drive" separator that hides the text and
                    // divider and shows v_next, and a "type_name" row that shows the city name.
                    if (item.type == "type_drive") {
                        vLine.visibility = View.GONE
                        tvText.visibility = View.GONE
                        vNext.visibility = View.VISIBLE

                    } else if (item.type == "type_name") {
                        tvText.setText(item.name)
                        tvText.visibility = View.VISIBLE

                        vNext.visibility = View.GONE

                        // Within a group the divider is hidden only under the last name. For a
                        // group of three names, indices 0 and 1 show a line and index 2 does not.
                        if (item.isLast) {
                            vLine.visibility = View.GONE
                        } else
                            vLine.visibility = View.VISIBLE

                    }

                    // The listener is attached on every bind and to every row, separator rows
                    // included, so a tap always posts the bound item's name and then finishes the
                    // activity.
                    holder.itemView.throttleClicks {
                        KtBus.getInstance().post(SearchCitySelectEvent(item.name))

                        finish()
                    }

                }
            }
    }

    /**
     * Sends a GET with the text as the "search" parameter and tags the request with this activity
     * class.
     */
    private fun searchCity(searchString: String? = "") {
        OkHttpUtils.get()
            .url(UrlConstants.SEARCH_ADDRESS_CITY)
            .headers(CommonUtils.getHeader())
            .addParams("search", searchString)
            .tag(SearchAddressCityActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val netData = JSON.parse(response) as JSONObject
                        // Only code 200 counts as success; any other code shows the server's
                        // "message" as a toast.
                        if (netData.getIntValue("code") == 200) {

                            // "data" is parsed as a list of groups, each carrying a lists array of
                            // names.
                            val userInfoResult = JSON.parseArray(
                                netData.getString("data"),
                                SearchAddressCityResult::class.java
                            )

                            // Old rows are cleared first, so each response replaces the list
                            // rather than appending to it.
                            allCity.clear()
                            userInfoResult.forEach {
                                val lists = it.lists

                                // Null names become empty strings. isLast uses the row's own
                                // position, so the final row of a group is always marked last.
                                lists.forEachIndexed { index, item ->
                                    allCity.add(
                                        SearchAddressCityBean(
                                            "type_name",
                                            item ?: "",
                                            index == lists.size - 1
                                        )
                                    )
                                }
                                // A separator follows every group, the final one included. Groups
                                // [A, B] and [C] become A, B (last), separator, C (last),
                                // separator.
                                allCity.add(
                                    SearchAddressCityBean(
                                        "type_drive"
                                    )
                                )
                            }

                            // The whole list is refreshed, because rows can be added and removed
                            // in any position.
                            binding.rvContent.adapter?.notifyDataSetChanged()
                        } else {
                            CommonUtils.toast(netData.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }
}
