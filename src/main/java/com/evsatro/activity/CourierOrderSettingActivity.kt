/*
 * Lets the courier pick one of six order-display options, keyed by the strings "0" to "5". The
 * current value comes from the cached user's courier_order and is shown as a single check mark.
 * Tapping a row sends the value to the server. Only after a code 200 reply does the screen update
 * the cached user, post a getUserInfo event on EventBus and move the check mark; a failed request
 * leaves the previous mark in place.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCourierOrderSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.User
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class CourierOrderSettingActivity : BaseViewBindActivity<ActivityCourierOrderSettingBinding>(),
    View.OnClickListener {
    override fun getViewBinding(inflater: LayoutInflater): ActivityCourierOrderSettingBinding {
        return ActivityCourierOrderSettingBinding.inflate(inflater)
    }

    override fun initView() {
        getBinding().head.tvTitle.text = "我的订单显示顺序"
        getBinding().head.btnBack.setOnClickListener(this)
        getBinding().cl0.setOnClickListener(this)
        getBinding().cl1.setOnClickListener(this)
        getBinding().cl2.setOnClickListener(this)
        getBinding().cl3.setOnClickListener(this)
        getBinding().cl4.setOnClickListener(this)
        getBinding().cl5.setOnClickListener(this)
        val user: User? = GlobalVariables.getUser()
        // A missing user or a missing field becomes an empty string, which loadCourierOrder treats
        // as option "0".
        val courierOrder = user?.courier_order?:""
        loadCourierOrder(courierOrder)
    }

    /**
     * Each row cl_N sends the string "N", which is the same value loadCourierOrder matches, so a
     * saved choice is marked again on the next load.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.cl_0 ->{
                setCourierOrder("0")
            }
            R.id.cl_1 -> {
                setCourierOrder("1")
            }
            R.id.cl_2 -> {
                setCourierOrder("2")
            }
            R.id.cl_3 -> {
                setCourierOrder("3")
            }
            R.id.cl_4 -> {
                setCourierOrder("4")
            }
            R.id.cl_5 -> {
                setCourierOrder("5")
            }
        }
    }

    /**
     * Shows the check mark of the given order option; unknown values fall back to option "0".
     */
    private fun loadCourierOrder(courierOrder: String) {
        // All marks are hidden first so that exactly one is visible after the when block.
        getBinding().iv0Check.visibility = View.GONE
        getBinding().iv1Check.visibility = View.GONE
        getBinding().iv2Check.visibility = View.GONE
        getBinding().iv3Check.visibility = View.GONE
        getBinding().iv4Check.visibility = View.GONE
        getBinding().iv5Check.visibility = View.GONE
        when (courierOrder) {
            "0" -> {
                getBinding().iv0Check.visibility = View.VISIBLE
            }
            "1" -> {
                getBinding().iv1Check.visibility = View.VISIBLE
            }
            "2" -> {
                getBinding().iv2Check.visibility = View.VISIBLE
            }
            "3" -> {
                getBinding().iv3Check.visibility = View.VISIBLE
            }
            "4" -> {
                getBinding().iv4Check.visibility = View.VISIBLE
            }
            "5" -> {
                getBinding().iv5Check.visibility = View.VISIBLE
            }
            else -> {
                getBinding().iv0Check.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Posts the chosen value as the courier_order form parameter with the common headers. The
     * progress dialog is shown in onBefore and dismissed in onAfter, around the request.
     */
    private fun setCourierOrder(courierOrder:String) {
        OkHttpUtils.post().url(UrlConstants.SET_COURIER_CONFIG)
                .headers(CommonUtils.getHeader()).addParams("courier_order",courierOrder).tag(
                    GroupOrderSettingActivity::class.java).build()
                .execute(object : JSONCallBack() {
                    override fun onBefore(request: Request, id: Int) {
                        super.onBefore(request, id)
                        showProgressDialog()
                    }

                    override fun onAfter(id: Int) {
                        super.onAfter(id)
                        dismissProgressDialog()
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    // A null body counts as a network error. Otherwise, a code other than 200
                    // shows the server's message and leaves the check mark where it was.
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            CommonUtils.toast("修改成功")
                            // Updating the in-memory user makes the next visit to this screen show
                            // the new choice, since initView reads courier_order from this same
                            // object.
                            val user: User? = GlobalVariables.getUser()
                            if (user != null) {
                                user.courier_order = courierOrder
                            }
                            EventBus.getDefault().post(MessageEvent("getUserInfo"))

                            loadCourierOrder(courierOrder)
                        }
                    }
                })
    }
}
