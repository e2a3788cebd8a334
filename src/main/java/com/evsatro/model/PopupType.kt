/*
 * Lists the popup kinds, each with a display title; MONEY and OTHER share the same title.
 */
package com.evsatro.model

/**
 * @Description：弹屏类型枚举
 */
enum class PopupType(val title: String) {
    MONEY("奖励"),
    OTHER("奖励"),
    MyRANK("我的排名")
}
