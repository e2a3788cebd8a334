package com.evsatro.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Reports an exception on an alliance order (order_type "4"; extra "order", from the order
 * screen). The screen itself is not written yet (issue 13); TeamOrderExceptionActivity tags its
 * requests with this class.
 */
class AllianceOrderExceptionActivity : AppCompatActivity()
