/*
 * Wraps MineCenterClickHelper.toPartnerWebActivity as a no-argument function, calling it on every
 * invoke.
 */
package com.evsatro.themeUI.fragment.mine.helper

internal class ToPartnerWebAction(private val mineCenterClickHelper: MineCenterClickHelper) : () -> Unit {
    override fun invoke() {
        mineCenterClickHelper.toPartnerWebActivity()
    }
}
