package com.evsatro.activity

/**
 * 异常类型枚举类
 */
enum class ExceptionType {
    /**
     * 异常餐品
     */
    ABNORMAL_MEALS,
    
    /**
     * 其他异常
     */
    OTHER_EXCEPTION;

    /**
     * 判断是否为异常餐品
     */
    fun isAbnormalMeals(): Boolean = this == ABNORMAL_MEALS

    /**
     * 判断是否为其他异常
     */
    fun isOtherException(): Boolean = this == OTHER_EXCEPTION
}
