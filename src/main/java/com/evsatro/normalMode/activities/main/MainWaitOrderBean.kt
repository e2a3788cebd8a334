/*
 * Carries one hint's title, content, button label, button color resource and optional click
 * callback.
 */
package com.evsatro.normalMode.activities.main

import com.qingyun.distributor.R

data class MainWaitOrderBean(
    val title: String? = null,
    val content: String? = null,
    val button: String? = null,
    val buttonColorRes: Int? = R.color.main,
    val onClick: (() -> Unit)? = null,
)
