package com.evsatro.normalMode.activities

internal class MainHintEmptyOpenUrl(
    private val baseUrl: String,
    private val activity: NormalModeActivity
) : Function1<String, Unit> {
    /**
     * The string argument is ignored and an empty tag is always passed.
     */
    override fun invoke(it: String) {
        invokeOpenUrl(baseUrl, activity, "")
    }
}
