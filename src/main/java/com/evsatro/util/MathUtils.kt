package com.evsatro.util

import java.math.BigDecimal
import java.math.RoundingMode

/** value rounded half up to digits decimals, e.g. scale(30.123456, 4) gives 30.1235. */
fun scale(value: Double, digits: Int): Double =
    BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toDouble()
