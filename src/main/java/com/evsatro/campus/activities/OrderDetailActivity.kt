/*
 * Shows two tabbed pages for one order, order info and delivery route, each created with the same
 * bundle carrying the order_id from the launching intent. The tab strip is bound to the pager
 * after the pager's adapter is set. On destroy, pending OkHttp requests tagged with this
 * activity's class are cancelled.
 */
package com.evsatro.campus.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.runfastpeisong.databinding.ActivityOrderDetailBinding
import com.evsatro.campus.fragments.DeliveryRouteFragment
import com.evsatro.campus.fragments.OrderInfoFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

class OrderDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * Null when the intent has no "order_id"; it is passed to both pages unchanged.
     */
    private var orderId:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orderId = intent.getStringExtra("order_id")
        binding.btnBack.setOnClickListener { finish() }
        val bundle = Bundle()
        bundle.putString("order_id", orderId)
        binding.pager.adapter = FragmentPagerItemAdapter(
                supportFragmentManager, FragmentPagerItems.with(this)
                .add(R.string.order_info, OrderInfoFragment::class.java, bundle)
                .add(R.string.delivery_route, DeliveryRouteFragment::class.java, bundle)
                .create()
        )
        binding.tabLayout.setViewPager(binding.pager)
    }


    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(OrderDetailActivity::class.java)
    }
}
