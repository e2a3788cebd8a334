/*
 * Opens one study item's content page in the shared web screen under the title 学习详情.
 */
package com.evsatro.activity.study

import com.evsatro.activity.web.SKeloopWebActivity

/**
 * 学习详情：extra "study_id" 的学习内容页
 */
class StudyDetailWebActivity : SKeloopWebActivity() {
    override fun pageTitle(): String = "学习详情"

    /**
     * A missing study_id extra leaves the id empty.
     */
    override fun pagePath(): String = "/studyDetail?study_id=" + (intent.getStringExtra("study_id") ?: "")
}
