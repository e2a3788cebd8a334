package com.evsatro.model

import java.io.Serializable

/**
 * The private state still counts in equals, hashCode, copy and toString. Every field is nullable
 * despite non-null defaults.
 */
data class Order(
    val enterprise_user_id: String? = "",
    val enterprise_id: String? = "",
    val delivery_duration: String? = "0",
    val tail_phone: String? = "",
    val receiver_address: String? = "",
    private var state: String? = "",
    val is_custom_service: Int? = 0,
    val out_trade_no: String? = "",
    val long_list: String? = "",
    val secret_phone: String? = "",
    val is_setting_out: Int? = 0
) : Serializable {

    /**
     * take_meal_time defaults to "" while other text fields default to null.
     */
    data class CupboardInfo(
        var box_status: Int = 0,
        var get_code: String? = null,
        var box_name: String? = null,
        var address: String? = null,
        var cell_no: String? = null,
        var take_meal_time: String? = ""
    ) : Serializable

    data class CourierFeeDetail(
        var type: String? = null,
        var calc_name: String? = null,
        var detail: List<Detail>? = null
    ) : Serializable {

        data class Detail(
            var name: String? = null,
            var tips: String? = null,
            var money: String? = null
        ) : Serializable
    }


    data class MachineInfo(
        var machine_id: String? = null,
        var goods_count: Int = 0
    ) : Serializable

    data class QrCodeInfo(
        var img_url: String? = null,
        var take_code: String? = ""
    ) : Serializable


    /**
     * Every status is a String defaulting to "0", so compare it as text, not as a number.
     */
    data class NotifyState(
        var msg_status: String? = "0",
        var voice_status: String? = "0",
        var im_status: String? = "0",
        var manual_status: String? = "0",
        var is_msg_sending: String? = "0",
        var is_im_sending: String? = "0",
        var is_voice_sending: String? = "0",
    ) : Serializable {
    }
}
