package com.evsatro.normalMode.activities

class TagErrorCallback(
    private val onError: () -> Unit
) : (String) -> Unit {

    /**
     * The error message is ignored; only the no-argument onError runs.
     */
    override fun invoke(it: String) {
        onError()
    }
}
