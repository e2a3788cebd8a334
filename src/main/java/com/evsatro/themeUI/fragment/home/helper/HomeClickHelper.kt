/*
 * Handles the home screen's click actions for a courier. Most methods just start an activity from
 * the stored context, while work-state switching, scanning, route planning and batch transfer to
 * relay sites run multi-step flows. Each flow asks HomeUIViewModel for data or a server call, then
 * reacts in the callback by showing a dialog, requesting a runtime permission or calling the next
 * step. State is read from GlobalVariables.user and the view model's selected order ids, not kept
 * here. Work-state switching runs workStatusClick, changeState, then updateState; batch transfer
 * runs clickBatchToSite, showDeliverySite, batchToSite, the distance-rule check, the picture
 * check, and finally sendOrder.
 */
package com.evsatro.themeUI.fragment.home.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.example.core_map.entity.MLocationSuccess
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapLocationService
import com.evsatro.activity.ChatActivity
import com.evsatro.activity.LogoutActivity
import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.activity.NewPathActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.OrderSettingActivity
import com.evsatro.activity.WebViewActivity
import com.evsatro.activity.historyOrder.NewHistoryOrderActivity
import com.evsatro.activity.web.InsuranceWebActivity
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.center.model.Site
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.ScanGetOrdersActivity
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.workState.WorkCheckData
import com.evsatro.normalMode.views.workState.WorkCheckManager
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.pop.VisitorTipsPop
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.Global
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.createSpannerString
import com.evsatro.util.isMustPicSend
import com.evsatro.util.isValidContext
import com.evsatro.util.show
import com.evsatro.util.showSelectDeliverySiteDialog
import com.evsatro.util.shortToast
import com.evsatro.util.stringResources
import com.evsatro.views.DepositDialog
import com.evsatro.views.SimpleDialog
import com.lxj.xpopup.core.BasePopupView
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.EventBus

/**
 * HomeFragment 用到的点击事件相关的处理
 */
class HomeClickHelper(
    private val context: Context,
    private val activity: FragmentActivity,
    private val viewModel: HomeUIViewModel
) {

    /**
     * 跳转个人中心页面
     */
    fun goMineCenter() {
        // isVisitor has already shown the visitor pop when it returns true, so the method only has
        // to stop here.
        if (isVisitor()) return//如果是访客
        context.startActivity(Intent(context, NewMineCenterActivity::class.java).apply {
            putExtra("mode", 0)
        })
    }

    /**
     * 跳转搜索页面
     */
    fun goSearch() {
        // These navigation methods start their activity with no extras and no visitor check,
        // unlike goMineCenter and workStatusClick.
        context.startActivity(Intent(context, SearchOrderActivity::class.java))
    }

    /**
     * 跳转消息页面
     */
    fun goNotice() {
        context.startActivity(Intent(context, NotificationActivity::class.java))
    }

    /**
     * 跳转在线客服页面
     */
    fun goChat() {
        context.startActivity(Intent(context, ChatActivity::class.java))
    }

    /**
     * 跳转历史页面
     */
    fun goHistory() {
        context.startActivity(Intent(context, NewHistoryOrderActivity::class.java))
    }

    /**
     * 跳转预警页面
     */
    fun goWarning() {
        context.startActivity(Intent(context, WarningNewActivity::class.java))
    }

    /**
     * 跳转订单设置页面
     */
    fun goOrderSetting() {
        context.startActivity(Intent(context, OrderSettingActivity::class.java))
    }

    /**
     * 工作状态点击
     */
    fun workStatusClick() {
        // A visitor gets the visitor pop instead of a state check.
        if (isVisitor()) return//如果是访客
        // The first callback gets the check result and the second gets a title and content to show
        // in an acknowledge-only dialog. The result's fields are read in order: deposit first,
        // then whether the courier may change state.
        viewModel.getStateCheck({
            if (it.getIntValue("need_deposit") == 1)//需要缴纳押金
                DepositDialog().show(activity.supportFragmentManager, "DepositDialog")
            else { //不需要押金
                // When the courier may not switch directly, the check data goes to
                // WorkCheckManager. The setup must run before showDiaLog, which is why it sits in
                // also. checkStage is 1 when the user's state is "-1" and 2 otherwise, so a user
                // with state "0" gets stage 2.
                if (it.getIntValue("allow_courier_state") == 0) {//骑手无权限更改状态
                    val data = WorkCheckData(
                        checkStage = if (GlobalVariables.user?.state == "-1") 1 else 2,
                        workStateCheckType = it.getIntValue("work_state_check_type"),
                        needAttendance = it.getIntValue("need_attendance"),
                        allowCourierState = it.getIntValue("allow_courier_state"),
                        workStateCheckTypeSub = it.getIntValue("work_state_check_type_sub")
                    )
                    WorkCheckManager().also { manager ->
                        manager.setworkCheckData(data)
                    }.showDiaLog()
                } else {
                    // The prompt text follows the current state: "0" asks to go to rest, any other
                    // value asks to start taking orders.
                    show(
                        context,
                        "切换工作状态",
                        if (GlobalVariables.user?.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态",
                        "取消",
                        "确认",
                        { dialogInterface -> dialogInterface?.dismiss() },
                        { dialogInterface ->
                            dialogInterface?.dismiss()
                            // The first switch always sends an empty reason and no images.
                            changeState(
                                allow_courier_state = it.getIntValue("allow_courier_state"),
                                need_attendance = it.getIntValue("need_attendance"),
                                reason = "",
                                imageString = ""
                            )
                        }
                    )
                }
            }
        }) { title, content ->
            show(
                context,
                title,
                content,
                null,
                "知道了"
            ) { dialogInterface ->
                dialogInterface?.dismiss()
            }
        }
    }

    /**
     * 是否是访客点击
     */
    private fun isVisitor(): Boolean {
        // Returns true when the user is a visitor, after showing the pop, so callers can return at
        // once. A null user counts as not a visitor.
        return if (GlobalVariables.user?.is_visitor() == "1") {
            // The base URL already carries a query string, so openUrl can append its tag with "&".
            val url =
                "${stringResources(R.string.base_url)}/wechat/courier/apply?oemID=${stringResources(R.string.oem)}" +
                        "&hideNav=1" +
                        "&applyForStatus=${GlobalVariables.user?.visitor_status}" +
                        "&visitor_id=${GlobalVariables.user?.visitor_id}" +
                        "&model=Admin"
            // The pop gets the visitor status, with "0" when it is null, and three actions: open
            // the application page, confirm log out, or open LogoutActivity.
            VisitorTipsPop(
                activity,
                GlobalVariables.user?.visitor_status ?: "0",
                {
                    // Only this team type tries to attach a location tag. The callback that
                    // receives a string opens the page with it. The other path and the guide's
                    // negative button open it with an empty tag, so the visitor can still apply
                    // when location fails or is refused.
                    if (GlobalVariables.courierMatchTeamType == "1") {
                        AMapTagUtil.getInstance().getTag(
                            {}, {}, { str ->
                                openUrl(url, str)
                            },
                            {
                                openUrl(url, "")
                            }, true,
                            {
                                PermissionDetailGuide.showGuide(
                                    "定位",
                                    "提示",
                                    "允许定位权限后，系统将根据您的位置自动选择站点;不开启也可手动选择",
                                    "去开启",
                                    "暂不开启，去报名",
                                    activity,
                                    negativeListener =
                                    {
                                        openUrl(url, "")
                                    }
                                )
                            }
                        )
                    } else {
                        openUrl(url, "")
                    }
                },
                { logoOut() },
                { context.startActivity(Intent(context, LogoutActivity::class.java)) }
            ).show()
            true
        } else {
            false
        }
    }

    /**
     * Builds the web page address from a prefix that already has a query string.
     */
    private fun openUrl(url: String, tag: String) {
        // The tag parameter is always appended, even when empty. For example, tag "120.1,30.2"
        // ends the address with "&model=Admin&tag=120.1,30.2".
        val realUrl = "$url&tag=$tag"
        context.startActivity(
            Intent(
                context,
                WebViewActivity::class.java
            ).putExtra("url", realUrl).putExtra("title", "报名信息")
        )
    }

    /**
     * 跳转保险专区
     */
    fun goInsuredCenter() {
        context.startActivity(Intent(context, InsuranceWebActivity::class.java))
    }

    /**
     * 刷新主界面
     */
    fun mainRefresh() {
        // Passes straight to the view model; nothing is refreshed here.
        viewModel.mainRefresh()
    }

    /**
     * 上下班状态切换
     * @param allow_courier_state 1允许骑手更改状态 0不允许
     * @param need_attendance 是否需要考勤
     * @param reason 原因
     * @param imageString 多张图片用","拼接起来
     */
    private fun changeState(
        allow_courier_state: Int,
        need_attendance: Int,//是否需要考勤
        reason: String,
        imageString: String
    ) {
        // Only a shift that needs attendance fetches a location tag. The first two callbacks show
        // and hide the progress dialog. Both result callbacks send the tag they get, so the switch
        // goes ahead either way. Without attendance the tag is empty. Every path starts with
        // force_check "0".
        if (need_attendance == 1) {
            //需要考勤时获取tag并上报
            AMapTagUtil.getInstance().getTag(
                { viewModel.updateShowProgressDialog(true) },
                { viewModel.updateShowProgressDialog(false) }, { tag ->
                    updateState(allow_courier_state, tag, "0", reason, imageString)
                }, { tag ->
                    updateState(allow_courier_state, tag, "0", reason, imageString)
                }
            )
        } else
            updateState(allow_courier_state, "", "0", reason, imageString)
    }

    /**
     * 请求切换上下班状态
     * @param allow_courier_state 1允许骑手更改状态 0不允许
     * @param tag 需要上报的tag
     * @param force_check 0=不强制，1=强制切换
     * @param reason 原因
     * @param imageString 多张图片用","拼接起来
     */
    private fun updateState(
        allow_courier_state: Int,
        tag: String,
        force_check: String,
        reason: String,
        imageString: String
    ) {
        // The requested state is the opposite of the current one. From "0" it asks for "-1", and
        // from "-1" or any other value it asks for "0".
        val state = if (GlobalVariables.user?.state == "0") "-1" else "0"
        // The warning text is chosen before the request so the code-214 dialog can use it. When
        // clock_range_switch is 1 it also mentions the attendance penalty.
        val message =
            if (GlobalVariables.user?.clock_range_switch == 1) """
            您未在规定地点进行操作
            ${if (GlobalVariables.user?.state == "0") "将受到上下班考勤惩罚是否进入休息状态" else "将受到上下班考勤惩罚是否进入接单状态"}
            """.trimIndent()
            else """
            您未在规定地点进行操作
            ${if (GlobalVariables.user?.state == "0") "是否确认进入休息状态" else "是否确认进入接单状态"}
            """.trimIndent()
        // The response code picks the branch. 214 means the courier is outside the allowed place,
        // 202 carries a title and content to show, 200 is success, and anything else shows the
        // response's message.
        viewModel.updateState(
            allow_courier_state,
            tag,
            force_check,
            reason,
            imageString,
            state,
            { response ->
                if (response.getIntValue("code") == 214) {
                    show(
                        context,
                        "切换状态异常",
                        message,
                        "取消",
                        "确认",
                        { dialogInterface ->
                            dialogInterface?.dismiss()
                        },
                        { dialogInterface ->
                            dialogInterface?.dismiss()
                            // After confirming, the same request is sent again with force_check
                            // "1". A second 214 prompts again and sends again.
                            updateState(
                                allow_courier_state,
                                tag,
                                force_check = "1",
                                reason,
                                imageString
                            )
                        })
                } else if (response.getIntValue("code") == 202) {
                    //信息提示
                    show(
                        context,
                        response.getString("title"),
                        response.getString("content"),
                        null,
                        "知道了"
                    ) { dialogInterface ->
                        dialogInterface?.dismiss()
                    }
                } else if (response.getIntValue("code") == 200) {
                    // Only a courier allowed to change state has the new state saved, the
                    // "ChangeState" event posted and the user info reloaded. Otherwise the switch
                    // only goes out as a request, so local state stays as it was.
                    if (allow_courier_state == 1) {
                        SharedPreferenceUtil.putString("state", state)
                        EventBus.getDefault().post(MessageEvent("ChangeState"))
                        viewModel.getInfo()
                    } else {
                        CommonUtils.toast("已发送申请")
                    }
                } else {
                    CommonUtils.toast(response.getString("message"))
                }
            })
    }

    /**
     * 扫描按钮点击
     */
    fun scanClick() {
        // Stops when isValidContext is false for the context.
        if (!context.isValidContext())
            return
        // The user info is reloaded before scan_collect_mode is read, so the check uses fresh
        // server data.
        viewModel.getInfo({
            if (GlobalVariables.user?.scan_collect_mode == 0) {
                CommonUtils.toast("您的团队未对您开放收单权限")
            } else {
                // The notice pop goes up before the request and is dismissed on both outcomes, so
                // it never stays open after the request.
                PermissionNotifyPop.show(context, PermissionNotifyType.CAMERA_STORAGE)
                AndPermission.with(context).runtime()
                    .permission(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        context.startActivity(
                            Intent(
                                context,
                                ScanGetOrdersActivity::class.java
                            )
                        )
                    }.onDenied {
                        PermissionNotifyPop.dismiss()
                        // A refused camera or storage permission opens the settings guide instead
                        // of the scan page.
                        PermissionDetailGuide.showGuide("拍照", activity)
                    }.start()
            }
        })
    }

    /**
     * 规划路径系列
     */
    //取消路径规划
    fun cancelPath() {
        // Only forwards to the view model.
        viewModel.cancelPath()
    }

    //开始路径规划
    fun clickPath() {
        // A null selection counts as empty, which always passes the limit.
        val selectOrderIds = viewModel.selectOrderIds.value ?: ArrayList()
        // The limit falls back to 10 when there is no user or no limit. For example, 12 selected
        // orders with a limit of 10 only shows the toast.
        val size = GlobalVariables.user?.courier_route_order_num ?: 10
        if (selectOrderIds.size > size) {
            ToastUtils.toast("订单数量不能超过${size}个")
        } else {
            context.startActivity(Intent(context, NewPathActivity::class.java).apply {
                // The extra comes from getSelectOrderIdString, not from the list checked above.
                putExtra("ids", viewModel.getSelectOrderIdString())
            })
            // The selection is cleared only after the path page has been started.
            viewModel.clearSelectOrderId()
        }
    }

    /**
     * 批量转交接力站
     * @param selectSiteLauncher // 注册转交站点按钮对应的回调
     * @param onRememberTagCallback //获取到站点后回调当前定位tag
     */
    fun clickBatchToSite(
        selectSiteLauncher: ActivityResultLauncher<Intent>,
        onRememberTagCallback: (tag: String) -> Unit
    ) {
        // Stops when isValidContext is false for the context.
        if (!context.isValidContext())
            return
        // The two checks run in order, so an order that is not in relay mode is reported before
        // one that is not in delivery. Either one ends the flow before the confirmation.
        if (viewModel.orderIsNotRelayMode()) {
            show(
                context,
                "提示",
                "有非接力配送订单，不能批量操作，请重新选择",
                null,
                "我知道了",
                null
            ) { dialog ->
                dialog?.dismiss()
            }
            return
        }
        if (viewModel.orderIsNotRunning()) {
            show(
                context,
                "提示",
                "有非配送中订单，不能批量操作，请重新选择",
                null,
                "我知道了",
                null
            ) { dialog ->
                dialog?.dismiss()
            }
            return
        }
        // The count only fills the confirmation text, and a null selection shows 0. With 3 orders
        // the text highlights "3单" in R.color.main.
        val selectOrderIds = viewModel.selectOrderIds.value
        val orderNums = selectOrderIds?.size ?: 0
        val spanString = "是否将${orderNums}单接力配送订单批量转至站点".createSpannerString(
            context,
            "${orderNums}单",
            false,
            R.color.main
        )
        show(
            context,
            "提示",
            spanString,
            " 取消",
            "确认",
            { dialogInterface: BasePopupView? ->
                dialogInterface?.dismiss()
            }) { dialogInterface: BasePopupView? ->
            //如果没有开启定位权限则弹窗提示开启
            PermissionNotifyPop.show(activity, PermissionNotifyType.LOCATION)
            // The location permission is requested only after the user confirms, with the notice
            // pop shown beforehand.
            AndPermission
                .with(activity).runtime()
                .permission(Global.localPermissions)
                .onGranted {//授权同意
                    // Any exception thrown while creating or starting the location service is
                    // printed and the flow stops quietly.
                    try {
                        PermissionNotifyPop.dismiss()
                        KeloopMapFactory.createMapLocationService(activity).startLocation(object :
                            MapLocationService.OnLocationProcessListener {
                            // The tag is longitude first, then latitude, joined by a comma, for
                            // example "120.15,30.28". It is used to fetch the relay sites.
                            override fun handleLocationSuccess(locationSuccess: MLocationSuccess) {
                                //定位成功
                                val mTag =
                                    locationSuccess.latLng.longitude.toString() + "," + locationSuccess.latLng.latitude.toString()
                                // Once the sites arrive, the tag goes to the caller before the
                                // site dialog opens.
                                viewModel.getAllRelaySites(mTag) { siteList: List<Site> ->
                                    onRememberTagCallback.invoke(mTag)
                                    showDeliverySite(siteList, mTag, selectSiteLauncher)
                                }
                            }

                            override fun handleLocationError(result: String) {
                                // A location error only shows a toast, so no site dialog appears.
                                CommonUtils.toast("定位异常:$result")
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .onDenied {
                    PermissionNotifyPop.dismiss()
                    PermissionDetailGuide.showGuide("定位", activity)//引导去开启
                }
                .start()
            // The confirmation closes as soon as the permission request starts, without waiting
            // for its result.
            dialogInterface?.dismiss()
        }
    }

    /**
     * Shows the site picker for the fetched sites together with the launcher the caller
     * registered.
     */
    private fun showDeliverySite(
        siteList: List<Site>,
        tag: String,
        selectSiteLauncher: ActivityResultLauncher<Intent>
    ) {
        // A null site or an empty siteId only shows a toast, and nothing is transferred.
        showSelectDeliverySiteDialog(
            activity = activity,
            siteList = siteList,
            selectSiteLauncher = selectSiteLauncher,
            callback = { site: Site? ->
                val siteId = site?.siteId ?: ""
                if (TextUtils.isEmpty(siteId))
                    shortToast("请选择送达到的站点")
                else
                    batchToSite(siteId, tag)
            }
        )
    }

    /**
     * 批量转交、转交后判断是否需要拍照
     */
    fun batchToSite(siteId: String, tag: String) {
        //在转交前通知服务器触发超速超距规则
        if (GlobalVariables.user?.over_func != 0) {
            // The distance rule is checked first, then the picture proof, and only then are the
            // orders sent. A null user or null field also counts as not 0 and takes the check.
            showDistanceRule(siteId, tag)
        } else if (GlobalVariables.user?.picture_proof != 0) {
            showPictureProof(siteId, tag)
        } else {
            sendOrder(siteId)
        }
    }

    // 显示超速超距规则
    private fun showDistanceRule(siteId: String, tag: String) {
        // Gets the text of the uploaded images for this check.
        var imgListString = ""
        // Code 200 continues to the picture step or sends the orders, and 214 offers the photo
        // pop. 221 shows the message in a dialog, and any other code shows the message as a toast.
        viewModel.showDistanceRule(siteId, tag) { response ->
            if (response.getIntValue("code") == 200) {
                if (GlobalVariables.user?.picture_proof != 0) {
                    showPictureProof(siteId, tag)
                } else
                    sendOrder(siteId)
            } else if (response.getIntValue("code") == 214) {
                PicSelectTipsPop(
                    context,
                    "提示",
                    "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                    "继续",
                    "取消",
                    { view, imgList ->
                        imgListString = imgList?.joinToString(",") ?: ""
                        // The chosen image paths, joined with commas, are uploaded with the tag.
                        // The step that follows runs only in the upload's callback, after the pop
                        // has been dismissed.
                        viewModel.uploadLocationPic(tag, imgListString) {
                            imgListString = it
                            view?.dismiss()
                            if (GlobalVariables.user?.picture_proof != 0) {
                                showPictureProof(siteId, tag)
                            } else
                                sendOrder(siteId)
                        }
                    },
                    {
                        // Cancelling stops the whole transfer; nothing is sent. The pop closes
                        // itself.
                    }).show(false, Gravity.START)
            } else if (response.getIntValue("code") == 221) {
                // This dialog only shows the server message and ends the transfer.
                SimpleDialog.Builder().setTitle("提示")
                    .setMessage(response.getString("message"))
                    .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                    .show(activity)
            } else
                CommonUtils.toast(response.getString("message"))
        }
    }

    // 是否需要拍照
    private fun showPictureProof(siteId: String, tag: String) {
        // Only selected orders that need a photo on delivery are collected. A null selection sends
        // at once.
        val orderIds = viewModel.selectOrderIds.value ?: ArrayList()
        val mustIds = arrayListOf<String>()
        for (order in orderIds) {
            if (order.isMustPicSend())
                mustIds.add(order.order_id)
        }
        if (mustIds.isEmpty())
            sendOrder(siteId)
        else {
            // The dialog gets the needed ids joined with commas, the tag and the picture rule,
            // with 0 when the rule is null.
            val picCertificateRule = GlobalVariables.user?.picture_proof
            val bundle = Bundle()
            bundle.putString("order_id", mustIds.joinToString(","))
            bundle.putString("buttonName", "确认送达")
            bundle.putString("tag", tag)
            bundle.putInt("rule", picCertificateRule ?: 0)
            val dialog = PicCertificateDialog.newInstance(bundle)
            dialog.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
                // The orders are sent only after the dialog reports that the upload is finished.
                override fun onUploadOver() {
                    sendOrder(siteId)
                }

                override fun goToOtherPage() {
                }
            })
            dialog.show(activity.supportFragmentManager, "PicCertificateDialog")
        }
    }

    /**
     * 进行转交
     */
    private fun sendOrder(siteId: String) {
        // The view model does the transfer with its own selected orders; only the site id is
        // passed.
        viewModel.batchToSite(siteId)
    }

    /**
     * 退出登录
     */
    fun logoOut() {
        // Also reached from the visitor pop. The log out runs only after confirming; cancelling
        // just closes the dialog.
        show(
            context,
            "提示",
            "确认退出登录？",
            "取消",
            "确认",
            { dialogInterface ->
                dialogInterface?.dismiss()
            }
        ) { dialogInterface ->
            dialogInterface?.dismiss()
            CommonUtils.logout()
        }
    }

}
