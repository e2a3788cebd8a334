/*
 * Lists the orders the courier has taken at one station and sends them on to customers. Each load
 * fills campusOrdersAll and copies it into campusOrdersShow, the list the adapter draws; tapping a
 * Kep tag refilters campusOrdersShow from campusOrdersAll. Outside edit mode each row has a 送达
 * button for one order. EventBus events switch into an edit mode where rows are ticked through
 * each order's isSelected, and confirm sends all ticked orders in one request. Orders with
 * abnormal_status "1" cannot be ticked or sent. The list reloads whenever the fragment becomes
 * visible and after each successful send.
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
import com.example.runfastpeisong.databinding.FragmentTakedBinding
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
 * 已取单: orders the courier has taken at the station, sent on to the customer one by one or in
 * batch mode (tab 1 of StationActivity).
 */
class TakedFragment : BaseViewBindFragment<FragmentTakedBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Reads campusOrdersShow directly, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    private lateinit var adapter: TakedAdapter
    private var station_id: String? = ""
    /**
     * The last loaded orders; campusOrdersShow holds the subset matching the selected tag, and
     * adapter positions index that subset.
     */
    private val campusOrdersAll: MutableList<CampusOrder> = ArrayList()
    private val campusOrdersShow: MutableList<CampusOrder> = ArrayList()
    /**
     * The tags from the last load, with a "-1" 全部 entry put first when there are any.
     */
    private val keps: MutableList<Kep> = ArrayList()
    private lateinit var tagAdapter: TagAdapter<*>

    /**
     * Set by editOrders and cleared by cancelEdit; onBindViewHolder reads it to choose between the
     * send button and the tick box.
     */
    private var isEditedMode = false
    /**
     * Kept in step with the ticks by changeSelect; the select-all row reads it to decide whether
     * to tick or untick.
     */
    private var isSelectAll = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTakedBinding {
        return FragmentTakedBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)

        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)

        binding.btnConfirm.setOnClickListener { confirm() }
        binding.noOrder.llNoOrder.setOnClickListener { onRefresh() }
        binding.llSelectAll.setOnClickListener {
            // Unticks all when every selectable order is ticked, else ticks all; abnormal orders
            // are always left unticked. Example: 3 shown, 1 abnormal, 1 of the other 2 ticked
            // gives isSelectAll false, so both normal orders become ticked.
            val select = if (isSelectAll) 0 else 1
            for (campusOrder in campusOrdersShow) {
                campusOrder.isSelected = if (campusOrder.abnormal_status == "1") 0 else select
            }
            adapter.notifyDataSetChanged()
            changeSelect()
        }

        // requireArguments throws when the fragment was created without arguments.
        station_id = requireArguments().getString("station_id")
        adapter = TakedAdapter(campusOrdersShow)
        binding.recyclerView.adapter = adapter
        tagAdapter = object : TagAdapter<Kep>(keps) {
            override fun getView(parent: FlowLayout, position: Int, kep: Kep?): View {
                val tv = LayoutInflater.from(parent.context).inflate(
                    R.layout.tv_selector,
                    binding.flowLayout, false
                ) as TextView
                tv.text = kep?.kep_name
                return tv
            }

            // Rebuilds the shown list from all orders: id "-1" keeps every order, and any other id
            // keeps those with that kep_id. Shown orders are unticked; filtered-out orders keep
            // their flags, but confirm reads only the shown list.
            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                val kep = keps[position].kep_id
                campusOrdersShow.clear()
                for (campusOrder in campusOrdersAll) {
                    if (kep == "-1" || campusOrder.kep_id == kep) {
                        campusOrdersShow.add(campusOrder)
                    }
                }
                for (campusOrder in campusOrdersShow) {
                    campusOrder.isSelected = 0
                }
                adapter.notifyDataSetChanged()
                changeSelect()
            }
        }
        // Only one tag can be selected at a time.
        binding.flowLayout.setMaxSelectCount(1)
        binding.flowLayout.setAdapter(tagAdapter)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Reloads on every change to visible, including each resume while visible.
        if (isVisibleToUser) {
            onRefresh()
        }
    }

    override fun onRefresh() {
        // The spinner is started here and stopped by both callbacks.
        binding.refreshLayout.isRefreshing = true
        getTakedOrders()
    }

    //获取已取订单
    private fun getTakedOrders() {
        OkHttpUtils.get().url(UrlConstants.GET_GET_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(TakedFragment::class.java)
            .addParams("station_id", station_id)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // A response can come after the fragment is removed; this guard then skips all
                    // view work.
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
                    // Any code but 200 shows the server's message and keeps the current lists.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val data = response.getJSONObject("data")
                    keps.clear()
                    // parseArray can give null, which is replaced by an empty list.
                    keps.addAll(JSON.parseArray(data.getString("keps"), Kep::class.java) ?: ArrayList())
                    if (keps.isNotEmpty()) {
                        // The 全部 entry is added only when real tags exist, and it is selected so
                        // that the full order list set below matches the tag shown.
                        keps.add(0, Kep("-1", "全部"))
                        tagAdapter.notifyDataChanged()
                        tagAdapter.setSelectedList(0)
                    } else {
                        tagAdapter.notifyDataChanged()
                    }
                    // Both lists are replaced by the new order objects; the old objects, with
                    // their ticks, are dropped.
                    campusOrdersAll.clear()
                    campusOrdersShow.clear()
                    campusOrdersAll.addAll(JSON.parseArray(data.getString("orders"), CampusOrder::class.java) ?: ArrayList())
                    campusOrdersShow.addAll(campusOrdersAll)
                    adapter.notifyDataSetChanged()
                    // The empty view shows only when the response had no orders at all.
                    binding.noOrder.llNoOrder.visibility = if (campusOrdersAll.isEmpty()) View.VISIBLE else View.GONE
                    changeSelect()
                }
            })
    }

    /**
     * Only orders that are not abnormal count. Example: 4 shown, 1 abnormal, 3 ticked gives
     * select-all true and "（已勾选：3单）"; if every shown order is abnormal, select-all stays false.
     */
    private fun changeSelect() {
        var selectedCount = 0
        var selectable = 0
        for (campusOrder in campusOrdersShow) {
            if (campusOrder.abnormal_status != "1") {
                selectable++
                if (campusOrder.isSelected == 1) selectedCount++
            }
        }
        isSelectAll = selectable != 0 && selectedCount == selectable
        binding.cbAllSelect.isChecked = isSelectAll
        binding.tvNum.text = "（已勾选：" + selectedCount + "单）"
    }

    private fun confirm() {
        // Ticked ids are joined with commas, e.g. "11,12"; a ticked order without an id adds an
        // empty part.
        val order_ids = campusOrdersShow.filter { it.isSelected == 1 }.joinToString(",") { it.order_id ?: "" }
        // With nothing ticked the string is empty, and only a 请选择订单 toast appears.
        if (TextUtils.isEmpty(order_ids)) {
            CommonUtils.toast("请选择订单")
            return
        }
        sendCustomer(order_ids)
    }

    //送达顾客
    private fun sendCustomer(order_ids: String) {
        // Both callbacks dismiss the dialog before anything else.
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.SEND_STATION_CUSTOMER)
            .headers(CommonUtils.getHeader())
            .tag(TakedFragment::class.java)
            .addParams("station_id", station_id)
            .addParams("order_ids", order_ids)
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
                    CommonUtils.toast("送达成功")
                    // Reloading resets the tag filter to 全部 and replaces the orders; edit mode
                    // stays on.
                    onRefresh()
                }
            })
    }

    /**
     * Holds campusOrdersShow itself, so its size and rows follow that list.
     */
    inner class TakedAdapter(private val mDatas: List<CampusOrder>) :
        RecyclerView.Adapter<TakedAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemWaitTakeBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemWaitTakeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.run {
                // position is captured by the listeners below; each list change calls
                // notifyDataSetChanged, which rebinds the rows with current positions.
                val campusOrder = mDatas[position]
                binding.tvOrderMark.apply {
                    visibility = if (TextUtils.isEmpty(campusOrder.order_mark)) View.GONE else View.VISIBLE
                    text = campusOrder.order_mark
                }
                binding.tvOrderFrom.apply {
                    visibility = if (TextUtils.isEmpty(campusOrder.order_from)) View.GONE else View.VISIBLE
                    text = campusOrder.order_from
                }
                binding.tvMerchantName.text = campusOrder.get_name
                // Shows only the phone when there is no name, else name and phone separated by
                // spaces.
                binding.tvNameAndTel.text = if (TextUtils.isEmpty(campusOrder.customer_name)) campusOrder.customer_tel else "${campusOrder.customer_name}   ${campusOrder.customer_tel}"
                binding.tvAddress.text = campusOrder.customer_address
                binding.tvAbnormalDesc.visibility = if (campusOrder.abnormal_status == "1") View.VISIBLE else View.GONE
                binding.tvAbnormalDesc.text = campusOrder.abnormal_desc
                // The row's station name is always hidden on this screen.
                binding.tvStationName.visibility = View.GONE
                // The Kep label shows only when the order has a Kep with a non-empty name.
                if (campusOrder.kep == null || TextUtils.isEmpty(campusOrder.kep!!.kep_name))
                    binding.tvKepName.visibility = View.GONE
                else {
                    binding.tvKepName.text = campusOrder.kep!!.kep_name
                    binding.tvKepName.visibility = View.VISIBLE
                }
                binding.btnTake.text = "送达"
                // Edit mode hides both buttons and shows the tick box; tapping the row or the box
                // toggles the tick, except on abnormal orders, which get a toast.
                if (isEditedMode) {
                    binding.btnTake1.visibility = View.GONE
                    binding.btnTake.visibility = View.GONE
                    binding.rlSelect.visibility = View.VISIBLE
                    binding.ivSelect.background = drawableResources(
                        if (campusOrder.isSelected == 1) R.drawable.bg_corner_25dp_blue else R.drawable.bg_corner_25dp_grey
                    )
                    val select = View.OnClickListener {
                        if (campusOrder.abnormal_status == "1") {
                            CommonUtils.toast("请先解除异常")
                        } else {
                            onSelect(position)
                        }
                    }
                    binding.root.setOnClickListener(select)
                    binding.rlSelect.setOnClickListener(select)
                } else {
                    binding.btnTake1.visibility = View.GONE
                    binding.btnTake.visibility = View.VISIBLE
                    binding.rlSelect.visibility = View.GONE
                    binding.root.setOnClickListener { onItemClick(position) }
                }
                // Sends this one order, after the same abnormal check used for ticking.
                binding.btnTake.setOnClickListener {
                    if (campusOrder.abnormal_status == "1") {
                        CommonUtils.toast("请先解除异常")
                        return@setOnClickListener
                    }
                    sendCustomer(campusOrder.order_id ?: "")
                }
            }
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }
    }

    fun onItemClick(position: Int) {
        val intent = Intent(context, OrderDetailActivity::class.java)
        // Reads from campusOrdersShow, the list the adapter positions refer to.
        intent.putExtra("order_id", campusOrdersShow[position].order_id)
        startActivity(intent)
    }

    fun onSelect(position: Int) {
        // Toggles between 0 and 1; any stored value other than 0 becomes 0.
        campusOrdersShow[position].isSelected = if (campusOrdersShow[position].isSelected == 0) 1 else 0
        adapter.notifyDataSetChanged()
        changeSelect()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editOrders(e: MessageEvent) {
        // Every MessageEvent reaches both subscribers; each acts only on its own action string.
        if (e.action == "StationActivity1.editOrders") {
            isEditedMode = true
            adapter.notifyDataSetChanged()
            changeSelect()
            binding.llSelectBar.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelEdit(e: MessageEvent) {
        if (e.action == "StationActivity.cancelEdit") {
            // Leaving edit mode unticks every shown order.
            for (campusOrder in campusOrdersShow) {
                campusOrder.isSelected = 0
            }
            isEditedMode = false
            adapter.notifyDataSetChanged()
            changeSelect()
            binding.llSelectBar.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Pending requests are cancelled before the view goes, then the EventBus subscription is
        // removed.
        OkHttpUtils.getInstance().cancelTag(TakedFragment::class.java)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
