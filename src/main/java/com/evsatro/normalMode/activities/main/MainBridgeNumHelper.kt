package com.evsatro.normalMode.activities.main

import android.graphics.Typeface
import com.alibaba.fastjson.JSONObject
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.dp2px
import com.evsatro.views.ItemSingleSelectBean
import com.qingyun.distributor.R

/**
 * This never returns null. A null response or a missing "order_count" gives an event whose six
 * counts are all null. The arguments are positional, so their order must match MainMarkNumEvent.
 */
fun createMainMarkNumEventBean(response: JSONObject?): MainMarkNumEvent {
    val markNum = response?.getJSONObject("order_count")

    val orderCount = MainMarkNumEvent(
        markNum?.getString("groups_order_count"),
        markNum?.getString("assign_order_count"),
        markNum?.getString("new_order_count"),
        markNum?.getString("wait_order_count"),
        markNum?.getString("send_order_count"),
        markNum?.getString("back_order_count")
    )
    return orderCount
}

/**
 * This is the 12-size bold variant, 75dp wide. Sizes go through dp2px when the bean is built.
 */
fun createSelectViewBean(id:String,text:String,isSelect:Boolean = false): ItemSingleSelectBean {
    val viewBean = ItemSingleSelectBean(
        id,
        text,
        unSelectTextSize = 12,
        selectTextSize = 12,
        minWidth = 75.dp2px(),
        margin = ItemSingleSelectBean.ViewMarginPadding(top = 10.dp2px(), right = 10.dp2px()),
        padding = ItemSingleSelectBean.ViewMarginPadding(10.dp2px(),5.dp2px()),
        isSelect = isSelect,
        unSelectTextBold = Typeface.DEFAULT_BOLD,
        selectTextBold = Typeface.DEFAULT_BOLD
    )
    return viewBean
}

/**
 * Styling is delegated to ThemeUIManager. Like the other builders, it never returns null.
 */
fun createUISelectViewBean(id:String,text:String,isSelect:Boolean = false):ItemSingleSelectBean{
    return ThemeUIManager.getMainTagView(id,text,isSelect)
}


/**
 * Calling with a third String picks this overload: the 14-size regular variant, 55dp wide, with
 * explicit colours and corner backgrounds.
 */
fun createSelectViewBean(id:String,text:String,flg:String,isSelect:Boolean = false): ItemSingleSelectBean {
    val viewBean = ItemSingleSelectBean(
        id,
        text,
        R.color.color_333333,

        R.color.text_blue,
        R.drawable.bg_corner_2dp_transparent,
        R.drawable.bg_corner_2dp_transparent_blue,
        unSelectTextSize = 14,
        selectTextSize = 14,
        minWidth = 55.dp2px(),
        margin = ItemSingleSelectBean.ViewMarginPadding(10.dp2px(),10.dp2px()),
        padding = ItemSingleSelectBean.ViewMarginPadding(10.dp2px(),7.dp2px()),
        isSelect = isSelect,
        unSelectTextBold = Typeface.DEFAULT,
        selectTextBold = Typeface.DEFAULT
    )
    return viewBean
}
