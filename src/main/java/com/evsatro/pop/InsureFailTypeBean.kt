package com.evsatro.pop

import android.content.Context

/**
 * For TYPE_INSURE_FAIL: confirmListener runs on "购买其他服务".
 */
class InsureFailTypeBean(
    context: Context,
    type: String,
    val confirmListener: () -> Unit,
) : InsureTypeShowBean(context, type)
