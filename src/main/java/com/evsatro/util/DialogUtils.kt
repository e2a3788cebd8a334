/*
 * Builds the app's shared dialogs and popups: a generic two-button dialog, the real-name
 * verification status dialog, the agreement consent dialog and a phone-number picker. Each
 * function stands alone and needs only the caller's Context or host. GlobalVariables.user supplies
 * the verification status, rejection reason and team phone. Agreement bodies reach
 * AgreementActivity through AgreementCache rather than the Intent, keyed by id followed by type.
 * Agreeing saves a flag through DeviceConfigUtil before the caller's callback runs.
 */
package com.evsatro.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evsatro.activity.AgreementActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Agreement
import com.evsatro.pop.CommonMenuPop
import com.evsatro.views.AgreementDialog
import com.evsatro.views.SimpleDialog
import com.qingyun.distributor.R

object DialogUtils {
    /**
     * Each button is added only when its listener is non-null, so a label passed without a
     * listener produces no button. Listeners receive the DialogFragment itself.
     */
    fun show(
        fragment: Fragment? = null, fragmentActivity: FragmentActivity? = null,
        title: String? = null, message: String? = null,
        negativeButton: String? = null, positiveButton: String? = null, negativeListener: ((DialogFragment) -> Unit)? = null,
        positiveListener: ((DialogFragment) -> Unit)? = null) {
        SimpleDialog.Builder().apply {
            title?.let { setTitle(title) }
            message?.let { setMessage(message) }
            negativeListener?.let {
                setNegativeButton(negativeButton) {
                    negativeListener(it)
                }
            }
            positiveListener?.let {
                setPositiveButton(positiveButton) {
                    positiveListener(it)
                }
            }
            // The dialog is shown through each host that is non-null; with neither host, nothing
            // is displayed.
            fragment?.let { show(it) }
            fragmentActivity?.let { show(it) }
        }
    }

    /**
     * A toState of -1 means the stored user's auth status is read; any other value forces that
     * branch. With no user or no status, -1 remains and the else branch opens VerifiedActivity
     * directly. E.g. toState -1 with stored status 2 shows the rejection dialog, while toState 0
     * shows the pending dialog whatever is stored.
     */
    fun showInsuranceAuditDialog(context: Context, toState: Int = -1, onPositionClick: (() -> Unit)? = null) {
        val auth_status = if (toState == -1) {
            GlobalVariables.user?.real_name_auth?.auth_status
                ?: toState
        } else {
            toState
        }
        val builder = AlertDialog.Builder(context)
        // Only 0, 2 and 3 get a dialog; every other status goes straight to verification.
        when (auth_status) {
            0 -> {
                //认证中
                builder.setTitle("认证中")
                builder.setMessage(
                    Html.fromHtml(
                        "<p>实名认证审核中，若有疑问，请联系团队</p><p>团队电话：<font color='#338FFF'>${GlobalVariables.user?.team?.contact_tel}</font></p>"
                    )
                )
                // onPositionClick runs only from this button; the other statuses never call it.
                builder.setPositiveButton("知道了") { dialog: DialogInterface, _ ->
                    onPositionClick?.invoke()
                    dialog.dismiss()
                }
                // The width is changed after show() to 90% of the screen width, e.g. 1080 px gives
                // 972 px. Each dialog branch repeats this resize.
                val dialog = builder.show()
                val window = dialog.window
                if (window != null) {
                    val p = window.attributes
                    p.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.attributes = p
                }
            }
            2 -> {
                //未通过
                builder.setTitle("未通过")
                // The stored rejection reason desc opens the message, followed by the team contact
                // line.
                builder.setMessage(
                    Html.fromHtml(
                        "<p>${GlobalVariables.user?.real_name_auth?.desc}，如有疑问请联系团队</p><p>团队电话：<font color='#338FFF'>${GlobalVariables.user?.team?.contact_tel}</font></p>"
                    )
                )
                // Retrying opens VerifiedActivity and closes the dialog; the negative button only
                // closes it.
                builder.setPositiveButton("重新认证") { dialog: DialogInterface, _ ->
                    context.startActivity(Intent(context, VerifiedActivity::class.java))
                    dialog.dismiss()
                }
                builder.setNegativeButton("稍后认证") { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }
                val dialog = builder.show()
                val window = dialog.window
                if (window != null) {
                    val p = window.attributes
                    p.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.attributes = p
                }
            }
            3 -> {
                //已失效
                builder.setTitle("已失效")
                builder.setMessage(
                    Html.fromHtml(
                        "<p>您的实名认证资料已失效，请重新认证</p><p>团队电话：<font color='#338FFF'>${GlobalVariables.user?.team?.contact_tel}</font></p>"
                    )
                )
                builder.setPositiveButton("重新认证") { dialog: DialogInterface, _ ->
                    context.startActivity(Intent(context, VerifiedActivity::class.java))
                    dialog.dismiss()
                }
                builder.setNegativeButton("稍后认证") { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }
                val dialog = builder.show()
                val window = dialog.window
                if (window != null) {
                    val p = window.attributes
                    p.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.attributes = p
                }
            }
            else -> {
                context.startActivity(Intent(context, VerifiedActivity::class.java))
            }
        }
    }

    fun showAgreement(agreements: List<Agreement>, activity: FragmentActivity, isUpdate: Boolean = false, success: (() -> Unit)? = null) {
        // An is_oem resource value of 1 passes the agreement list to the dialog; otherwise the
        // dialog gets a null bundle.
        val isOem: Boolean = activity.resources.getInteger(R.integer.is_oem) == 1
        val bundle: Bundle?
        if (isOem) {
            bundle = Bundle()
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // type, and List is only an interface.
            val agreementsArrayList = ArrayList<Agreement>()
            agreementsArrayList.addAll(agreements)
            bundle.putSerializable("agreementsArrayList", agreementsArrayList)
        } else {
            bundle = null
        }
        val dialog = AgreementDialog.newInstance(bundle)
        dialog.isUpdate = isUpdate
        dialog.setOnClick(object : AgreementDialog.OnClick {
            override fun onClickUserAgreement() {
                val tmpIntent = Intent(activity, AgreementActivity::class.java)
                // Every agreement is scanned for type 2. If several match, the last one's title
                // and type end up in the Intent, while each one's content is cached. If none
                // match, AgreementActivity starts with no extras.
                agreements.forEach { agreement ->
                    if (agreement.agreement_type == "2") {
                        tmpIntent.putExtra("title", agreement.title)
                        tmpIntent.putExtra("type", agreement.agreement_type)
                        // Content is passed through AgreementCache, keyed by id then type, e.g. id
                        // 7 and type "2" give "72".
                        val contentKey = "${agreement.id}${agreement.agreement_type}"
                        AgreementCache.putContent(contentKey, agreement.content)
                    }
                }
                activity.startActivity(tmpIntent)
            }

            override fun onClickPrivacyPolicy() {
                // This uses the same scan-and-cache lookup as the user agreement, for type 4.
                val tmpIntent = Intent(activity, AgreementActivity::class.java)
                agreements.forEach { agreement ->
                    if (agreement.agreement_type == "4") {
                        tmpIntent.putExtra("title", agreement.title)
                        tmpIntent.putExtra("type", agreement.agreement_type)
                        val contentKey = "${agreement.id}${agreement.agreement_type}"
                        AgreementCache.putContent(contentKey, agreement.content)
                    }
                }
                activity.startActivity(tmpIntent)
            }

            override fun onClickDisclaimerAgreement() {
                // This uses the same scan-and-cache lookup, for type 1.
                val tmpIntent = Intent(activity, AgreementActivity::class.java)
                agreements.forEach { agreement ->
                    if (agreement.agreement_type == "1") {
                        tmpIntent.putExtra("title", agreement.title)
                        tmpIntent.putExtra("type", agreement.agreement_type)
                        val contentKey = "${agreement.id}${agreement.agreement_type}"
                        AgreementCache.putContent(contentKey, agreement.content)
                    }
                }
                activity.startActivity(tmpIntent)
            }

            override fun onClickCustomAgreement(agreement: Agreement) {
                val tmpIntent = Intent(activity, AgreementActivity::class.java)
                tmpIntent.putExtra("title", agreement.title)
                // Unlike the fixed types, a custom agreement also passes its id.
                tmpIntent.putExtra("id", agreement.id)
                tmpIntent.putExtra("type", agreement.agreement_type)
                val contentKey = "${agreement.id}${agreement.agreement_type}"
                AgreementCache.putContent(contentKey, agreement.content)
                activity.startActivity(tmpIntent)
            }

            override fun onAgree() {
                // The flag is saved before success runs, so the callback already sees consent
                // recorded.
                DeviceConfigUtil.putBoolean("showAgreementDialog", true)
                dialog.dismiss()
                success?.invoke()
            }

            override fun onDisagree() {
                // Declining finishes the host activity rather than dismissing the dialog.
                activity.finish()
            }
        })
        dialog.show(activity.supportFragmentManager, "AgreementDialog")
    }

    /**
     * tels is a comma-separated list of numbers; null is treated as empty.
     */
    fun telBottomPop(context: Context, tels: String?) {
        val datas = ArrayList<ItemCommonMenuBean>()
        try {
            // E.g. "123,,456," splits into 123, empty, 456 and empty. The trailing empty is
            // dropped and the blank middle one is skipped, leaving two entries.
            val tel = (tels ?: "").split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s: String in tel) {
                if (s != "") {
                    datas.add(ItemCommonMenuBean(s, R.color.main, null, null))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This check runs before the header is added, so only real numbers count. With no numbers,
        // a toast appears and no popup is shown.
        if (datas.isEmpty()) {
            ToastUtils.toast("团队未设置联系电话")
            return
        }
        // A title-only header row is placed first.
        datas.add(0, ItemCommonMenuBean("联系电话"))
        // ACTION_DIAL opens the dialer prefilled with the chosen item's title as the number; it
        // does not place the call.
        CommonMenuPop(context, datas) { _, _, item ->
            // dial the selected number
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.title}")))
        }.show()
    }
}
