/*
 * Holds one record of order counts, totals, fees and money for a team and user over a start-to-end
 * time span. Every figure is stored as a String, and the record can be passed through Java
 * serialization.
 */
package com.evsatro.model

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor also exists. id and the two times
 * default to empty strings, and the rest default to null.
 */
data class Xinzi(
    var id: String = "",
    var team_id: String? = null,
    var user_id: String? = null,
    var order_count:String? = null,
    var order_total:String? = null,
    var dc_online_order:String? = null,
    var dc_online_total:String? = null,
    var dc_online_fee:String? = null,
    var dc_fund_order:String? = null,
    var dc_fund_total:String? = null,
    var dc_fund_fee:String? = null,
    var dc_after_order:String? = null,
    var dc_after_total:String? = null,
    var dc_after_fee:String? = null,
    var repeal_order:String? = null,
    var repeal_total:String? = null,
    var transfer_order:String? = null,
    var transfer_total:String? = null,
    var over_order:String? = null,
    var over_total:String? = null,
    var over_fee:String? = null,
    var money:String? = null,
    var start_time: String = "",
    var end_time: String = "",
    var team_name: String? = null,
    var user_name: String? = null,
    var online_order: String? = null,
    var online_money: String? = null
) : Serializable
{
    companion object {
        /**
         * This value is fixed so that Java serialization keeps using it for every stored copy of
         * this record.
         */
        private const val serialVersionUID = 1L
    }
}
