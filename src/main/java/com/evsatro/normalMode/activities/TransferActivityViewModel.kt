/*
 * Holds the state behind the order transfer screen and sends the transfer request.
 * parseInitialData must run first: it stores the order id and fee settings and splits the payload
 * into raw courier and group JSON strings and four on/off flags. initCourierData and initGroupData
 * then turn those strings into master lists and publish them through LiveData. The search methods
 * filter from the master lists, and the select methods drive the confirm-button LiveData. transfer
 * either opens TransferDialog to collect a fee or goes straight to postTransfer, which reports the
 * outcome through callBack.
 */
package com.evsatro.normalMode.activities

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.Couriers
import com.evsatro.model.Groups
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.PinyinUtils
import com.evsatro.views.TransferDialog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * Keeps no reference to a view: the activity and callbacks are passed into transfer on each call.
 */
class TransferActivityViewModel : ViewModel() {

    // ==================== 通用字段 ====================

    var orderId: String = ""
    /**
     * Raw JSON array text copied out of the payload by parseInitialData and parsed only later, in
     * initCourierData.
     */
    var couriersJson: String = ""
    var unableCouriersJson: String = ""

    /**
     * Fee settings JSON; while it is empty, transfer does nothing.
     */
    var transferData: String = ""
    var groupsJson: String = ""
    /**
     * Each of these four flags is true only when its payload field is the string "1". A value of
     * "0", any other value or a missing field gives false.
     */
    var transferCourierEnabled = false
    var transferGroupEnabled = false
    var transferSystemEnabled = false
    var transferSourceEnabled = false
    /**
     * Set by initCourierData, not by parseInitialData, so it stays false until the courier list
     * has been built.
     */
    var hasUnableCouriers = false

    // ==================== 数据解析 ====================

    fun parseInitialData(data: String?, transferData: String?, order_id: String?) {
        this.orderId = order_id ?: ""
        this.transferData = transferData ?: ""

        val json = JSON.parseObject(data)
        unableCouriersJson = json.getString("unauth_couriers") ?: ""
        couriersJson = json.getString("couriers") ?: ""
        groupsJson = json.getString("groups") ?: ""

        transferCourierEnabled = (json.getString("transfer_courier") ?: "0") == "1"
        transferGroupEnabled = (json.getString("transfer_group") ?: "0") == "1"
        transferSystemEnabled = (json.getString("transfer_system") ?: "0") == "1"
        transferSourceEnabled = (json.getString("transfer_source") ?: "0") == "1"
    }

    // ==================== 骑手相关 ====================

    /** 选中的骑手 ID */
    val transferId = MutableLiveData("")

    /** 确定按钮是否可用 */
    val isCourierConfirmEnabled = MutableLiveData(false)

    /**
     * Master list, with enabled couriers first and then disabled ones, and the current user left
     * out. searchCouriers only reads it, so clearing a search restores every entry.
     */
    private var _couriersAll: List<TransferCourierBean> = mutableListOf()

    val couriersShow = MutableLiveData<List<TransferCourierBean>>()
    val unableCouriersShow = MutableLiveData<List<TransferCourierBean>>()

    /** 初始化骑手数据 */
    fun initCourierData() {
        val couriers: MutableList<Couriers> = JSON.parseArray(couriersJson, Couriers::class.java) ?: mutableListOf()
        val unableCouriers: MutableList<Couriers> = JSON.parseArray(unableCouriersJson, Couriers::class.java) ?: mutableListOf()

        // With no logged-in user this is "", so only couriers whose id is also "" would be
        // dropped.
        val courierId = GlobalVariables.user?.courier_id ?: ""

        val couriersAllTemp = mutableListOf<TransferCourierBean>()
        for (item in couriers) {
            if (item.courier_id != courierId) {
                couriersAllTemp.add(TransferCourierBean(courier = item))
            }
        }

        val unableCouriersTemp = mutableListOf<Couriers>()
        for (item in unableCouriers) {
            if (item.courier_id != courierId) {
                unableCouriersTemp.add(item)
            }
        }

        // Unauthorised couriers are added after the authorised ones with enable = false. That
        // order is what an empty search splits back into the two shown lists.
        for (item in unableCouriersTemp) {
            couriersAllTemp.add(TransferCourierBean(courier = item, enable = false))
        }

        _couriersAll = couriersAllTemp
        hasUnableCouriers = unableCouriersTemp.isNotEmpty()

        // An empty query publishes the initial split: enabled couriers in couriersShow and
        // disabled ones in unableCouriersShow.
        searchCouriers("")
    }

    /** 搜索骑手（按关键词过滤） */
    fun searchCouriers(query: String) {
        val couriersTemp = mutableListOf<TransferCourierBean>()
        val unableCouriersTemp = mutableListOf<TransferCourierBean>()

        for (item in _couriersAll) {
            if (PinyinUtils.matchesQuery(item.courier.courier_name, query)) {
                // Only an empty query keeps the two groups apart. With text, every match goes into
                // couriersShow and unableCouriersShow becomes empty. Example: A is enabled and B
                // is disabled. Query "" gives [A] and [B]; a query matching both gives [A, B] and
                // [].
                if (query.isEmpty()) {
                    if (item.enable) {
                        couriersTemp.add(item)
                    } else {
                        unableCouriersTemp.add(item)
                    }
                } else {
                    couriersTemp.add(item)
                }
            }
        }

        couriersShow.value = couriersTemp
        unableCouriersShow.value = unableCouriersTemp
    }

    /** 选中骑手 ID（toggle: 再次点击取消选中） */
    fun selectTransferId(id: String) {
        // Toggle: if the selection is "7", selecting "7" gives "" and selecting "8" gives "8".
        transferId.value = if (transferId.value == id) "" else id
        // The confirm button follows the selection, so deselecting by toggle disables it again.
        isCourierConfirmEnabled.value = !transferId.value.isNullOrEmpty()
    }

    // ==================== 分组相关 ====================

    /** 选中分组 ID */
    val groupId = MutableLiveData("")

    /** 确定按钮是否可用 */
    val isGroupConfirmEnabled = MutableLiveData(false)

    /**
     * Kept apart from groupsShow so that each search filters the full list, not the result of the
     * last search.
     */
    private var _groupsAll: MutableList<Groups> = mutableListOf()
    val groupsShow = MutableLiveData<List<Groups>>()

    /** 初始化分组数据 */
    fun initGroupData() {
        val groups: MutableList<Groups> = JSON.parseArray(groupsJson, Groups::class.java) ?: mutableListOf()
        _groupsAll = groups
        groupsShow.value = groups
    }

    /** 搜索分组（按关键词过滤） */
    fun searchGroups(query: String) {
        val filteredGroups = mutableListOf<Groups>()
        for (item in _groupsAll) {
            // Plain case-sensitive substring match on group_name; an empty query keeps every
            // group.
            if (item.group_name.contains(query)) {
                filteredGroups.add(item)
            }
        }
        groupsShow.value = filteredGroups
    }

    /** 选中分组 ID */
    fun selectGroupId(id: String) {
        // Unlike selectTransferId there is no toggle: selecting the same id again keeps it
        // selected.
        groupId.value = id
        isGroupConfirmEnabled.value = !groupId.value.isNullOrEmpty()
    }

    // ==================== 转单 ====================

    /**
     * 重置选择状态
     * 清空所有选中项和按钮启用状态
     */
    fun clearSelection() {
        // Resets both the courier and the group selection together with their confirm buttons.
        transferId.value = ""
        groupId.value = ""
        isCourierConfirmEnabled.value = false
        isGroupConfirmEnabled.value = false
    }

    /**
     * 执行转单
     * @param transfer_id 转单骑手ID
     * @param order_id 订单ID
     * @param group_id 分组ID（转单按分组时传入）
     * @param transfer_source 转单来源
     * @param transfer_source_remark 转单来源补充说明
     * @param callBack 转单结果回调
     */
    fun transfer(
        context: FragmentActivity,
        transfer_id: String,
        order_id: String,
        group_id: String = "",
        transfer_system: String = "0",
        transfer_source: String = "0",
        transfer_source_remark: String = "",
        before: (() -> Unit)? = null, after: (() -> Unit)? = null,
        callBack: (isSuccess: Boolean) -> Unit,
    ) {
        // Returns without calling callBack, before, after or the network, so the caller gets no
        // result in this case.
        if (transferData.isEmpty()) return

        val transferDataJson = JSON.parseObject(transferData)
        // getIntValue yields 0 when the key is absent, so the fee dialog appears only when the
        // value is exactly 1.
        val openTransferFee = transferDataJson.getIntValue("open_transfer_fee")

        if (openTransferFee == 1) {
            // 开启转单手续费，显示输入弹窗
            val transferDialog = TransferDialog()
            transferDialog.transferData = transferDataJson
            // The request is sent only when the dialog calls this listener; its value is turned
            // into a string with "" + it and sent as the fee.
            transferDialog.transferListener = {
                // 弹窗返回填写的手续费
                postTransfer(
                    transfer_id,
                    order_id, group_id, transfer_system, transfer_source, transfer_source_remark,
                    callBack,
                    before, after,
                    context,
                    "" + it
                )
            }
            transferDialog.show(context.supportFragmentManager, "transfer")

        } else {
            // 直接调用接口
            postTransfer(
                transfer_id,
                order_id, group_id, transfer_system, transfer_source, transfer_source_remark,
                callBack,
                before, after,
                context
            )
        }

    }

    private fun postTransfer(
        transfer_id: String,
        order_id: String,
        group_id: String,
        transfer_system: String,
        transfer_source: String,
        transfer_source_remark: String,
        callBack: (isSuccess: Boolean) -> Unit,
        before: (() -> Unit)? = null, after: (() -> Unit)? = null,
        context: FragmentActivity,
        fee: String = ""
    ) {
        // Every value goes as a form field, including empty strings such as group_id and fee when
        // they are not used. courier_tag carries the stored coordinates as "longitude,latitude".
        OkHttpUtils.post()
            .url(UrlConstants.TRANSFER)
            .headers(CommonUtils.getHeader())
            .addParams("transfer_id", transfer_id)
            .addParams("order_id", order_id)
            .addParams("group_id", group_id)
            .addParams("transfer_system", transfer_system)
            .addParams("fee", fee)
            .addParams("transfer_source", transfer_source)
            .addParams("transfer_source_remark", transfer_source_remark)
            .addParams("courier_tag", "${GlobalVariables.longitude},${GlobalVariables.latitude}")
            .build()
            .execute(object : StringCallback() {

                // A network failure reports false and shows a toast; no popup is shown.
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.invoke(false)
                    CommonUtils.toast("网络异常")
                }

                // before and after wrap the request through OkHttpUtils callbacks, for example so
                // the caller can show and hide a loading state.
                override fun onBefore(request: Request, id: Int) {
                    before?.invoke()
                }

                override fun onAfter(id: Int) {
                    after?.invoke()
                }

                override fun onResponse(response: String, id: Int) {
                    val jsonObject = JSON.parseObject(response)
                    // Any code other than 200, including a missing code that reads as 0, shows the
                    // server message in a popup and reports false.
                    if (jsonObject.getIntValue("code") != 200) {
                        CommonTipsPop(
                            context,
                            tip = jsonObject.getString("message"),
                            title = "转单失败", leftBtnText = "知道了",
                            onRDismiss = { }
                        ).show()
                        callBack.invoke(false)
                        return
                    }
                    // 发送主页标记数量更新事件
                    KtBus.getInstance().post(createMainMarkNumEventBean(jsonObject.getJSONObject("data")))
                    CommonUtils.toast("转单成功")
                    EventBus.getDefault().post(MessageEvent("OrderInfoNorFragment.transferFinish"))
                    callBack.invoke(true)
                }

            })
    }

}
