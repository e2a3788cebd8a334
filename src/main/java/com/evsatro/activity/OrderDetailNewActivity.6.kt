package com.evsatro.activity

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.pop.SceneGuidePop
import com.evsatro.pop.SceneGuideSearchPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.KtBus
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

@Suppress("DEPRECATION")
class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {


    var picCertificateDialog: PicCertificateDialog? = null
    private var timer: CountDownTimer? = null
    var tag: String? = null

    fun sendMessage(order_id: String, customer_tel: String, template_id: String) {
        showProgressDialog()
        var tel = customer_tel
        // "_" is checked before ",", so "138_01,02" yields "138"; a number with neither separator
        // is sent whole, and an empty one is sent as "".
        if (customer_tel.contains("_")) {
            val arr = customer_tel.split("_".toRegex()).toTypedArray()
            tel = arr[0]
        } else if (customer_tel.contains(",")) {
            tel = customer_tel.split(",".toRegex()).toTypedArray()[0]
        }
        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", tel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val json = JSON.parseObject(response)
                        if (json.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(json.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    fun uploadLocationPic(orderId: String, tag: String, picture_urls: String, uploadImgSuccess: () -> Unit) {
        // An empty list skips the request and reports success at once, leaving imgListString
        // unchanged.
        if (picture_urls == "") {
            uploadImgSuccess.invoke()
            return
        }
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("tag", tag)
            .addParams("order_id", orderId)
            .addParams("picture_urls", picture_urls)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    // On code 200 the progress dialog is left showing while uploadImgSuccess runs.
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                    }else{
                        try {
                            // A missing data object or field falls back to "", and
                            // uploadImgSuccess still runs.
                            imgListString = response.getJSONObject("data").getString("picture_urls")
                        } catch (e: Exception) {
                            imgListString = ""
                            e.printStackTrace()
                        }
                        uploadImgSuccess.invoke()
                    }
                }
            })
    }


    override fun onResume() {
        super.onResume()
        // 获取延迟时间设置
        getDelaySet()
        // The map view needs the screen's lifecycle calls forwarded to it.
        binding.vMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.vMap.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.vMap.onSaveInstanceState(outState)
    }


    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /**
     * 设置底部Behavior
     */
    private fun initBottomSheetBehavior() {
        // The cast throws if rlContent is not a NestedScrollView.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.rlContent as NestedScrollView)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) { //当处于全屏模式时
                    binding.llTitle.setBackgroundColor(colorResources(R.color.color_ffffff))
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.llNav.setBackgroundColor(colorResources(R.color.main))
                    binding.btnBack.setImageResource(R.drawable.arrow_left_white) //自己的返回图片
                } else {
                    binding.tvTitle.visibility = View.GONE
                    binding.llTitle.background = null
                    binding.llNav.background = null
                    binding.btnBack.setImageResource(R.drawable.iv_back)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.e("peekHeight的高度", binding.llTitle.height.toString() + "")
                // distance is how far the sheet reaches above its parent's bottom edge, e.g.
                // height 1800 and top 600 give 1200, so the map moves up by 1200 px.
                binding.vMap.distance = bottomSheet.height - bottomSheet.top.toFloat()
                Log.e("distance的高度", binding.vMap.distance.toString() + "")
                //根据distance判断是否上滑bottomsheet，如果上滑，地图也跟着上移动
                binding.vMap.mapView.translationY = -binding.vMap.distance
                // The bottom offset also clears the button bar, e.g. distance 1200 with a 150 px
                // bar gives -1350.
                binding.vMap.bottomTranslationY = -binding.vMap.distance - binding.llBottomBtn.height
            }
        })
        // The sheet starts fully expanded, so the title bar begins in its full-screen look.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        // With a minimum height of one full screen, the content can fill the display when
        // expanded.
        binding.clContent.minHeight = point.y
    }

    private var orderDialog: OrderDialog? = null

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        // The dialog is dismissed before checking, so every reply ends the loading state, even a
        // failed one.
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        } else if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        // Flags 8 and 9 both refresh the badge counts and lists, then close this screen.
        if (flag == 8) {
            if (orderDialog != null) {
                if (orderDialog!!.isVisible) {
                    orderDialog!!.dismiss()
                }
            }
            CommonUtils.toast("抢单成功")
            KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            KtBus.getInstance().post(MainRefreshEvent())
            KtBus.getInstance().post(RefreshActivityEvent(javaClass))
            finish()
        } else if (flag == 9) {//收单
            CommonUtils.toast("收单成功")
            KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
            KtBus.getInstance().post(MainRefreshEvent())
            KtBus.getInstance().post(RefreshActivityEvent(javaClass))
            finish()
        } else if (flag == DENY_ORDER) {    //拒绝订单
            // A missing count counts as "0"; a value that is not a number makes toInt throw.
            var allow = res.getJSONObject("data").getString("max_deny_order_count")
            if (allow == null) {
                allow = "0"
            }
            var message = res.getString("message")
            // An empty server message is replaced so the toast is never blank.
            if (message.length == 0) {
                message = "消息反馈异常"
            }
            // With denials left, only a dialog is shown and the screen stays open; at zero the
            // list is refreshed and the screen closed.
            if (allow.toInt() > 0) {
                showDiaLog(message)
            } else {
                CommonUtils.toast(message)
                KtBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
                KtBus.getInstance().post(MainRefreshEvent())
                KtBus.getInstance().post(CloseActivityEvent(javaClass))
            }
        } else if (flag == 11) {
            showDeliverySite(JSON.parseArray(res.getString("data"), Site::class.java))
        } else if (flag == OVER_BRING_BACK_ORDER) {
            CommonUtils.toast("订单已返还")
            KtBus.getInstance().post(CloseActivityEvent(javaClass))
            KtBus.getInstance().post(MainRefreshEvent())
        } else if (flag == 13) {
            CommonUtils.toast("已撤销订单")
            KtBus.getInstance().post(CloseActivityEvent(javaClass))
            KtBus.getInstance().post(MainRefreshEvent())
        }
    }

    override fun onDestroy() {
        // Timer, map and popups are torn down before super.onDestroy, while the binding and views
        // are still reachable.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
        AMapTagUtil.getInstance().destroy()
        binding.vMap.onDestroy()
        if (orderDialog != null) orderDialog!!.dismiss()
        orderDialog = null
        if (picCertificateDialog != null) picCertificateDialog!!.dismiss()
        picCertificateDialog = null
        if (sceneGuidePop != null && sceneGuidePop!!.isShowing) {
            sceneGuidePop!!.dismiss()
        }
        sceneGuidePop = null
        if (sceneGuideSearchPop != null && sceneGuideSearchPop!!.isShowing) {
            sceneGuideSearchPop!!.dismiss()
        }
        sceneGuideSearchPop = null
        super.onDestroy()
    }

    var imgListString: String = ""
    var sceneGuidePop: SceneGuidePop? = null
    var sceneGuideSearchPop: SceneGuideSearchPop? = null

    private fun doSpeciallySwipeStyle(order: Order) {
        // A null is_special_delivery counts as "0"; the special style needs both the flag "1" and
        // a countdown at or below zero.
        if ((order.is_special_delivery ?: "0") == "1" && order.count_down <= 0) {
            binding.mainSwipeBtn.setSwipeBtnBackground(
                R.drawable.bg_gradient_specially_person,
                R.drawable.orange_btn_white
            )
            binding.mainSwipeBtn.swipeBtn.text = "接单(专人直送)"
            binding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(R.color.color_6a3603))
            binding.mainSwipeBtn.swipeBtn.setTextBold(true)
            binding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.color_6a3603))
        } else {
            // This branch resets only tint, text colour and weight.
            binding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.transparent))
            binding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            binding.mainSwipeBtn.swipeBtn.setTextBold(false)
        }
    }

    companion object {
        /**
         * 0 marks a denial reply, next to the literal flags 8, 9, 11 and 13 in onHttpRequest.
         */
        private val DENY_ORDER = 0   // 拒单标记
        private val OVER_BRING_BACK_ORDER = 12
    }
}
