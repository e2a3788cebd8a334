package com.evsatro.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.base.BaseActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.qingyun.distributor.R

/**
 * Every exception record of an order (extra "exceptionList", an ArrayList of Abnormal_order_log,
 * from the order screen) in the order given; a record's address change opens the old and new
 * places on the map.
 */
class MoreExceptionActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_more_exception)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "异常记录"
    }

    @Suppress("UNCHECKED_CAST")
    override fun initVariables() {
        val list = intent.getSerializableExtra("exceptionList") as ArrayList<Abnormal_order_log>?
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        recyclerView.adapter = ExceptionItemAdapter(list)
    }

    override fun fetchData() {
    }
}
