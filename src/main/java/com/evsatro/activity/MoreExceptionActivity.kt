package com.evsatro.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Lists all exceptions of an order (extra "exceptionList", an ArrayList of Abnormal_order_log,
 * from the order screen). The screen itself is not written yet (issue 13; ExceptionItemAdapter
 * is meant for its list).
 */
class MoreExceptionActivity : AppCompatActivity()
