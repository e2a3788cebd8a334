package com.evsatro.activity

/**
 * Callback that ignores its string argument; invoking it has no effect.
 */
private object OrderDetailNewActivityOrderReturnSend14 : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
