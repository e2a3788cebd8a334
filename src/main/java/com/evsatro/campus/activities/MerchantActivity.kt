/*
 * Shows one merchant's pending orders, lets the user filter them by station, tick orders and
 * submit the ticked ones as collected. onResume calls onRefresh, which fetches stations and
 * orders, refills campusOrdersAll and copies it into campusOrdersShow. Picking a station tag
 * rebuilds campusOrdersShow from campusOrdersAll. Selection is kept in each order's isSelected
 * flag, and each change made here is followed by changeSelect, which updates the select-all
 * checkbox and the ticked count. confirm posts the ids of the ticked visible orders and refreshes
 * when the server accepts them.
 */
package com.evsatro.campus.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityMerchantBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.campus.adapters.MerchantOrderAdapter
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.campus.model.CampusOrder
import com.evsatro.campus.model.Station
import com.evsatro.campus.views.MarkStationDialog
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MerchantActivity : BaseViewBindActivity<ActivityMerchantBinding>(),
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        IRecyclerViewItemClick,
        MerchantOrderAdapter.OnClickViews,
        MarkStationDialog.IMark {

    /**
     * Read from the launching intent's "campusMerchant" extra and later unwrapped with !!, so the
     * activity needs that extra to be present.
     */
    private var campusMerchant: CampusMerchant? = null
    /**
     * Every order from the last successful fetch; only getMerchantOrders replaces its contents.
     */
    private val campusOrdersAll = ArrayList<CampusOrder>()
    /**
     * The orders shown for the chosen station. The adapter holds this same list instance, so it is
     * cleared and refilled in place and never reassigned.
     */
    private val campusOrdersShow = ArrayList<CampusOrder>()
    private val stations = ArrayList<Station>()
    private lateinit var adapter: MerchantOrderAdapter
    /**
     * Mirrors the select-all checkbox as last set by changeSelect; the select-all row decides
     * between ticking and unticking from it.
     */
    private var isSelectAll = false
    /**
     * Working flag for changeSelect: 1 while every selectable visible order is ticked, 0
     * otherwise.
     */
    private var allSelect = 1
    /**
     * Kept so onMarkSuccessfully can dismiss the dialog it opened.
     */
    private var dialog: MarkStationDialog? = null
    override fun getViewBinding(inflater: LayoutInflater) = ActivityMerchantBinding.inflate(inflater)
    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        binding.refreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.btnConfirm.setOnClickListener(this)
        binding.empty.llNoOrder.setOnClickListener { onRefresh() }
        binding.llSelectAll.setOnClickListener {
            // Select all ticks only orders that have a kep with a non-empty kep_name and an
            // abnormal_status other than "1"; deselect clears every visible order. Example: three
            // visible orders, one with abnormal_status "1", gives two ticked, and changeSelect
            // still reports all selected because the skipped one is not selectable.
            if (!isSelectAll)
                for (campusOrder in campusOrdersShow) {
                    if (campusOrder.kep == null || TextUtils.isEmpty(campusOrder.kep!!.kep_name)
                            || "1" == campusOrder.abnormal_status) continue
                    campusOrder.isSelected = 1
                } else
                for (campusOrder in campusOrdersShow) {
                    campusOrder.isSelected = 0
                }
            adapter.notifyDataSetChanged()
            changeSelect()
        }
        initVariables()
    }

    private fun initVariables() {
        campusMerchant = intent.getParcelableExtra<CampusMerchant>("campusMerchant")
        adapter = MerchantOrderAdapter(campusOrdersShow)
        adapter.setIRecyclerViewItemClick(this)
        adapter.setClickViewsListener(this)
        binding.recyclerView.adapter = adapter

        // Station tags in the flow layout; selecting one rebuilds the visible order list.
        tagAdapter = object : TagAdapter<Station>(stations) {
            override fun getView(parent: FlowLayout, position: Int, t: Station): View {
                val tv = LayoutInflater.from(this@MerchantActivity).inflate(R.layout.tv_selector, binding.flowLayout, false) as TextView
                tv.text = t.station_name
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                val stationId = stations[position].station_id
                campusOrdersShow.clear()
                // "-1" is the "all stations" entry
                if ("-1" == stationId) campusOrdersShow.addAll(campusOrdersAll) else
                    for (orders in campusOrdersAll) {
                        if (orders.station_id == stationId) campusOrdersShow.add(orders)
                    }

                // Only the orders now visible are unticked; filtered-out orders keep their flag,
                // but confirm and changeSelect look only at the visible list.
                for (campusOrder in campusOrdersShow) {
                    campusOrder.isSelected = 0
                }
                adapter.notifyDataSetChanged()
                changeSelect()
            }
        }
        // Single selection, so exactly one station filter applies at a time.
        binding.flowLayout.setMaxSelectCount(1)
        binding.flowLayout.adapter = tagAdapter
        binding.head.tvTitle.text = campusMerchant!!.merchant_name
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads when returning from the detail screen.
        onRefresh()
    }

    private fun getMerchantOrders() {

        // Tagged with the activity class so requests can be cancelled by tag; merchant_id
        // identifies whose orders to load.
        OkHttpUtils.get().url(UrlConstants.GET_MERCHANT_ORDERS)
                .headers(CommonUtils.getHeader()).tag(MerchantActivity::class.java)
                .addParams("merchant_id", campusMerchant!!.merchant_id).build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        binding.refreshLayout.isRefreshing = false
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        binding.refreshLayout.isRefreshing = false
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }

                        // Any code other than 200 shows the server message and leaves the current
                        // lists unchanged.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            val data = response.getJSONObject("data")
                            stations.clear()
                            stations.addAll(JSON.parseArray(data.getString("stations"), Station::class.java))
                            // The "-1" entry named "全部" is prepended only when real stations
                            // exist, and it is selected so the view starts unfiltered; with no
                            // stations no tag appears.
                            if (stations.size > 0) {
                                stations.add(0, Station("-1", "全部"))
                                tagAdapter.notifyDataChanged()
                                tagAdapter.setSelectedList(0)
                            } else {
                                tagAdapter.notifyDataChanged()
                            }
                            // Both lists are rebuilt so the visible list starts unfiltered,
                            // matching the "全部" tag selected above.
                            campusOrdersAll.clear()
                            campusOrdersShow.clear()
                            campusOrdersAll.addAll(JSON.parseArray(data.getString("orders"), CampusOrder::class.java))
                            campusOrdersShow.addAll(campusOrdersAll)
                            adapter.notifyDataSetChanged()
                            // The empty placeholder depends on all orders, not on the filtered
                            // view.
                            if (campusOrdersAll.isEmpty()) {
                                binding.empty.llNoOrder.visibility = View.VISIBLE
                            } else
                                binding.empty.llNoOrder.visibility = View.GONE
                            changeSelect()
                        }
                    }

                })
    }

    private lateinit var tagAdapter: TagAdapter<Station>

    /**
     * Counts ticked visible orders and checks the box only when at least one is ticked and every
     * unticked visible order is unselectable (abnormal_status "1", no kep, or empty kep_name).
     * Example: four visible, two ticked, one abnormal, one selectable but unticked gives allSelect
     * 0, an unchecked box and a count of 2.
     */
    private fun changeSelect() {
        allSelect = 1
        var number = 0
        for (campusOrder in campusOrdersShow) {

            if (campusOrder.isSelected == 1)
                number++
            else if ("1" != campusOrder.abnormal_status && campusOrder.kep != null && !TextUtils.isEmpty(campusOrder.kep!!.kep_name))
                allSelect = 0
        }
        // An empty visible list never counts as all selected.
        if (campusOrdersShow.size == 0) allSelect = 0
        if (allSelect == 0 || number == 0) {
            binding.cbAllSelect.isChecked = false
            isSelectAll = false
        } else {
            binding.cbAllSelect.isChecked = true
            isSelectAll = true
        }
        binding.tvNum.text = "（已勾选：${number}单）"
    }

    /**
     * position indexes campusOrdersShow, the list the adapter displays.
     */
    override fun onItemClick(position: Int) {
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("order_id", campusOrdersShow[position].order_id)
        startActivity(intent)
    }

    /**
     * The dialog reports back through IMark, calling onMarkSuccessfully on this activity.
     */
    override fun onMarkStation(position: Int) {
        val bundle = Bundle()
        bundle.putString("order_id", campusOrdersShow[position].order_id)
        dialog = MarkStationDialog.newInstance(bundle)
        dialog!!.setIMark(this)
        dialog!!.show(supportFragmentManager, "MarkStationDialog")
    }

    /**
     * Reloads after marking so the order's new station is shown.
     */
    override fun onMarkSuccessfully() {
        dialog!!.dismiss()
        onRefresh()
    }

    /**
     * Toggles one order; unlike select all, this path does not check kep or abnormal_status.
     */
    override fun onSelect(position: Int) {
        if (campusOrdersShow[position].isSelected == 0)
            campusOrdersShow[position].isSelected = 1 else
            campusOrdersShow[position].isSelected = 0

        adapter.notifyDataSetChanged()
        changeSelect()
    }

    /**
     * Shows the spinner before the request; both callbacks hide it again.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        getMerchantOrders()
    }

    private fun confirm() {

        // Returns before the progress dialog when nothing is ticked, which also keeps the
        // trailing-comma removal below from running on an empty builder.
        var check = false
        for (campusOrder in campusOrdersShow) {
            if (campusOrder.isSelected == 1) {
                check = true
                break
            }
        }
        if (!check) {
            CommonUtils.toast("请选择订单")
            return
        }
        showProgressDialog()
        val sb = StringBuilder()
        for (campusOrder in campusOrdersShow) {
            if (campusOrder.isSelected == 1) {
                sb.append(campusOrder.order_id).append(",")
            }
        }
        // Drops the trailing comma: ids 12 and 15 build "12,15," and become "12,15".
        sb.deleteCharAt(sb.length - 1)
        val orderIds = sb.toString()
        OkHttpUtils.post().url(UrlConstants.COLLECT_MERCHANT_ORDERS)
                .headers(CommonUtils.getHeader()).tag(MerchantActivity::class.java)
                .addParams("order_ids", orderIds).build().execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        dismissProgressDialog()
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") == 200) {
                            // Non-cancelable success dialog: "继续收单" closes it and finishes this
                            // screen, while "查看已收订单" opens CampusMainActivity with
                            // FLAG_ACTIVITY_CLEAR_TOP and extras top 0, tab 1.
                            val builder = AlertDialog.Builder(this@MerchantActivity)
                                    .setTitle("提示")
                                    .setMessage("收单成功").setCancelable(false)
                                    .setNegativeButton("继续收单") { dialog, which ->
                                        dialog.dismiss()
                                        finish()
                                    }
                                    .setPositiveButton("查看已收订单") { dialog, which ->
                                        dialog.dismiss()
                                        val intent = Intent(this@MerchantActivity, CampusMainActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        intent.putExtra("top", 0)
                                        intent.putExtra("tab", 1)
                                        startActivity(intent)
                                    }
                            val dialog = builder.show()
                            val window = dialog.window
                            if (window != null) {
                                val lp = window.attributes
                                // Widens the dialog to 90% of screen width, e.g. 1080 px gives 972
                                // px.
                                lp.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                window.attributes = lp
                            }
                            // Refreshes while the dialog is open so the collected orders leave the
                            // list.
                            onRefresh()
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                })
    }

    /**
     * Only back and confirm come through here; the other views have their own listeners.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_confirm -> confirm()
        }
    }
}
