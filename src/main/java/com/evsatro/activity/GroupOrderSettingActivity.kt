/*
 * Shows and changes the order-sorting setting for grab-order groups, offering five rows that map
 * to the values "0" through "4". initView registers the rows and the back button on this activity.
 * It also reveals an extra section only for users whose top_courier_order is "1". loadGroupOrder
 * renders the check mark from GlobalVariables.user.group_order. A row click posts the value to the
 * courier-config endpoint, and only a reply with code 200 copies it into the user, broadcasts
 * "getUserInfo" and redraws. The flow matches the group-list sort screen but uses the group_order
 * field and parameter.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityGroupOrderSettingBinding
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
 * 群订单设置
 */
class GroupOrderSettingActivity : BaseViewBindActivity<ActivityGroupOrderSettingBinding>(), View.OnClickListener {
    override fun getViewBinding(inflater: LayoutInflater): ActivityGroupOrderSettingBinding {
        return ActivityGroupOrderSettingBinding.inflate(inflater)
    }

    override fun initView() {
        binding.cl0.setOnClickListener(this)
        binding.cl1.setOnClickListener(this)
        binding.cl2.setOnClickListener(this)
        binding.cl3.setOnClickListener(this)
        binding.cl4.setOnClickListener(this)
        binding.rlHeader.tvTitle.text = "抢单群订单顺序"
        binding.rlHeader.btnBack.setOnClickListener(this)
        // When this condition fails, the section keeps whatever visibility the layout gives it;
        // nothing here hides it.
        if (GlobalVariables.user?.top_courier_order != null && GlobalVariables.user?.top_courier_order == "1") {
            binding.llSpeciallyPerson.visibility = View.VISIBLE
        }
        fetchData()
    }

    fun fetchData() {
        loadGroupOrder()
    }

    /**
     * Resetting all five marks first keeps a single mark visible. For example, "3" shows only
     * iv3Check, while null or an unknown value such as "9" falls back to iv0Check.
     */
    private fun loadGroupOrder() {
        binding.iv0Check.visibility = View.GONE
        binding.iv1Check.visibility = View.GONE
        binding.iv2Check.visibility = View.GONE
        binding.iv3Check.visibility = View.GONE
        binding.iv4Check.visibility = View.GONE
        when (GlobalVariables.user?.group_order) {
            "0" -> {
                binding.iv0Check.visibility = View.VISIBLE
            }
            "1" -> {
                binding.iv1Check.visibility = View.VISIBLE
            }
            "2" -> {
                binding.iv2Check.visibility = View.VISIBLE
            }
            "3" -> {
                binding.iv3Check.visibility = View.VISIBLE
            }
            "4" -> {
                binding.iv4Check.visibility = View.VISIBLE
            }
            else -> {
                binding.iv0Check.visibility = View.VISIBLE
            }
        }
    }


    /**
     * group_order is the value to send, one of "0" through "4" as chosen in onClick; the request
     * is tagged with this activity's class.
     */
    private fun setGroupOrder(group_order: String) {
        OkHttpUtils.post()
                .url(UrlConstants.SET_COURIER_CONFIG)
                .headers(CommonUtils.getHeader())
                .addParams("group_order", group_order)
                .tag(this.javaClass)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onBefore(request: Request?, id: Int) {
                        super.onBefore(request, id)
                        showProgressDialog()
                    }

                    // Closes the dialog opened in onBefore, whichever way the request ended.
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
                        // A reply that parses but carries a code other than 200 is shown as the
                        // server's message and leaves the local user and the marks untouched.
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                            return
                        }
                        CommonUtils.toast("修改成功")
                        // The user is updated only after success, so the in-memory user mirrors
                        // what the server accepted. The event lets other EventBus subscribers
                        // react, and the redraw moves the mark.
                        GlobalVariables.user?.group_order = group_order
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        loadGroupOrder()
                    }
                })
    }

    /**
     * Clicks are dispatched by view id; the row ids map one-to-one to the values "0" through "4".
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
