/*
 * Shows a centered XPopup dialog that explains an activity's reward rules. show() builds the
 * popup, and the anonymous CenterPopupView's onCreate binds pop_activity_rule. It then picks a
 * rule line and a worked example from the rewardType and rewardStepType pair, writes both into the
 * binding and makes the confirm button call dismiss(). binding and xpopView are shared between the
 * popup callbacks and the outer methods, so dismiss() and isShowing() have nothing to act on until
 * show() has assigned xpopView.
 */
package com.evsatro.pop

import android.content.Context
import com.example.runfastpeisong.databinding.PopActivityRuleBinding
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

class ActivityRulePop(val context: Context,val rewardType: String,val rewardStepType: String) {
    /**
     * Assigned only inside the popup's onCreate, so it stays null until the popup content is
     * created; every use goes through safe calls.
     */
    private var binding: PopActivityRuleBinding? = null
    private var xpopView: BasePopupView? = null

    fun show(){
        // The result is kept so dismiss() and isShowing() can reach the same popup instance later.
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .hasShadowBg(true)
            .asCustom(object :CenterPopupView(context){
                override fun getImplLayoutId(): Int {
                    return R.layout.pop_activity_rule
                }

                // Runs when the popup content is created, so the texts are chosen each time the
                // layout is bound, not when ActivityRulePop is constructed.
                override fun onCreate() {
                    binding = PopActivityRuleBinding.bind(popupImplView)
                    var rule_str = ""
                    var demo_str = ""

                    // rewardType "2" applies the rules per time slot; rewardStepType selects how rewards are counted
                    if(rewardStepType == "1" && rewardType == "1"){
                        rule_str = "每完成一个阶段目标可获得对应奖励；"
                        demo_str = "例如：规则是完成3单获得1元奖励，完成6单获得2元奖励， 完成10单获得3元奖励；你在完成3单后，预计可获得1元奖励，再配送完成6单获得2元奖励，" +
                                "此时共完成送达3+6=9单， 预计可获得1+2=3元奖励，如果再配送完成1单，总共完成10单，则会获得1+2+3=6元奖励；"
                    }else if(rewardStepType == "1" && rewardType == "2"){
                        rule_str = "时段内每完成一个阶段目标可获得对应奖励；"
                        demo_str = "例如：规则是3月1日10:00~13:00完成3单获得1元奖励，完成6单获得2元奖励；" +
                                "3月2日18:00~20:00设置完成4单获得2元奖励，完成5单获得4元奖励；" +
                                "若你在3月1日10:00~13:00先完成3单，预计可获得1元奖励，再配送完成6单获得2元奖励 ，此时共送达3+6=9单，预计可累计获得1+2=3元奖励；" +
                                "你在3月2日18:00~20:00这个时间段先完成4单后，预计获得2元奖励，再配送完成1单获得4元奖励，此时共送达4+1=5单，预计可累计获得2+4=6元奖励，在本次活动中你共完成3+6+4+1=14单，累计获得3+6=9元奖励；"
                    }else if(rewardStepType == "2" && rewardType == "1"){
                        rule_str = "完成阶段目标后可获得最高阶段奖励；"
                        demo_str = "例如：规则是完成3单获得1元奖励，完成6单获得2元奖励， 完成10单获得3元奖励；你在完成3单后，预计可获得1元奖励，再配送完成6单获得2元奖励，此时共完成送达3+6=9单，" +
                                " 预计可获得最高的6单2元奖励，如果再配送完成1单，总共完成10单，则会获得最高的10单3元奖励；"
                    }else if(rewardStepType == "2" && rewardType == "2"){
                        rule_str = "时段内完成阶段目标后可获得最高阶段奖励；"
                        demo_str = "例如：规则是3月1日10:00~13:00完成3单获得1元奖励，完成6单获得2元奖励；" +
                                "3月2日18:00~20:00完成4单获得2元奖励，完成5单获得4元奖励；" +
                                "若你在3月1日10:00~13:00先完成3单，预计可获得1元奖励，之后再配送完成6单，这时候骑手共送达3+6=9单，预计可获得最高的6单2元奖励；" +
                                "若你在3月2日18:00~20:00这个时间段先完成4单，预计获得2元奖励， 之后再配送完成1单，此时你共送达4+1=5单，预计获得最高的5单4元奖励，" +
                                "在本次活动中你共完成3+6+4+1=14单，获得最高的2+4=6元奖励；"
                    }else if(rewardStepType == "3" && rewardType == "1"){
                        rule_str = "每完成一单可获得对应奖励；"
                        demo_str = "例如：规则是每完成一单奖励1元；你在完成1单后，预计可获得1×1=1元奖励，如果再完成3单配送，可获得1×3=3元奖励，此时你共完成送达1+3=4单，预计会获得4元奖励；"
                    }else if(rewardStepType == "3" && rewardType == "2"){
                        rule_str = "时段内每完成一单可获得对应奖励；"
                        demo_str = "例如：规则是3月1日10:00~13:00每完成一单奖励1元，3月2日18:00~20:00每完成一单奖励2元；" +
                                "你在3月1日10:00~13:00完成1单配送，预计可获得1×1=1元奖励，然后在3月2日18:00~20:00配送完成3单，预计可获得2×3=6元奖励，" +
                                "此时你共送达1+3=4单，预计会获得1+6=7元奖励；"
                    }
                    binding?.tvRule?.text = rule_str
                    binding?.tvRuleTips?.text = demo_str
                    // The confirm button closes the dialog through the outer dismiss(), which acts
                    // on xpopView.
                    binding?.tvConfirm?.throttleClicks(onClick = { dismiss() })
                }
            })
        // show() is only invoked when the built popup reports isDismiss as true; otherwise the
        // popup is built but not displayed.
        if (xpopView != null && xpopView?.isDismiss == true) {
            binding?.tvConfirm?.throttleClicks(onClick = {dismiss() })
            xpopView?.show()
        }
    }
    fun dismiss(){
        xpopView?.dismiss()
    }

    /**
     * Returns false when show() has never been called, because xpopView is still null.
     */
    fun isShowing():Boolean{
        return xpopView?.isShow ?: false
    }
}
