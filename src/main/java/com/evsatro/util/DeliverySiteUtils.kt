package com.evsatro.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.evsatro.center.model.Site
import com.evsatro.normalMode.activities.ScanTransferOrdersActivity
import com.evsatro.normalMode.dialogs.SelectSiteDialog

/**
 * Lets the courier pick the relay site to hand orders to: recommended sites ("recommend" = "1")
 * first, the rest below. "扫码" opens ScanTransferOrdersActivity through selectSiteLauncher, which
 * comes back with result 1002 and the scanned site.
 */
fun showSelectDeliverySiteDialog(
    activity: Activity,
    siteList: List<Site>,
    selectSiteLauncher: ActivityResultLauncher<Intent>,
    callback: (Site) -> Unit
) {
    val dialog = SelectSiteDialog(
        activity,
        siteList.filter { it.recommend == "1" },
        siteList.filter { it.recommend != "1" }
    )
    dialog.onSiteSelectedListener = callback
    dialog.onScanCodeListener = {
        selectSiteLauncher.launch(Intent(activity, ScanTransferOrdersActivity::class.java))
    }
    dialog.show()
}
