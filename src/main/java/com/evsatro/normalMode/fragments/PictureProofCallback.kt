package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.evsatro.normalMode.views.PicCertificateDialog

class PictureProofCallback(private val option: String?, private val fragment: OrdersFragment, private val order: Order, private val tag: String, private val force: Boolean) :
    PicCertificateDialog.IPicCertificate {
    override fun onUploadOver() {
        // Only "5" uses leaveSendOrder; any other option, including null, uses sendOrder.
        if (option == "5") {
            fragment.leaveSendOrder(order, tag, force)
        } else {
            fragment.sendOrder(order, tag, force)
        }
        // Cleared only after the send call, so the fragment drops the finished dialog.
        fragment.picCertificateDialog = null
    }

    override fun goToOtherPage() {
        fragment.isVisibleRefresh = false
    }
}
