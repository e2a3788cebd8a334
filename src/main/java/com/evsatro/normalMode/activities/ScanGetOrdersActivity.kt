/*
 * Shows a two-tab pager for taking in orders, with a scan page and a page that takes codes by
 * hand, plus a button that opens the received-orders screen. initView expects binding to be ready,
 * because it wires every view through it.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityScanGetOrderBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.normalMode.fragments.GetOrderByTelFragment
import com.evsatro.normalMode.fragments.ScanFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class ScanGetOrdersActivity :BaseViewBindActivity<ActivityScanGetOrderBinding>() {
    private var adapter: FragmentPagerItemAdapter?=null

    override fun getViewBinding(inflater: LayoutInflater): ActivityScanGetOrderBinding {
        return   ActivityScanGetOrderBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text="扫码收单"

        binding.btnReceivedOrder.setOnClickListener {
            startActivity(Intent(this,ReceivedGetOrderActivity::class.java))
        }

        // Tabs appear in the order they are added, so scanning is first. The adapter creates each
        // fragment from its class, so both need no-argument constructors.
        adapter=FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add("扫码收单", ScanFragment::class.java)
                .add("录码收单", GetOrderByTelFragment::class.java)
                .create()
        )

        binding.pager.adapter=adapter
        // The tab layout builds its tabs from the pager's adapter, so this comes after the adapter
        // is set.
        binding.tabLayout.setViewPager(binding.pager)
        binding.tabLayout.setTabPadding(0f)
    }

    override fun onDestroy() {
        // Drops the activity's reference to the adapter, which holds the fragment manager.
        adapter=null
        super.onDestroy()
    }
}
