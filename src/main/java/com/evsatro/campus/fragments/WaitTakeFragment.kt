/*
 * Lists the orders waiting to be taken for one station and lets the user take a single order, or,
 * in edit mode, select several and submit them in one request. getWaitOrders fills campusOrdersAll
 * from the server, and campusOrdersShow is copied or filtered from it. The kep tag row rebuilds
 * campusOrdersShow, and the adapter and every selection method read that same list. Edit mode
 * arrives through EventBus messages, and changeSelect recomputes the select-all checkbox and the
 * selected count after each selection change. A successful take calls onRefresh, so the lists are
 * reloaded from the server, not patched locally.
 */
package com.evsatro.campus.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentWaitTakeBinding
import com.example.runfastpeisong.databinding.ItemWaitTakeBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.campus.activities.OrderDetailActivity
import com.evsatro.campus.model.CampusOrder
import com.evsatro.campus.model.Kep
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.drawableResources
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import java.util.ArrayList

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing OnRefreshListener sends the swipe gesture, the empty-state click and becoming
 * visible through one onRefresh path.
 */
class WaitTakeFragment : BaseViewBindFragment<FragmentWaitTakeBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: WaitTakeAdapter
    /**
     * Read from the fragment arguments in initVariables and sent as station_id with every request
     * this class makes.
     */
    private var station_id: String? = ""
    /**
     * The full server result; filtering by kep rebuilds campusOrdersShow from this list and never
     * changes this one.
     */
    private val campusOrdersAll: MutableList<CampusOrder> = ArrayList()
    /**
     * The adapter holds this exact list, so the code changes it in place (clear/add) and then
     * notifies the adapter; it is never replaced by a new list.
     */
    private val campusOrdersShow: MutableList<CampusOrder> = ArrayList()
    /**
     * After a load that returned any keps, index 0 is an added Kep with id "-1", which onSelected
     * treats as showing all orders.
     */
    private val keps: MutableList<Kep> = ArrayList()
    private lateinit var tagAdapter: TagAdapter<*>

    private var isEditedMode = false
    private var isSelectAll = false
    /**
     * Set to 1 or 0 by changeSelect; isSelectAll mirrors the checkbox and decides whether a click
     * on llSelectAll selects or clears.
     */
    private var allSelect = 1

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWaitTakeBinding {
        return FragmentWaitTakeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this)

        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE, Color.GREEN, Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(0, 0)

        binding.btnConfirm.setOnClickListener { v: View? -> confirm() }
        binding.noOrder.llNoOrder.setOnClickListener { v: View? -> onRefresh() }
        // When not all are selected, this marks only orders with a non-null kep, a non-empty
        // kep_name and abnormal_status other than "1". For example, an order with no kep stays
        // unselected. When all are selected, every shown order is cleared.
        binding.llSelectAll.setOnClickListener {
            if (!isSelectAll) {
                for (`object` in campusOrdersShow) {
                    if (`object`.kep != null && `object`.kep?.let { TextUtils.isEmpty(it.kep_name) } == false && `object`.abnormal_status != "1") {
                        `object`.isSelected = 1
                    }
                }
            } else {
                for (campusOrder in campusOrdersShow) {
                    campusOrder.isSelected = 0
                }
            }
            adapter.notifyDataSetChanged()
            // Recomputes the checkbox and count, so a select-all that finds no eligible order
            // leaves the box unchecked.
            changeSelect()
        }
        // Runs after the listeners are set; it needs a "station_id" argument because
        // requireArguments throws when the fragment has no arguments.
        initVariables()
    }

    private fun initVariables() {
        station_id = requireArguments().getString("station_id")
        adapter = WaitTakeAdapter(campusOrdersShow)
        binding.recyclerView.adapter = adapter
        // The tag row shows one TextView per kep_name, and selecting a tag filters the order list.
        tagAdapter = object : TagAdapter<Kep>(keps) {
            override fun getView(parent: FlowLayout, position: Int, kep: Kep?): View {
                val tv = LayoutInflater.from(parent.context).inflate(
                    R.layout.tv_selector,
                    binding.flowLayout, false
                ) as TextView
                tv.text = kep?.kep_name
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                // position indexes keps, so after a load the tag at index 0 is the "-1" entry that
                // restores the unfiltered list.
                val kep = keps[position].kep_id
                campusOrdersShow.clear()
                if (kep == "-1") {
                    campusOrdersShow.addAll(campusOrdersAll)
                } else {
                    // Example: if keps holds "-1", "A" and "B" and the user picks "B",
                    // campusOrdersShow keeps only the orders whose kep_id equals "B".
                    for (`object` in campusOrdersAll) {
                        if (`object`.kep_id == kep) {
                            campusOrdersShow.add(`object`)
                        }
                    }
                }
                // Selections are cleared only for the orders now shown, so the count starts at
                // zero for the new filter.
                for (campusOrder in campusOrdersShow) {
                    campusOrder.isSelected = 0
                }
                adapter.notifyDataSetChanged()
                changeSelect()
            }
        }
        // Only one kep can be chosen at a time.
        binding.flowLayout.setMaxSelectCount(1)
        binding.flowLayout.setAdapter(tagAdapter)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Reloads each time the fragment becomes visible, so switching back to this page shows
        // fresh orders.
        if (isVisibleToUser) {
            onRefresh()
        }
    }

    /******************** 数据获取  */
    override fun onRefresh() {
        // Both callbacks turn the spinner off again, whether the request fails or succeeds.
        binding.refreshLayout.isRefreshing = true
        getWaitOrders()
    }

    //获取待抽取订单
    private fun getWaitOrders() {
        OkHttpUtils.get().url(UrlConstants.GET_WAIT_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(WaitTakeFragment::class.java)
            .addParams("station_id", station_id)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Skips all view work when the fragment is no longer added or is detached by
                    // the time the response arrives.
                    if (!isAdded || isDetached) return
                    binding.refreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (!isAdded || isDetached) return
                    binding.refreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // On a non-200 code the server's message is shown, and the lists and tags keep
                    // their previous contents.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val data = response.getJSONObject("data")
                    campusOrdersShow.clear()
                    campusOrdersAll.clear()
                    keps.clear()
                    // keps is replaced from data.keps. The "-1" entry is added only when the
                    // server sent at least one kep, and setSelectedList(0) highlights it to match
                    // the unfiltered list loaded below.
                    keps.addAll(JSON.parseArray(data.getString("keps"), Kep::class.java))
                    if (keps.isNotEmpty()) {
                        keps.add(0, Kep("-1", "全部"))
                        tagAdapter.notifyDataChanged()
                        tagAdapter.setSelectedList(0)
                    } else {
                        tagAdapter.notifyDataChanged()
                    }
                    campusOrdersAll.clear()
                    campusOrdersShow.clear()
                    campusOrdersAll.addAll(
                        JSON.parseArray(
                            data.getString("orders"),
                            CampusOrder::class.java
                        )
                    )
                    // After each load the shown list starts unfiltered, whatever tag was chosen
                    // before.
                    campusOrdersShow.addAll(campusOrdersAll)
                    adapter.notifyDataSetChanged()
                    // The empty state depends on the full list, not on the current filter.
                    if (campusOrdersAll.isEmpty()) {
                        binding.noOrder.llNoOrder.visibility = View.VISIBLE
                    } else {
                        binding.noOrder.llNoOrder.visibility = View.GONE
                    }
                    changeSelect()
                }
            })
    }

    /**
     * allSelect starts at 1 and drops to 0 when any eligible order is unselected or nothing is
     * shown. The box is checked only if allSelect stays 1 and at least one order is selected.
     * Example: with two eligible orders selected and one abnormal order unselected, the count is 2
     * and the box is checked.
     */
    private fun changeSelect() {
        var selectedCount = 0
        allSelect = 1
        for (`object` in campusOrdersShow) {
            // Every selected order counts, matching what confirm sends. Only orders with a non-empty
            // kep name and abnormal_status other than "1" can block the all-selected state, matching
            // the rule used by select-all.
            if (`object`.isSelected == 1) {
                selectedCount++
            } else if ((`object`.kep != null && `object`.kep?.let { TextUtils.isEmpty(it.kep_name) } == false && `object`.abnormal_status != "1")) {
                allSelect = 0
            }
        }
        if (campusOrdersShow.isEmpty()) {
            allSelect = 0
        }

        if (allSelect != 0 && selectedCount != 0) {
            binding.cbAllSelect.isChecked = true
            isSelectAll = true
        } else {
            binding.cbAllSelect.isChecked = false
            isSelectAll = false
        }
        binding.tvNum.text = "（已勾选：" + selectedCount + "单）"
    }

    /**
     * Submits every selected shown order in one request, and does nothing except show a toast when
     * none is selected.
     */
    private fun confirm() {
        var isSelectedAny = false
        for (campusOrder in campusOrdersShow) {
            if (campusOrder.isSelected == 1) {
                isSelectedAny = true
            }
        }
        if (!isSelectedAny) {
            CommonUtils.toast("请选择订单")
            return
        }

        showProgressDialog()
        val order_ids = StringBuilder()
        // Selected ids are joined with commas, for example orders 5 and 9 give "5,9". The check
        // above guarantees at least one id was added, so the trailing comma always exists to be
        // removed.
        for (campusOrder in campusOrdersShow) {
            if (campusOrder.isSelected == 1) {
                order_ids.append(campusOrder.order_id)
                order_ids.append(",")
            }
        }
        order_ids.deleteCharAt(order_ids.length - 1)

        val orderIdsStr = order_ids.toString()
        showProgressDialog()
        // Uses the same endpoint as onTake, with a comma-separated list in order_ids instead of
        // one id.
        OkHttpUtils.post().url(UrlConstants.COLLECT_STATION_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(WaitTakeFragment::class.java)
            .addParams("station_id", station_id)
            .addParams("order_ids", orderIdsStr)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    CommonUtils.toast("取单成功")
                    // After a successful take the list is reloaded, which also replaces the order
                    // objects and their selection flags.
                    onRefresh()
                }
            })
    }

    /******************** 页面交互  */
    //跳转订单详细页面
    fun onItemClick(position: Int) {
        val intent = Intent(context, OrderDetailActivity::class.java)
        intent.putExtra("order_id", campusOrdersShow[position].order_id)
        startActivity(intent)
    }

    /////////////////////////////////////////////////////////////////// Adapter : 待取订单 ///////////////////////////////////////////////////////////////////
    inner class WaitTakeAdapter(private val mDatas: List<CampusOrder>) :
        RecyclerView.Adapter<WaitTakeAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemWaitTakeBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val viewBinding = ItemWaitTakeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(viewBinding)
        }

        /**
         * Optional fields (mark, source, station, kep and abnormal description) are hidden when
         * empty. isEditedMode decides whether a row click toggles the selection or opens the
         * details.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.run {
                val campusOrder = mDatas[position]
                binding.tvOrderMark.apply {
                    visibility = if(TextUtils.isEmpty(campusOrder.order_mark)) View.GONE else View.VISIBLE
                    text = if(TextUtils.isEmpty(campusOrder.order_mark)) "-" else campusOrder.order_mark
                }
                binding.tvOrderFrom.apply {
                    visibility = if(TextUtils.isEmpty(campusOrder.order_from)) View.GONE else View.VISIBLE
                    text = campusOrder.order_from
                }
                binding.tvMerchantName.text = campusOrder.get_name
                // When customer_name is empty only the phone number is shown; otherwise the name
                // and phone are separated by spaces.
                binding.tvNameAndTel.text = if(TextUtils.isEmpty(campusOrder.customer_name)) campusOrder.customer_tel else "${campusOrder.customer_name}   ${campusOrder.customer_tel}"
                binding.tvAddress.text = campusOrder.customer_address
                // An order whose abnormal_status is "1" shows its description, and the select and
                // take handlers below refuse it with a toast.
                if (campusOrder.abnormal_status == "1") { //异常
                    binding.tvAbnormalDesc.apply {
                        visibility = View.VISIBLE
                        text = campusOrder.abnormal_desc
                    }
                } else
                    binding.tvAbnormalDesc.visibility = View.GONE

                if (campusOrder.station == null || TextUtils.isEmpty(campusOrder.station!!.station_name))
                    binding.tvStationName.visibility = View.GONE
                else {
                    binding.tvStationName.apply {
                        text = campusOrder.station!!.station_name
                        visibility = View.VISIBLE
                    }
                }
                if (campusOrder.kep == null || TextUtils.isEmpty(campusOrder.kep!!.kep_name))
                    binding.tvKepName.visibility = View.GONE
                else {
                    binding.tvKepName.apply {
                        text = campusOrder.kep!!.kep_name
                        visibility = View.VISIBLE
                    }
                }
                //点击效果
                if (isEditedMode) {
                    binding.btnTake1.visibility = View.GONE
                    binding.btnTake.visibility = View.GONE
                    binding.rlSelect.visibility = View.VISIBLE
                    if (campusOrder.isSelected == 1) {
                        binding.ivSelect.background = drawableResources(R.drawable.bg_corner_25dp_blue)
                    } else {
                        binding.ivSelect.background = drawableResources(R.drawable.bg_corner_25dp_grey)
                    }
                    // Manual selection rejects only abnormal orders, so an order without a kep can
                    // be selected by tapping even though select-all skips it.
                    binding.root.setOnClickListener {
                        if (campusOrder.abnormal_status == "1") {
                            CommonUtils.toast("请先解除异常")
                            return@setOnClickListener
                        }
                        onSelect(position)
                    }
                    binding.rlSelect.setOnClickListener {
                        if (campusOrder.abnormal_status == "1") {
                            CommonUtils.toast("请先解除异常")
                            return@setOnClickListener
                        }
                        onSelect(position)
                    }
                } else {
                    binding.btnTake1.visibility = View.VISIBLE
                    binding.btnTake.visibility = View.VISIBLE
                    binding.rlSelect.visibility = View.GONE
                    binding.root.setOnClickListener { onItemClick(position) }
                }

                // Set in both modes, but btnTake is hidden in edit mode, so it can be tapped only
                // in normal mode.
                binding.btnTake.setOnClickListener {
                    if (campusOrder.abnormal_status == "1") {
                        CommonUtils.toast("请先解除异常")
                        return@setOnClickListener
                    }
                    onTake(position)
                }
            }
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }
    }

    /**
     * Takes a single order by sending its id as order_ids, then reloads on success just as confirm
     * does.
     */
    fun onTake(position: Int) {//抽取
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.COLLECT_STATION_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(WaitTakeFragment::class.java)
            .addParams("station_id", station_id)
            .addParams("order_ids", campusOrdersShow[position].order_id)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    CommonUtils.toast("取单成功")
                    onRefresh()
                }
            })
    }

    fun onSelect(position: Int) {//多选 当前item
        // Toggles between 0 and 1; any value other than 0 becomes 0.
        campusOrdersShow[position].isSelected = if (campusOrdersShow[position].isSelected == 0) 1 else 0
        adapter.notifyDataSetChanged()
        changeSelect()
    }

    /******************** 通信联动  */
    ////////////////////////////////////////////////////////////////// EventBus //////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editOrders(e: MessageEvent) {
        // Both subscribers receive every MessageEvent, so each handler acts only on its own action
        // string.
        if (e.action == "StationActivity0.editOrders") {
            isEditedMode = true
            adapter.notifyDataSetChanged()
            // Entering edit mode keeps the current selections, rebinds the rows with selection
            // indicators and shows the select bar.
            changeSelect()
            //显示管理页面
            binding.llSelectBar.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelEdit(e: MessageEvent) {
        if (e.action == "StationActivity.cancelEdit") {
            // Leaving edit mode clears the selections of the shown orders before hiding the select
            // bar.
            for (campusOrder in campusOrdersShow) {
                campusOrder.isSelected = 0
            }
            isEditedMode = false
            adapter.notifyDataSetChanged()
            changeSelect()
            binding.llSelectBar.visibility = View.GONE
        }
    }


    /******************** 生命周期  */
    override fun onDestroyView() {
        // Cancels every pending request tagged with this class, whether it is a load, a confirm or
        // a single take, before the view goes away.
        OkHttpUtils.getInstance().cancelTag(WaitTakeFragment::class.java)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
