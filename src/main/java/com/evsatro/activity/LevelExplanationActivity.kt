/*
 * A web page screen that gives SKeloopWebActivity only its title and the path /levelExplain.
 */
package com.evsatro.activity

import com.evsatro.activity.web.SKeloopWebActivity

/**
 * 等级说明（等级中心右上角）
 */
class LevelExplanationActivity : SKeloopWebActivity() {
    override fun pageTitle(): String = "等级说明"

    override fun pagePath(): String = "/levelExplain"
}
