/*
 * Shows one station's orders whose customers need notifying, and lets the courier filter them by
 * notification status, open an order's details, call or text the customer, and mark an order as
 * notified. Every reload goes through onRefresh, which is triggered by a swipe, a tap on the empty
 * view, the fragment becoming visible, or a successful mark. getCustomerOrders then refills the
 * tag list and campusOrdersAll and copies every order into campusOrdersShow. Tapping a tag
 * rebuilds campusOrdersShow from campusOrdersAll. The RecyclerView adapter holds campusOrdersShow
 * itself, so row positions used by onItemClick and onContact index that same list. initVariables
 * must run before any response arrives, because the callbacks dereference adapter and tagAdapter
 * with !!.
 */
package com.evsatro.campus.fragments

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentCustomerTakeBinding
import com.example.runfastpeisong.databinding.ItemCustomerTakeBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.campus.activities.OrderDetailActivity
import com.evsatro.campus.model.CampusOrder
import com.evsatro.campus.model.Notify
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 需要通知的列表
 */
class CustomerTakeFragment : BaseViewBindFragment<FragmentCustomerTakeBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initVariables over campusOrdersShow and null until then; later code dereferences
     * it with !!.
     */
    private var adapter: CustomerTakeAdapter? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCustomerTakeBinding {
        return FragmentCustomerTakeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        binding.refreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Tapping the empty-state view runs the same reload as a swipe.
        binding.noOrder.llNoOrder.setOnClickListener { onRefresh() }
        initVariables()
    }

    /**
     * Read from the fragment arguments in initVariables and sent as the station_id query
     * parameter; requireArguments throws if the fragment was given no arguments.
     */
    private var station_id: String? = ""
    /**
     * Unfiltered orders from the last successful fetch; each tag selection filters from this list.
     */
    private val campusOrdersAll: MutableList<CampusOrder> = ArrayList()
    /**
     * Orders actually displayed. The adapter keeps a reference to this list, so it is changed in
     * place with clear and add, followed by notifyDataSetChanged, rather than being reassigned.
     */
    private val campusOrdersShow: MutableList<CampusOrder> = ArrayList()
    /**
     * Filter tags from the server, plus a "全部" entry with status "-2" that is put first whenever
     * the server sends any tags.
     */
    private val notifies: MutableList<Notify> = ArrayList()
    private fun initVariables() {
        station_id = requireArguments().getString("station_id")
        adapter = CustomerTakeAdapter(campusOrdersShow)
        binding.recyclerView.adapter = adapter
        tagAdapter = object :TagAdapter<Notify>(notifies){
            override fun getView(parent: FlowLayout, position: Int, notify: Notify?): View {
                // Each tag is a TextView inflated from tv_selector; a null Notify shows empty
                // text.
                val tv = LayoutInflater.from(context).inflate(R.layout.tv_selector, binding.flowLayout, false) as TextView
                tv.text = notify?.desc ?: ""
                return tv
            }

            // Status "-2" restores all orders; any other status keeps orders whose notify_status
            // string equals it. For example, with tags [全部 "-2", 通知成功 "1"], selecting position 1
            // keeps only orders whose notify_status is "1".
            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                val notify = notifies[position]
                val status = notify.status
                campusOrdersShow.clear()
                if(status == "-2"){
                    campusOrdersShow.addAll(campusOrdersAll)
                }else{
                    for (order in campusOrdersAll){
                        if(order.notify_status == status){
                            campusOrdersShow.add(order)
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        }
        // Only one status filter can be active at a time.
        binding.flowLayout.setMaxSelectCount(1)
        binding.flowLayout.adapter = tagAdapter
    }

    private var tagAdapter: TagAdapter<Notify>? = null

    /**
     * Reloads whenever the fragment becomes visible, so returning to it shows current data.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if(isVisibleToUser) {
            onRefresh()
        }
    }

    override fun onRefresh() {
        // The spinner is also shown for triggers that are not swipes; both the error and the
        // response callbacks clear it.
        binding.refreshLayout.isRefreshing = true
        getCustomerOrders()
    }

    /**
     * 获取通知订单
     */
    private fun getCustomerOrders() {
        // GET request for the station's orders and tags, sent with the common headers and
        // station_id.
        OkHttpUtils.get().url(UrlConstants.GET_CUSTOMER_ORDERS)
            .headers(CommonUtils.getHeader())
            .tag(CustomerTakeFragment::class.java)
            .addParams("station_id", station_id)
            .build().execute(object : JSONCallBack() {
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
                    // Any code other than 200 shows the server message and leaves the previous
                    // lists on screen.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    val jsonObject = response.getJSONObject("data")
                    // The lists are cleared only after a successful response, so network or server
                    // failures keep the old content.
                    campusOrdersShow.clear()
                    campusOrdersAll.clear()
                    notifies.clear()
                    notifies.addAll(JSON.parseArray(jsonObject.getString("notify"), Notify::class.java))
                    if(!notifies.isEmpty()){
                        // Putting "全部" at index 0 and selecting it makes the highlighted tag match
                        // the unfiltered list filled below, whatever tag was chosen before.
                        notifies.add(0, Notify("-2", "全部"))
                        tagAdapter!!.notifyDataChanged()
                        tagAdapter!!.setSelectedList(0)
                    }else{
                        tagAdapter!!.notifyDataChanged()
                    }
                    campusOrdersAll.clear()
                    campusOrdersShow.clear()
                    // After each reload the display shows every order, so an earlier filter choice
                    // is dropped.
                    campusOrdersAll.addAll(JSON.parseArray(jsonObject.getString("orders"), CampusOrder::class.java))
                    campusOrdersShow.addAll(campusOrdersAll)
                    adapter!!.notifyDataSetChanged()
                    // The empty state depends on the full list, not on the filtered one.
                    if (campusOrdersAll.isEmpty()) {
                        binding.noOrder.llNoOrder.visibility = View.VISIBLE
                    } else {
                        binding.noOrder.llNoOrder.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * 点击 item
     */
    fun onItemClick(position: Int) {
        val intent = Intent(context, OrderDetailActivity::class.java)
        // The position comes from a row bound over campusOrdersShow, so it indexes that list and
        // not campusOrdersAll.
        intent.putExtra("order_id", campusOrdersShow[position].order_id)
        startActivity(intent)
    }

    /**
     * 联系客户
     */
    fun onContact(position: Int) {
        // The order is looked up in the displayed list by the row position captured at bind time.
        val data = campusOrdersShow[position]
        val builder = AlertDialog.Builder(context)
        // Already-notified orders offer only call and text. All other statuses also offer marking
        // the order as notified.
        if (data.notify_status == "1") { // 通知成功
            val items = arrayOf("拨打电话", "发送短信")
            builder.setTitle("客户电话：" + data.customer_tel)
                .setItems(items) { dialog, index ->
                    val tel = data.customer_tel
                    when (index) {
                        0 -> {
                            CommonUtils.call(context, tel)
                            dialog.dismiss()
                        }
                        1 -> {//发短信
                            // Asks for the SEND_SMS runtime permission and, if it is granted,
                            // opens the SMS app on an smsto: URI with a prefilled body. If it is
                            // denied, nothing happens. The dialog is dismissed at once, without
                            // waiting for the permission result.
                            AndPermission.with(context).runtime().permission("android.permission.SEND_SMS")
                                .onGranted {
                                    val uri = Uri.parse("smsto:$tel")
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.putExtra("sms_body", "你的外卖已到达指定地点，请尽快领取")
                                    startActivity(intent)
                                }
                                .onDenied { }
                                .start()
                            dialog.dismiss()
                        }
                    }
                }

            // Widens only this dialog to 90% of the screen width; for example, a 1080 px wide
            // screen gives (1080 * 0.9).toInt() = 972 px.
            val dialog = builder.show()
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                val density = resources.displayMetrics
                lp.width = (density.widthPixels * 0.9).toInt()
                window.attributes = lp
            }
        } else {
            val items = arrayOf("标记为【通知成功】状态", "拨打电话", "发送短信")
            builder.setTitle("客户电话：" + data.customer_tel)
                .setItems(items) { dialog, index ->
                    val tel: String?
                    var customerTel = data.customer_tel!!
                    tel = if (customerTel.contains("_")) {
                        customerTel.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    } else {
                        customerTel = data.customer_tel!!
                        if (customerTel.contains(",")) {
                            customerTel.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        } else {
                            data.customer_tel
                        }
                    }
                    when (index) {
                        0 -> {//标记为【通知成功】状态
                            // Marking reloads the whole list on success, so the order's status and
                            // its place under each tag update together.
                            markOrder(data.order_id)
                            dialog.dismiss()
                        }
                        1 -> {
                            CommonUtils.call(context, tel)
                            dialog.dismiss()
                        }
                        2 -> {//发短信
                            // This read-only copy is what the permission callback captures.
                            val tempTel: String? = tel
                            AndPermission.with(context).runtime().permission("android.permission.SEND_SMS")
                                .onGranted {
                                    val uri = Uri.parse("smsto:$tempTel")
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.putExtra("sms_body", "你的外卖已到达指定地点，请尽快领取")
                                    startActivity(intent)
                                }
                                .onDenied { }
                                .start()
                            dialog.dismiss()
                        }
                    }
                }
                .show()
        }
    }

    /**
     * 标记订单
     *
     * @param order_id
     */
    private fun markOrder(order_id: String?) {
        // The progress dialog is dismissed in both callbacks, so it closes on failure as well as
        // on success.
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.CONTACT_CUSTOMER)
            .headers(CommonUtils.getHeader())
            .tag(CustomerTakeFragment::class.java)
            .addParams("order_id", order_id)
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
                    // On failure nothing is reloaded, so the order keeps its previous status on
                    // screen.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    CommonUtils.toast("标记成功")
                    onRefresh()
                }
            })
    }

    /**
     * Binds rows straight from the list passed in, which is the fragment's campusOrdersShow, so
     * the item count and contents follow that list's in-place changes.
     */
    inner class CustomerTakeAdapter(private val mDatas: List<CampusOrder>) :
        RecyclerView.Adapter<CustomerTakeAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCustomerTakeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = mDatas[position]
            val binding = holder.binding

            // When order_mark is empty the view is hidden, so the "-" fallback text is set but not
            // shown.
            binding.tvOrderMark.visibility = if (android.text.TextUtils.isEmpty(bean.order_mark)) View.GONE else View.VISIBLE
            binding.tvOrderMark.text = if (android.text.TextUtils.isEmpty(bean.order_mark)) "-" else bean.order_mark
            binding.tvOrderFrom.visibility = if (android.text.TextUtils.isEmpty(bean.order_from)) View.GONE else View.VISIBLE
            binding.tvOrderFrom.text = bean.order_from
            binding.tvMerchantName.text = bean.get_name
            // Shows the customer name and tel separated by three spaces, or the tel alone when the
            // name is empty.
            binding.tvNameAndTel.text = if (android.text.TextUtils.isEmpty(bean.customer_name)) bean.customer_tel else bean.customer_name + "   " + bean.customer_tel
            binding.tvAddress.text = bean.customer_address
            // 异常信息
            if (bean.abnormal_status == "1") {
                binding.tvAbnormalDesc.visibility = View.VISIBLE
                binding.tvAbnormalDesc.text = bean.abnormal_desc
            } else {
                binding.tvAbnormalDesc.visibility = View.GONE
            }

            // 点击 item
            binding.root.setOnClickListener { onItemClick(position) }
            // The station and kep labels are shown only when the object is present and its name is
            // non-empty; otherwise they are hidden.
            val station = bean.station
            if (station != null) {
                if (!android.text.TextUtils.isEmpty(station.station_name)) {
                    binding.tvStationName.visibility = View.VISIBLE
                    binding.tvStationName.text = station.station_name
                } else {
                    binding.tvStationName.visibility = View.GONE
                }
            } else {
                binding.tvStationName.visibility = View.GONE
            }
            val kep = bean.kep
            if (kep != null) {
                if(!android.text.TextUtils.isEmpty(kep.kep_name)) {
                    binding.tvKepName.visibility = View.VISIBLE
                    binding.tvKepName.text = kep.kep_name
                }else{
                    binding.tvKepName.visibility = View.GONE
                }
            } else {
                binding.tvKepName.visibility = View.GONE
            }
            // 通知结果
            when (bean.notify_status) {
                "0" -> {
                    binding.tvStatus.visibility = View.GONE
                }
                "1" -> {
                    binding.tvStatus.visibility = View.VISIBLE
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_1dp_stroke_green)
                    binding.tvStatus.setTextColor(colorResources(R.color.text_green))
                    binding.tvStatus.text = "通知成功"
                }
                "-1" -> {
                    binding.tvStatus.visibility = View.VISIBLE
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_1dp_stroke_red)
                    binding.tvStatus.setTextColor(colorResources(R.color.text_red))
                    binding.tvStatus.text = "通知失败"
                }
            }
            val backups = bean.backups
            // One backup fills the first line and hides the second. Two backups fill both lines. A
            // null or empty list hides both.
            if (backups != null && backups.isNotEmpty()) {
                if (backups.size == 1) {
                    binding.tvBackUps1.visibility = View.VISIBLE
                    binding.tvBackUps2.visibility = View.GONE
                    binding.tvBackUps1.text = backups[0]
                } else if (backups.size == 2) {
                    binding.tvBackUps1.visibility = View.VISIBLE
                    binding.tvBackUps2.visibility = View.VISIBLE
                    binding.tvBackUps1.text = backups[0]
                    binding.tvBackUps2.text = backups[1]
                }
            } else {
                binding.tvBackUps1.visibility = View.GONE
                binding.tvBackUps2.visibility = View.GONE
            }

            // 联系客户
            binding.btnContact.setOnClickListener { onContact(position) }
        }

        override fun getItemCount(): Int {
            // Reads the shared list's current size, so the count changes whenever the fragment
            // refills campusOrdersShow.
            return mDatas.size
        }

        inner class ViewHolder(val binding: ItemCustomerTakeBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
