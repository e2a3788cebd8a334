package com.evsatro.normalMode.activities

import android.text.TextUtils
import com.evsatro.center.model.Site
import com.evsatro.model.Order
import com.evsatro.util.shortToast
import kotlin.jvm.internal.Ref

class DeliverySiteHandler(
    private val siteIdRef: Ref.ObjectRef<String>,
    private val activity: SearchOrderActivity
) : (Site?) -> Unit {

    override fun invoke(site: Site?) {
        // A null site or siteId is stored as "". That shows a toast and skips sending.
        siteIdRef.element = site?.siteId ?: ""
        if (TextUtils.isEmpty(siteIdRef.element)) {
            shortToast("请选择送达到的站点")
        } else {
            activity.order?.siteId = siteIdRef.element
            // A null tag is sent as "", and a null order makes this a no-op.
            activity.order?.let {
                activity.processSendOrder(it, activity.tag ?: "", true)
            }
        }
    }
}
