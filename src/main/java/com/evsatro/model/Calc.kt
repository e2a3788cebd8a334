/*
 * Mutable, Java-serializable data record of five string fields, each defaulting to empty.
 */
package com.evsatro.model

import java.io.Serializable

data class Calc(
    var pay_type: String = "",  //支付类型
    var fee_desc: String = "",
    var payment_type: String = "",
    var pay_rule: String = "", //计费规则
    var merchant_tag: String = ""  //商家标签
) : Serializable {
    companion object {
        /**
         * Fixed version ID checked when deserializing saved instances.
         */
        private const val serialVersionUID = 1L
    }
}
