/*
 * Shows the outcome of a collection scan as two tabs, failed orders first and successful orders
 * second. Each tab is a ScanOrderFragment that gets its list from the intent in a bundle under
 * "orders". initView sets up the header and then calls initVariables, which builds the pager.
 */
package com.evsatro.center.activity

import android.os.Bundle
import android.view.LayoutInflater

import com.example.runfastpeisong.databinding.ActivityCenterSucAndFailActivityBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.fragment.ScanOrderFragment
import com.evsatro.center.model.ScanResultOrder
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class SucAndFailOrderActivity : BaseViewBindActivity<ActivityCenterSucAndFailActivityBinding>() {
    /**
     * The initial empty lists are replaced by the intent extras and become null if an extra is
     * missing.
     */
    private var sucOrders: ArrayList<ScanResultOrder>? = ArrayList()
    private var failOrders: ArrayList<ScanResultOrder>? = ArrayList()

    override fun getViewBinding(inflater: LayoutInflater): ActivityCenterSucAndFailActivityBinding {
        return ActivityCenterSucAndFailActivityBinding.inflate(inflater)
    }


    override fun initView() {
        binding.head.tvTitle.text = "收单详情"
        binding.head.btnBack.setOnClickListener { finish() }

        initVariables()
    }

    private fun initVariables() {
        sucOrders = intent.getParcelableArrayListExtra("sucOrders")
        failOrders = intent.getParcelableArrayListExtra("failOrders")

        // Both bundles use the same key, so each fragment tells its list apart only by the bundle
        // it was given.
        val bundleErr = Bundle()
        bundleErr.putParcelableArrayList("orders", failOrders)
        val bundleSuc = Bundle()
        bundleSuc.putParcelableArrayList("orders", sucOrders)
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems.with(
                this
            )
                .add(
                    "失败订单",
                    ScanOrderFragment::class.java,
                    bundleErr
                )
                .add(
                    "成功订单",
                    ScanOrderFragment::class.java,
                    bundleSuc
                ).create()
        )

        binding.pager.adapter = adapter
        // This must run after the pager has its adapter, because the tabs take their titles from
        // it.
        binding.tabLayout.setViewPager(binding.pager)
        binding.tabLayout.setTabPadding(0f)
    }
}
