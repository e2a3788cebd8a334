/*
 * Handles insurance prompts around taking orders. checkInsuranceBeforeOrder either runs the
 * caller's action at once or, when the user's order_insure_notice is "1", first shows a tip dialog
 * offering to buy cover in InsuranceWebActivity or to continue. showInsuranceFailPop copies
 * insurance fields from a response's "data" object into GlobalVariables.user. It then either posts
 * a refresh event on KtBus when the stored insure_status is "1", or shows a NewInsureTypePop tied
 * to the current activity.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.web.InsuranceWebActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MessageEvent
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.NewInsureFailTypeBean
import com.evsatro.pop.NewInsureTypePop
import org.greenrobot.eventbus.EventBus

object InsuranceUtils {


    fun checkInsuranceBeforeOrder(context: Context, onContinue: () -> Unit) {
        // With no user, the comparison is false, so onContinue runs without a dialog.
        if (GlobalVariables.user?.order_insure_notice == "1") {
            CommonTipsPop(context, "提示", "您今日尚未参保，接单后将无保险保障，是否继续接单？", confirmButtonText = "购买保障", confirmListener = {
                it?.dismiss()
                context.startActivity(Intent(context, InsuranceWebActivity::class.java))
            }, cancelButtonText = "继续", cancelListener = {
                it?.dismiss()
                onContinue()
                //延迟1秒后刷新用户信息
                Handler(Looper.getMainLooper()).postDelayed({
                    // This goes to the greenrobot EventBus, not KtBus, 1000 ms after onContinue on
                    // the main thread.
                    EventBus.getDefault().post(MessageEvent("getUserInfo"))
                },1000)
            }).show()
        } else {
            onContinue()
        }
    }

    fun showInsuranceFailPop(jsonObject: JSONObject) {
        try {
            jsonObject.getJSONObject("data").run {
                // Only non-empty values overwrite. A missing or empty field keeps the user's
                // previous value.
                var insureStatus: String = getString("insure_status") ?: ""
                if(insureStatus != ""){
                    GlobalVariables.user?.insure_status = insureStatus
                }

                var insureTitle: String = getString("insure_title") ?: ""
                if(insureTitle != ""){
                    GlobalVariables.user?.insure_title = insureTitle
                }

                var insureMessage: String = getString("insure_message") ?: ""
                if(insureMessage != ""){
                    GlobalVariables.user?.insure_message = insureMessage
                }

                var isOpenInsure: String = getString("is_open_insure") ?: ""
                if(isOpenInsure != ""){
                    // A non-numeric value makes toInt throw, and the catch below then skips the
                    // remaining fields and the popup.
                    GlobalVariables.user?.is_open_insure = isOpenInsure.toInt()
                }

                var insureForceType: String = getString("insure_force_type") ?: ""
                if(insureForceType != ""){
                    GlobalVariables.user?.insure_force_type = insureForceType
                }

                GlobalVariables.user?.apply {
                    // Unlike the fields above, pay_url is always overwritten, with "" when absent.
                    pay_url = getString("pay_url") ?: ""
                }

                // With fastjson's getIntValue, a missing key reads as 0, which hides the buy
                // action.
                var insureButtonTeam = getIntValue("insure_button_team")
                var insureButtonBuy = getIntValue("insure_button_buy")

                // This checks the user's stored status, so an earlier "1" still counts when the
                // response omits insure_status.
                if(GlobalVariables.user?.insure_status == "1"){
                    //已参保成功触发刷新
                    KtBus.instance.post(MessageEvent("checkWaitOrderStatus"))
                    // This is a non-local return from the inline run block, so it leaves
                    // showInsuranceFailPop without a popup.
                    return
                }

                var subTitle = getString("insure_button_buy_desc")

                // With no current activity, the !! throws and the catch suppresses the popup.
                var type: NewInsureFailTypeBean = NewInsureFailTypeBean(
                    RunFastApplication.getCurrentActivity()!!,
                    click = {
                        if (RunFastApplication.getCurrentActivity() != null && insureButtonBuy == 1) {
                            getHedePreOrder(RunFastApplication.getCurrentActivity()!!)
                        }
                    },
                    insureButtonBuy = insureButtonBuy,
                    insureButtonTeam = insureButtonTeam,
                    subTitle = subTitle
                )

                var mNewInsureTypePop: NewInsureTypePop? = NewInsureTypePop(type)
                mNewInsureTypePop!!.show()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun getHedePreOrder(context: Context) {
        val intent = Intent(context, InsuranceWebActivity::class.java)
        context.startActivity(intent)
    }

}
