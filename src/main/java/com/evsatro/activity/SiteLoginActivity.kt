package com.evsatro.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The relay-site login screen. Only its class is used so far: a CloseActivityEvent naming it also
 * closes the order screen (OrderDetailNewActivity.initEvent).
 */
class SiteLoginActivity : AppCompatActivity()
