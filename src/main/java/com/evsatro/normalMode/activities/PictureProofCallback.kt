package com.evsatro.normalMode.activities

import com.evsatro.model.Order
import com.evsatro.normalMode.views.PicCertificateDialog

class PictureProofCallback(
    private val option: String,
    private val activity: SearchOrderActivity,
    private val order: Order,
    private val tag: String,
    private val force: Boolean
) : PicCertificateDialog.IPicCertificate {

    override fun onUploadOver() {
        // Option "5" goes to leaveSendOrder, and any other value goes to sendOrder. Both pass the
        // stored force flag.
        if (option == "5") {
            activity.leaveSendOrder(order, tag, force)
        } else {
            activity.sendOrder(order, tag, force)
        }
        // The dialog reference is cleared only after the send call is made.
        activity.picCertificateDialog = null
    }

    override fun goToOtherPage() {}
}
