package com.evsatro.activity

import android.text.TextUtils
import com.evsatro.center.model.Site
import com.evsatro.util.shortToast
import kotlin.jvm.internal.Ref

/**
 * 配送站点被选择事件处理类
 * @param siteIdRef 站点ID引用
 * @param owner 订单页面Activity对象
 */
internal class DeliverySiteSelected(private val siteIdRef: Ref.ObjectRef<String>, private val owner: OrderDetailNewActivity): (Site?) -> Unit {
    /**
     * 站点完成选中后要执行的操作
     * @param site 站点信息对象
     */
    override fun invoke(site: Site?) {
        // 获取站点ID
        siteIdRef.element = site?.siteId ?: ""
        // A null site gives an empty ID, and the ref is updated with it before this check, but no
        // order is sent.
        if (TextUtils.isEmpty(siteIdRef.element)) {
            shortToast("请选择送达到的站点")
            return
        }
        // 开始发送送达到站点的订单
        owner.orderInfo?.siteId = siteIdRef.element
        // Assumes orderInfo is set; a null here throws.
        owner.processSendOrder(owner.orderInfo!!, owner.tag ?: "", true)
    }

}
