package com.evsatro.normalMode.activities

internal class MainHintGuideOpenUrl(
    private val baseUrl: String,
    private val activity: NormalModeActivity
) : Function0<Unit> {
    /**
     * Opens baseUrl with an empty tag, like MainHintEmptyOpenUrl but taking no argument.
     */
    override fun invoke() {
        invokeOpenUrl(baseUrl, activity, "")
    }
}
