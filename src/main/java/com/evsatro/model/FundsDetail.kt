/*
 * Holds one funds record: a Double amount plus text fields, each defaulting to zero or empty.
 */
package com.evsatro.model

data class FundsDetail(var money: Double = 0.0,var balance:String="",
                       var desc:String="",var create_time:String = "",
                       var type:String = "",var title:String = "",var trade_no:String = "")
