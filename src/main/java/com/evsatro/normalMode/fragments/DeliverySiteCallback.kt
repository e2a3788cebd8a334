package com.evsatro.normalMode.fragments

import com.evsatro.center.model.Site
import com.evsatro.util.shortToast
import kotlin.jvm.internal.Ref

internal class DeliverySiteCallback(val siteId: Ref.ObjectRef<String>, private val fragment: OrdersFragment) :
    (Site?) -> Unit {
    override fun invoke(site: Site?) {
        // A null site or null siteId gives an empty id; the shared ref always holds the chosen
        // value for the caller.
        siteId.element = site?.siteId ?: ""
        if (siteId.element.isEmpty()) {
            shortToast("请选择送达到的站点")
        } else {
            // Does nothing when the fragment has no order; a null tag is sent as empty.
            fragment.order?.siteId = siteId.element
            fragment.order?.let {
                fragment.processSendOrder(it, fragment.tag ?: "", true)
            }
        }
    }
}
