package com.evsatro.normalMode.activities

internal class MainHintTagOpenUrl(
    private val baseUrl: String,
    private val activity: NormalModeActivity
) : Function1<String, Unit> {
    /**
     * The received tag is passed through as the last argument to invokeOpenUrl.
     */
    override fun invoke(tag: String) {
        invokeOpenUrl(baseUrl, activity, tag)
    }
}
