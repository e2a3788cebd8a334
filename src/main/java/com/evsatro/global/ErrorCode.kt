/*
 * Integer error codes for unfinished study or exam, missing card authentication and failed
 * real-person verification, compared against result codes elsewhere.
 */
package com.evsatro.global

object ErrorCode {
    /**
     * 未完成学习
     */
    const val STUDY_NOT_COMPLETED = 223

    /**
     * 未完成考试
     */
    const val EXAM_NOT_COMPLETED = 224

    /**
     * 用户未完成卡认证
     */
    const val NO_CARD_AUTH = 231

    /**
     * 实人认证失败
     */
    const val VERIFIED_FAIL = 314
}
