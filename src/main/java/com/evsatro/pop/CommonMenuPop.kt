package com.evsatro.pop

import android.content.Context
import com.evsatro.bean.ItemCommonMenuBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Bottom menu of contentArrayList. A row tap calls onItemClick with the popup, the row's index and
 * its item; the popup stays open until the callback dismisses it. A tap on the blank part closes
 * it.
 */
class CommonMenuPop(
    val context: Context,
    private val contentArrayList: ArrayList<ItemCommonMenuBean>,
    val onItemClick: (BasePopupView?, Int, ItemCommonMenuBean) -> Unit
) {
    /**
     * The popup shown by the last show(), handed to onItemClick.
     */
    internal var xPopup: BasePopupView? = null

    fun getContentArrayList(): ArrayList<ItemCommonMenuBean> = contentArrayList

    fun show() {
        xPopup = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .asCustom(CommonMenuPopView(this, context))
            .show()
    }
}
