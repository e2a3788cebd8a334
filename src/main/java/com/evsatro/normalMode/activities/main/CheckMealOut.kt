package com.evsatro.normalMode.activities.main

/**
 * The answer of CHECK_MEAL_OUT: checkStatus false means the meal is not out yet, with desc saying why.
 */
data class CheckMealOut(var checkStatus: Boolean? = null, var desc: String? = null)
