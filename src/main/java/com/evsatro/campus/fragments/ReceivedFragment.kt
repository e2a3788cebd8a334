/*
 * Shows the courier's received campus orders, filters them by station, and lets the user tick
 * orders and report them delivered. A refresh fetches the stations and orders in one GET request.
 * It rebuilds the station tags with an "all" entry first, and shows every order. Picking a tag
 * refills the shown list from the full list and clears the ticks. The select-all row, single ticks
 * and refreshes all end in changeSelect, which keeps the checkbox, isSelectAll and the count label
 * in step. Confirming opens a target dialog, then POSTs the ticked order ids and refreshes when it
 * succeeds.
 */
package com.evsatro.campus.fragments

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentCampusReceivedBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.campus.activities.OrderDetailActivity
import com.evsatro.campus.adapters.MerchantReceivedAdapter
import com.evsatro.campus.model.CampusOrder
import com.evsatro.campus.model.Station
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class ReceivedFragment : BaseViewBindFragment<FragmentCampusReceivedBinding>(), SwipeRefreshLayout.OnRefreshListener, IRecyclerViewItemClick, MerchantReceivedAdapter.OnClickViews{
    private var adapter: MerchantReceivedAdapter? = null
    /**
     * Holds every order from the last fetch, while campusOrdersShow holds the station-filtered
     * subset. The adapter is built on the campusOrdersShow instance itself, so both lists are
     * changed in place with clear and addAll and never reassigned.
     */
    private val campusOrdersAll = ArrayList<CampusOrder>()
    private val campusOrdersShow = ArrayList<CampusOrder>()
    private val stations = ArrayList<Station>()
    private var tagAdapter:TagAdapter<Station?>? = null
    /**
     * Mirrors the select-all checkbox as changeSelect last set it, so the select-all row knows
     * whether to tick or untick.
     */
    private var isSelectAll = false
    /**
     * Recomputed as 1 or 0 by changeSelect, and read only there.
     */
    private var allSelect = 1

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCampusReceivedBinding {
        return FragmentCampusReceivedBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        binding.refreshLayout.measure(0, 0)
        binding.btnConfirm.setOnClickListener {
            confirm()
        }
        binding.empty.llNoOrder.setOnClickListener {
            onRefresh()
        }
        binding.llSelectAll.setOnClickListener {
            // Ticking all skips orders without a non-empty kep_name or with abnormal_status "1",
            // so they stay unticked. Unticking clears every shown order.
            if (!isSelectAll) {
                for (order in campusOrdersShow) {
                    if (order.kep != null && !TextUtils.isEmpty(order.kep!!.kep_name) && order.abnormal_status != "1") {
                        order.isSelected = 1
                    }
                }
            } else {
                for (order in campusOrdersShow) {
                    order.isSelected = 0
                }
            }
            adapter!!.notifyDataSetChanged()
            changeSelect()
        }
        initVariables()
    }

    private fun initVariables() {
        adapter = MerchantReceivedAdapter(campusOrdersShow)
        adapter!!.setIRecyclerViewItemClick(this)
        adapter!!.setClickViewsListener(this)
        binding.recyclerView.adapter = adapter
        // Station tags are built from the shared stations list, so tagAdapter.notifyDataChanged
        // must follow any change to that list.
        tagAdapter = object : TagAdapter<Station?>(stations) {
            override fun getView(parent: FlowLayout, position: Int, station: Station?): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.tv_selector, binding.flowLayout, false) as TextView
                tv.text = station!!.station_name
                return tv
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // After a refresh with stations, index 0 is the "-1" entry, so positions line up
                // with the tags shown.
                val stationId = stations[position].station_id
                campusOrdersShow.clear()
                // "-1" is the "all stations" entry
                if (stationId == "-1") {
                    campusOrdersShow.addAll(campusOrdersAll)
                } else {
                    for (order in campusOrdersAll) {
                        if (order.station_id == stationId) {
                            campusOrdersShow.add(order)
                        }
                    }
                }
                // Orders in campusOrdersShow are the same objects as in campusOrdersAll. Clearing
                // here stops ticks from a station that is now hidden from being sent by confirm.
                for (order in campusOrdersShow) {
                    order.isSelected = 0
                }
                adapter!!.notifyDataSetChanged()
                changeSelect()
            }
        }
        // Only one station can be picked at a time, so each selection stands for a single filter.
        binding.flowLayout.setMaxSelectCount(1)
        binding.flowLayout.adapter = tagAdapter
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Refetches every time the fragment becomes visible, so the list does not keep a stale
        // state from another tab.
        if (isVisibleToUser) {
            onRefresh()
        }
    }

    override fun onMarkStation(position: Int) {

    }

    override fun onItemClick(position: Int) {
        val intent = Intent(context, OrderDetailActivity::class.java)
        intent.putExtra("order_id", campusOrdersShow[position]!!.order_id)
        startActivity(intent)
    }

    override fun onSelect(position: Int) {
        // Flips the flag between 0 and 1 and does not check whether the order is selectable,
        // unlike the select-all row.
        campusOrdersShow[position].isSelected = if (campusOrdersShow[position].isSelected == 0) 1 else 0
        adapter!!.notifyDataSetChanged()
        changeSelect()
    }

    override fun onRefresh() {
        // Shows the spinner here so that pull-to-refresh, the empty view and a return to view all
        // give the same feedback. Both callbacks hide it again.
        binding.refreshLayout.isRefreshing = true
        getCollectOrders()
    }

    private fun getCollectOrders() {
        // Tagged with the fragment class, as the POST in sendOrder is.
        OkHttpUtils.get().url(UrlConstants.GET_COLLECT_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(ReceivedFragment::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val data = response.getJSONObject("data")

                    stations.clear()
                    val stationsNow: List<Station> = JSON.parseArray(data.getString("stations"), Station::class.java)
                    stations.addAll(stationsNow)
                    // The "all" entry is added only when the server sent at least one station, so
                    // a list with no stations shows no tags at all.
                    if (stations.isNotEmpty()) {
                        stations.add(0, Station("-1", "全部"))
                        tagAdapter!!.notifyDataChanged()
                        tagAdapter!!.setSelectedList(0)
                    } else {
                        tagAdapter!!.notifyDataChanged()
                    }

                    // The shown list is reset to all orders whatever tag was picked before, which
                    // matches the tag at index 0 being selected just above.
                    campusOrdersAll.clear()
                    campusOrdersShow.clear()
                    val campusOrders: List<CampusOrder> = JSON.parseArray(data.getString("orders"), CampusOrder::class.java)
                    campusOrdersAll.addAll(campusOrders)
                    campusOrdersShow.addAll(campusOrdersAll)

                    adapter!!.notifyDataSetChanged()
                    // The empty view checks campusOrdersAll, so it only appears when the server
                    // returned no orders, not when a station filter matches none.
                    if (campusOrdersAll.isEmpty()) {
                        binding.empty.llNoOrder.visibility = View.VISIBLE
                    } else {
                        binding.empty.llNoOrder.visibility = View.GONE
                    }
                    changeSelect()
                }
            })
    }

    private fun confirm() {
        var selected = false
        for (campusOrder in campusOrdersShow) {
            if (campusOrder.isSelected == 1) {
                selected = true
                break
            }
        }
        if (!selected) {
            CommonUtils.toast("请选择订单")
            return
        }

        // Held in a one-element array so the choice listener can update it and the positive button
        // can read it. Index 0 is the default because setSingleChoiceItems starts with item 0
        // checked.
        val which = intArrayOf(0)
        // The order here must match items: entry i of items sends to dialogUrl[i].
        val dialogUrl = arrayOf(UrlConstants.SEND_MERCHANT_STATION, UrlConstants.SEND_MERCHANT_CUSTOMER)
        val items = arrayOf("送达中转站", "送达顾客地址")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("请选择送达目标")
                .setSingleChoiceItems(items, 0) { _, which_ ->
                    which[0] = which_
                }
                .setPositiveButton("确认送达"
                ) { dialog, _ ->
                    sendOrder(dialogUrl[which[0]])
                    dialog.dismiss()
                }
        val dialog: AlertDialog = builder.show()
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            val layoutParams: WindowManager.LayoutParams = dialogWindow.attributes
            // The width is set after show(), once the window exists. For example, a
            // 1080-pixel-wide screen gives 0.9 × 1080 = 972 pixels.
            layoutParams.width = (0.9 * resources.displayMetrics.widthPixels).toInt()
            dialogWindow.attributes = layoutParams
        }
    }

    private fun sendOrder(url: String) {
        val selectOrders = ArrayList<CampusOrder>()
        for (order in campusOrdersShow) {
            if (order.isSelected == 1) {
                selectOrders.add(order)
            }
        }
        // Builds a comma-separated list, for example orders 12 and 15 give "12,15". An order with
        // a null id adds an empty part.
        val order_ids = selectOrders.joinToString(",") { it.order_id ?: "" }
        if (order_ids.isEmpty()) {
            CommonUtils.toast("请选择订单")
            return
        }
        // Keeps a reference to the fragment so the anonymous callback can reach its
        // progress-dialog methods.
        val _this = this
        showProgressDialog()
        OkHttpUtils.post().url(url)
            .headers(CommonUtils.getHeader())
            .tag(ReceivedFragment::class.java)
            .addParams("order_ids", order_ids)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    _this.dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    _this.dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    // Tells other EventBus subscribers that orders changed. A refresh then drops
                    // the delivered orders from this list.
                    EventBus.getDefault().post(MessageEvent("insure"))
                    CommonUtils.toast("送达成功")
                    onRefresh()
                }
            })
    }

    private fun changeSelect() {
        allSelect = 1
        var count = 0
        for (order in campusOrdersShow) {
            // Every selected order counts, as confirm sends it; only an unticked selectable order
            // clears allSelect.
            if (order.isSelected == 1) {
                count++
            } else if (order.abnormal_status != "1" && order.kep != null && !TextUtils.isEmpty(order.kep!!.kep_name)) {
                allSelect = 0
            }
        }
        // An empty list would otherwise keep allSelect at 1. The count check below also leaves the
        // box unchecked when only unselectable orders remain.
        if (campusOrdersShow.isEmpty()) {
            allSelect = 0
        }
        if (allSelect != 0 && count != 0) {
            binding.cbAllSelect.isChecked = true
            isSelectAll = true
        } else {
            binding.cbAllSelect.isChecked = false
            isSelectAll = false
        }
        // The label always shows the ticked count for the current station filter, since only
        // campusOrdersShow is counted.
        binding.tvNum.text = "（已勾选：" + count + "单）"
    }
}
