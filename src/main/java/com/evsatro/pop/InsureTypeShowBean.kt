package com.evsatro.pop

import android.content.Context

/**
 * What InsureTypePop shows: type is one of InsureTypePop's TYPE_ constants.
 */
open class InsureTypeShowBean(val context: Context, val type: String)
