/*
 * Shows and changes the server-side sort setting for the list of order-grabbing groups, with two
 * selectable rows mapped to the values "0" and "1". loadGroupOrder draws a check mark from
 * GlobalVariables.user, and clicking a row sends that row's value to the courier-config endpoint.
 * Only a successful reply copies the value into the user object, broadcasts a "getUserInfo" event
 * and redraws the marks. A failed or rejected request leaves both the local user and the check
 * marks unchanged.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityGroupOrderGroupSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * 群订单列表排序设置
 */
class GroupOrderGroupSettingActivity : BaseViewBindActivity<ActivityGroupOrderGroupSettingBinding>(), View.OnClickListener {
    override fun getViewBinding(inflater: LayoutInflater): ActivityGroupOrderGroupSettingBinding {
        return ActivityGroupOrderGroupSettingBinding.inflate(inflater)
    }

    override fun initView() {
        binding.cl0.setOnClickListener(this)
        binding.cl1.setOnClickListener(this)
        binding.rlHeader.tvTitle.text = "抢单群列表顺序"
        binding.rlHeader.btnBack.setOnClickListener(this)
        fetchData()
    }

    fun fetchData() {
        loadGroupOrder()
    }

    /**
     * Both marks are hidden first so that exactly one ends up visible. A null user, a null field
     * or any value other than "1" falls back to option 0; for example, "5" shows iv0Check.
     */
    private fun loadGroupOrder() {
        binding.iv0Check.visibility = View.GONE
        binding.iv1Check.visibility = View.GONE
        when (GlobalVariables.user?.group_order_sort) {
            "0" -> {
                binding.iv0Check.visibility = View.VISIBLE
            }
            "1" -> {
                binding.iv1Check.visibility = View.VISIBLE
            }
            else -> {
                binding.iv0Check.visibility = View.VISIBLE
            }
        }
    }


    /**
     * The progress dialog opened in onBefore is closed in onAfter, which the callback runs after
     * either outcome.
     */
    private fun setGroupOrder(group_order_sort: String) {
        OkHttpUtils.post()
                .url(UrlConstants.SET_COURIER_CONFIG)
                .headers(CommonUtils.getHeader())
                .addParams("group_order_sort", group_order_sort)
                .tag(this.javaClass)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onBefore(request: Request?, id: Int) {
                        super.onBefore(request, id)
                        showProgressDialog()
                    }

                    override fun onAfter(id: Int) {
                        super.onAfter(id)
                        dismissProgressDialog()
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        // A reply that parses but carries a code other than 200 counts as a
                        // rejection; the server's own message is shown and nothing changes
                        // locally.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                            return
                        }
                        CommonUtils.toast("修改成功")
                        // Local state changes only here, after success, so a failed call keeps the
                        // old check mark. The event lets other EventBus subscribers react to the
                        // changed user settings.
                        GlobalVariables.user?.group_order_sort = group_order_sort
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        loadGroupOrder()
                    }
                })
    }

    /**
     * The activity itself is the click listener for the rows and the header back button, so clicks
     * are dispatched by view id. Each row id maps to the string value sent to the server.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.cl_0 -> {
                setGroupOrder("0")
            }
            R.id.cl_1 -> {
                setGroupOrder("1")
            }
            R.id.cl_2 -> {
                setGroupOrder("2")
            }
            R.id.cl_3 -> {
                setGroupOrder("3")
            }
            R.id.cl_4 -> {
                setGroupOrder("4")
            }
        }
    }
}
