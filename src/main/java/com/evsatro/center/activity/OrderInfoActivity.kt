/*
 * Shows the details of one delivery order, identified by the "qr_id" intent extra, together with a
 * timeline of its delivery records. The BaseActivity hooks initView, initVariables and fetchData
 * bind the views, attach the adapter and start the GET request. initView must run before
 * initVariables, because initVariables installs the adapter on recyclerView. A successful
 * getOrderInfo response fills the header, shows or hides rows by order type, and refills the
 * records list that the inner Adapter draws. collectMerchant adds or removes the merchant from the
 * collection based on the last loaded data, then reloads the whole order, so the displayed
 * collection state always comes from the server.
 */
package com.evsatro.center.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterOrderRecord
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 配送单详情
 */

class OrderInfoActivity : BaseActivity() {

    /**
     * Read from the intent in initVariables and sent as the "qr_id" query parameter; it is null
     * when the extra is absent.
     */
    private var qr_id: String? = null
    /**
     * The "data" object from the last successful order response. collectMerchant reads
     * "is_collect" and "merchant_id" from it, and it stays null until a load succeeds.
     */
    private var data: JSONObject? = null
    /**
     * Shared between the activity and Adapter. Each successful load clears and refills it, and the
     * adapter reads it by position.
     */
    private  val records: MutableList<CenterOrderRecord> = arrayListOf()
    private lateinit var adapter: Adapter

    private lateinit var btnBack: ImageButton
    private lateinit var tvTitle: TextView


    private lateinit var tvMerchantName: TextView
    private lateinit var llQrMark: LinearLayout
    private lateinit var tvSuquence: TextView
    private lateinit var tvOrderFrom: TextView
    private lateinit var llOrderFrom: LinearLayout
    private lateinit var tvOrderMark: TextView
    private lateinit var llOrderMark: LinearLayout
    private lateinit var tvOrderNo: TextView
    private lateinit var llOrderNo: LinearLayout
    private lateinit var tvTel: TextView
    private lateinit var llTel: LinearLayout
    private lateinit var tvCustomerAddress: TextView
    private lateinit var llCustomerAddress: LinearLayout
    private lateinit var tvStatus: TextView
    private lateinit var tvUpdateTime: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var llContent: LinearLayout
    private lateinit var btnCollectionTips: ImageButton
    private lateinit var ivCollection: ImageView
    private lateinit var tvCollection: TextView


    /**
     * Binds every view once, so the fields are ready before initVariables and the network
     * callbacks use them. Both the collection icon and its label trigger the same collectMerchant
     * call.
     */
    override fun initView() {
        setContentView(R.layout.activity_center_order_info)
        btnBack = findViewById(R.id.btn_back)
        btnBack.setOnClickListener { finish() }
        tvTitle = findViewById(R.id.tv_title)

        tvMerchantName = findViewById(R.id.tv_merchant_name)
        llQrMark = findViewById(R.id.ll_qr_mark)
        tvSuquence = findViewById(R.id.tv_suquence)
        tvOrderFrom = findViewById(R.id.tv_order_from)
        llOrderFrom = findViewById(R.id.ll_order_from)
        tvOrderMark = findViewById(R.id.tv_order_mark)
        llOrderMark = findViewById(R.id.ll_order_mark)
        tvOrderNo = findViewById(R.id.tv_order_no)
        llOrderNo = findViewById(R.id.ll_order_no)
        tvTel = findViewById(R.id.tv_tel)
        llTel = findViewById(R.id.ll_tel)
        tvCustomerAddress = findViewById(R.id.tv_customer_address)
        llCustomerAddress = findViewById(R.id.ll_customer_address)
        tvStatus = findViewById(R.id.tv_status)
        tvUpdateTime = findViewById(R.id.tv_update_time)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)

    // Set to VISIBLE only inside a successful order response, so a failed request leaves this
    // block as the layout declares it.
    llContent = findViewById(R.id.ll_content)
        btnCollectionTips = findViewById(R.id.btn_collection_tips)
        btnCollectionTips.setOnClickListener { CommonUtils.toast("收藏的商家订单置顶") }
        ivCollection = findViewById(R.id.iv_collection)
        ivCollection.setOnClickListener { collectMerchant() }
        tvCollection = findViewById(R.id.tv_collection)
        tvCollection.setOnClickListener { collectMerchant() }

        tvTitle.text = "配送单详情"
    }

    /**
     * Must run after initView, because recyclerView has to be bound before the adapter is attached
     * to it.
     */
    override fun initVariables() {
        qr_id = intent.getStringExtra("qr_id")
        adapter = Adapter()
        recyclerView.adapter = adapter
    }

    override fun fetchData() {
        getOrderInfo()
    }

    /**
     * Shows a progress dialog and issues a GET tagged with this activity. Both callbacks dismiss
     * the dialog first, then either toast an error or rebuild the whole screen from the response.
     */
    private fun getOrderInfo() {
        showProgressDialog()
        OkHttpUtils.get()
                .url(UrlConstants.GET_CENTER_ORDER_INFO)
                .headers(CommonUtils.getHeader())
                .tag(this)
                .addParams("qr_id", qr_id)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        dismissProgressDialog()
                        // A null response and a non-200 "code" both return early. The previously
                        // shown data, records and data field stay as they were.
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        val code = response.getIntValue("code")
                        if (code != 200) {
                            CommonUtils.toast(response.getString("message"))
                            return
                        }

                        // If "data" is missing, this stores null and the let block below is
                        // skipped, but llContent is still made visible.
                        data = response.getJSONObject("data")
                        llContent.visibility = View.VISIBLE

                        data?.let { data ->
                            val type = data.getString("type")
                            // Type "1" shows only the sequence row, and type "2" shows the order
                            // mark, address, source and number rows. Any other type changes none
                            // of these rows, so they keep their earlier visibility.
                            if (type == "1") {
                                llQrMark.visibility = View.VISIBLE
                                llOrderMark.visibility = View.GONE
                                llCustomerAddress.visibility = View.GONE
                                llOrderFrom.visibility = View.GONE
                                llOrderNo.visibility = View.GONE

                                val suquence = data.getString("suquence")
                                tvSuquence.text = suquence
                            } else if (type == "2") {
                                llQrMark.visibility = View.GONE
                                llOrderMark.visibility = View.VISIBLE
                                llCustomerAddress.visibility = View.VISIBLE
                                llOrderFrom.visibility = View.VISIBLE
                                llOrderNo.visibility = View.VISIBLE

                                val order_mark = data.getString("order_mark")
                                val customer_address = data.getString("customer_address")
                                val order_no = data.getString("order_no")
                                val order_from = data.getString("order_from")
                                // The mark gets a leading hash, so an order_mark of "12" is shown
                                // as "#12".
                                tvOrderMark.text = "#$order_mark"
                                tvCustomerAddress.text = customer_address
                                tvOrderNo.text = order_no
                                tvOrderFrom.text = order_from
                            }

                            // Only the string "1" counts as collected. Null or any other value
                            // shows the off icon, and collectMerchant later chooses the add
                            // endpoint.
                            val isCollect = data.getString("is_collect")
                            if (isCollect == "1") {
                                ivCollection.setImageResource(R.drawable.collection_on)
                                tvCollection.text = "已收藏商家"
                            } else {
                                ivCollection.setImageResource(R.drawable.collection_off)
                                tvCollection.text = "收藏商家"
                            }

                            val merchant_name = data.getString("merchant_name")
                            tvMerchantName.text = merchant_name

                            val tel = data.getString("tel")
                            // A null or empty "tel" hides the whole phone row. Otherwise the click
                            // listener captures this response's number, replacing any earlier
                            // listener.
                            if (tel.isNullOrEmpty()) {
                                llTel.visibility = View.GONE
                            } else {
                                llTel.visibility = View.VISIBLE
                                tvTel.text = tel
                                tvTel.setOnClickListener { CommonUtils.call(this@OrderInfoActivity, tel) }
                            }

                            val status = data.getString("status")
                            // Only status "3" selects the first label, and every other value,
                            // including null, selects the second.
                            tvStatus.text = if (status == "3") "送达时间" else "收单时间"
                            val update_time = data.getString("update_time")
                            tvUpdateTime.text = update_time

                            // The list is cleared before parsing, so a reload after collecting
                            // replaces the entries instead of appending duplicates. A null parse
                            // result is skipped, leaving the list empty.
                            records.clear()
                            JSON.parseArray(data.getString("record"), CenterOrderRecord::class.java)?.let {
                                records.addAll(it)
                            }
                            // A full rebind is needed because both the contents and the count may
                            // change. Each item's top, middle or bottom styling depends on its
                            // position relative to the new itemCount.
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * Picks the remove endpoint when the last loaded "is_collect" is "1", and the add endpoint
     * otherwise, including when data is still null. The merchant id comes from that same snapshot.
     */
    private fun collectMerchant() {
        showProgressDialog()
        var url = if (data?.getString("is_collect") == "1") {
            UrlConstants.REMOVE_COLLECTION_MERCHANT
        } else {
            UrlConstants.COLLECTION_MERCHANT
        }
        OkHttpUtils.post()
                .url(url)
                .headers(CommonUtils.getHeader())
                .addParams("merchant_id", data?.getString("merchant_id"))
                .build()
                .execute(object : JSONCallBack() {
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
                        val code = response.getIntValue("code")
                        if (code != 200) {
                            CommonUtils.toast(response.getString("message"))
                            return
                        }
                        // After success the order is fetched again instead of flipping the icon
                        // locally, so the icon, label and later toggles follow the server's
                        // "is_collect".
                        getOrderInfo()
                    }
                })
    }

    /**
     * 配送记录适配器
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            var view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_center_order_record, parent, false)
            return ViewHolder(view)
        }

        /**
         * Draws the records as a vertical timeline. The first item gets the blue marker and main
         * colour, and later items get the grey marker and grey text. The connector line is hidden
         * on the last item. For three records: position 0 is blue with a line, position 1 is grey
         * with a line, and position 2 is grey without a line.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val record = records[position]

            val isTop = if (position == 0) true else false
            val isBottom = if (position == itemCount - 1) true else false

            // Checked first because a single item is both top and bottom. It is styled as the
            // highlighted top entry but without a connector line.
            if (itemCount == 1) {
                holder.ivBlue.visibility =View.VISIBLE
                holder.ivGrey.visibility =View.GONE
                holder.line.visibility =View.GONE

                holder.tvTitle.setTextColor(colorResources(R.color.main))
                holder.tvInfo.setTextColor(colorResources(R.color.main))
                holder.tvCreateTime.setTextColor(colorResources(R.color.main))
            } else if (isTop) {
                holder.ivBlue.visibility =View.VISIBLE
                holder.ivGrey.visibility =View.GONE
                holder.line.visibility =View.VISIBLE

                holder.tvTitle.setTextColor(colorResources(R.color.main))
                holder.tvInfo.setTextColor(colorResources(R.color.main))
                holder.tvCreateTime.setTextColor(colorResources(R.color.main))
            } else if (isBottom) {
                holder.ivBlue.visibility =View.GONE
                holder.ivGrey.visibility =View.VISIBLE
                holder.line.visibility =View.GONE

                holder.tvTitle.setTextColor(colorResources(R.color.text_grey))
                holder.tvInfo.setTextColor(colorResources(R.color.text_grey))
                holder.tvCreateTime.setTextColor(colorResources(R.color.text_grey))
            } else {
                holder.ivBlue.visibility =View.GONE
                holder.ivGrey.visibility =View.VISIBLE
                holder.line.visibility =View.VISIBLE

                holder.tvTitle.setTextColor(colorResources(R.color.text_grey))
                holder.tvInfo.setTextColor(colorResources(R.color.text_grey))
                holder.tvCreateTime.setTextColor(colorResources(R.color.text_grey))
            }

            // Text is set after styling on every bind, so recycled holders never keep an earlier
            // record's values.
            holder.tvTitle.text =record.title
            holder.tvInfo.text =record.info
            holder.tvCreateTime.text =record.create_time
        }


        /**
         * Reads the shared records list directly, so the count changes only when getOrderInfo
         * refills the list and calls notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return records.size
        }

        /**
         * Looks up the row views once per inflated item, so onBindViewHolder only changes
         * visibility, colours and text.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivGrey: ImageView
            val line: View
            val ivBlue: ImageView
            val tvTitle: TextView
            val tvInfo: TextView
            val tvCreateTime: TextView

            init {
                ivGrey = itemView.findViewById(R.id.iv_grey)
                line = itemView.findViewById(com.king.zxing.R.id.line)
                ivBlue = itemView.findViewById(R.id.iv_blue)
                tvTitle = itemView.findViewById(R.id.tv_title)
                tvInfo = itemView.findViewById(R.id.tv_info)
                tvCreateTime = itemView.findViewById(R.id.tv_create_time)
            }
        }
    }


}
