/*
 * Searches addresses by keyword and returns the chosen one to whoever listens on KtBus. On start
 * it reads the "address" extra and asks AMapTagUtil for a tag. Once that request succeeds or
 * fails, it fills the search box and runs a search. searchAddress sends the keyword, tag and user
 * city to the server, replaces dataSource with the results and refreshes the list. The tag field
 * is shared state: searches started before the tag callback send it empty. Tapping a row posts
 * SelectAddressEvent and closes the screen.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivitySearchAddress2Binding
import com.example.runfastpeisong.databinding.ItemSearchAddress2Binding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.SelectAddressEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.SearchAddress
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.util.KeyboardUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class SearchAddress2Activity : BaseViewBindActivity<ActivitySearchAddress2Binding>() {


    /**
     * Text passed in by the caller; when empty, no search starts automatically.
     */
    private var addressString = "" // 搜索的地址
    /**
     * Sent as the "point" parameter of every search; stays empty until the location callback sets
     * it, and is reset to empty if that call fails.
     */
    private var tag = "" // 标签
    private var point = "" // 坐标
    /**
     * Same list instance the adapter displays, so changing it and then notifying the adapter
     * updates the rows.
     */
    private val dataSource = mutableListOf<SearchAddress>() // 数据源

    override fun getViewBinding(inflater: LayoutInflater): ActivitySearchAddress2Binding {
        return ActivitySearchAddress2Binding.inflate(inflater)
    }

    override fun initView() {
        addressString = intent.getStringExtra("address") ?: ""
        point = intent.getStringExtra("point") ?: ""
        initLocation()
        binding.viewTop.tvTitle.text = "变更地址"
        binding.viewTop.btnBack.throttleClicks {
            finish()
        }
        // 列表
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : BaseCommonAdapter<SearchAddress>(R.layout.item_search_address_2, dataSource) {
            override fun convert(holder: BaseCommonViewHolder, item: SearchAddress?) {
                (holder.binding as ItemSearchAddress2Binding).apply {
                    tvName.text = item?.name
                    tvAddress.text = item?.district
                    root.throttleClicks {
                        try {
                            // 经纬度
                            val location = item?.location ?: ""
                            // A value like "120.1,30.2" splits into two parts; a value with no
                            // comma or extra commas gives a toast instead of an event.
                            val lalList = location.split(",")
                            if (lalList.size == 2) {
                                KtBus.getInstance().post(SelectAddressEvent(item?.name ?: "", lalList[1].toDouble(), lalList[0].toDouble()))
                                finish()
                            } else {
                                shortToast("坐标解析异常")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            shortToast("坐标解析异常")
                        }
                    }
                }
            }
        }
        binding.btnSearch.throttleClicks {
            searchAddress()
        }
        // Returns false, so the editor still runs its default handling after the search.
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                searchAddress()
            }
            false
        }
    }


    /**
     * 用户定位当前标签
     */
    private fun initLocation(){
        // Only the last two callbacks are used. The success and error paths run the same
        // prefill-and-search steps and differ only in the tag they store, so a failed lookup still
        // searches, just without a tag.
        AMapTagUtil.getInstance().getTag({}, {}, { tag1 ->
            tag = tag1
            if(addressString != ""){
                binding.etSearch.setText(addressString)
                // Moves the cursor to the end of the prefilled text.
                binding.etSearch.setSelection(addressString?.length ?: 0)
                searchAddress()
            }
        }, { error ->
            tag = ""
            if(addressString != ""){
                binding.etSearch.setText(addressString)
                binding.etSearch.setSelection(addressString?.length ?: 0)
                searchAddress()
            }
        })
    }

    /**
     * 搜索地址
     */
    private fun searchAddress(){
        OkHttpUtils.get()
            .url(UrlConstants.SEARCH_ADDRESS)
            .headers(CommonUtils.getHeader())
            .addParams("key_words", binding.etSearch.text.toString())
            .addParams("point", tag)
            .addParams("city_code", GlobalVariables.user?.city_name)
            .addParams("filter_tag", "1")
            .tag(SearchAddress2Activity::class.java).build()
            .execute(object : StringCallback(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                // Only code 200 changes the list; any other code shows the server message and
                // leaves the previous results in place.
                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSON.parse(response) as JSONObject
                        if (jsonObject.getIntValue("code") == 200) {
                            val list = JSON.parseArray(jsonObject.getString("data"), SearchAddress::class.java)
                            // Clearing first keeps rows from an earlier search from mixing with
                            // the new results.
                            dataSource.clear()
                            dataSource.addAll(list)
                            binding.recyclerView.adapter!!.notifyDataSetChanged()
                        } else {
                            CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper together with the screen that started it.
        AMapTagUtil.getInstance().destroy()
    }

}
