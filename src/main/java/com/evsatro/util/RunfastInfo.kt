/*
 * Holds app-wide flags and fixed Chinese label strings for customer and order fields. The var
 * flags are process-wide mutable state that any code can change. They return to their initial
 * values only when the process restarts.
 */
package com.evsatro.util

object RunfastInfo {
    /**
     * 支付方式是否有微信
     */
    var isWeixinPay = false

    /**
     * 客户性别
     */
    const val USER_SEX = "客户性别"

    /**
     * 客户坐标
     */
    const val USER_ZUOBIAO = "客户坐标"

    /**
     * 是否显示图片，详情
     */
    var isShowPic = true

    /**
     * 是否显示辅助信息
     */
    var isShowFuzhu = true

    /**
     * 客户地址
     */
    const val USER_ADD = "客户地址"

    /**
     * 客户电话
     */
    const val USER_NUMBER = "客户电话"

    /**
     * 订单备注
     */
    const val ORDER_BEIZHU = "订单备注"

    /**
     * 订单单号
     */
    const val ORDER_DANHAO = "订单单号"

    /**
     * 订单送达
     */
    const val ORDER_SONDGDA = "订单送达"

    /**
     * 订单内容
     */
    const val ORDER_CONTENT = "订单内容"

    /**
     * 订单标识
     */
    const val ORDER_BIAOSHI = "订单标识"

    /**
     * 订单来源
     */
    const val ORDER_FROM = "订单来源"

    /**
     * 客户姓名
     */
    const val USER_NAME = "客户姓名"

    /**
     * 是否显示支付
     */
    var isPay = true
}
