package com.evsatro.activity

import android.widget.ImageButton
import android.widget.TextView
import com.evsatro.base.BaseActivity
import com.qingyun.distributor.R

/**
 * Opened from XiugaishoujiActivity when the old phone number cannot receive the code: tells the
 * courier how the number is changed instead.
 */
class ChangePhoneNumberActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_change_phone_number)
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "更换手机号"
    }

    override fun initVariables() {
    }

    override fun fetchData() {
    }
}
