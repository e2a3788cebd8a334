/*
 * Lets the user pass an order on through up to four tabs, each a fragment added only when its
 * matching flag on the view model is set, and each given the order id, plus JSON lists for the
 * courier and group tabs. Intent extras are parsed by the view model, and the tabs are later built
 * from its values. Search typing and tab switches are not handled here but posted over EventBus
 * for the fragments. The back button opens TransferInfoActivity with the transfer data instead of
 * finishing.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.qingyun.distributor.R
import com.example.runfastpeisong.databinding.ActivityTransferBinding
import com.evsatro.base.BaseActivity
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.fragments.TransferCourierFragment
import com.evsatro.normalMode.fragments.TransferGroupFragment
import com.evsatro.normalMode.fragments.TransferOriginFragment
import com.evsatro.normalMode.fragments.TransferTeamFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import org.greenrobot.eventbus.EventBus

class TransferActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access; initView must set its root as the content view before any
     * view is used.
     */
    val binding: ActivityTransferBinding by lazy {
        ActivityTransferBinding.inflate(layoutInflater)
    }
    val viewModel: TransferActivityViewModel by viewModels()

    override fun initView() {
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(this)
    }

    override fun initVariables() {
        // Any extra may be null, since getStringExtra returns null for a missing key.
        viewModel.parseInitialData(
            data = intent.getStringExtra("data"),
            transferData = intent.getStringExtra("transferData"),
            order_id = intent.getStringExtra("order_id")
        )
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The key carries the current tab index, e.g. "TransferSearch1" while the second
                // tab is shown, so a subscriber can tell which tab the text is meant for.
                EventBus.getDefault()
                    .post(MessageEvent("TransferSearch${binding.tabLayout.currentTab}", s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // setText fires the watcher above, so an empty search event is posted before the
                // clear-check event.
                binding.etSearch.setText("")
                EventBus.getDefault().post(MessageEvent("transfer.clearCheck"))

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun fetchData() {
        val fragmentManager = supportFragmentManager
        // Pages appear in the order they are added below, so indexes count only enabled tabs: with
        // groups disabled, the team tab is index 1.
        val itemsBuilder = FragmentPagerItems.with(this)
        // 转单到人
        if (viewModel.transferCourierEnabled) {
            itemsBuilder.add("转单到人", TransferCourierFragment::class.java, Bundle().apply {
                putString("couriers", viewModel.couriersJson)
                putString("order_id", viewModel.orderId)
                putString("unable_couriers", viewModel.unableCouriersJson)
            })
        }
        // 转单到群

        if (viewModel.transferGroupEnabled) {
            itemsBuilder.add("转单到群", TransferGroupFragment::class.java, Bundle().apply {
                putString("groups", viewModel.groupsJson)
                putString("order_id", viewModel.orderId)
            })
        }
        // 转单到团队
        if (viewModel.transferSystemEnabled) {
            itemsBuilder.add("转单到团队", TransferTeamFragment::class.java, Bundle().apply {
                putString("order_id", viewModel.orderId)
            })
        }
        if (viewModel.transferSourceEnabled) {
            itemsBuilder.add("转单到来源", TransferOriginFragment::class.java, Bundle().apply {
                putString("order_id", viewModel.orderId)
            })
        }

        val pages = itemsBuilder.create()
        val adapter = FragmentPagerItemAdapter(fragmentManager, pages)
        // Only when all four tabs are enabled are they laid out with padding instead of equal
        // widths.
        if (adapter.count > 3) {
            binding.tabLayout.setTabSpaceEqual(false)
            binding.tabLayout.setTabPadding(15f)
        } else {
            binding.tabLayout.setTabSpaceEqual(true)
            binding.tabLayout.setTabPadding(0f)
        }
        binding.pager.adapter = adapter
        binding.tabLayout.setViewPager(binding.pager)
        // Keeps three pages on each side of the current one, so with at most four tabs no page is
        // destroyed while switching.
        binding.pager.offscreenPageLimit = 3
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                // Starts a new activity without finishing this one, so this screen stays on the
                // back stack.
                startActivity(Intent(this, TransferInfoActivity::class.java).apply {
                    putExtra("transferData", viewModel.transferData)
                })
            }
        }
    }
}
