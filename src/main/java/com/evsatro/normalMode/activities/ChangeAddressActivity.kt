/*
 * Shows the abnormal-report actions for one order, which arrives as the "order" extra.
 * initVariables shows each action card only when the order's mark_abnormal_type_list contains that
 * card's code. onClick sends taps to the address-correction, abnormal-flag or store-complaint
 * screens, or opens the return-meal report popup. getAbnormalConfig runs on the first fetch and on
 * every resume; it stores the meal-slow settings and runs a countdown that blocks meal-slow
 * marking until it ends. mealReport and onConfirm post to the server and, on code 200, post
 * refresh events and finish. Screens started through resultLauncher close this one when they
 * return result code 1000.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityChangeAddressBinding
import com.evsatro.activity.AbnormalFlagActivity
import com.evsatro.activity.ExceptionType
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseActivity
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.markException.StoreComplaintActivity
import com.evsatro.model.AbnormalConfig
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.CheckMealOut
import com.evsatro.normalMode.views.EditExceptionDialog
import com.evsatro.pop.ReturnMealReportPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.lxj.xpopup.core.BasePopupView
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class ChangeAddressActivity : BaseActivity(), View.OnClickListener, EditExceptionDialog.IEditException {
    /**
     * Inflated lazily on first access; initView sets its root as the content view before any card
     * or button is touched.
     */
    val binding: ActivityChangeAddressBinding by lazy {
        ActivityChangeAddressBinding.inflate(layoutInflater)
    }
    /**
     * Read once in initVariables. mealReport, onConfirm and checkMealOut dereference it with !!,
     * so those paths need the extra to be present.
     */
    private var order: Order? = null
    private var editExceptionDialog: EditExceptionDialog? = null
    /**
     * Holds the scope that runs the countdown. It is replaced on each config response and
     * cancelled in onStop.
     */
    private var countDownJob: CoroutineScope? = null
    /**
     * This field and the next two are copied from the config response and stay 0 until that
     * response arrives. Both are forwarded unchanged to the meal-slow screen.
     */
    private var abnormalDelayTimeApplyType = 0
    private var overDelayTime = 0
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * While this is 0, tapping the meal-slow card only shows a toast, so the card does nothing
     * before the first config response.
     */
    private var canApplyPrepareAbnormal = 0
    override fun initView() {
        setContentView(binding.root)
        binding.head.tvTitle.text = "标记异常"
        // 返回
        binding.head.btnBack.setOnClickListener(this)
        // 修改顾客地址
        binding.btnChangeCustomerAddress.setOnClickListener(this)
        // 修改取件地址
        binding.btnChangeGetAddress.setOnClickListener(this)
        // 修改异常
        binding.btnEditException.setOnClickListener(this)
        // 回餐报备
        binding.btnMealReport.setOnClickListener(this)
        // 出餐慢异常
        binding.btnMealSlow.setOnClickListener(this)
        // 门店投诉
        binding.btnStoreComplaint.setOnClickListener(this)
        // Registered during initView so that it exists before the activity starts. One launcher
        // serves the edit-exception, meal-slow and store-complaint screens.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                // 返回码为1000时关闭界面
                if (result.resultCode == 1000) {
                    finish()
                }
            }
    }

    override fun initVariables() {
        order = intent.getSerializableExtra("order") as Order?
        editExceptionDialog = EditExceptionDialog()
        editExceptionDialog!!.setOnExceptionListener(this)

        // A null order or a null list becomes empty, which hides every card below.
        val abnormalTypeList = order?.mark_abnormal_type_list ?: listOf()

        // 修改顾客地址
        if (abnormalTypeList.contains(2)) {
            binding.cvChangeCustomerAddress.visibility = View.VISIBLE
        } else {
            binding.cvChangeCustomerAddress.visibility = View.GONE
        }

        //修改取件地址
        if (abnormalTypeList.contains(3)) {
            binding.cvChangeGetAddress.visibility = View.VISIBLE
        } else {
            binding.cvChangeGetAddress.visibility = View.GONE
        }

        // 修改异常
        if (abnormalTypeList.contains(4)) {
            binding.cvOtherException.visibility = View.VISIBLE
        } else {
            binding.cvOtherException.visibility = View.GONE
        }

        // 出餐慢异常
        if (abnormalTypeList.contains(8)) {
            binding.cvMealSlow.visibility = View.VISIBLE
        } else {
            binding.cvMealSlow.visibility = View.GONE
        }

        // 门店投诉
        if (abnormalTypeList.contains(9)) {
            val orderStatus = order?.status ?: "0"
            // If order is null, order_from_type falls back to 0, so the check fails before order!!
            // is reached. Example: from type 128, order_type "1" and status "4" make the card
            // visible; status "6" hides it.
            val show = (order?.order_from_type ?: 0) == 128 && order!!.order_type != "3"
                    && listOf("4", "5").contains(orderStatus)
            binding.cvStoreComplaint.visibility = if (show) View.VISIBLE else View.GONE
        } else {
            binding.cvStoreComplaint.visibility = View.GONE
        }

        // 回餐报备
        if (abnormalTypeList.contains(6)) {
            // Even when code 6 is present, the card stays hidden for order_type "3".
            binding.cvMealReport.visibility = if (order?.order_type == "3") View.GONE else View.VISIBLE
        } else {
            binding.cvMealReport.visibility = View.GONE
        }
    }

    override fun fetchData() {
        getAbnormalConfig()
    }

    /**
     * Refetching on every resume refreshes the flags and restarts the countdown after a launched
     * screen returns or after onStop cancelled the timer.
     */
    override fun onResume() {
        super.onResume()
        getAbnormalConfig()
    }

    override fun onStop() {
        super.onStop()
        // 取消倒计时
        if (countDownJob != null) {
            countDownJob!!.cancel()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()

            // 修改顾客地址
            R.id.btn_change_customer_address -> {
                val customerAddressIntent = Intent(this@ChangeAddressActivity, NewCorrectAddressActivity::class.java)
                // Passes along this activity's own "is_path" extra, defaulting to false.
                customerAddressIntent.putExtra("is_path", intent.getBooleanExtra("is_path", false))
                customerAddressIntent.putExtra("order", order)
                // The "flag" value tells the target screen which address to edit; the pickup
                // branch sends "get".
                customerAddressIntent.putExtra("flag", "customer") // 顾客地址

                startActivity(customerAddressIntent)
            }

            // 修改取件地址
            R.id.btn_change_get_address -> {
                // 修改取件地址
                val pickupAddressIntent = Intent(this@ChangeAddressActivity, NewCorrectAddressActivity::class.java)
                pickupAddressIntent.putExtra("is_path", intent.getBooleanExtra("is_path", false))
                pickupAddressIntent.putExtra("order", order)
                pickupAddressIntent.putExtra("flag", "get") // 取件地址

                startActivity(pickupAddressIntent)
            }

            // 修改异常
            R.id.btn_edit_exception -> {
                val exceptionIntent = Intent(this@ChangeAddressActivity, AbnormalFlagActivity::class.java)
                exceptionIntent.putExtra("order", order)
                exceptionIntent.putExtra("pageType", ExceptionType.OTHER_EXCEPTION)
                resultLauncher.launch(exceptionIntent)
            }

            // 回餐报备
            R.id.btnMealReport -> {
                val status = order?.status ?: "0"
                // Orders with status "6" or "7" get a toast and return before the popup opens.
                if (status == "6") {
                    CommonUtils.toast("订单已完成,不支持处理")
                    return
                } else if (status == "7") {
                    CommonUtils.toast("订单已取消,不支持处理")
                    return
                }
                // The popup hands back its view, the typed reason and the picture URLs. The tag
                // lookup shows and hides the progress dialog around its work. Its success callback
                // submits with the tag it received, and its last callback submits without one, so
                // the default value is sent.
                ReturnMealReportPop(this@ChangeAddressActivity) { view, originReason, picUrlList ->
                    AMapTagUtil.getInstance().getTag({
                        // 显示加载对话框
                        showProgressDialog()
                    }, {
                        // 关闭加载对话框
                        dismissProgressDialog()
                    }, { tag ->
                        mealReport(view, originReason, picUrlList, tag)
                    }, {
                        mealReport(view, originReason, picUrlList)
                    })
                }.show()
            }

            // 出餐慢异常
            R.id.btnMealSlow -> {
                // Set from canApplyPrepareAbnormal in the last config response.
                if (canApplyPrepareAbnormal == 0) {
                    CommonUtils.toast("当前订单无法标记")
                    return
                }
                val tvCountDown = binding.tvCountDown
                // The countdown label's visibility serves as the lock, since the countdown loop
                // hides it only when it reaches zero.
                if (tvCountDown.visibility == View.VISIBLE) {
                    CommonUtils.toast("倒计时内不可标记")
                    return
                }
                var pageType = ExceptionType.ABNORMAL_MEALS
                val mealSlowIntent = Intent(this@ChangeAddressActivity, AbnormalFlagActivity::class.java)
                mealSlowIntent.putExtra("order", order)
                mealSlowIntent.putExtra("abnormalDelayTimeApplyType", abnormalDelayTimeApplyType)
                mealSlowIntent.putExtra("overDelayTime", overDelayTime)
                mealSlowIntent.putExtra("pageType", pageType)
                resultLauncher.launch(mealSlowIntent)
            }

            // 门店投诉
            R.id.btnStoreComplaint -> {
                val complaintIntent = Intent(this@ChangeAddressActivity, StoreComplaintActivity::class.java)
                complaintIntent.putExtra("order", order)
                resultLauncher.launch(complaintIntent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放高德标签工具
        AMapTagUtil.getInstance().destroy()
    }

    // 提交回餐报备
    fun mealReport(
        view: BasePopupView?, reason: String?, picUrlList: ArrayList<String>?, tag: String? = ""
    ) {
        // An empty or null reason shows a toast and returns; the popup stays open for editing.
        if (reason.isNullOrEmpty()) {
            CommonUtils.toast("请输入详细内容")
            return
        }

        val url = UrlConstants.UPDATE_BACK_ORDER
        var imageUrl = ""
        // The URLs are sent as one comma-separated string: ["a", "b"] becomes "a,b", and a null
        // list sends an empty string.
        if (picUrlList != null) {
            imageUrl = picUrlList.joinToString(",")
        }

        showProgressDialog()
        OkHttpUtils.post().url(url).headers(CommonUtils.getHeader())
            .addParams("order_id", order!!.order_id)
            .addParams("desc", reason)
            .addParams("picture_proof", imageUrl)
            .addParams("courier_tag", tag)
            .tag(ChangeAddressActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call, e: Exception, id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?, id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("提交成功")
                        // Dismisses the popup that made this call, then both event buses ask the
                        // order detail views to reload before this screen finishes.
                        view!!.dismiss()
                        KtBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                        EventBus.getDefault().post(MessageEvent("OrderInfoNorFragment.refreshOrderDetail"))
                        finish()
                    }
                }
            })
    }

    override fun onConfirm(reason: String) {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.UPDATE_ABNORMAL_REASON).headers(CommonUtils.getHeader())
            .addParams("order_id", order!!.order_id)
            .addParams("desc", reason)
            .tag(ChangeAddressActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call, e: Exception, id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?, id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("提交成功")
                        // This success path matches mealReport's: dismiss the dialog, refresh the
                        // order detail views, then close.
                        editExceptionDialog!!.dismiss()
                        KtBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                        EventBus.getDefault().post(MessageEvent("OrderInfoNorFragment.refreshOrderDetail"))
                        finish()
                    }
                }
            })
    }

    /**
     * Every failure path (network error, null body or non-200 code) shows a toast and calls
     * onFail. Only code 200 parses the "data" field into CheckMealOut and passes it to onSuccess.
     */
    override fun checkMealOut(callBack: EditExceptionDialog.CheckMealOutCallBack) {
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.CHECK_MEAL_OUT).headers(CommonUtils.getHeader())
            .addParams("order_id", order!!.order_id)
            .tag(ChangeAddressActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call, e: Exception, id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                    callBack.onFail()
                }

                override fun onResponse(
                    response: JSONObject?, id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        callBack.onFail()
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        callBack.onFail()
                    } else {
                        val checkMealOut = JSON.parseObject(
                            response.getString("data"), CheckMealOut::class.java
                        )
                        callBack.onSuccess(checkMealOut)
                    }
                }
            })
    }

    // 获取异常配置
    private fun getAbnormalConfig() {
        showProgressDialog()
        // Uses a safe call, so a missing order sends a null order_id instead of throwing here.
        OkHttpUtils.get().url(UrlConstants.GET_ABNORMAL_CONFIG).headers(CommonUtils.getHeader())
            .addParams("order_id", order?.order_id)
            .tag(ChangeAddressActivity::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call, e: Exception, id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?, id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val abnormalConfig = JSON.parseObject(
                            response.getString("data"), AbnormalConfig::class.java
                        )
                        // prepareAbnormalTime is used as seconds for the countdown; 0 or less
                        // means no wait.
                        val countDown = abnormalConfig.prepareAbnormalTime
                        abnormalDelayTimeApplyType = abnormalConfig.abnormalDelayTimeApplyType
                        overDelayTime = abnormalConfig.overDelayTime
                        canApplyPrepareAbnormal = abnormalConfig.canApplyPrepareAbnormal
                        // 显示倒计时
                        binding.tvCountDown.visibility = if (countDown > 0) View.VISIBLE else View.GONE
                        if (countDown > 0) {
                            // Cancels any earlier countdown so two loops never write to the same
                            // label.
                            countDownJob?.cancel()
                            // Runs on the Main dispatcher because each step updates a view.
                            countDownJob = CoroutineScope(Job() + Dispatchers.Main)
                            countDownJob?.launch {
                                // Counts down including 0. For example, 125 first shows "02:05",
                                // then "02:04" a second later, and so on down to "00:00".
                                for (i in countDown downTo 0) {
                                    val minutes = i / 60
                                    val seconds = i % 60
                                    binding.tvCountDown.text = String.format(
                                        "%02d:%02d", minutes, seconds
                                    ) + "后可标记"
                                    // There is no pause after the final "00:00" frame; the label
                                    // is hidden straight away.
                                    if (i > 0) delay(1000)
                                }
                                // Hiding the label when the loop ends unlocks the meal-slow tap.
                                binding.tvCountDown.visibility = View.GONE
                            }
                        }
                    }
                }
            })
    }
}
