/*
 * Lets the user move a batch of orders to one courier at the next station. `initVariables` reads
 * the order ids and filter tags from the launching intent and shows the order count and the filter
 * summary. `fetchData` loads the courier list into `couriers` and builds a single-choice tag
 * adapter over it. The adapter callbacks keep `selectedCourier` current, and `transfer` posts the
 * orders to that courier. On success, `transfer` broadcasts a refresh event and closes the screen.
 */
package com.evsatro.center.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.common.base.Joiner
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterCourier
import com.evsatro.center.model.Tag
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.evsatro.views.FlowLayout.TagFlowLayout
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class BatchTransferActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays an empty list when the intent carries no ids; its size feeds the count text and its
     * items are comma-joined for the request.
     */
    private var orderIds = arrayListOf<String>()
    private var filterTags = arrayListOf<Tag>()

    private lateinit var btnBack: ImageButton
    private lateinit var tvTitle: TextView
    private lateinit var tvOrderCount: TextView
    private lateinit var tvFilter: TextView
    private lateinit var flowLayout: TagFlowLayout
    private lateinit var btnTransfer: Button

    private val couriers = arrayListOf<CenterCourier>()
    private lateinit var tagAdapter: TagAdapter<CenterCourier>
    /**
     * Written only by the adapter's select and deselect callbacks; while it is null, `transfer()`
     * refuses to send anything.
     */
    private var selectedCourier: CenterCourier? = null

    override fun initView() {
        setContentView(R.layout.activity_batch_transfer_activity)
        btnBack = findViewById(R.id.btn_back)
        btnBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvOrderCount = findViewById(R.id.tv_order_count)
        tvFilter = findViewById(R.id.tv_filter)
        flowLayout = findViewById(R.id.flow_layout)
        btnTransfer = findViewById(R.id.btn_transfer)
        btnTransfer.setOnClickListener(this)

        tvTitle.text = "批量中转"
    }

    override fun initVariables() {
        // Missing extras leave the empty defaults, so the screen then shows zero orders and a
        // filter line with only its prefix.
        intent.getStringArrayListExtra("orderIds")?.let { orderIds = it }
        intent.getParcelableArrayListExtra<Tag>("filterTags")?.let { filterTags = it }

        // Writes to `tvOrderCount` and `tvFilter`, so `initView` must already have bound those
        // views.
        val text = "已选中${orderIds.size}单，请选择下一站点对应的配送员"

        val style = SpannableString(text)
        // The span starts at index 3, just after the three-character prefix, and covers the digits
        // of the count. For 12 orders it spans indices 3 to 5.
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            // Styles the count as bold blue text with no underline or shadow.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0A8FFF")
                ds.isUnderlineText = false
                ds.clearShadowLayer()
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }, 3, 3 + orderIds.size.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Clickable spans react to taps only with `LinkMovementMethod` set. The transparent
        // highlight stops the tapped span from being tinted.
        tvOrderCount.movementMethod = LinkMovementMethod.getInstance()
        tvOrderCount.highlightColor = colorResources(android.R.color.transparent)
        tvOrderCount.text = style

        val tagNames = arrayListOf<String>()
        filterTags.forEach { tagNames.add(it.tag_name) }
        // Tag names are joined with "、". With no tags the join is empty, so only the label
        // remains.
        tvFilter.text = "筛选条件：${Joiner.on("、").join(tagNames)}"
    }

    override fun fetchData() {
        showProgressDialog()
        OkHttpUtils.get()
                .url(UrlConstants.GET_ALL_CENTER_COURIER)
                .headers(CommonUtils.getHeader())
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    // A null body counts as a network error. Any code other than 200 shows the
                    // server's message and leaves the list unchanged.
                    override fun onResponse(response: JSONObject?, id: Int) {
                        dismissProgressDialog()
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            // Clearing first keeps a repeated fetch from duplicating couriers.
                            couriers.clear()

                            // If `data` is absent, `parseArray` can give null. The list then stays
                            // empty, but the adapter is still built.
                            val tempData = JSON.parseArray(response.getString("data"), CenterCourier::class.java)
                            tempData?.let {
                                couriers.addAll(it)
                            }
                            setCourierAdapter()
                        }
                    }
                })
    }

    private fun setCourierAdapter() {
        //设置adapter
        tagAdapter = object : TagAdapter<CenterCourier>(couriers) {
            // The view is inflated against `flowLayout` without attaching it, so its layout params
            // apply and the adapter returns it unattached.
            override fun getView(parent: FlowLayout, position: Int, courier: CenterCourier): View {
                val tvTag = LayoutInflater.from(this@BatchTransferActivity).inflate(R.layout.tv_tag, flowLayout, false) as TextView
                tvTag.text = courier.courier_name
                return tvTag
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                // `position` indexes `couriers`, the same list the adapter was built from.
                selectedCourier = couriers[position]
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                // A deselected courier must not stay tracked for transfer().
                if (selectedCourier == couriers[position]) {
                    selectedCourier = null
                }
            }
        }
        // The limit of one lets at most one courier be selected, which matches the single
        // `selectedCourier` field.
        flowLayout.setMaxSelectCount(1)
        flowLayout.adapter = tagAdapter
    }

    private fun transfer() {
        if (selectedCourier == null) {
            CommonUtils.toast("请选择配送员")
            return
        }

        showProgressDialog()
        // Sends the orders as a form POST, with the ids comma-joined; for example, ids a and b
        // become "a,b".
        OkHttpUtils.post()
                .url(UrlConstants.TRANSFER_ALL_OUT_ORDER)
                .headers(CommonUtils.getHeader())
                .addParams("order_ids", Joiner.on(",").join(orderIds))
                .addParams("accept_courier_id", selectedCourier?.courier_id)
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
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            val data = response.getJSONObject("data")
                            // Reports the server's success and failure counts from the `data`
                            // object.
                            CommonUtils.toast("转出成功${data.getString("success")}单\n转出失败${data.getString("fail")}单")
                            // The event is posted before `finish()` so that subscribers reload the
                            // centre order list.
                            EventBus.getDefault().post(MessageEvent("refreshCenterOrder"))
                            finish()
                        }
                    }
                })
    }

    /**
     * Only the back and transfer buttons are handled; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_transfer -> {
                transfer()
            }
        }
    }
}
