/*
 * Holds insurance-failure button flags, a purchase callback and the purchase button label, and
 * turns the team and buy flags into show or hide decisions.
 */
package com.evsatro.pop

import android.content.Context

class NewInsureFailTypeBean(
    val context:Context,
    val insure_button_auth: Int?=-1,   // 认证按钮是否显示
    val insure_button_team : Int?=-1,  // 团队按钮是否显示
    val insure_button_buy : Int?=-1,   //去购买按钮是否显示
    val toBuy: () -> Unit,      // 去购买
    val insure_button_buy_desc : String?="",   // 去购买按钮显示名称
) {
    /**
     * Leaves insure_button_auth at its default of -1.
     */
    constructor(context: Context, click: () -> Unit, insureButtonBuy: Int?, insureButtonTeam: Int?, subTitle: String?) :
            this(context, insure_button_team = insureButtonTeam, insure_button_buy = insureButtonBuy, toBuy = click, insure_button_buy_desc = subTitle)

    /**
     * Only exactly 1 counts as shown; null, -1 and 0 all give false, and the buy check below
     * follows the same rule.
     */
    fun showInsureButtonTeam() : Boolean {
        return insure_button_team!=null && insure_button_team==1
    }

    fun showInsureButtonBuy() : Boolean {
        return insure_button_buy!=null && insure_button_buy==1
    }
}
