package com.evsatro.normalMode.activities

import com.evsatro.util.PermissionDetailGuide

internal class MainHintGuide(
    private val activity: NormalModeActivity,
    private val baseUrl: String
) : Function0<Unit> {
    /**
     * The trailing lambda opens baseUrl with an empty tag through MainHintGuideOpenUrl.
     */
    override fun invoke() {
        // The parameter before the callback keeps its default value
        PermissionDetailGuide.showGuide(
            "定位", "提示",
            "允许定位权限后，系统将根据您的位置自动选择站点，不开启也可手动选择",
            "去开启", "暂不开启，去报名",
            activity
        ) { MainHintGuideOpenUrl(baseUrl, activity).invoke() }
    }
}
