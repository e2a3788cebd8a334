package com.evsatro.normalMode.model

import java.io.Serializable

/**
 * One line of an order's old fee breakdown (Order.fee_detail); no screen reads its parts.
 */
class FeeDetailBean : Serializable
