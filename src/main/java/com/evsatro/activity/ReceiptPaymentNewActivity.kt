/*
 * Shows the orders returned by the server for a chosen date range, with a total amount and both
 * parties for each one. Picking a tag in the selector sets start_date and end_date, either through
 * setData or through the range-date dialog, and then calls load. load sends both dates in a GET
 * request. onHttpRequest replaces offlineOrders with the parsed response and refreshes the
 * adapter. The dates must be set before load runs, because load reads them directly from the
 * fields.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityReceiptPaymentNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.dialog.RangeDateDialog
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.OfflineOrder
import com.evsatro.util.CommonUtils
import com.evsatro.util.dp2px
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.throttleClicks
import com.evsatro.views.selectView.ItemSingleSelectNewBean
import com.evsatro.views.selectView.TagSelectViewLayoutConfig
import com.evsatro.views.selectView.TagSelectViewLayoutType
import com.qingyun.distributor.R

import java.util.Calendar

class ReceiptPaymentNewActivity : BaseViewBindActivity<ActivityReceiptPaymentNewBinding>()  {

    /**
     * Backing list for the adapter, owned by the activity. On each successful response it is
     * cleared and refilled; on an error it is left as it was.
     */
    private val offlineOrders = mutableListOf<OfflineOrder>()

    private var adapter: Adapter?= null

    /**
     * Start of the range as "yyyy-MM-dd", sent as the "date" parameter. It stays empty until a tag
     * sets it.
     */
    var start_date = ""

    var end_date = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityReceiptPaymentNewBinding {
        return ActivityReceiptPaymentNewBinding.inflate(inflater)
    }

    override fun initView() {
        binding.tvTitle.text = "代收款项"
        binding.btnBack.throttleClicks{
            finish()
        }
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter

        // Every tag uses the same styling, and only the first one starts selected. The selection
        // callback receives the tag's index in this list, so the order of these entries must match
        // the cases below.
        val list = arrayListOf<ItemSingleSelectNewBean>().apply {
            add(createTagSelectBean("今天", true))
            add(createTagSelectBean("昨天", false))
            add(createTagSelectBean("7天", false))
            add(createTagSelectBean("30天", false))
            add(createTagSelectBean("自定义", false))
        }

        binding.tagSingleSelectView.renderView(
            TagSelectViewLayoutConfig(TagSelectViewLayoutType.GRIDLAYOUT, 5),
            R.drawable.bg_corner_16dp_stroke_main,
            list,
            true
        ) { pos, _ ->

            when (pos) {
                // The number passed to setData is how many days before today the range starts.
                // Today is 0, the 7-day tag uses 6 and the 30-day tag uses 29, so each range
                // includes today.
                0 -> {
                    setData(0)
                    load()
                }

                1 -> {
                    setData(1)
                    // setData(1) sets the start to yesterday and the end to today. Setting
                    // end_date to start_date here narrows the range to yesterday only. The label
                    // is then rewritten, because setData already showed today as the end.
                    end_date = start_date
                    binding.tvDate.text = String.format("%s 至 %s", start_date, end_date)
                    load()
                }

                2 -> {
                    setData(6)
                    load()
                }

                3 -> {
                    setData(29)
                    load()
                }

                4 -> {
                    val dialog = RangeDateDialog.newInstance(null)
                    // The dates change only when the dialog reports a range. Cancelling leaves the
                    // previous range and list in place.
                    dialog.pickRangeDate { start, end, _ ->
                        start_date = start
                        end_date = end
                        load()
                        binding.tvDate.visibility = View.VISIBLE
                        binding.tvDate.text = String.format("%s 至 %s", start_date, end_date)
                    }
                    dialog.show(supportFragmentManager, null)
                }
            }
        }

    }

    /**
     * Request id that onHttpRequest uses to recognise the order response.
     */
    private val GET_ORDERS = 2

    /**
     * Shows the progress dialog and sends the current fields as query parameters. The result
     * arrives later in onHttpRequest under GET_ORDERS.
     */
    fun load(){
        showProgressDialog()

        val map = hashMapOf<String,String>()
        map["date"] = start_date
        map["end_date"] = end_date

        doHttp(GET_ORDERS, HttpMethod.GET, UrlConstants.GET_ORDERS, map, ReceiptPaymentNewActivity::class.java)
    }

    override fun onHttpRequest(requestId: Int, response: JSONObject?) {
        if(requestId == GET_ORDERS){
            // The dialog is dismissed before any checks, so it also closes on the error paths
            // below.
            dismissProgressDialog()
        }

        if (response == null) {
            CommonUtils.toast("网络异常")
            return
        }

        if (response.getIntValue("code") != 200) {
            CommonUtils.toast(response.getString("message"))
            return
        }

        if(requestId == GET_ORDERS){
            offlineOrders.clear()
            // The "data" field must be a JSON array of OfflineOrder. If parsing throws, the list
            // has already been cleared.
            offlineOrders.addAll(JSON.parseArray(response.getString("data"), OfflineOrder::class.java))
            adapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Sets end_date to today and start_date to `day` days earlier, then shows both. Calendar.add
     * rolls over month and year boundaries. For example, on the 3rd of a month that follows a
     * 30-day month, setData(6) gives the 27th of the previous month.
     */
    private fun setData(day: Int) {
        val calendar: Calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get a calendar month number.
        val month = calendar.get(Calendar.MONTH) + 1
        val _day = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.add(Calendar.DAY_OF_MONTH, -day)

        val s_year = calendar.get(Calendar.YEAR)
        val s_month = calendar.get(Calendar.MONTH) + 1
        val s_day = calendar.get(Calendar.DAY_OF_MONTH)

        // Months and days below 10 get a leading zero, so month 3 and day 5 become "03-05".
        start_date =
            "${s_year}-${if (s_month >= 10) "" else "0"}${s_month}-${if (s_day >= 10) "" else "0"}${s_day}"
        end_date =
            "${year}-${if (month >= 10) "" else "0"}${month}-${if (_day >= 10) "" else "0"}${_day}"

        binding.tvDate.visibility = View.VISIBLE
        binding.tvDate.text = String.format("%s 至 %s", start_date, end_date)
    }

    private fun createTagSelectBean(title: String, isSel: Boolean): ItemSingleSelectNewBean {
        val textPaddingBean = ItemSingleSelectNewBean.ViewMarginPadding(
            0,
            dp2px(6)
        )
        return ItemSingleSelectNewBean(
            title = title,
            strSelectBgDrawableId = R.drawable.bg_corner_16dp_main,
            selectTextColorId = com.example.tencent_map.R.color.white,
            selectBgColorId = R.color.main,
            unSelectBgColorId = R.color.transparent,
            textSize = 14,
            selectTextSize = 14,
            isSel = isSel,
            textPadding = textPaddingBean
        )
    }

    private inner class Adapter: RecyclerView.Adapter<Adapter.ViewHolder>(){
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {

            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_receipt_payment, parent, false);
            return ViewHolder(inflate);
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = offlineOrders[position]
            // The price is shown as returned, with the currency sign prefixed and no formatting.
            holder.tvMoney.text = "￥${order.order_price}"
            holder.tvTime.text = order.over_time
            // An empty name is replaced with a fixed placeholder. The addresses are shown without
            // this check.
            holder.tvGetName.text = if(order.get_name.isEmpty()) "未命名" else order.get_name
            holder.tvGetAddress.text = order.get_address
            holder.tvCustomerName.text = if(order.customer_name.isEmpty()) "未命名" else order.customer_name
            holder.tvCustomerAddress.text = order.customer_address

            // Tapping a row opens the order detail screen for that order's order_id.
            holder.itemView.setOnClickListener {
                val intent = Intent(this@ReceiptPaymentNewActivity, OrderDetailNewActivity::class.java)
                intent.putExtra("order_id",order.order_id)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return offlineOrders.size
        }

        inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
            var tvMoney: TextView
            var tvTime: TextView
            var tvGetName: TextView
            var tvGetAddress: TextView
            var tvCustomerName: TextView
            var tvCustomerAddress: TextView

            init {
                tvMoney = itemView.findViewById(R.id.tv_money)
                tvTime = itemView.findViewById(R.id.tv_time)
                tvGetName = itemView.findViewById(R.id.tv_get_name)
                tvGetAddress = itemView.findViewById(R.id.tv_get_address)
                tvCustomerName = itemView.findViewById(R.id.tv_customer_name)
                tvCustomerAddress = itemView.findViewById(R.id.tv_customer_address)
            }
        }
    }

}
