package com.evsatro.activity

import android.view.View
import android.widget.TextView
import com.evsatro.base.BaseActivity
import com.evsatro.normalMode.fragments.GetOrderByTelFragment
import com.qingyun.distributor.R

/**
 * 录码收单 on its own screen: the scan page opens it ("切换录码") when a code cannot be scanned, and
 * the courier collects by the customer's phone digits instead.
 */
class GetOrderActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_get_order)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "录码收单"
    }

    override fun initVariables() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, GetOrderByTelFragment())
            .commit()
    }

    override fun fetchData() {
    }
}
