package com.evsatro.normalMode.activities

/**
 * Wraps a (String) -> Unit callback and forwards the tag unchanged.
 */
class TagSuccessCallback(
    private val onSuccess: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(tag: String) {
        onSuccess(tag)
    }
}
