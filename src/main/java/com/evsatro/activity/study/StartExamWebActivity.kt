/*
 * Opens the exam page in the shared web screen under the title 考试.
 */
package com.evsatro.activity.study

import com.evsatro.activity.web.SKeloopWebActivity

/**
 * 开始考试：extra "exam_id" 的答题页
 */
class StartExamWebActivity : SKeloopWebActivity() {
    override fun pageTitle(): String = "考试"

    /**
     * Without the exam_id extra the route ends in an empty exam_id.
     */
    override fun pagePath(): String = "/startExam?exam_id=" + (intent.getStringExtra("exam_id") ?: "")
}
