/*
 * Lets the user pick exactly one station from the server's site list and transfer a batch of
 * orders to it. The order IDs come from the launching Intent. fetchData loads the stations through
 * getAllStation, which refills stations and builds a single-choice TagAdapter in setStations. The
 * tag selection callbacks keep selectedStation in step, and checkSelectState shows the cancel and
 * confirm controls only while a station is chosen. Confirm posts the joined order IDs with the
 * chosen site ID, then toasts the success and failure counts, posts a refresh event and closes.
 */
package com.evsatro.center.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.common.base.Joiner
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterStation
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.evsatro.views.FlowLayout.TagFlowLayout
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class BatchSendOrderToStationActivity : BaseActivity(), View.OnClickListener {
    private lateinit var btnBack: ImageButton
    private lateinit var tvTitle: TextView
    private lateinit var flowLayout: TagFlowLayout
    private lateinit var tvCancel: TextView
    private lateinit var btnConfirm: Button
    private var orderIds: ArrayList<String> = ArrayList()
    /**
     * The adapter is given this same list instance, so a reload clears and refills it in place
     * rather than replacing it.
     */
    private var stations: MutableList<CenterStation> = ArrayList()
    /**
     * Null means no station is chosen. The adapter callbacks set it, and the cancel handler resets
     * it.
     */
    private var selectedStation: CenterStation? = null
    /**
     * Assigned only in setStations, after the station list has loaded successfully. The cancel
     * handler reads this adapter, so it depends on that load having happened.
     */
    private lateinit var tagAdapter: TagAdapter<CenterStation>

    override fun initView() {
        setContentView(R.layout.activity_batch_send_order_to_station)
        btnBack = findViewById(R.id.btn_back)
        btnBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvCancel = findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this)
        flowLayout = findViewById(R.id.flow_layout)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener(this)
        tvTitle.text = "选择站点"
    }

    override fun initVariables() {
        orderIds = this.intent.getStringArrayListExtra("orderIds") ?: ArrayList();
    }

    override fun fetchData() {
        getAllStation()
    }

    /**
     * The dialog is dismissed on every outcome. Only a response with code 200 replaces the station
     * list and rebuilds the tags.
     */
    private fun getAllStation() {
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_ALL_SITE)
            .headers(CommonUtils.getHeader())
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
                    } else if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // Clearing first keeps a repeated load from duplicating stations. The
                        // "data" field is parsed as an array of CenterStation.
                        stations.clear()
                        val array =
                            JSON.parseArray(
                                response.getString("data"),
                                CenterStation::class.java
                            )
                        stations.addAll(array)
                        setStations()
                    }
                }
            })
    }

    private fun setStations() {
        // Each successful load builds a new adapter over the current contents of stations.
        tagAdapter = object : TagAdapter<CenterStation>(stations) {
            override fun getView(parent: FlowLayout, position: Int, station: CenterStation): View {
                // The tag is inflated with flowLayout as parent only for layout params.
                // attachToRoot is false, so the inflater does not add the view itself; the view is
                // handed back through the return value.
                val tv = LayoutInflater.from(this@BatchSendOrderToStationActivity)
                    .inflate(R.layout.tv_tag, flowLayout, false) as TextView
                tv.text = station.site_name
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                // Selecting a tag stores its station and shows the cancel and confirm controls.
                selectedStation = stations[position]
                checkSelectState()
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                // Kotlin == calls CenterStation.equals here. The selection is cleared only when
                // the deselected tag matches the stored station, so deselecting any other tag
                // leaves it in place.
                if (selectedStation == stations[position]) {
                    selectedStation = null
                    checkSelectState()
                }
            }
        }
        // The limit of one is set before the adapter, which makes the tags single-choice.
        flowLayout.setMaxSelectCount(1)
        flowLayout.setAdapter(tagAdapter)
    }

    /**
     * Cancel and confirm are visible exactly when selectedStation is non-null.
     */
    private fun checkSelectState() {
        if (selectedStation == null) {
            tvCancel.visibility = View.GONE
            btnConfirm.visibility = View.GONE
        } else {
            tvCancel.visibility = View.VISIBLE
            btnConfirm.visibility = View.VISIBLE
        }
    }

    private fun confirm() {
        showProgressDialog()
        val postFormBuilder: PostFormBuilder = OkHttpUtils.post()
            .url(UrlConstants.SEND_ORDERS_TO_SITE)
        postFormBuilder.headers(CommonUtils.getHeader())
            .addParams("order_ids", Joiner.on(",").join(orderIds))
        // site_id is read from selectedStation. The confirm button that leads here is only visible
        // while a station is selected.
        postFormBuilder.addParams("site_id", selectedStation?.site_id)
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
                    } else if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // On success, "data" gives success_num and fail_num, shown on two lines,
                        // for example 3 transferred and 1 failed. The screen closes even when some
                        // orders failed.
                        val data = response.getJSONObject("data")
                        CommonUtils.toast(
                            "转出成功${data.getString("success_num")}单\n" +
                                    "转出失败${data.getString("fail_num")}单"
                        )
                        EventBus.getDefault().post(MessageEvent("refreshCenterOrder"))
                        finish()
                    }
                }

            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_cancel -> {
                // Calling setSelectedList with no arguments clears the tag highlight. The
                // selection state is then reset here directly, so the controls hide whether or not
                // the unSelected callback fires.
                tagAdapter.setSelectedList()
                selectedStation = null
                checkSelectState()
            }
            R.id.btn_confirm -> {
                confirm()
            }
        }
    }
}
