package com.evsatro.pop

import android.content.Context

/**
 * For TYPE_BUY_INSURE and TYPE_UN_INSURE: confirmListener runs on "去购买", dismissListener on
 * every close.
 */
class BuyInsureTypeBean(
    context: Context,
    type: String,
    val confirmListener: () -> Unit,
    val dismissListener: () -> Unit,
) : InsureTypeShowBean(context, type)
